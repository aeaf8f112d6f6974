/*
 * Shows the image files of one folder in a grid so the user can pick some, and reports the choice
 * back to ImgcImgListActivity through the result code. The folder arrives as a serialized extra,
 * its directory is listed through DetailFileFilter, and ImagePickerAdapter displays the names. The
 * adapter keeps the picks in its static selectedPaths and reports counts to DetailSelectCallback.
 * Confirm returns result 1, cancel and back return 2, and send returns 3; confirm and send both
 * copy selectedPaths into the result's extra.
 */
package com.alvovik.educationarea.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.ImagePickerAdapter;
import com.alvovik.educationarea.model.ImgcImageFloder;
import com.alvovik.educationarea.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImgcImgDetailActivity extends BaseActivity implements View.OnClickListener {
    private GridView gridView;
    private ImagePickerAdapter adapter;
    private List<String> imageNames = new ArrayList<String>();
    private ImageView confirmImage;
    private TextView cancelText;
    private ImgcImageFloder folder;
    /**
     * Package-private so that DetailSelectCallback can relabel it.
     */
    Button sendButton;
    /**
     * Reused for every result and cleared before each fill, so repeated clicks do not accumulate
     * duplicate paths.
     */
    ArrayList<String> selectedImages = new ArrayList<String>();
    private File folderDir;

    @Override
    public int getContentView() {
        return R.layout.upload_image_select_gridview;
    }

    @Override
    public void initView() {
        folder = (ImgcImageFloder) this.getIntent().getSerializableExtra("INTNET_IMG_FOLDER");
        // imageNames is reassigned below from the directory listing, and the grid is built only
        // from that listing.
        imageNames = this.getIntent().getStringArrayListExtra("INTNET_IMG_CHOOSE");
        gridView = (GridView) this.findViewById(R.id.gridview_main);
        confirmImage = (ImageView) this.findViewById(R.id.btn_confirm);
        cancelText = (TextView) this.findViewById(R.id.btn_cancel);
        sendButton = (Button) this.findViewById(R.id.chat_send_btn);
        folderDir = new File(folder.getDir());
        String[] names = folderDir.list(new DetailFileFilter(this));
        // A directory that cannot be listed yields an empty grid; Arrays.asList returns a
        // fixed-size list backed by the names array.
        imageNames = names == null ? new ArrayList<String>() : Arrays.asList(names);
        // The adapter receives bare file names together with the directory's absolute path.
        adapter = new ImagePickerAdapter(this, imageNames, R.layout.gridview_item_layout, folderDir.getAbsolutePath());
        gridView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        sendButton.setOnClickListener(this);
        confirmImage.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        adapter.setOnSelectImgCall(new DetailSelectCallback(this));

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is reported as result 2, the same as cancel, which makes the list screen finish as
        // well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2, null);
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_confirm) {
            Intent intent = new Intent();

            selectedImages.clear();
            // Copies the elements out of the adapter's static list, so the intent carries this
            // activity's own list.
            selectedImages.addAll(ImagePickerAdapter.selectedPaths);
            intent.putStringArrayListExtra("INTNET_IMG_CHOOSE", selectedImages);
            setResult(1, intent);
            finish();
        } else if (v.getId() == R.id.btn_cancel) {
            setResult(2, null);
            finish();
        } else if (v.getId() == R.id.chat_send_btn) {
            showProgressDialog();
            Intent intent = new Intent();

            selectedImages.clear();
            selectedImages.addAll(ImagePickerAdapter.selectedPaths);
            System.out.println("select_img:" + selectedImages.size());
            intent.putStringArrayListExtra("INTNET_IMG_CHOOSE", selectedImages);
            // Result 3 tells the list screen to pass the selection on to its own caller and close.
            setResult(3, intent);
            finish();

        }
    }
}
