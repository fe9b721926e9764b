/*
 * Callback with a single success hook that receives an untyped result object.
 */
package com.ralbetro.aquamallpro_pos.interfaces;

public interface ConnectNetResultListener {

    public void onSuccess(Object obj);

}
