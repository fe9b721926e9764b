/*
 * Every screen subclasses this and supplies its layout id and the initData and initEvent hooks,
 * which onCreate calls in a fixed order after ButterKnife binding. A receiver, registered on
 * request, turns the OkHttpHelper loading broadcasts into one reusable LoadingDialog: the before
 * action shows it and the others hide it. Navigation helpers wrap Intent creation, and
 * setCustomActionBar swaps in a title bar whose back area finishes the given activity. A back
 * press on a screen with isNeedOnKeyDown set finishes every screen on ActivityStack.
 */
package com.ralbetro.commonuilibrary.baseui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.OkHttpHelper;
import com.ralbetro.commonuilibrary.R;
import com.ralbetro.commonuilibrary.customviews.LoadingDialog;

import java.io.Serializable;

import butterknife.ButterKnife;

/**
 * Template of every screen: the hook before the layout, the layout, the bound views, then
 * initData and initEvent; plus the navigation, toast, loading-dialog and action-bar helpers.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Set by the root screens: the back key then closes every screen of the app. */
    protected boolean isNeedOnKeyDown = false;
    /**
     * Created on first show and reused for every later message.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Guards against registering the receiver twice and against unregistering one never
     * registered, which Android reports with an exception.
     */
    private boolean mLoadingRegistered = false;

    private final BroadcastReceiver mLoadingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (OkHttpHelper.ACTION_LOADING_BEFORE.equals(intent.getAction())) {
                // Shown as cancelable, so the user can dismiss it before the request ends.
                showWaitingDialog(getResStr(R.string.Loading), true);
            } else {
                // Both after actions end up here, and so would any other action added to the
                // filter.
                hideWaitingDialog();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so a subclass can request window features that must come
        // before the layout.
        setOtherMethodBeforeLoadingContentView();
        setContentView(setContentViewID());
        // Binding after setContentView lets initData use the annotated views.
        ButterKnife.bind(this);
        initData();
        // A screen that initData closed for missing data sets up nothing more.
        if (!isFinishing()) {
            initEvent();
        }
    }

    protected void setOtherMethodBeforeLoadingContentView() {
    }

    protected abstract int setContentViewID();

    protected void initData() {
    }

    protected void initEvent() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isNeedOnKeyDown && keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the key, so the normal back handling never runs for this screen.
            ActivityStack.getScreenManager().clearAllActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivity(Bundle extras, Class<?> cls) {
        startActivity(new Intent(this, cls).putExtras(extras));
    }

    public void openActivity(String key, Parcelable value, Class<?> cls) {
        startActivity(new Intent(this, cls).putExtra(key, value));
    }

    public void openActivity(String key, Serializable value, Class<?> cls) {
        startActivity(new Intent(this, cls).putExtra(key, value));
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void openActivityForResult(Bundle extras, Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls).putExtras(extras), requestCode);
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public String getResStr(int resId) {
        return getResources().getString(resId);
    }

    public String getEditTextStr(EditText et) {
        // Leading and trailing blanks are dropped, so " 12 " reads as "12".
        return et.getText().toString().trim();
    }

    public void registerLoadingReceiver() {
        if (!mLoadingRegistered) {
            IntentFilter filter = new IntentFilter(OkHttpHelper.ACTION_LOADING_BEFORE);
            filter.addAction(OkHttpHelper.ACTION_LOADING_AFTER);
            filter.addAction(OkHttpHelper.ACTION_LOADING_AFTER_THREE);
            registerReceiver(mLoadingReceiver, filter);
            mLoadingRegistered = true;
        }
    }

    public void unregisterLoadingReceiver() {
        if (mLoadingRegistered) {
            unregisterReceiver(mLoadingReceiver);
            mLoadingRegistered = false;
        }
        // Also closes a dialog left open, so no dialog stays attached to a screen that is going
        // away.
        hideWaitingDialog();
    }

    public void showWaitingDialog(String message, boolean cancelable) {
        // Showing a dialog on a finishing activity can fail, so the call is skipped.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setMessage(message);
        // Settings are applied again on every call because one dialog instance serves every
        // message.
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.show();
    }

    public void hideWaitingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void setCustomActionBar(final Activity activity, int titleResId) {
        setCustomActionBar(activity, getResStr(titleResId));
    }

    /** A title bar whose back area closes the screen. */
    public void setCustomActionBar(final Activity activity, String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.select_actionbar, null);
        ((TextView) view.findViewById(R.id.actionBar_titles)).setText(title);
        // This bar offers only the title and the back area.
        view.findViewById(R.id.btn_right).setVisibility(View.GONE);
        view.findViewById(R.id.ll_actionBar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity passed in, which need not be this one.
                activity.finish();
            }
        });
        actionBar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        actionBar.setDisplayShowCustomEnabled(true);
        // Leaves only the custom view, so the default title and home icon are hidden.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    }

    public void startThread(final DoOperationInSubThread operation) {
        // Each call starts a new thread; the operation runs off the main thread, so it must not
        // touch views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                operation.doOperation();
            }
        }).start();
    }

    public interface DoOperationInSubThread {
        void doOperation();
    }

    public interface DoOperationInMainThread {
        void doOperation();
    }
}
