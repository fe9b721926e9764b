/*
 * Declares how a picture at a path is shown in an ImageView at a given size, and how the memory
 * cache is cleared.
 */
package com.ralbetro.commonuilibrary.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable{

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
    void clearMemoryCache();
}
