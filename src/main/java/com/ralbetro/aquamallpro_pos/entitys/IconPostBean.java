/*
 * Mutable holder for an operator UID, an image format, an image size and the image data carried as
 * a String. The constructor fills all four fields, and each getter and setter reads or replaces
 * one field without checks.
 */
package com.ralbetro.aquamallpro_pos.entitys;

public class IconPostBean {


    private String operatoruid;//操作员 UID
    private String imageformat;//图片格式
    /**
     * Stored as given: no code here derives it from imagedata or checks that the two agree.
     */
    private int imagesize;//图片大小（字节数）
    private String imagedata;//图片数据

    public IconPostBean(String operatoruid, String imageformat, int imagesize, String imagedata) {
        this.operatoruid = operatoruid;
        this.imageformat = imageformat;
        this.imagesize = imagesize;
        this.imagedata = imagedata;
    }



    public String getOperatoruid() {
        return operatoruid;
    }

    public void setOperatoruid(String operatoruid) {
        this.operatoruid = operatoruid;
    }

    public String getImageformat() {
        return imageformat;
    }

    public void setImageformat(String imageformat) {
        this.imageformat = imageformat;
    }

    public int getImagesize() {
        return imagesize;
    }

    public void setImagesize(int imagesize) {
        this.imagesize = imagesize;
    }

    public String getImagedata() {
        return imagedata;
    }

    public void setImagedata(String imagedata) {
        this.imagedata = imagedata;
    }
}
