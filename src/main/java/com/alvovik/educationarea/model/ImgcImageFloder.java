package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A folder of local pictures: its path, first picture and number of pictures; the name is the last
 * part of the path.
 */
public class ImgcImageFloder implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dir;
    private String firstImagePath;
    private String name;
    private int count;

    /**
     * Also sets the name to the part of the path after the last '/'.
     */
    public void setDir(String dir) {
        this.dir = dir;
        this.name = dir == null ? null : dir.substring(dir.lastIndexOf('/') + 1);
    }

    public String getDir() {
        return dir;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
