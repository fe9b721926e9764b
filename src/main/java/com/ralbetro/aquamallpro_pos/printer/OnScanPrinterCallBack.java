/*
 * BluetoothManager's receiver calls onScanDevice for each found device and onScanFinished when
 * discovery ends.
 */
package com.ralbetro.aquamallpro_pos.printer;

public interface OnScanPrinterCallBack {
    public void onScanDevice(String deviceName, String deviceAddr);
    public void onScanFinished();
}
