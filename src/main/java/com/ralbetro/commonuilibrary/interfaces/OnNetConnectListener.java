package com.ralbetro.commonuilibrary.interfaces;

/**
 * request network  OnCallBack
 * 
 */
public abstract class OnNetConnectListener {

	/**
	 * Network request callback method is declared here, specifically by the implementation class.
	 */
	public abstract void onResponse(String responsevalue);

	/**
	 * Before the start of the request method call
	 */

	public void onBefore(){};

	/**
	 * After the end of the request method call
	 */
	public void onAfter(){};

	/**
	 * Network request failed to call back method
	 * @param exception Request failed exception information
	 */
	public void onError(Exception exception){};

	/**
	 * Network request progress callback method
	 * @param total       response data total length
	 * @param current     The length of the transmission data for the current response

	 */
	public void onProgress(float current, float total){};
}
