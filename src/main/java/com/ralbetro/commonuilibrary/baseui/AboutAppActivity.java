package com.ralbetro.commonuilibrary.baseui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.R;

public class AboutAppActivity extends BaseActivity implements View.OnClickListener {
    TextView idTxtVersion;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_about_app;
    }

    @Override
    protected void initData() {
        super.initData();
        idTxtVersion = (TextView) findViewById(R.id.id_txt_version);
        // 显示版本号
        idTxtVersion.setText(getResStr(R.string.CurrentVersion) + getVersionName());
        // 注册事件的监听
        findViewById(R.id.copyright_item).setOnClickListener(this);
        findViewById(R.id.update_item).setOnClickListener(this);
    }

    /**
     * Reads versionName for this app's own package from the package manager. If the lookup throws
     * NameNotFoundException, the stack trace is printed and null is returned, and the string
     * concatenation in initData then shows the text null.
     */
    private String getVersionName() {
        String versionName = null;
        try {
            PackageManager packageManager = this.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    protected void initEvent() {
        setCustomActionBar(this, R.string.AboutApp);
        ActivityStack.getScreenManager().pushActivity(AboutAppActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getScreenManager().popActivity(AboutAppActivity.this);
    }

    @Override
    public void onClick(View v) {
        // Only the two rows registered in initData reach this method; any other id is ignored.
        if (v.getId() == R.id.update_item) {
            showToast(R.string.upDateMessage);
        } else if (v.getId() == R.id.copyright_item) {
            showToast(R.string.copyRightMessage);
        }
    }
}
