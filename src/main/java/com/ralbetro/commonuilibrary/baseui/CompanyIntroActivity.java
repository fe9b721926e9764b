/*
 * Shows a short company introduction with two icons, each opening an external profile page inside
 * CompanyWebViewActivity.
 */
package com.ralbetro.commonuilibrary.baseui;

import android.content.Intent;
import android.view.View;

import com.ralbetro.commonuilibrary.R;

public class CompanyIntroActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected int setContentViewID() {
        return R.layout.activity_company_intro;
    }


    @Override
    protected void initData() {
        super.initData();
        findViewById(R.id.iv_link).setOnClickListener(this);
        findViewById(R.id.iv_facebook).setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        setCustomActionBar(this, R.string.briefIntroduction);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_link) {
            openActivity("https://www.linkedin.com/company/0000000");
        } else if (v.getId() == R.id.iv_facebook) {
            openActivity("https://www.facebook.com/examplecompany");
        }
    }

    /**
     * Uses the same LINK_URL key as AboutUsActivity, which CompanyWebViewActivity reads to choose
     * the page to load.
     */
    private void openActivity(String url){
        Intent companyWebViewIntent = new Intent(CompanyIntroActivity.this, CompanyWebViewActivity.class);
        companyWebViewIntent.putExtra("LINK_URL", url);
        startActivity(companyWebViewIntent);
    }
}
