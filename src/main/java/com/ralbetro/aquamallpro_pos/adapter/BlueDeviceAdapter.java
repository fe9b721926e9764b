/*
 * Lists discovered Bluetooth devices, each row showing a name and an address. A device with no
 * name is shown under a generic string resource. setData replaces the whole backing list and
 * redraws.
 */
package com.ralbetro.aquamallpro_pos.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.entitys.BluetoothDeviceDefine;
import com.ralbetro.commonuilibrary.baseadapter.CommonAdapter;
import com.ralbetro.commonuilibrary.baseadapter.CommonViewHolder;

import java.util.List;

/**
 * 搜索蓝牙设备的适配器
 */
public class BlueDeviceAdapter extends CommonAdapter<BluetoothDeviceDefine> {


    public BlueDeviceAdapter(Context mContext, List<BluetoothDeviceDefine> mData) {
        super(mContext, mData);
    }

    @Override
    public int layoutId() {
        return R.layout.item_listview_bluedevice;
    }

    @Override
    public void convert(CommonViewHolder holder, BluetoothDeviceDefine bluetoothDeviceDefine, final int position) {
        String deviceName = bluetoothDeviceDefine.getDeviceName();
        if (TextUtils.isEmpty(deviceName)) {
            ((TextView) holder.getView(R.id.id_item_name)).setText(mContext.getResources().getString(R.string.BluetoothDevice));
        } else {
            ((TextView) holder.getView(R.id.id_item_name)).setText(deviceName);
        }

        ((TextView) holder.getView(R.id.id_item_address)).setText(bluetoothDeviceDefine.getAddress());
    }


    /**
     * Replaces the list reference instead of merging, so each call shows exactly the devices
     * passed in.
     */
    public void setData(List<BluetoothDeviceDefine> bluetoothDevices) {
        mData = bluetoothDevices;
        notifyDataSetChanged();
    }
}
