/*
 * Lets the user edit the server address passed in as current_host_address and returns it under the
 * same key with RESULT_OK. A menu item refills the field with a default address, and the submit
 * button checks the text before handing it back.
 */
package com.ralbetro.commonuilibrary.baseui;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.R;
import com.ralbetro.commonuilibrary.utils.DisplayUtil;

public class SetServerAddressActivity extends BaseActivity implements View.OnClickListener {

    EditText etPortAddress;
    Button btnChangeAddress;
    private String mCurrentAddress;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_setport_address;
    }

    @Override
    protected void initData() {
        ActivityStack.getScreenManager().pushActivity(this);
        initViews();
        mCurrentAddress = getIntent().getStringExtra("current_host_address");
        // Closes at once when no address, or an empty one, was passed in, since there is nothing
        // to edit.
        if (mCurrentAddress == null || mCurrentAddress.isEmpty()) {
            showToast(R.string.CurrentAddressIsError);
            finish();
        }
    }

    private void initViews() {
        etPortAddress = (EditText) findViewById(R.id.et_port_address);
        btnChangeAddress = (Button) findViewById(R.id.btn_change_address);
    }

    @Override
    protected void initEvent() {
        setCustomActionBar(this, R.string.ServiceTitle);
        // 设置提交地址按钮的监听
        btnChangeAddress.setOnClickListener(this);
        // 设置显示的地址
        etPortAddress.setText(mCurrentAddress);
        // Puts the cursor after the last character so typing continues the address.
        etPortAddress.setSelection(etPortAddress.getText().toString().length());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        // 在ActionBar上添加此Activity的菜单
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 在ActionBar上添加菜单的点击事件
        int id = item.getItemId();
        // 如果选中action_reset_address，则把地址框的地址用默认的地址填充
        if (id == R.id.action_reset_address) {
            etPortAddress.setText("http://server.example:18082/");
        }
        // Returns true for every item, so a selection counts as handled even for ids other than
        // the reset item.
        return true;
    }

    @Override
    public void onClick(View v) {
        String hostaddr = etPortAddress.getText().toString().trim();
        if (hostaddr.length() >= 10 && hostaddr
                .startsWith("http:")) {
            // Closes the soft keyboard before the screen finishes.
            DisplayUtil.closeEditText(this);
            Intent addressIntent = new Intent();
            addressIntent.putExtra("current_host_address", hostaddr);
            setResult(RESULT_OK, addressIntent);
            finish();
        } else {
            showToast(R.string.InputAddressError);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getScreenManager().popActivity(SetServerAddressActivity.this);
    }

}
