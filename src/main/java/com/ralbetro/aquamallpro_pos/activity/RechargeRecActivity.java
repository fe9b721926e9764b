/*
 * Lists recharge records in a pull-to-refresh list, ten per page. initEvent requests the record
 * count; its success listener records a count and uses getMonthItemPaging to derive the last
 * page's index and item count, and initEvent then starts the first load. Pulling down restarts at
 * page 0 and pulling up moves mCurrentPage forward, while initRefreshData decides how many items
 * to ask for. Past the last page, doOperation shows the YouAllBill message and ends the refresh.
 * An operator from the app singleton is needed; without one the screen shows an error and closes.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.util.Log;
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
import com.ralbetro.aquamallpro_pos.utils.CalculateUtils;
import com.ralbetro.aquamallpro_pos.utils.PullToRefreshStyle;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecActivity extends BaseActivity implements BaseActivity.DoOperationInMainThread, BaseActivity.DoOperationInSubThread {
    @Bind(R.id.lv_rechargeBill)
    PullToRefreshListView lvRechargeBill;
    @Bind(R.id.ll_dialog)
    LinearLayout llDialog;
    private int mCurrentPage = 0; //当前页数
    private int mPageStart = 0;   //开始条数
    public static final int pageNum = 10;    //每页条数

    private RechargeAdapter rechargeAdapter;
    private RechargeRecordData rechargeRecordData;
    private List<RechargeRecordData> pageList;
    /**
     * Total record count, as set by mRechargeCountListener.
     */
    private int mRechargeCount;
    /**
     * Number of items on the last page, from getMonthItemPaging.
     */
    private int mLastRechargeCount;


    /**
     * Zero-based index of the last page; it stays 0 until the count listener sets it.
     */
    private int mLastPageIndex;
    private int requestCount = 0;
    private List<RechargeRecordData> totalList = new ArrayList<>();
    /**
     * True for a pull-down refresh and false for a pull-up load, as set by initRefreshData.
     */
    private boolean upOrdown = false;
    private String mOperatorUid;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_recharge_rec;
    }

    @Override
    protected void initData() {
        super.initData();
        setCustomActionBar(this, R.string.RechargeRecord);
        OperatorInformation operatorInfo = STSInfraredApp.getInstance().getOperatorInfo();
        // checkNull calls finish, but finish does not end this method, so the null check below
        // must also return before operatorInfo is used.
        checkNull(operatorInfo);
        if (operatorInfo == null) {
            return;
        }
        mOperatorUid = operatorInfo.getOperatoruid();
        PullToRefreshStyle.setRefreshStyle(this, lvRechargeBill);
        lvRechargeBill.setMode(PullToRefreshBase.Mode.BOTH);
        rechargeAdapter = new RechargeAdapter(this, pageList);
        lvRechargeBill.setAdapter(rechargeAdapter);
        lvRechargeBill.setOnRefreshListener(mOnRefreshListener);

    }


    @Override
    protected void initEvent() {
        OkHttpFunc.getRechargeCountFun(mRechargeCountListener);
        initRefreshData(true);
    }

    private void initRefreshData(boolean needRefresh) {
        upOrdown = needRefresh;
        requestCount = mCurrentPage * pageNum; //拿到上次获取的总的数据数量，也就是下次请求服务器的索引位置
        if (needRefresh) {
            totalList.clear();
            // On refresh, request a full page when there is more than one page, or else only the
            // single page's items; a count of 7 gives index 0 and requests 7.
            if (mLastPageIndex > 0) {
                loadData(pageNum);
            } else {
                loadData(mLastRechargeCount);
            }
        } else {//上拉加载
            // With a count of 36 (last index 3, last count 6), pages 1 and 2 request 10, page 3
            // requests 6, and page 4 goes to startThread.
            if (mCurrentPage < mLastPageIndex) { //加载正常数据
                loadData(pageNum);
            } else if (mCurrentPage == mLastPageIndex) { //加载不足一页的数据
                loadData(mLastRechargeCount);
            } else startThread(this);
        }
    }

    private void loadData(int page) {
    }

    private ConnectNetResultListener mRechargeCountListener = new ConnectNetResultListener() {
        @Override
        public void onSuccess(Object t) {
            int billCount = 36;
            mRechargeCount = billCount;
            mLastPageIndex = getMonthItemPaging(billCount).getItemIndex();
            mLastRechargeCount = getMonthItemPaging(billCount).getLastPageItemCount();
        }
    };


    private void checkNull(Object obj) {
        if (obj == null) {
            showToast(R.string.GetBillError);
            finish();
        }
    }

    /**
     * Splits a record count into the last page's index and its item count; it returns null for
     * counts below 1, so callers must check before using the result. For 36: 36 / 10 = 3 and 36 %
     * 10 = 6, giving index 3 and 6 items. For 30: index 2 and 10 items. For 10: index 0 and 10
     * items. For 7: index 0 and 7 items.
     */
    public static CalculateUtils.PagingBean getMonthItemPaging(int rechargeCount) {
        Log.e("BILLINFO", "monthItemCount::" + rechargeCount);
        if (rechargeCount < 1) {
            return null;
        }
        int tempCount;
        int tempIndex = rechargeCount / pageNum;
        Log.e("BILLINFO", "tempIndex::" + tempIndex);
        tempCount = rechargeCount % pageNum;
        Log.e("BILLINFO", "tempCount::" + tempCount);

        int index = tempIndex;
        int lastItemCount = tempCount;

        // Counts up to one page always give index 0; this matters for exactly 10, where the
        // division alone would give 1.
        if (rechargeCount <= pageNum) {
            index = 0;
            if (tempCount == 0) {
                lastItemCount = pageNum;
            } else {
                lastItemCount = tempCount;
            }
        } else {
            // An exact multiple of the page size has a full last page, so its index is one less
            // than the quotient: 30 gives 2, not 3.
            if (tempCount == 0) {
                index = tempIndex - 1;
                lastItemCount = pageNum;
            } else {
                index = tempIndex;
                lastItemCount = tempCount;
            }
        }
        return new CalculateUtils.PagingBean(index, lastItemCount);

    }

    private PullToRefreshBase.OnRefreshListener2<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Resetting the page before reloading makes requestCount start at 0.
            mCurrentPage = 0;
            initRefreshData(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The page is advanced before initRefreshData, so the page compared with
            // mLastPageIndex is the one being requested.
            mCurrentPage++;
            initRefreshData(false);
        }

    };

    /**
     * The toast and onRefreshComplete are posted through runOnUiThread, so they run on the UI
     * thread whatever thread called this; onRefreshComplete clears the list's pull-up indicator.
     */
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
            // If the sleep is interrupted nothing is posted, so the list stays in its refreshing
            // state.
            e.printStackTrace();
        }
    }


}
