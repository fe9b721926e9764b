/*
 * Holds one image's print result from ImageProcessor: the scaled bitmap, the packed bit bytes, and
 * the padded width and height.
 */
package com.ralbetro.aquamallpro_pos.printer;

import android.graphics.Bitmap;

public class ImageInformation {

    public Bitmap Image_Bitmap = null;
    public byte[] ImageBytes = null;
    public int ImageWidth = 0;
    public int ImageHeight = 0;

}
