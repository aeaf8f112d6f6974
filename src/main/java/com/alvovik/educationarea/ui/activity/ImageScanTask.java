/*
 * Runs off the main thread to query the media store for JPEG and PNG images and group them by
 * parent directory. Each directory seen for the first time becomes a folder entry holding the
 * image path that led to it and the number of files that ImgScanFileFilter accepts there, and that
 * number is added to the activity's running total. The task writes directly into the list
 * activity's package-private fields, then sends message 1 so that handleMessage can show the
 * folders.
 */
package com.alvovik.educationarea.ui.activity;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.alvovik.educationarea.model.ImgcImageFloder;

import java.io.File;

class ImageScanTask implements Runnable {
    final ImgcImgListActivity activity;

    ImageScanTask(ImgcImgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String firstImagePath = null;

        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The sort argument orders rows by date_modified ascending, so the first row seen in a
        // directory becomes that folder's cover path.
        Cursor cursor =
                activity.getContentResolver().query(imagesUri, null, "mime_type=? or mime_type=?", new String[]{"image/jpeg", "image/png"}, "date_modified");
        Log.e("TAG", cursor.getCount() + "");
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex("_data"));
            Log.e("TAG", path);
            if (firstImagePath == null)
                firstImagePath = path;
            File imageFile = new File(path);
            File parentFile = imageFile.getParentFile();
            if (parentFile == null)
                continue;
            String dirPath = parentFile.getAbsolutePath();
            // The cursor returns one row per image, so without this set a directory holding 40
            // images would be listed and counted 40 times.
            if (activity.scannedDirs.contains(dirPath))
                continue;
            activity.scannedDirs.add(dirPath);
            ImgcImageFloder folder = new ImgcImageFloder();
            folder.setDir(dirPath);
            folder.setFirstImagePath(path);
            String[] names = parentFile.list(new ImgScanFileFilter(this));
            // A directory that cannot be listed is skipped, but it stays in scannedDirs, so later
            // rows from that directory are skipped too.
            if (names == null)
                continue;
            int count = names.length;

            activity.totalCount += count;

            folder.setCount(count);
            activity.folders.add(folder);
            // The strict greater-than keeps the earlier folder on ties: counts of 5 and then 5
            // leave largestDir at the first folder.
            if (count > activity.maxCount) {
                activity.maxCount = count;
                activity.largestDir = parentFile;
            }

        }
        cursor.close();
        // The set is only needed to deduplicate during this scan, so it is dropped once the cursor
        // is exhausted.
        activity.scannedDirs = null;
        activity.handler.sendEmptyMessage(1);

    }
}
