/*
 * Shows an operator's recharge history as a pull-to-refresh list that is loaded page by page from
 * the server. The adapter is set up in initEvent, and initData sends the first request. Pulling
 * down reloads from the current time. Pulling up requests the next page, starting at the charge
 * date of the last record received. Every response goes to one success listener, which appends the
 * page through the adapter, or replaces the list on a pull-down, and then ends the refresh
 * animation. The fields startDate, upOrdown and allLoaded carry state between requests and that
 * listener.
 */
package com.ralbetro.aquamallpro_pos.activity.recharge;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.adapter.RechargeAdapter;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.OperatorInformation;
import com.ralbetro.aquamallpro_pos.entitys.RechargeRecordData;
import com.ralbetro.aquamallpro_pos.http.OkHttpFunc;
import com.ralbetro.aquamallpro_pos.interfaces.ConnectNetResultListener;
import com.ralbetro.aquamallpro_pos.utils.PullToRefreshStyle;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;
import com.ralbetro.commonuilibrary.utils.NetCheckUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity {
    @Bind(R.id.lv_rechargeBill)
    PullToRefreshListView lvRechargeBill;
    @Bind(R.id.ll_dialog)
    LinearLayout llDialog;
    /**
     * Page size sent with every request, and also the threshold that marks the end of the data.
     */
    private RechargeRecordData rechargeRecordData;
    private List<RechargeRecordData> totalList = new ArrayList<>();
    private List<RechargeRecordData> pageList = new ArrayList<>();
    private RechargeAdapter rechargeAdapter;
    public static final int pageNum = 15;
    private String mOperatorUid;
    private int mCurrentPage = 0;
    private String startDate;
    /**
     * True when the pending request is a pull-down. The listener passes it to the adapter so the
     * list is replaced instead of appended.
     */
    private boolean upOrdown = false;
    private boolean allLoaded = false;
    /**
     * Handles every recharge record response, for both the first load and later pulls.
     */
    private ConnectNetResultListener mRechargeCountListener = new ConnectNetResultListener() {
        @Override
        public void onSuccess(Object result) {
            // A null result ends the refresh but leaves the llDialog overlay visible.
            if (result == null) {
                showToast(R.string.GetBillError);
                lvRechargeBill.onRefreshComplete();
            } else {
                llDialog.setVisibility(View.GONE);
                pageList = (List<RechargeRecordData>) result;
                // 有没有数据可以刷新
                if (pageList.size() < pageNum) {
                    allLoaded = true;
                }
                // 设置上下拉开始日期时间
                if (!pageList.isEmpty()) {
                    startDate = pageList.get(pageList.size() - 1).getChargedate();
                }
                Log.i("StartDate", "onSuccess: "+startDate);
                totalList.addAll(pageList);
                rechargeAdapter.setData(pageList, upOrdown);
                lvRechargeBill.onRefreshComplete();
            }
        }
    };
    /**
     * Both directions end the pull animation themselves on every branch, including when there is
     * no network.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull-down starts over, so the end-of-data flag is reset and another pull-up can
            // fetch again.
            mCurrentPage = 0;
            allLoaded = false;
            if (NetCheckUtils.getNetworkState(RechargeRecordActivity.this)) {
                initRefreshData(true);
            } else {
                showToast(R.string.network_error);
                lvRechargeBill.onRefreshComplete();
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // When everything has been loaded, no request is sent. After a 100 ms pause on a
            // worker thread, the toast and the end of the refresh are posted back to the UI
            // thread.
            if (allLoaded){
                startThread(new DoOperationInSubThread() {
                    @Override
                    public void doOperation() {
                        try {
                            Thread.sleep(100);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(R.string.YouAllBill);
                                    lvRechargeBill.onRefreshComplete();
                                }
                            });

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else {
                // Paging is driven by startDate, which initRefreshData passes to the request.
                mCurrentPage++;
                if (NetCheckUtils.getNetworkState(RechargeRecordActivity.this)) {
                    initRefreshData(false);
                } else {
                    showToast(R.string.network_error);
                    lvRechargeBill.onRefreshComplete();
                }
            }
        }
    };

    @Override
    protected int setContentViewID() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected void initData() {
        super.initData();
        setCustomActionBar(this, R.string.RechargeRecord);
        OperatorInformation operatorInfo = STSInfraredApp.getInstance().getOperatorInfo();
        checkNull(operatorInfo);
        if (operatorInfo == null) {
            return;
        }
        mOperatorUid = operatorInfo.getOperatoruid();
        if (NetCheckUtils.getNetworkState(this)) {
            initRefreshData(true);
        } else {
            showToast(R.string.network_error);
        }
    }

    @Override
    protected void initEvent() {
        // 下拉刷新样式
        PullToRefreshStyle.setRefreshStyle(this, lvRechargeBill);
        lvRechargeBill.setMode(PullToRefreshBase.Mode.BOTH);
        rechargeAdapter = new RechargeAdapter(this, pageList);
        lvRechargeBill.setAdapter(rechargeAdapter);
        lvRechargeBill.setOnRefreshListener(mOnRefreshListener);
    }

    /**
     * A refresh clears the accumulated list and starts at the current time. Otherwise the request
     * starts at the chargedate of the last record received.
     */
    private void initRefreshData(boolean needRefresh) {
        upOrdown = needRefresh;
        if (needRefresh) {
            totalList.clear();
            loadData(pageNum, getTime());//从当前日期开始刷新
        } else {
            loadData(pageNum, startDate);
        }
    }


    /**
     * length is the page size and start is the timestamp string the server pages back from.
     */
    private void loadData(int length, String start) {
        OkHttpFunc.getRechargeRecordFun(RechargeRecordActivity.this, mOperatorUid, start, length, mRechargeCountListener);
    }

    /**
     * Shows the bill error and closes the activity when the value is null. The caller must still
     * return on its own.
     */
    private void checkNull(Object obj) {
        if (obj == null) {
            showToast(R.string.GetBillError);
            finish();
        }
    }


    /**
     * Builds a 14-digit yyyyMMddHHmmss timestamp of the current local time, in the same format as
     * the record dates sent back as start values.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");  // 设置日期格式
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String timeStr = format.format(curDate);
        return timeStr;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStack.getScreenManager().pushActivity(RechargeRecordActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getScreenManager().popActivity(RechargeRecordActivity.this);
        // Cancels in-flight requests carrying this tag when the screen is destroyed.
        OkHttpFunc.cancelTag("GETRECHARGERECORD_TAG");
    }
}
