/*
 * Listener for a Bluetooth link's events: disconnection, write outcome, connection state and
 * received bytes.
 */
package com.ralbetro.aquamallpro_pos.printer;

public interface OnNotifyBlueCommunicationCallBack {
    void onNotifyDeviceDisconnected();

    void onNotifyWriteDataState(boolean bWriteSuccess);

    void onNotifyDeviceConnState(boolean connected);

    void onNotifyAvailableDatas(byte[] datas);
}
