/*
 * Lists an operator's DateBillBean entries over a month range and opens MonthBillActivity for a
 * tapped row. initData loads the default range, from five months back to the current month.
 * initDatas clears the shown list and calls OkHttpFunc.QueryDateBills, whose result comes back
 * through onSuccess, where it is sorted and handed to the adapter. Pull-to-refresh and a range
 * picked in QueryBillDialog both go through initDatas. mDateBillList is replaced on every success,
 * so the adapter gets the new list through setData rather than by sharing a reference.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.adapter.BillTotalAdapter;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.DateBillBean;
import com.ralbetro.aquamallpro_pos.entitys.OperatorInformation;
import com.ralbetro.aquamallpro_pos.http.OkHttpFunc;
import com.ralbetro.aquamallpro_pos.interfaces.ConnectNetResultListener;
import com.ralbetro.aquamallpro_pos.utils.CalculateUtils;
import com.ralbetro.aquamallpro_pos.utils.PullToRefreshStyle;
import com.ralbetro.aquamallpro_pos.view.QueryBillDialog;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;
import com.ralbetro.commonuilibrary.utils.NetCheckUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class BillActivity extends BaseActivity implements AdapterView.OnItemClickListener, ConnectNetResultListener {

    @Bind(R.id.lv_bill)
    PullToRefreshListView mBillLv;
    @Bind(R.id.ll_show_nodata)
    LinearLayout llShowNodata;
    private BillTotalAdapter mAdapter;
    /**
     * These year-month strings are computed once in initData, and pull-to-refresh always reuses
     * them, so a range picked in the dialog is replaced by the default range on the next pull.
     */
    private String mCurrentMonth;
    private String mFiveMonthAgo;
    private ArrayList<DateBillBean> mDateBillList;
    private OperatorInformation mOperatorInfo;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initData() {
        // The receiver is registered before the operator check, so even the early finish path
        // leaves it for onDestroy to unregister.
        registerLoadingReceiver();
        mOperatorInfo = STSInfraredApp.getInstance().getOperatorInfo();
        if (mOperatorInfo == null) {
            showToast(R.string.GetOperatorError);
            // Without an operator there is no uid to query with, so the screen closes at once.
            finish();
        } else {
            mCurrentMonth = CalculateUtils.getYearMonth(System.currentTimeMillis());
            mFiveMonthAgo = CalculateUtils.getYearMonthFiveMonthAgo(System.currentTimeMillis());
            initDatas(mFiveMonthAgo, mCurrentMonth);
        }
    }

    private void initDatas(String startDate, String endDate) {
        if (!NetCheckUtils.getNetworkState(BillActivity.this)) {
            showToast(R.string.NetError);
            // The refresh indicator is stopped here as well, since no request will finish it.
            mBillLv.onRefreshComplete();
        } else {
            // On the first load mDateBillList is still null and this is skipped. On later loads
            // the old rows are cleared and shown as empty while the query runs.
            if (mDateBillList != null) {
                mDateBillList.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
            OkHttpFunc.QueryDateBills(BillActivity.this, mOperatorInfo.getOperatoruid(),startDate, endDate, this);
        }
    }


    @Override
    protected void initEvent() {
        ActivityStack.getScreenManager().pushActivity(this);
        setCustomActionBar(this, R.string.Bill);
        mBillLv.setOnRefreshListener(onReFreshListener);
        PullToRefreshStyle.setRefreshStyle(this, mBillLv);
        // mDateBillList is assigned only in onSuccess, so the adapter may start with null and
        // receives the real list later through setData.
        mAdapter = new BillTotalAdapter(BillActivity.this, mDateBillList);
        mBillLv.setAdapter(mAdapter);
        mBillLv.setOnItemClickListener(this);
    }

    private PullToRefreshBase.OnRefreshListener<ListView> onReFreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            initDatas(mFiveMonthAgo, mCurrentMonth);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getScreenManager().popActivity(this);
        unregisterLoadingReceiver();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are shifted by one because the pull-to-refresh list places its header at
        // position 0, so the first bill row arrives as position 1.
        Log.e("Bill",mDateBillList.get(position - 1).toString());
        openActivity("DATE_BILL_BEAN",mDateBillList.get(position - 1), MonthBillActivity.class);
    }

    @OnClick(R.id.iv_conditionQuery)
    public void onClick() {
        openChooseDateDialog();
    }

    private void openChooseDateDialog() {
        Calendar calendar = Calendar.getInstance();
        new QueryBillDialog(BillActivity.this, 0, new QueryBillDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear,
                                  int startDayOfMonth, DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth) {
                // Only the year and month of each picked date are used; the day values are
                // ignored.
                String startDate = CalculateUtils.getDate(startYear, startMonthOfYear);
                String endDate = CalculateUtils.getDate(endYear, endMonthOfYear);
                // If checkCanLoad rejects the range, nothing is requested and the current list
                // stays on screen.
                boolean canLoad = CalculateUtils.checkCanLoad(BillActivity.this, startDate, endDate);
                if (canLoad) {
                    initDatas(startDate, endDate);
                }
            }
        },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
                , false).show();
    }


    @Override
    public void onSuccess(Object t) {
        // A null result stops the refresh indicator and reopens the date dialog so another range
        // can be picked.
        if (t == null) {
            showToast(R.string.PleaseCheckSelect);
            mBillLv.onRefreshComplete();
            openChooseDateDialog();
        } else {
            mDateBillList = (ArrayList<DateBillBean>) t;
            CalculateUtils.sortData(mDateBillList);
            // If mAdapter is null, the new list is stored but not shown, and the refresh indicator
            // is left running on this path.
            if (mAdapter != null) {
                mAdapter.setData(mDateBillList);
                mBillLv.onRefreshComplete();
            }
        }
    }
}
