/*
 * Serializable holder of one image path, which lets lists of these travel in intent extras.
 */
package com.ralbetro.commonuilibrary.imagepicker.bean;

import java.io.Serializable;

/** One picked image. */
public class ImageItem implements Serializable {
    public String path;
}
