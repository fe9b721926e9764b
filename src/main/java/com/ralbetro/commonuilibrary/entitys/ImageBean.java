/*
 * Holds image data for one operator: a uid, a format string, an int size, the image content as a
 * string, an optional avatar update time, and a start index and length. There is no no-arg
 * constructor, so every instance is built through one of the two constructors. These differ only
 * in whether they set updateavatartime.
 */
package com.ralbetro.commonuilibrary.entitys;

/**
 * Description <b 传图片>
 */
public class ImageBean {

    private String operatoruid;
    private String imageformat;
    /**
     * An int, so sizes up to 2147483647 fit; nothing here checks it against the length of
     * imagedata.
     */
    private int imagesize;
    /**
     * Carries the image content as one string, in whatever encoding the caller used when building
     * the bean.
     */
    private String imagedata;
    private String updateavatartime;
    // 分包信息：图片的开始包号和长度
    private int startindex;
    private int length;

    /**
     * startindex and length stay 0 until their setters are called, because neither constructor
     * assigns them.
     */
    public int getStartindex() {
        return startindex;
    }

    public void setStartindex(int startindex) {
        this.startindex = startindex;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    @Override
    public String toString() {
        // Prints the first five fields only and leaves out startindex and length. imagedata is
        // printed in full, so the output grows with the image string.
        return "ImageBean{" +
                "operatoruid='" + operatoruid + '\'' +
                ", imageformat='" + imageformat + '\'' +
                ", imagesize=" + imagesize +
                ", imagedata='" + imagedata + '\'' +
                ", updateavatartime='" + updateavatartime + '\'' +
                '}';
    }

    public String getUpdateavatartime() {
        return updateavatartime;
    }

    public void setUpdateavatartime(String updateavatartime) {
        this.updateavatartime = updateavatartime;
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

    /**
     * Leaves updateavatartime null, which toString shows as updateavatartime='null'.
     */
    public ImageBean(String operatoruid, String imageformat, int imagesize, String imagedata) {
        this.operatoruid = operatoruid;
        this.imageformat = imageformat;
        this.imagesize = imagesize;
        this.imagedata = imagedata;
    }

    /**
     * Same as the four-argument constructor plus updateavatartime; the two assign fields
     * independently and neither delegates to the other.
     */
    public ImageBean(String operatoruid, String imageformat, int imagesize, String imagedata, String updateavatartime) {
        this.operatoruid = operatoruid;
        this.imageformat = imageformat;
        this.imagesize = imagesize;
        this.imagedata = imagedata;
        this.updateavatartime = updateavatartime;
    }
}
