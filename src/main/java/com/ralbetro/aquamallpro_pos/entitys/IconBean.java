/*
 * Carries an image for an operator: the operator uid, an image format name, a size and the image
 * data as a String, all set in the constructor. Nothing here checks that imagesize matches the
 * length of imagedata; the caller supplies both.
 */
package com.ralbetro.aquamallpro_pos.entitys;

public class IconBean {
    private String operatoruid;
    private String imageformat;
    /**
     * An int, so it cannot hold sizes above Integer.MAX_VALUE, which is 2147483647.
     */
    private int imagesize;
    private String imagedata;
    public IconBean(String operatoruid, String imageformat, int imagesize, String imagedata) {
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
