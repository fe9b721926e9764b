/*
 * Holds a reply's error code, compression flag and data payload. The class has no setters or
 * constructor, so nothing here writes its fields.
 */
package com.ralbetro.commonuilibrary.entitys.base;

/** The envelope of every server reply. */
public class HttpJsonModel {
    private int errorcode;
    private int gzipcompress;
    private Object data;

    public int getErrorcode() {
        return errorcode;
    }

    public int getGzipcompress() {
        return gzipcompress;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        // Lists all three fields, with data shown through its own toString.
        return "HttpJsonModel{errorcode=" + errorcode + ", gzipcompress=" + gzipcompress + ", data=" + data + "}";
    }
}
