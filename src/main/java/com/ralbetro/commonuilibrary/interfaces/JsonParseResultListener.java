package com.ralbetro.commonuilibrary.interfaces;

import java.util.ArrayList;

/**
 * Analyze the format of the implementation class Json
 */
public abstract class JsonParseResultListener {

	/**
	 * Empty defaults, so a subclass overrides only the result shapes it expects.
	 */
	public void onResponseListInfo(ArrayList<?> data){}
	public void onResponseInfo(Object data){}
	public void onResponseStr(String data){}
}
