/*
 * Lazily created singleton that wraps the default Bluetooth adapter for finding and pairing
 * printers. openBluetooth must run first, because it is the only place m_blueadapter is set; until
 * then most other methods return false or null or do nothing. registerBlueReceiver stores the scan
 * callback and registers one receiver for both device-found and discovery-finished broadcasts.
 * That receiver passes each found device's name and address to the callback.
 * unregisterBlueReceiver stops any running discovery before removing the receiver.
 */
package com.ralbetro.aquamallpro_pos.printer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.lang.reflect.Method;

public class BluetoothManager {


    private BluetoothAdapter m_blueadapter = null;
    private OnScanPrinterCallBack mScanListener;
    /**
     * volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile BluetoothManager mInstance;

    private static final String TAG = "BluetoothManager";

    private BluetoothManager() {

    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two racing threads from each creating one.
     */
    public static BluetoothManager getInstance() {
        if(mInstance == null) {
            synchronized (BluetoothManager.class) {
                if(mInstance == null) {
                    mInstance = new BluetoothManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns true when Bluetooth is already on, or when the system request screen was started;
     * true does not mean the user accepted. It returns false only when there is no adapter or no
     * activity handles the intent.
     */
    public boolean openBluetooth(Context activity) {
        boolean ret = false;
        if(m_blueadapter == null) {
            m_blueadapter = BluetoothAdapter.getDefaultAdapter();
        }

        if(m_blueadapter != null)
        {
            if (m_blueadapter.isEnabled()) {
                ret = true;
            } else {
                try {
                    if (!m_blueadapter.isEnabled()) {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // This action replaces ACTION_REQUEST_ENABLE, so the system screen asks
                        // for discoverability, with the duration extra given in seconds.
                        intent.setAction("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE");

                        intent.putExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION", 200);

                        // The parameter is a plain Context, which may not be an Activity, so the
                        // new-task flag is needed to start an activity from it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);

                    }
                    ret = true;
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "openBluetooth: ", e);
                }
            }
        }
        return ret;
    }

    /**
     * Returns false without registering when openBluetooth has not yet found an adapter. The same
     * mReceiver instance is registered for both broadcast actions.
     */
    public boolean registerBlueReceiver(Activity activity,OnScanPrinterCallBack provider)
    {
        boolean ret = false;
        if(m_blueadapter != null) {
            mScanListener = provider;
            try {
                IntentFilter foundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                activity.registerReceiver(mReceiver, foundFilter);

                IntentFilter finishedFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                activity.registerReceiver(mReceiver, finishedFilter);


                ret = true;
            } catch (ActivityNotFoundException e) {

            }
        }

        return ret;
    }


    /**
     * Pair this with registerBlueReceiver on the same activity; discovery is cancelled first so no
     * scan callbacks arrive after removal.
     */
    public void unregisterBlueReceiver(Activity activity)
    {
        if(m_blueadapter != null) {
            if(activity != null) {
                stopDiscovery();
                activity.unregisterReceiver(mReceiver);
            }
        }
    }


    public BluetoothAdapter getBluetoothAdapter()
    {
        return m_blueadapter;
    }

    /**
     * A scan already in progress is left running and reported as true.
     */
    public boolean startDiscovery()
    {
        if(m_blueadapter == null) {
            return false;
        }

        if(m_blueadapter.isDiscovering()) {
            return true;
        }

        return m_blueadapter.startDiscovery();
    }

    /**
     * Reports true when there is nothing to cancel, including when there is no adapter.
     */
    public boolean stopDiscovery()
    {
        if(m_blueadapter !=null && m_blueadapter.isDiscovering()) {
            return m_blueadapter.cancelDiscovery();
        } else {
            return true;
        }
    }


    public boolean isDiscovering() {
        if(m_blueadapter != null && m_blueadapter.isDiscovering()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Forwards to whatever mScanListener holds when each broadcast arrives; without a listener,
     * events are dropped.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action))
            {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                if (mScanListener != null) {
                    mScanListener.onScanDevice(device.getName(), device.getAddress());
                }
            }
            else if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action))
            {
                if (mScanListener != null) {
                    mScanListener.onScanFinished();
                }
            }
        }
    };

    /**
     * The address must not be null, since isEmpty is called on it. An empty address, or no
     * adapter, yields null.
     */
    public BluetoothDevice getBlueDeviceByAddress(String deviceaddress) {
        if(deviceaddress.isEmpty()||m_blueadapter==null)
        {
            return null;
        }
        return m_blueadapter.getRemoteDevice(deviceaddress);

    }

    public String SelectedBlueDeviceAddress = "";

    /**
     * createBond is called through reflection, and the result is true only if the bond state is
     * already BOND_BONDED right after that call. Any exception, including one raised for a
     * malformed address, is logged and gives false.
     */
    public boolean bondBlueDevice(String deviceaddress)
    {
        boolean ret=false;

        if(m_blueadapter != null) {
            try {
                BluetoothDevice tmpDevice  = m_blueadapter.getRemoteDevice(deviceaddress);


                if (tmpDevice != null) {

                    Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                    createBondMethod.invoke(tmpDevice);

                    // 检查设备是否已经配对
                    if (tmpDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                        ret = true;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "bondBlueDevice: ", e);
            }
        }
        return ret;
    }

}
