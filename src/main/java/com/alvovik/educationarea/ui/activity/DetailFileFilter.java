package com.alvovik.educationarea.ui.activity;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Lists only image files (.jpg, .jpeg, .png) of the folder shown by ImgcImgDetailActivity.
 */
class DetailFileFilter implements FilenameFilter {
    final ImgcImgDetailActivity activity;

    DetailFileFilter(ImgcImgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File dir, String filename) {
        String name = filename.toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }
}
