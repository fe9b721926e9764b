/*
 * Holds, in one shared instance, the server address lookup and the single Bluetooth printer
 * connection, both read from the application's preference store. savePrinterAddress stores the
 * printer's hardware address. connectPrinter later reads it back, builds a PrintDataService for
 * that device and records whether ConnectDevice succeeded, and DisConnectBluetoothDevice tears
 * that down. STSInfraredApp.onCreate must have run first, since every read goes through its static
 * preferences.
 */
package com.ralbetro.aquamallpro_pos;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.printer.PrintDataService;
import com.ralbetro.commonuilibrary.constants.CompanyBaseConstant;

/** Run-time parameters: the server address and the Bluetooth printer. */
public class RunParam {
    /**
     * Preference key under which savePrinterAddress writes the address and connectPrinter reads it
     * back.
     */
    private static final String PRINTER_ADDRESS = "printer_address";
    private static RunParam mInstance;

    public Context MainContext;
    public Context MainForm;
    public String BluetoothPrinterName = "";
    public boolean BluetoothPrinterIsConnected = false;
    public PrintDataService PrinterService;

    /**
     * Created on first use; synchronized so two threads calling at once still get the same
     * instance.
     */
    public static synchronized RunParam getInstance() {
        if (mInstance == null) {
            mInstance = new RunParam();
        }
        return mInstance;
    }

    /** The saved server address, or the library's default when none is saved. */
    public String currentHostAddress() {
        String address = STSInfraredApp.mSTSInfraredSp.getString(CompanyBaseConstant.CURRENT_HOST_ADDRESS, "");
        return TextUtils.isEmpty(address) ? CompanyBaseConstant.DEFAULT_SERVER_ADDRESS : address;
    }

    public void savePrinterAddress(String address) {
        STSInfraredApp.mSTSInfraredSp.edit().putString(PRINTER_ADDRESS, address).apply();
    }

    /** Connects the saved printer, on a thread of its own when inThread. */
    public void connectPrinter(boolean inThread) {
        String address = STSInfraredApp.mSTSInfraredSp.getString(PRINTER_ADDRESS, "");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no saved address or no Bluetooth hardware, nothing changes: the name, service and
        // flag keep their previous values.
        if (TextUtils.isEmpty(address) || adapter == null) {
            return;
        }
        // An address string that is not a valid Bluetooth hardware address makes getRemoteDevice
        // throw.
        final BluetoothDevice device = adapter.getRemoteDevice(address);
        // getName may return null; the address then stands in as the display name.
        BluetoothPrinterName = device.getName() == null ? address : device.getName();
        PrinterService = new PrintDataService(device);
        Runnable connect = new Runnable() {
            @Override
            public void run() {
                // When inThread is set, the flag is written only once ConnectDevice returns on the
                // new thread, so reading it right after connectPrinter(true) still shows the old
                // value.
                BluetoothPrinterIsConnected = PrinterService.ConnectDevice();
            }
        };
        if (inThread) {
            new Thread(connect).start();
        } else {
            connect.run();
        }
    }

    public void DisConnectBluetoothDevice() {
        if (PrinterService != null) {
            PrinterService.DisconnectDevice();
        }
        BluetoothPrinterIsConnected = false;
    }
}
