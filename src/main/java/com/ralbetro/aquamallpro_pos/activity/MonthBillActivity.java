/*
 * Shows one month's trade records for the logged-in operator as a pull-to-refresh list that loads
 * page by page from the server. initData checks the operator, the DateBillBean passed in the
 * intent and the page counts derived from it; any that is null ends the screen. Each load passes
 * this activity as the network listener, and onSuccess appends the page to the running list that
 * item clicks index into. Pulling down restarts from page 0; pulling up asks for the next page
 * until the pages run out.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.adapter.MonthBillAdapter;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.DateBillBean;
import com.ralbetro.aquamallpro_pos.entitys.MonthBill;
import com.ralbetro.aquamallpro_pos.entitys.OperatorInformation;
import com.ralbetro.aquamallpro_pos.http.OkHttpFunc;
import com.ralbetro.aquamallpro_pos.interfaces.ConnectNetResultListener;
import com.ralbetro.aquamallpro_pos.utils.CalculateUtils;
import com.ralbetro.aquamallpro_pos.utils.PullToRefreshStyle;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MonthBillActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        ConnectNetResultListener, BaseActivity.DoOperationInMainThread, BaseActivity.DoOperationInSubThread {

    @Bind(R.id.lv_month_bill)
    PullToRefreshListView mLV;

    @Bind(R.id.ll_dialog)
    LinearLayout llDialog;

    /**
     * mTotalIndex is the page index that holds the remainder, whose size is mLastPageItemCount;
     * pages before it are full PARTITION_NUM pages. Both come from
     * CalculateUtils.getMonthItemPaging.
     */
    private String mOperatorUid;
    private DateBillBean mBillBean;
    private CalculateUtils.PagingBean mItemPaging;
    private int mTotalIndex;
    private int mLastPageItemCount;

    /**
     * mDetailData holds only the page just fetched. mTotalData holds every row since the last
     * pull-down, so list positions map onto mTotalData.
     */
    private List<MonthBill> mDetailData = new ArrayList<>();
    private List<MonthBill> mTotalData = new ArrayList<>();
    private MonthBillAdapter mDetailBillAdapter;
    private int mCurrentIndex = 0;
    /**
     * Remembers whether the load in flight started from a pull-down, so onSuccess can pass that to
     * the adapter.
     */
    private boolean mNeedReFresh = false;
    /**
     * Server-side row offset for the next request: the page index times PARTITION_NUM.
     */
    private int mNetCurrent = 0;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_money_bill;
    }

    @Override
    protected void initData() {
        ActivityStack.getScreenManager().pushActivity(this);
        OperatorInformation operatorInfo = STSInfraredApp.getInstance().getOperatorInfo();
        checkNull(operatorInfo);
        // checkNull has already called finish(), but finish does not end this method, so each
        // check needs its own return.
        if (operatorInfo == null) {
            return;
        }
        mOperatorUid = operatorInfo.getOperatoruid();
        mBillBean = (DateBillBean) getIntent().getSerializableExtra("DATE_BILL_BEAN");
        checkNull(mBillBean);
        if (mBillBean == null) {
            return;
        }
        Log.e("BILLINFO", "mBillBean::" + mBillBean.getTradecount());
        mItemPaging = CalculateUtils.getMonthItemPaging(mBillBean);

        checkNull(mItemPaging);
        if (mItemPaging == null) {
            return;
        }
        mTotalIndex = mItemPaging.getItemIndex();
        mLastPageItemCount = mItemPaging.getLastPageItemCount();
        Log.e("BILLINFO", "mTotalIndex::" + mTotalIndex + ",mLastPageItemCount::" + mLastPageItemCount);

        initRefreshData(true);

    }

    /**
     * With mTotalIndex 2, page 0 fetches PARTITION_NUM rows at offset 0 and page 1 fetches
     * PARTITION_NUM at offset PARTITION_NUM. Page 2 fetches mLastPageItemCount at 2×PARTITION_NUM.
     * Page 3 and every later pull-up make no request; they run doOperation instead. A pull-down
     * clears mTotalData before loading page 0.
     */
    private void initRefreshData(boolean needRefresh) {
        mNeedReFresh = needRefresh;
        mNetCurrent = mCurrentIndex * CalculateUtils.PARTITION_NUM;
        if (needRefresh) {
            mTotalData.clear();
            if (mTotalIndex > 0) {
                loadData(CalculateUtils.PARTITION_NUM);
            } else {
                loadData(mLastPageItemCount);
            }

        } else {
            if (mCurrentIndex < mTotalIndex) {
                loadData(CalculateUtils.PARTITION_NUM);
            } else if (mCurrentIndex == mTotalIndex) {
                loadData(mLastPageItemCount);
            } else {
                startThread(this);
            }

        }
    }

    /**
     * page is the number of rows to request, not a page index. The reply arrives in onSuccess
     * because this activity is passed as the listener.
     */
    private void loadData(int page) {
        OkHttpFunc.MonthDetailFuncs(this, mOperatorUid, mBillBean.getDate(), mNetCurrent, page, this);
    }


    @Override
    protected void initEvent() {
        // The title uses mBillBean, so this relies on initData having found a non-null bean.
        setCustomActionBar(this, getResStr(R.string.MonthBill) + "(" + CalculateUtils.formatDate(mBillBean.getDate()) + ")");
        PullToRefreshStyle.setRefreshStyle(this, mLV);
        // BOTH enables pull-down for a restart and pull-up for the next page.
        mLV.setMode(PullToRefreshBase.Mode.BOTH);
        mDetailBillAdapter = new MonthBillAdapter(this, mDetailData);
        mLV.setAdapter(mDetailBillAdapter);
        mLV.setOnItemClickListener(this);
        mLV.setOnRefreshListener(mOnRefreshListener);

    }

    private PullToRefreshBase.OnRefreshListener2<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            mCurrentIndex = 0;
            initRefreshData(true);

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The index keeps growing on each pull-up, even past mTotalIndex; initRefreshData then
            // reports that everything is loaded.
            mCurrentIndex++;
            initRefreshData(false);

        }
    };


    private void initActionBar() {
        View view = LayoutInflater.from(this).inflate(R.layout.select_actionbar, null);
        ImageButton right = (ImageButton) view.findViewById(R.id.btn_right);
        LinearLayout back = (LinearLayout) view.findViewById(R.id.ll_actionBar_back);
        TextView actionBar_title = (TextView) view.findViewById(R.id.actionBar_titles);
        actionBar_title.setText(getResStr(R.string.Action_Title));

        setParams(view);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("图形界面");
            }
        });
    }

    private void setParams(View view) {
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);

        ActionBar actionBar = setActionBarParams();
        actionBar.setCustomView(view, params);

    }

    private ActionBar setActionBarParams() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setElevation(0);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        return actionBar;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {//返回点击的item的通用接口
        Log.e("BILLINFO", "month position::" + position);
        Bundle bundle = new Bundle();
        // Positions are offset by one from mTotalData, so tapping position 1 opens the first
        // loaded record.
        bundle.putLong("DETAIL_TRADE_ID", mTotalData.get(position - 1).getTradeid());
        openActivity(bundle, DetailBillActivity.class);

    }


    private void checkNull(Object obj) {
        if (obj == null) {
            showToast(R.string.GetBillError);
            finish();
        }


    }

    @Override
    public void onSuccess(Object t) {

        if (t == null) {
            showToast(R.string.GetBillError);
            mLV.onRefreshComplete();
        } else {
            llDialog.setVisibility(View.GONE);
            // The page replaces mDetailData but is appended to mTotalData. The adapter gets only
            // the page, along with whether this load was a pull-down.
            mDetailData = (List<MonthBill>) t;
            mTotalData.addAll(mDetailData);
            Log.e("BILLINFO", "mDetailData::" + mDetailData.toString());
            mDetailBillAdapter.setData(mDetailData, mNeedReFresh);
            mLV.onRefreshComplete();

        }
    }

    @Override
    public void doOperation() {
        try {
            Thread.sleep(100);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(R.string.YouAllBill);
                    mLV.onRefreshComplete();
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // Pops the entry pushed in initData so the ActivityStack no longer holds this screen.
        super.onDestroy();
        ActivityStack.getScreenManager().popActivity(this);
    }
}
