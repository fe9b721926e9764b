/*
 * Process-wide holder of the picker's options and the live list of selected images, which screens
 * read and change directly. Its defaults are multi-select, camera shown, a limit of nine and no
 * crop.
 */
package com.ralbetro.commonuilibrary.imagepicker;

import com.ralbetro.commonuilibrary.imagepicker.bean.ImageItem;
import com.ralbetro.commonuilibrary.imagepicker.loader.ImageLoader;

import java.util.ArrayList;

/** The picker's settings and its current selection. */
public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /**
     * Created lazily by the synchronized getInstance, so every caller shares one instance.
     */
    private static ImagePicker mInstance;

    /**
     * Null until setImageLoader is called. The page adapter and the grid screen call displayImage
     * on it, so set it before either is used.
     */
    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private boolean showCamera = true;
    private int selectLimit = 9;
    private boolean crop = false;
    private final ArrayList<ImageItem> mSelectedImages = new ArrayList<>();

    public static synchronized ImagePicker getInstance() {
        if (mInstance == null) {
            mInstance = new ImagePicker();
        }
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    /**
     * Returns the list itself, not a copy, so clearing or adding to it changes the shared
     * selection.
     */
    public ArrayList<ImageItem> getSelectedImages() {
        return mSelectedImages;
    }
}
