/*
 * Displays the page whose address arrives as the LINK_URL string extra: the address is shown in a
 * text view and loaded into ProgressWebView. A back icon closes the screen and a refresh icon
 * reloads the page. The activity is pushed on ActivityStack in initEvent and popped in onDestroy.
 */
package com.ralbetro.commonuilibrary.baseui;

import android.view.View;
import android.widget.TextView;

import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.R;
import com.ralbetro.commonuilibrary.customviews.ProgressWebView;

public class CompanyWebViewActivity extends BaseActivity implements View.OnClickListener {

    ProgressWebView mWebView;
    TextView tvWebAddress;
    private String mLinkUrl;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initEvent() {
        // The views must be looked up before the address is written into them below.
        initViews();
        mLinkUrl = getIntent().getStringExtra("LINK_URL");
        tvWebAddress.setText(mLinkUrl);
        mWebView.loadUrl(mLinkUrl);
        ActivityStack.getScreenManager().pushActivity(this);
    }

    private void initViews() {
        tvWebAddress = (TextView) findViewById(R.id.tv_web_address);
        mWebView = (ProgressWebView) findViewById(R.id.progress_webView);
        findViewById(R.id.iv_back_wed).setOnClickListener(this);
        findViewById(R.id.iv_refresh_web).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back_wed) {
            mWebView.destroyDrawingCache();
            finish();
        } else if (id == R.id.iv_refresh_web) {
            mWebView.refreshWeb();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getScreenManager().popActivity(this);
    }
}
