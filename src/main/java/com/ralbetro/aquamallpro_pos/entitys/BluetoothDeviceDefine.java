/*
 * Immutable pair of a device's display name and its hardware address, both set once by the
 * constructor and only read afterwards.
 */
package com.ralbetro.aquamallpro_pos.entitys;

/** A Bluetooth device found by a search. */
public class BluetoothDeviceDefine {
    private String deviceName;
    private String address;

    public BluetoothDeviceDefine(String deviceName, String address) {
        this.deviceName = deviceName;
        this.address = address;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getAddress() {
        return address;
    }
}
