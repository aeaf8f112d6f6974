package com.alvovik.educationarea.ui.activity;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Counts only image files (.jpg, .jpeg, .png) when ImageScanTask sizes a folder.
 */
class ImgScanFileFilter implements FilenameFilter {
    final ImageScanTask task;

    ImgScanFileFilter(ImageScanTask task) {
        this.task = task;
    }

    @Override
    public boolean accept(File dir, String filename) {
        String name = filename.toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }
}
