/*
 * Turns a bitmap into packed one-bit data for printing in bands of rows. LoadImageFromFile decodes
 * a file and hands the bitmap to LoadImage, which shrinks any image over 480 pixels on a side and
 * passes it to GetBitArray. GetBitArray thresholds the pixels through ToBooleanArray and packs
 * each band column by column. Results go back through the shared ImageInformation object; the
 * Boolean return only signals success.
 */
package com.ralbetro.aquamallpro_pos.printer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.ralbetro.commonlibrary.CommonCompute;

public class ImageProcessor {

    /**
     * Cap on the longer side of an image before packing.
     */
    public static  final int Const_MaxImageLength = 480;


    /**
     * The image must be non-null. Scaling keeps the aspect ratio: 960x600 becomes 480 wide and
     * 600*480/960 = 300 high.
     */
    public static Boolean LoadImage(Bitmap image, byte brightnessgate, int onceprintrowcount, ImageInformation imageinfo) {
        Boolean ret = false;
        // fill the caller's info object when one is given
        ImageInformation imageinfo1 = imageinfo != null ? imageinfo : new ImageInformation();

        Bitmap destimage = image;

        // Images that fit within 480x480 pass through unscaled.
        if (image.getWidth() > Const_MaxImageLength || image.getHeight() > Const_MaxImageLength) {
            int ScaledWidth = 0, ScaledHeight = 0;
            if (image.getWidth() > image.getHeight()) {
                ScaledWidth = Const_MaxImageLength;
                ScaledHeight = (int) (((float) (image.getHeight() * ScaledWidth)) / image.getWidth());
            } else {
                ScaledHeight = Const_MaxImageLength;
                ScaledWidth = (int) (((float) (image.getWidth() * ScaledHeight)) / image.getHeight());
            }
            float scaleWidth = ((float) ScaledWidth) / image.getWidth();
            float scaleHeight = ((float) ScaledHeight) / image.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            destimage = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        }

        // When imageinfo is null, the results land in a local object and only the Boolean reaches
        // the caller.
        imageinfo1.Image_Bitmap = destimage;
        ret = GetBitArray(destimage,brightnessgate,onceprintrowcount, imageinfo1);

        return ret;
    }

    public static Boolean LoadImageFromFile(String imagefilename, byte brightnessgate,int onceprintrowcount, ImageInformation imageinfo)
    {
        Boolean ret = false;
        // decodeFile gives null for a missing or unreadable file, which makes the method return
        // false.
        Bitmap bMap = BitmapFactory.decodeFile(imagefilename);
        if (bMap != null) {
            ret = LoadImage(bMap, brightnessgate, onceprintrowcount,imageinfo);
        }
        return ret;
    }

    /**
     * Returns one flag per pixel in row-major order, or null for a null bitmap.
     */
    public static boolean[] ToBooleanArray(Bitmap bitmap,byte brightnessGate, Boolean trueAsblack) {
        boolean[] bitary=null;

        if(bitmap == null) {
            return bitary;
        }

        //第一步,转换成黑白灰图片
        //把彩色转化成黑白灰的图片
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        bitary = new boolean[width*height];

        int grey;
        int red;
        int green;
        int blue;
        for (int i = 0; i < height; ++i) {
            for (int j = 0; j < width; ++j) {
                grey = pixels[width * i + j];
                red = ((grey & 0x00FF0000) >> 16);
                green = ((grey & 0x0000FF00) >> 8);
                blue = (grey & 0x000000FF);
                // Weighted luminance from 0 to 255, with alpha ignored. Pure red (255, 0, 0) gives
                // 76.
                grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                if (trueAsblack) {
                    // brightnessGate is a signed byte, so its range is -128 to 127. With a gate of
                    // 100, the red pixel above (76) counts as black.
                    bitary[width * i + j] = grey < brightnessGate;
                } else {
                    bitary[width * i + j] = grey > brightnessGate;
                }


            }
        }

        return bitary;
    }


    /**
     * onceprintrowcount is expected to be a positive multiple of 8, such as 8 or 24; zero makes
     * the modulo below throw.
     */
    public static Boolean GetBitArray(Bitmap img, byte brightnessgate,int onceprintrowcount, ImageInformation imageinfo)
    {
        Boolean ret = true;
        if(img == null) {
            return false;
        }
        if(imageinfo == null) {
            imageinfo = new ImageInformation();
        }

        boolean[]briary = ToBooleanArray(img,brightnessgate,true);

        if(briary == null || briary.length<1){
            ret = false;
            return ret;
        }


        byte[] allbitary = null;

        int tmpHeightForPrint = img.getHeight();
        if(tmpHeightForPrint%onceprintrowcount!=0)
        {
            // Height is rounded up to whole bands: 300 rows with 24-row bands become 312.
            tmpHeightForPrint=tmpHeightForPrint+onceprintrowcount - tmpHeightForPrint%onceprintrowcount;
        }
        int tmpWidthForPrint = img.getWidth();
        if(tmpWidthForPrint%8!=0){
            // Width is rounded up to a multiple of 8: 300 becomes 304.
            tmpWidthForPrint = tmpWidthForPrint + 8 - tmpWidthForPrint%8;
        }

        // For the example above, 312*304/8 = 11856 bytes, all starting as zero (white).
        int bytelen= tmpHeightForPrint*tmpWidthForPrint/8;



        allbitary = new byte[bytelen];


        int pixidxInCol = 0;
        int bitidx = 0;
        int byteidxInCol=0;

        // Output is laid out band by band, and within each band column by column, each column
        // taking onceprintrowcount/8 consecutive bytes.
        for(int rowidx = 0;rowidx < tmpHeightForPrint;rowidx += onceprintrowcount)
        {
            for(int colidx = 0;colidx<img.getWidth();colidx++)
            {
                int curprocrows=0;
                // The last band may be cut short by the image height; its missing rows stay zero.
                if(rowidx+onceprintrowcount<=img.getHeight())
                {
                    curprocrows=onceprintrowcount;
                }
                else
                {
                    curprocrows=img.getHeight()-rowidx;
                }
                pixidxInCol=0;
                for(int y=rowidx;y<rowidx+curprocrows;y++)
                {
                    int pixidx = y*img.getWidth()+colidx;

                    if(briary[pixidx])
                    {
                        // The top pixel of a column goes in the most significant bit: pixel 0 is
                        // byte 0 bit 7, and pixel 9 is byte 1 bit 6.
                        bitidx =  7-  pixidxInCol%8;
                        int byteidx = byteidxInCol+pixidxInCol/8;
                        // Only black pixels set a bit; every other bit keeps its zero from
                        // allocation.
                        allbitary[byteidx] = CommonCompute.setBitValue_Boolean(allbitary[byteidx],bitidx,true);
                    }
                    pixidxInCol++;
                }

                // Each column takes one byte per 8 rows of the band: 3 bytes for 24 rows, 1 for 8.
                byteidxInCol+=onceprintrowcount/8;
            }

        }
        //return data to caller
        imageinfo.ImageBytes = allbitary;
        // The reported sizes are the padded ones, not the bitmap's own.
        imageinfo.ImageWidth = tmpWidthForPrint;
        imageinfo.ImageHeight = tmpHeightForPrint;
        ret = true;

        return ret;
    }




}
