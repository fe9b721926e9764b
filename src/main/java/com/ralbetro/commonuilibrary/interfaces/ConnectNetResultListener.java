package com.ralbetro.commonuilibrary.interfaces;

/**
 * call network  return  interface
 * 
 */
public interface ConnectNetResultListener<T> {

	/**
	 * Network request callback method is declared here, specifically by the implementation class.
	 */
	void onSuccess(T responsevalue);

}
