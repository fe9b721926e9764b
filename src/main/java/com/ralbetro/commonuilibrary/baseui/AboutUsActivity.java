/*
 * Lists contact rows for the company. The function row opens CompanyIntroActivity, the about row
 * opens AboutAppActivity, the website row opens CompanyWebViewActivity with a URL taken from
 * resources, and the email row opens a mail chooser. Phone and email text are filled in initEvent,
 * which needs the rows that initData has already looked up. Like the other screens, it pushes
 * itself on ActivityStack and pops itself in onDestroy.
 */
package com.ralbetro.commonuilibrary.baseui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.R;
import com.ralbetro.commonuilibrary.customviews.TouchLinearLayout;

/**
 * click company touch to show introduction
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private TouchLinearLayout functionItem;
    private TouchLinearLayout telItem;
    private TouchLinearLayout emailItem;
    private TouchLinearLayout websiteItem;
    private TouchLinearLayout aboutItem;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        functionItem = (TouchLinearLayout) findViewById(R.id.function_item);
        telItem = (TouchLinearLayout) findViewById(R.id.tel_item);
        emailItem = (TouchLinearLayout) findViewById(R.id.email_item);
        websiteItem = (TouchLinearLayout) findViewById(R.id.website_item);
        aboutItem = (TouchLinearLayout) findViewById(R.id.about_item);
        functionItem.setOnClickListener(this);
        telItem.setOnClickListener(this);
        emailItem.setOnClickListener(this);
        websiteItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        telItem.setTvShowInfoTxt(getResStr(R.string.CompanyTelphone));
        emailItem.setTvShowInfoTxt(getResStr(R.string.CompanyEmail));
        setCustomActionBar(this, R.string.AboutUs);
        ActivityStack.getScreenManager().pushActivity(AboutUsActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getScreenManager().popActivity(AboutUsActivity.this);
    }

    @Override
    public void onClick(View v) {
        // The phone row has a listener but no branch here, so tapping it does nothing in this
        // method.
        if (v.getId() == R.id.function_item) {
            openActivity(CompanyIntroActivity.class);
        } else if (v.getId() == R.id.email_item) {
            sendEmail();
        } else if (v.getId() == R.id.website_item) {
            openActivity(getResStr(R.string.official_websiteURL));
        } else if (v.getId() == R.id.about_item) {
            openActivity(AboutAppActivity.class);
        }
    }
    /**
     * Passes the URL under the LINK_URL key, which CompanyWebViewActivity reads in its initEvent.
     */
    private void openActivity(String url) {
        Intent companyWebViewIntent = new Intent(this, CompanyWebViewActivity.class);
        companyWebViewIntent.putExtra("LINK_URL", url);
        startActivity(companyWebViewIntent);
    }

    /**
     * Builds a mailto URI for the company address so that only mail apps answer ACTION_SENDTO. It
     * adds the same address as a CC extra and wraps the intent in a chooser titled from resources,
     * so the user picks the app each time.
     */
    private void sendEmail() {
        Uri uri = Uri.parse("mailto:" + getResStr(R.string.CompanyEmail));
        String[] receiver = new String[]{getResStr(R.string.CompanyEmail)};
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
        emailIntent.putExtra(Intent.EXTRA_CC, receiver);
        startActivity(Intent.createChooser(emailIntent, getResStr(R.string.EmailChoose)));
    }
}
