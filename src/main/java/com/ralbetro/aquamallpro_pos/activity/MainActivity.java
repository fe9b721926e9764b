/*
 * Home screen for a logged-in operator. It shows the operator's name, currency and an animated
 * balance, and opens the recharge, settings, bills, about, add-account and sale screens. It also
 * lets the operator change the head icon through a popup, an image picker and an upload. initData
 * reads the operator from the application object and starts TimerService; onDestroy stops that
 * service and unregisters the balance receiver registered at start. A "com.sts.balance" broadcast
 * re-reads the operator and replays the balance animation.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.RunParam;
import com.ralbetro.aquamallpro_pos.activity.recharge.PaypalRechargeActivity;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.IconBean;
import com.ralbetro.aquamallpro_pos.entitys.OperatorInformation;
import com.ralbetro.aquamallpro_pos.http.OkHttpFunc;
import com.ralbetro.aquamallpro_pos.interfaces.ConnectNetResultListener;
import com.ralbetro.aquamallpro_pos.service.TimerService;
import com.ralbetro.commonuilibrary.imagepicker.loader.GlideImageLoader;
import com.ralbetro.aquamallpro_pos.utils.ViewUtils;
import com.ralbetro.aquamallpro_pos.view.SelectPopupWindow;
import com.ralbetro.commonlibrary.DataFormatProcessor;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseui.AboutUsActivity;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;
import com.ralbetro.commonuilibrary.customviews.CircleImageVIew;
import com.ralbetro.commonuilibrary.customviews.scrolltextview.NumberScrollTextView;
import com.ralbetro.commonuilibrary.imagepicker.ImagePicker;
import com.ralbetro.commonuilibrary.imagepicker.bean.ImageItem;
import com.ralbetro.commonuilibrary.imagepicker.ui.ImageGridActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends BaseActivity {

    /**
     * Request code that ties selectPhoto's picker launch to the branch in onActivityResult that
     * handles the result.
     */
    private static final int SELECT_PHOTO_CODE = 100;
    @Bind(R.id.main_ivIcon)
    CircleImageVIew mainIvIcon;
    @Bind(R.id.main_tvOperatorName)
    TextView mainTvOperatorName;
    @Bind(R.id.main_tvUnit)
    TextView mainTvUnit;
    @Bind(R.id.main_tvAccountBalance)
    NumberScrollTextView mainTvAccountBalance;
    @Bind(R.id.main_tvRecharge)
    TextView mainTvRecharge;
    @Bind(R.id.main_tvSetting)
    TextView mainTvSetting;
    @Bind(R.id.main_tvBills)
    TextView mainTvBills;
    @Bind(R.id.main_tvAboutUs)
    TextView mainTvAboutUs;
    @Bind(R.id.main_btnSale)
    Button mainBtnSale;

    /**
     * Shared by the view setup, the balance receiver, the icon upload and the operator-info popup.
     * The balance receiver replaces it on each broadcast.
     */
    private OperatorInformation mOperatorInfo;

    private RunParam mRunParam;

    private SelectPopupWindow mPopupWindow;
    private ArrayList<ImageItem> mImageItems;
    private SharedPreferences mSavePathSP;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_main;
    }

    /**
     * The order matters. mBalanceReceiver is a field initializer, so it already exists when
     * registerBalanceReceiver runs here. If there is no operator, the screen finishes without
     * starting TimerService, though the receiver is still registered and onDestroy unregisters it.
     */
    @Override
    protected void initData() {
        initSaleBtn();

        ActivityStack.getScreenManager().pushActivity(this);
        registerBalanceReceiver();
        mSavePathSP = STSInfraredApp.mSTSInfraredSp;
        isNeedOnKeyDown = true;

        mOperatorInfo = STSInfraredApp.getInstance().getOperatorInfo();
        if (mOperatorInfo == null) {
            showToast(R.string.GetOperatorError);
            finish();
        } else {
            mRunParam = RunParam.getInstance();
            openClientTokenService();
        }
    }

    /**
     * Only when the device language is Portuguese ("pt") does the sale button get a drawable
     * background, 20sp text and a 100px bottom margin. Other locales keep the layout's settings.
     */
    private void initSaleBtn() {
        if (Locale.getDefault().getLanguage().equals("pt")) {
            mainBtnSale.setBackground(getResources().getDrawable(R.drawable.sale_selector));
            mainBtnSale.setTextSize(20);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 100);
            mainBtnSale.setLayoutParams(lp);
        }
    }

    /**
     * Uses the same action and class as unregisterTokenServer, so the stopService in onDestroy
     * targets this same service.
     */
    private void openClientTokenService() {
        Intent intent = new Intent("action.start.timer");
        intent.setClass(this, TimerService.class);
        startService(intent);

    }

    /**
     * Counts up from 0 to the parsed balance over 1000 ms, then replaces the text with
     * ViewUtils.get2String of the raw balance string. For example, "12.5" animates to 12.5 and
     * then shows whatever get2String makes of it. A balance string that is not numeric makes
     * parseDouble throw before the animation starts.
     */
    private void setBalanceAnim(final OperatorInformation operatorInfo) {
        mainTvAccountBalance.setFromAndEndNumber(0, (float) Double.parseDouble(operatorInfo.getBalance()));
        mainTvAccountBalance.setDuration(1000);
        mainTvAccountBalance.start();
        mainTvAccountBalance.setOnEndListener(new NumberScrollTextView.EndListener() {
            @Override
            public void onEndFinish() {
                mainTvAccountBalance.setText(ViewUtils.get2String(operatorInfo.getBalance()));
            }
        });

    }

    @Override
    protected void initEvent() {
        setBaseInfo();
    }

    /**
     * Asks the server for the operator's icon and gets it back as a hex string. The hex is turned
     * into bytes and decoded into the round image view. If the bytes are not a decodable image,
     * decodeByteArray returns null and the view is given a null bitmap.
     */
    private void setHeadImagePhoto() {
        OkHttpFunc.getIconFunc(this, mOperatorInfo.getOperatoruid(), new ConnectNetResultListener() {
            @Override
            public void onSuccess(Object t) {
                IconBean iconbean = (IconBean) t;
                String hexString = iconbean.getImagedata();
                byte[] imageBytes = DataFormatProcessor.hexStringToBytes(hexString, false);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                mainIvIcon.setImageBitmap(bitmap);
            }
        });
    }

    private void setDefaultBitmap(){
        mainIvIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.loginlogo));
    }

    /**
     * Guarded against a null operator because initData may have called finish() without stopping
     * the rest of setup. The unit label reads as the accountBalance string followed by the
     * currency in parentheses.
     */
    private void setBaseInfo() {
        if (mOperatorInfo != null) {
            mainTvOperatorName.setText(mOperatorInfo.getOperatoruid());
            mainTvUnit.setText(getResStr(R.string.accountBalance) + "(" + mOperatorInfo.getCurrencyunit() + ")");
            setBalanceAnim(mOperatorInfo);
        }
    }

    @OnClick({R.id.main_ivIcon, R.id.main_tvRecharge, R.id.main_tvSetting,
            R.id.main_tvAddAccount, R.id.main_tvBills, R.id.main_tvAboutUs, R.id.main_btnSale})
    public void onClick(View view) {
        // Every id listed in @OnClick has a case. Only the icon shows a popup; the rest open
        // another screen.
        switch (view.getId()) {
            case R.id.main_ivIcon:
                showSelectDialog();
                break;
            case R.id.main_tvRecharge:
                openActivity(PaypalRechargeActivity.class);
                break;
            case R.id.main_tvSetting:
                openActivity(SettingActivity.class);
                break;
            case R.id.main_tvBills:
                openActivity(Bill_ChartActivity.class);
                break;
            case R.id.main_tvAboutUs:
                openActivity(AboutUsActivity.class);
                break;
            case R.id.main_tvAddAccount:
                openActivity(AddAccountActivity.class);
                break;
            case R.id.main_btnSale:
                openActivity(QueryCustomerActivity.class);
                break;
        }
    }

    /**
     * A new popup is built on each tap and replaces the previous reference. popClickListener
     * checks this reference, so it acts only on the popup most recently shown.
     */
    private void showSelectDialog() {
        mPopupWindow = new SelectPopupWindow(this, popClickListener);
        mPopupWindow.showAtLocation(findViewById(R.id.main_from), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case SELECT_PHOTO_CODE://选择头像
                // Only RESULT_CODE_ITEMS proceeds; any other result is dropped. super still runs
                // for every request.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    if (data != null) {

                        // Only the first picked item is used, which matches the select limit of 1
                        // set in selectPhoto.
                        mImageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        if (mImageItems != null && mImageItems.size() > 0) {
                            String imagePath = mImageItems.get(0).path;
                            Log.e("images", imagePath);
                            // decodeFile returns null for an unreadable or non-image path. The
                            // toast and break then skip both saving the path and the upload.
                            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                            if (bitmap == null) {
                                showToast(R.string.UpLoadIconError);
                                break;
                            }
                            // The path is stored under "save_head_path" before the upload starts,
                            // so it is kept even if the upload later fails.
                            mSavePathSP.edit().putString("save_head_path", imagePath).apply();

                            ByteArrayOutputStream bao = new ByteArrayOutputStream();
                            // Re-encodes at JPEG quality 30. size is the byte count, while the hex
                            // string is twice as long: 20,000 bytes go up as size 20000 with
                            // 40,000 hex characters.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bao);
                            byte[] imageBytes = bao.toByteArray();
                            int size = imageBytes.length;
                            String hexImage = DataFormatProcessor.bytesToHexString(imageBytes, true);
                            OkHttpFunc.upLoadIconFuncPost(this, mOperatorInfo.getOperatoruid(), "JPG", size, hexImage);

                        }
                    }
                }

                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Configures the shared ImagePicker for one cropped image, with a camera option. The result
     * comes back to onActivityResult under SELECT_PHOTO_CODE.
     */
    private void selectPhoto() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setSelectLimit(1);              //选中数量限制
        imagePicker.setCrop(true);
        openActivityForResult(ImageGridActivity.class, SELECT_PHOTO_CODE);

    }

    /**
     * Taps that arrive when no popup is showing are ignored. After either button is handled, the
     * popup is dismissed, so each tap on it triggers at most one action.
     */
    private View.OnClickListener popClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mPopupWindow == null || !mPopupWindow.isShowing()) {
                return;
            }
            switch (v.getId()) {
                case R.id.btn_change_head_icon: //改变头像

                    selectPhoto();
                    break;
                case R.id.btn_operator_info: //操作员其他信息
                    // Hands the current operator to OperatorInfoActivity under the key
                    // "LOGIN_OPERATOR_INFO".
                    openActivity("LOGIN_OPERATOR_INFO", mOperatorInfo, OperatorInfoActivity.class);
                    break;

            }

            mPopupWindow.dismiss();
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Undoes what initData set up: pops the screen from the ActivityStack it was pushed onto,
     * stops TimerService and unregisters the balance receiver. It also clears the Bluetooth
     * printer flag in RunParam.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getScreenManager().popActivity(this);
        stopConnectPrinterService();
        unregisterTokenServer();
        if (mBalanceReceiver != null) {
            unregisterReceiver(mBalanceReceiver);
        }
    }

    private void registerBalanceReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sts.balance");
        if (mBalanceReceiver != null) {
            registerReceiver(mBalanceReceiver, filter);
        }
    }

    /**
     * On each balance broadcast it takes a fresh copy of the operator from the application object
     * instead of reading the intent's extras. It then restarts the count-up animation from 0.
     */
    private BroadcastReceiver mBalanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.sts.balance".equals(intent.getAction())) {
                mOperatorInfo = STSInfraredApp.getInstance().getOperatorInfo();

                setBalanceAnim(mOperatorInfo);

            }
        }
    };


    private void stopConnectPrinterService() {
        RunParam.getInstance().BluetoothPrinterIsConnected = false;
    }


    private void unregisterTokenServer() {

        Intent intent = new Intent("action.start.timer");
        intent.setClass(this, TimerService.class);
        stopService(intent);
    }
}
