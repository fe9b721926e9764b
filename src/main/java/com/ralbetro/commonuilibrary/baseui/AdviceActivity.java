/*
 * Collects user feedback. The user types text and can pick screenshots through ImagePicker, and
 * the picks are shown in a grid through AdviceAdapter. Tapping an image's delete icon comes back
 * through onRemove, which edits the list the adapter shares. The send button mails the trimmed
 * text through MailManager, shows a thank-you toast and closes the screen. The shared
 * UploadManager is set up with one core thread and an all-tasks-ended callback, which clears the
 * form.
 */
package com.ralbetro.commonuilibrary.baseui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetro.commonuilibrary.R;
import com.ralbetro.commonuilibrary.baseadapter.AdviceAdapter;
import com.ralbetro.commonuilibrary.customviews.ExpandGridView;
import com.ralbetro.commonuilibrary.imagepicker.ImagePicker;
import com.ralbetro.commonuilibrary.imagepicker.bean.ImageItem;
import com.ralbetro.commonuilibrary.imagepicker.loader.GlideImageLoader;
import com.ralbetro.commonuilibrary.imagepicker.ui.ImageGridActivity;
import com.ralbetro.commonuilibrary.utils.MailManager;
import com.lzy.okserver.listener.UploadListener;
import com.lzy.okserver.task.ExecutorWithListener;
import com.lzy.okserver.upload.UploadInfo;
import com.lzy.okserver.upload.UploadManager;

import java.util.ArrayList;

import okhttp3.Response;

public class AdviceActivity extends BaseActivity implements ExecutorWithListener.OnAllTaskEndListener, View.OnClickListener, AdviceAdapter.OnRemovePicListener {

    /**
     * Request code for the image picker; onActivityResult builds the grid only for results
     * carrying it.
     */
    private static final int SELECT_CODE = 100;
    EditText etAdvice;
    ExpandGridView gvScreenshot;
    TextView tvAddAdvicePic;
    Button btnSendAdviceInfo;

    private ArrayList<ImageItem> images;
    private AdviceAdapter mImageAdapter;
    private ImagePicker mImagePicker;
    private UploadManager mUploadManager;

    private String uploadUrl = "http://server.example/OkHttpUtils/upload";
    private boolean canUpload = false;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initData() {
        initViews();
        initImagePicker();
        initManager();
    }

    private void initViews() {
        etAdvice = (EditText) findViewById(R.id.et_advice);
        gvScreenshot = (ExpandGridView) findViewById(R.id.gv_screenshot);
        tvAddAdvicePic = (TextView) findViewById(R.id.tv_add_advice_pic);
        btnSendAdviceInfo = (Button) findViewById(R.id.btn_send_advice_info);
        tvAddAdvicePic.setOnClickListener(this);
        btnSendAdviceInfo.setOnClickListener(this);
    }

    /**
     * getInstance returns the picker's shared object. These settings (Glide loader, camera tile,
     * multi-select of up to six images, no cropping) therefore stay on it for later users too.
     */
    private void initImagePicker() {
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        mImagePicker.setShowCamera(true);  //显示拍照按钮
        mImagePicker.setMultiMode(true);
        mImagePicker.setSelectLimit(6);
        mImagePicker.setCrop(false);        //不裁剪
    }

    /**
     * Sets the upload pool's core size to one and registers this activity for the all-tasks-ended
     * callback. onDestroy removes the registration so the pool does not keep calling a finished
     * screen.
     */
    private void initManager() {
        mUploadManager = UploadManager.getInstance();
        mUploadManager.getThreadPool().setCorePoolSize(1);
        //所有任务执行完的监听,可能在任一线程
        mUploadManager.getThreadPool().getExecutor().addOnAllTaskEndListener(this);
    }

    @Override
    protected void initEvent() {
        setCustomActionBar(this, R.string.ProblemAdvice);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send_advice_info) {
            // The trimmed text is sent even when it is empty. The success toast and finish run
            // right after sendMail returns, whatever it did.
            String adviceStr = etAdvice.getText().toString().trim();
            MailManager.getInstance().sendMail(getResources().getString(R.string.STS_feedBack), adviceStr);
            Toast.makeText(this, getResources().getString(R.string.SendAdviceSuccess)
                    + "\n" + getResources().getString(R.string.Thank), Toast.LENGTH_LONG).show();
            finish();
        } else if (v.getId() == R.id.tv_add_advice_pic) {
            addScreenshot();
        }
    }

    private void addScreenshot() {
        Intent intent = new Intent(getApplicationContext(), ImageGridActivity.class);
        startActivityForResult(intent, SELECT_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUploadManager.getThreadPool().getExecutor().removeOnAllTaskEndListener(this);
    }

    @Override
    public void onAllTaskEnd() {
        // Resets the form once uploads end. The picked list is cleared in place, so the adapter
        // that shares it sees an empty list. The text is then blanked and the add button shown
        // again. These view changes run only if images were ever picked.
        showToast("Send success!");
        canUpload = false;

        if (images != null) {
            images.clear();
            mImageAdapter.setData(images);
            etAdvice.setText("");
            gvScreenshot.setVisibility(View.GONE);
            tvAddAdvicePic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CODE_ITEMS is handled; any other result leaves the views as they were.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == SELECT_CODE) {
                tvAddAdvicePic.setVisibility(View.GONE);
                gvScreenshot.setVisibility(View.VISIBLE);
                // The picker returns a fresh list each time, so earlier picks are replaced, not
                // added to. A new adapter is built over that list, and this activity becomes its
                // remove listener.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                mImageAdapter = new AdviceAdapter(this, gvScreenshot, mImagePicker, images);
                gvScreenshot.setAdapter(mImageAdapter);
                mImageAdapter.setOnRemovePicListener(this);
            } else {
                // Reached when an item result has no data or carries a different request code.
                tvAddAdvicePic.setVisibility(View.VISIBLE);
                gvScreenshot.setVisibility(View.GONE);
                showToast("No data!");
            }
        }
    }

    @Override
    public void onRemove(int position) {
        // Removes the tapped image from the list the adapter shares, then calls setData to redraw.
        // Removing the last image brings the add button back; for example, removing position 0
        // from a one-item list leaves size 0.
        if (images != null) {
            if (images.size() > 0) {
                images.remove(position);
            }
            if (images.size() == 0) {
                tvAddAdvicePic.setVisibility(View.VISIBLE);
            }
            mImageAdapter.setData(images);
        }
    }

    /**
     * Bridges upload callbacks to the grid. getUserTag is expected to be the cell view, whose tag
     * holds the AdviceAdapter.ViewHolder. onProgress stores that holder so onFinish can clear its
     * overlays.
     */
    private class MyUploadListener extends UploadListener<String> {

        private AdviceAdapter.ViewHolder holder;

        @Override
        public void onProgress(UploadInfo uploadInfo) {
            Log.e("MyUploadListener", "onProgress:" + uploadInfo.getTotalLength() + " " + uploadInfo.getUploadLength() + " " + uploadInfo.getProgress());
            View view = (View) getUserTag();
            holder = (AdviceAdapter.ViewHolder) view.getTag();
            holder.refresh(uploadInfo);
        }

        @Override
        public void onFinish(String s) {
            Log.e("MyUploadListener", "finish:" + s);
            holder.finish();
        }

        @Override
        public void onError(UploadInfo uploadInfo, String errorMsg, Exception e) {
            Log.e("MyUploadListener", "onError:" + errorMsg);
        }

        @Override
        public String parseNetworkResponse(Response response) throws Exception {
            Log.e("MyUploadListener", "convertSuccess");
            return response.body().string();
        }
    }
}
