package com.alvovik.educationarea.business.request;

/**
 * A folder of local pictures: its name, the number of pictures and the first picture's path.
 */
public class ImageBean {

    private String folderName;
    private int imageCounts;
    private String topImagePath;

    public String getFolderName() {
        return folderName;
    }

    public int getImageCounts() {
        return imageCounts;
    }

    public String getTopImagePath() {
        return topImagePath;
    }
}
