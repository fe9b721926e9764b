/*
 * Abstract callback whose three hooks all default to no-ops, so a subclass overrides only the
 * list, object or string result it expects.
 */
package com.ralbetro.aquamallpro_pos.interfaces;

import java.util.ArrayList;

public abstract class JsonParseResultListener {

    public void onResponseListInfo(ArrayList<?> differentModelArrayList){

    }

    public void onResponseInfo(Object object){

    }

    public void onResponseStr(String str){

    }
}
