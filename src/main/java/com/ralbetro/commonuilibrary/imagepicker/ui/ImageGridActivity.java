/*
 * Screen that loads every external image path from the media store into a grid, newest first, and
 * lets taps toggle images in and out of the picker's shared selection. The selection is emptied on
 * open. It goes back as a copied list in the result intent when single mode, the selection limit
 * or the OK button ends the pick.
 */
package com.ralbetro.commonuilibrary.imagepicker.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ralbetro.commonuilibrary.R;
import com.ralbetro.commonuilibrary.imagepicker.ImagePicker;
import com.ralbetro.commonuilibrary.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Lists the device's images. A tap picks an image; in single mode, or when the limit is reached,
 * the picked images go back at once, otherwise the OK button sends them.
 */
public class ImageGridActivity extends ImageBaseActivity {
    private final ArrayList<ImageItem> mImages = new ArrayList<>();
    private ImagePicker mImagePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        mImagePicker = ImagePicker.getInstance();
        // Each visit starts empty, because the selection list is shared through the singleton.
        mImagePicker.getSelectedImages().clear();
        // Sorted by DATE_ADDED descending, so the newest image comes first. A null cursor leaves
        // the grid empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                // Only the DATA column is requested, so column 0 is the file path.
                item.path = cursor.getString(0);
                mImages.add(item);
            }
            cursor.close();
        }
        GridView gridView = (GridView) findViewById(R.id.gv_images);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public Object getItem(int position) {
                return mImages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when the grid offers one. Every cell is 200 px tall and
                // centre-cropped, and the loader is asked for 200 by 200.
                ImageView imageView = convertView == null ? new ImageView(ImageGridActivity.this) : (ImageView) convertView;
                imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImagePicker.getImageLoader().displayImage(ImageGridActivity.this, mImages.get(position).path, imageView, 200, 200);
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<ImageItem> selected = mImagePicker.getSelectedImages();
                // remove returns false when the item was absent, so a tap toggles it. ImageItem
                // has no equals, so matching is by identity. That works because the same mImages
                // instances are the ones added.
                if (!selected.remove(mImages.get(position))) {
                    selected.add(mImages.get(position));
                }
                // Single mode returns on the first tap. In multi mode with a limit of 9, the ninth
                // pick returns at once.
                if (!mImagePicker.isMultiMode() || selected.size() >= mImagePicker.getSelectLimit()) {
                    returnSelected();
                }
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelected();
            }
        });
    }

    private void returnSelected() {
        Intent intent = new Intent();
        // A copy of the shared list goes into the intent as a Serializable extra.
        intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(mImagePicker.getSelectedImages()));
        // The result code is RESULT_CODE_ITEMS, not RESULT_OK.
        setResult(ImagePicker.RESULT_CODE_ITEMS, intent);
        finish();
    }
}
