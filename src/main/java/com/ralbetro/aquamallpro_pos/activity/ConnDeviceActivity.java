/*
 * Lets the user scan for Bluetooth devices, pick one from a list, bond with it and save it as the
 * printer. The button stops any running discovery, clears the list, disconnects the current
 * printer, shows a loading dialog and starts discovery. The scan callback posts each found device,
 * and the end of the scan, to mHandler, which adds new addresses to the list and dismisses the
 * dialog. Tapping a row stops discovery, bonds with the device, saves its address, connects
 * through RunParam, then closes the screen. Vertical drags over the list slide the header row out
 * of view or back in with ObjectAnimator.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.RunParam;
import com.ralbetro.aquamallpro_pos.adapter.BlueDeviceAdapter;
import com.ralbetro.aquamallpro_pos.entitys.BluetoothDeviceDefine;
import com.ralbetro.aquamallpro_pos.printer.BluetoothManager;
import com.ralbetro.aquamallpro_pos.printer.OnScanPrinterCallBack;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;
import com.ralbetro.commonuilibrary.customviews.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnDeviceActivity extends BaseActivity implements View.OnTouchListener, AdapterView.OnItemClickListener {

    /**
     * These are message codes for mHandler. MSG_SEARCH_DEVICE carries a BluetoothDeviceDefine in
     * obj, and the other two carry nothing.
     */
    private static final int MSG_SEARCH_DEVICE = 100;
    private static final int MSG_SEARCH_FINISHED = 101;
    private static final int MSG_START_SEARCHING = 102;
    @Bind(R.id.id_blueDeviceName)
    TextView idBlueDeviceName;
    @Bind(R.id.id_deviceConnState)
    TextView idDeviceConnState;
    @Bind(R.id.ll_remove_title)
    LinearLayout llRemoveTitle;
    @Bind(R.id.id_btn_bundbluedevice)
    Button idBtnBundbluedevice;
    @Bind(R.id.lv_devicelist)
    ListView lvDevicelist;
    private BluetoothManager m_blueManager;
    // device address -> name, used to skip duplicate scan results
    private Map<String, String> mFilterData = new HashMap<>();
    private float mFirstTouchY;
    private float mCurrentTouchY;
    /**
     * This is the minimum finger travel, in pixels, before a drag counts as a show or hide
     * gesture. It is set from ViewConfiguration in initData.
     */
    private float mTouchSlop;
    private Animator mAnimatorTitle;
    private Animator mAnimatorButton;
    private Animator mAnimatorContent;
    private BlueDeviceAdapter mBlueDeviceAdapter;
    private List<BluetoothDeviceDefine> mBluetoothDevices;
    private LoadingDialog mDialog;
    /**
     * The callback only posts messages, so list and dialog changes happen on mHandler's thread,
     * not on the caller's thread.
     */
    private OnScanPrinterCallBack mOnScanPrinterCallback = new OnScanPrinterCallBack() {
        @Override
        public void onScanDevice(String deviceName, String deviceAddress) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SEARCH_DEVICE, new BluetoothDeviceDefine(deviceName, deviceAddress)));
        }

        @Override
        public void onScanFinished() {
            mHandler.sendEmptyMessage(MSG_SEARCH_FINISHED);
        }
    };

    /**
     * Created with the no-argument constructor while the activity is being built, the handler uses
     * the main thread's looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SEARCH_DEVICE:
                    addDeviceToMap((BluetoothDeviceDefine) (msg.obj));
                    Log.e("mapmapmap", mFilterData.toString());
                    break;
                case MSG_SEARCH_FINISHED:
                    // The toast appears only if the dialog was still showing, so a scan that ends
                    // with no visible dialog shows nothing.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        showToast(R.string.SearchFinished);
                    }
                    break;
                case MSG_START_SEARCHING:
                    // The dialog is created on the first search and reused after that. Checking
                    // isShowing keeps repeated presses from calling show again.
                    if (mDialog == null) {
                        mDialog = new LoadingDialog(ConnDeviceActivity.this);
                    }
                    mDialog.setMessage(getString(R.string.SearchForDevice));
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                    }
                    break;
            }
        }
    };

    @Override
    protected int setContentViewID() {
        return R.layout.activity_conn_device;
    }

    @Override
    protected void initData() {
        mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        // This places the header at translation 0 and pushes the button and list down by
        // ll_height, with 10 ms animations, so the screen opens with the header visible.
        showHideLl(true, true);
        m_blueManager = BluetoothManager.getInstance();
        // If getInstance returns null, nothing is set up, and the later handlers check
        // m_blueManager before using it.
        if (m_blueManager != null) {
            setBaseInfo();
        }
    }

    private void setBaseInfo() {
        // When Bluetooth cannot be opened the screen finishes, and the device list and adapter
        // stay null. clearList and registerBluetoothReceiver guard against that null.
        boolean open = m_blueManager.openBluetooth(this);
        if (!open) {
            showToast(R.string.BLENotSupport);
            finish();
        } else {
            mBluetoothDevices = new ArrayList<>();
            mBlueDeviceAdapter = new BlueDeviceAdapter(this, mBluetoothDevices);
            lvDevicelist.setAdapter(mBlueDeviceAdapter);

            String bluetoothPrinterName = RunParam.getInstance().BluetoothPrinterName;
            idBlueDeviceName.setText(bluetoothPrinterName);
            boolean commstate = RunParam.getInstance().BluetoothPrinterIsConnected;
            // The button label depends on whether a printer is already connected.
            if (commstate) {
                idDeviceConnState.setText(R.string.PrinterState_Connected);
                idBtnBundbluedevice.setText(R.string.btn_switchprinter);
            } else {
                idDeviceConnState.setText(R.string.PrinterState_NotConnected);
                idBtnBundbluedevice.setText(R.string.btn_connprinter);
            }
        }
    }

    @Override
    protected void initEvent() {
        setCustomActionBar(this, R.string.connPrinter);
        // The scan receiver is registered here and unregistered in onDestroy.
        registerBluetoothReceiver();
        lvDevicelist.setOnTouchListener(this);
        lvDevicelist.setOnItemClickListener(this);

    }

    /**
     * Running animations are cancelled first, so each new one starts from the views' current
     * translation. show=true brings the header to 0 and moves the button and list down by
     * ll_height. show=false lifts the header up by its own height and returns the button and list
     * to 0 so they take its place. needDuration sets 10 ms only in the show branch, and other
     * calls keep ObjectAnimator's default duration.
     */
    private void showHideLl(boolean show, boolean needDuration) {
        if (null != mAnimatorTitle && mAnimatorTitle.isRunning()) {
            mAnimatorTitle.cancel();
        }
        if (null != mAnimatorButton && mAnimatorButton.isRunning()) {
            mAnimatorButton.cancel();
        }
        if (null != mAnimatorContent && mAnimatorContent.isRunning()) {
            mAnimatorContent.cancel();
        }
        if (show) {
            mAnimatorTitle = ObjectAnimator.ofFloat(llRemoveTitle, "translationY",
                    llRemoveTitle.getTranslationY(), 0);
            mAnimatorButton = ObjectAnimator.ofFloat(idBtnBundbluedevice, "translationY",
                    idBtnBundbluedevice.getTranslationY(), getResources().getDimension(R.dimen.ll_height));
            mAnimatorContent = ObjectAnimator.ofFloat(lvDevicelist, "translationY",
                    lvDevicelist.getTranslationY(), getResources().getDimension(R.dimen.ll_height));
            if (needDuration) {
                mAnimatorTitle.setDuration(10);
                mAnimatorButton.setDuration(10);
                mAnimatorContent.setDuration(10);
            }
        } else {
            mAnimatorTitle = ObjectAnimator.ofFloat(llRemoveTitle, "translationY",
                    llRemoveTitle.getTranslationY(), -llRemoveTitle.getHeight());
            mAnimatorButton = ObjectAnimator.ofFloat(idBtnBundbluedevice, "translationY",
                    idBtnBundbluedevice.getTranslationY(), 0);
            mAnimatorContent = ObjectAnimator.ofFloat(lvDevicelist, "translationY",
                    lvDevicelist.getTranslationY(), 0);
        }
        mAnimatorTitle.start();
        mAnimatorButton.start();
        mAnimatorContent.start();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mFirstTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mCurrentTouchY = event.getY();
                // Travel is measured from the ACTION_DOWN point, not from the last move. With a
                // slop of 8, moving from y=100 to 110 (10 > 8) shows the header, and moving to 90
                // hides it. Every later move beyond the slop restarts the animation.
                if (mCurrentTouchY - mFirstTouchY > mTouchSlop) {
                    showHideLl(true, false);
                } else if (mFirstTouchY - mCurrentTouchY > mTouchSlop) {
                    showHideLl(false, false);
                }
                break;
        }
        // Returning false leaves the event to the ListView, so scrolling and item clicks keep
        // working.
        return false;
    }

    @OnClick(R.id.id_btn_bundbluedevice)
    public void onClick() {
        if (m_blueManager != null) {
            boolean discovering = m_blueManager.isDiscovering();
            if (discovering) {
                m_blueManager.stopDiscovery();
            }
            // The list and duplicate filter are cleared before the new discovery, so devices found
            // earlier can appear again.
            clearList();
            // The current printer is disconnected as soon as a search starts, before any new
            // device is chosen.
            RunParam.getInstance().DisConnectBluetoothDevice();
            // The dialog is shown through the handler, so it appears on a later pass of the main
            // looper, not before startDiscovery.
            mHandler.sendEmptyMessage(MSG_START_SEARCHING);
            m_blueManager.startDiscovery();
        }
    }

    private void clearList() {
        // The filter map must be cleared along with the list. Otherwise addDeviceToMap would skip
        // every address seen before.
        mFilterData.clear();
        if (mBluetoothDevices != null) {
            mBluetoothDevices.clear();
            mBlueDeviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("bluetoothPosition", position + "");
        // The printer is disconnected before the selected device is even checked.
        RunParam.getInstance().DisConnectBluetoothDevice();
        BluetoothDeviceDefine deviceDefine = mBluetoothDevices.get(position);
        if (deviceDefine != null) {
            if (m_blueManager != null && m_blueManager.isDiscovering()) {
                // If discovery cannot be stopped, the tap is ignored, and the printer stays
                // disconnected from the line above.
                if (!m_blueManager.stopDiscovery()) {
                    return;
                }
            }
            String address = deviceDefine.getAddress();
            bondOrConnectBluetooth(address);

        }
    }

    private void bondOrConnectBluetooth(final String address) {

        // The runnable runs on the main thread through mHandler. runOnUiThread below therefore
        // runs its body right away, since it is already on the UI thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean isBondDevice = m_blueManager.bondBlueDevice(address);
                if (!isBondDevice) {
                    // On failure the screen stays open, so another device can be chosen.
                    showToast(R.string.BondDeviceFailed);
                } else {

                    // The address is saved before connectPrinter(true) is called.
                    RunParam.getInstance().savePrinterAddress(address);
                    RunParam.getInstance().connectPrinter(true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(R.string.ConnnectSuccess);
                            finish();
                        }
                    });

                }
            }
        });
    }

    private void registerBluetoothReceiver() {
        if (m_blueManager != null) {
            if (mBluetoothDevices != null) {
                // The list is emptied before the receiver is registered, so only results from this
                // registration are shown.
                mBluetoothDevices.clear();
                mBlueDeviceAdapter.notifyDataSetChanged();
            }
            m_blueManager.registerBlueReceiver(this, mOnScanPrinterCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (m_blueManager != null) {
            m_blueManager.unregisterBlueReceiver(this);
        }
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed here.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * The address is the key: only the first report of each address is added to the list, and
     * later reports are ignored until clearList runs. setData hands the same list back to the
     * adapter so the new row appears.
     */
    private void addDeviceToMap(BluetoothDeviceDefine device) {
        if (!mFilterData.containsKey(device.getAddress())) {
            mBluetoothDevices.add(device);
            mFilterData.put(device.getAddress(), device.getDeviceName());
            mBlueDeviceAdapter.setData(mBluetoothDevices);
        }

    }
}
