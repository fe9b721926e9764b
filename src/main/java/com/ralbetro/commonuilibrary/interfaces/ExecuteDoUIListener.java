/*
 * Single callback that receives a response as a raw JSON string.
 */
package com.ralbetro.commonuilibrary.interfaces;

/**
 * analysis JSON 
 */
public interface ExecuteDoUIListener {

	abstract void onResponse(String JsonStr);


}
