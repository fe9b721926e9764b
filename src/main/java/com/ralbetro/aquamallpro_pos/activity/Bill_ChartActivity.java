/*
 * Shows the operator's bill totals per month as a line chart, loading the current month and the
 * five before it by default and letting the user pick another month range. initDatas sends the
 * request with this activity as listener, and onSuccess stores the returned list, sums its
 * payments into totalSales and redraws the chart from the same list. A null result prompts for a
 * range instead, and a valid picked range clears the chart and calls initDatas again. Tapping a
 * point opens MonthBill_ChartActivity with the bill at that index.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.github.mikephil.charting.charts.LineChart;
import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.activity.recharge.MonthBill_ChartActivity;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.ChartRecordData;
import com.ralbetro.aquamallpro_pos.entitys.OperatorInformation;
import com.ralbetro.aquamallpro_pos.http.OkHttpFunc;
import com.ralbetro.aquamallpro_pos.interfaces.ConnectNetResultListener;
import com.ralbetro.aquamallpro_pos.utils.CalculateUtils;
import com.ralbetro.aquamallpro_pos.view.QueryBillDialog;
import com.ralbetro.chartviewlibrary.AutoAddChartManager;
import com.ralbetro.chartviewlibrary.OnValueSelectedListener;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;
import com.ralbetro.commonuilibrary.utils.NetCheckUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 账单查询界面
 */
public class Bill_ChartActivity extends BaseActivity implements ConnectNetResultListener, OnValueSelectedListener {

    /**
     * Reused chart buffers, cleared on each refresh; entry i of xValues, yValues and mLabels
     * describes the same bill.
     */
    ArrayList<Float> xValues = new ArrayList<>();
    /**
     * Each bill's y value is its getTotalpayment narrowed from double to float.
     */
    List<Float> yValues = new ArrayList<>();

    @Bind(R.id.lineChart)
    LineChart lineChart;
    private List<String> mLabels = new ArrayList<>();
    /**
     * Start of the default range; with mCurrentMonth it feeds the first request from initData.
     */
    private String mFiveMonthAgo;
    private String mCurrentMonth;
    /**
     * Built over lineChart in initEvent; entries are added by setDataToChartView and cleared by
     * clearLineCache before a user-picked range is loaded.
     */
    private AutoAddChartManager mLineChartManager;
    @Bind(R.id.total_Sales)
    TextView totalSales; //月销售总额
    @Bind(R.id.textView)
    TextView textView;
    /**
     * Sum of getTotalpayment over the loaded bills, added to by initSalesNum and shown in
     * totalSales.
     */
    private double SaleNum = 0.00d;
    // 当前查询的账单(有可能要去查询月账单))
    private ArrayList<ChartRecordData> mDateBillList;
    /**
     * Supplies the uid sent with each chart request and the currency unit shown on the chart.
     */
    private OperatorInformation mOperatorInfo;//经营者的实体类


    @Override
    protected int setContentViewID() {
        return R.layout.activity_bill__chart;
    }

    @Override
    protected void initData() {
        super.initData();
        mOperatorInfo = STSInfraredApp.getInstance().getOperatorInfo();
        //如果获取经营者失败。则不会将操作人员（uid)传递到服务器
        if (null == mOperatorInfo) {

            showToast(R.string.GetOperatorError);
            finish();

        } else {
            // Kept hidden until setDataToChartView has data to draw.
            lineChart.setVisibility(View.INVISIBLE);
            //获取当前月
            mCurrentMonth = CalculateUtils.getYearMonth(System.currentTimeMillis());
            //获取5个月前
            mFiveMonthAgo = CalculateUtils.getYearMonthFiveMonthAgo(System.currentTimeMillis());
            initDatas(mFiveMonthAgo, mCurrentMonth);
        }
    }

    /**
     * With no network only a toast is shown; the previous list and chart are left unchanged and
     * nothing is requested.
     */
    private void initDatas(String startDate, String endDate) {
        //检测网络
        if (!NetCheckUtils.getNetworkState(this)) {
            showToast(R.string.NetError);
        } else {
            //清除缓存
            if (null != mDateBillList) {
                // Empties the list from the last result, so until the new result arrives
                // onValueSelected has no bill to pick.
                mDateBillList.clear();
            }
            showWaitingDialog(getResStr(R.string.LoadingRes), true);

            OkHttpFunc.getChartRecordFun(this, "querytotalsalesofeachmonth", mOperatorInfo.getOperatoruid(), startDate, endDate, this);

        }
    }

    @Override
    protected void initEvent() {
        //加入Activity管理栈
        ActivityStack.getScreenManager().pushActivity(this);
        //初始化状态栏
        initActionBar();
        // Uses mOperatorInfo, so the operator must already be loaded when this runs.
        mLineChartManager = new AutoAddChartManager(this, lineChart);
        mLineChartManager.initLineChartView()
                .setLabel(getResStr(R.string.ChartName))
                .setUnit(mOperatorInfo.getCurrencyunit())
                .setShowChartCount(10).setOnChartValueClickListener(this);

    }

    /**
     * xValues holds each bill's list index, so an xIndex matching it selects the bill at the same
     * position in mDateBillList.
     */
    @Override
    public void onValueSelected(int xIndex) {

        //再去查询月账单
        openActivity("DATE_BILL_BEAN", mDateBillList.get(xIndex), MonthBill_ChartActivity.class);
    }

    /**
     * 打开选择日期界面
     */
    private void openChooseDateDialog() {

        // The dialog opens on today's date.
        Calendar calendar = Calendar.getInstance();
        //弹出选择日期对话框
        QueryBillDialog queryBillDialog = new QueryBillDialog(this, 0,
                new QueryBillDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker dpStart, int startyearoff, int startmonthOffYear, int startdayOffMonth,
                                          DatePicker endpStart, int endyearoff, int endmonthOffYear, int enddayOffMonth) {

                        // Only year and month are passed, so the day picked in the dialog is not
                        // used.
                        String startDate = CalculateUtils.getDate(startyearoff, startmonthOffYear);
                        String endDate = CalculateUtils.getDate(endyearoff, endmonthOffYear);
                        //检测用户选择的日期大小
                        boolean canLoad = CalculateUtils.checkCanLoad(Bill_ChartActivity.this, startDate, endDate);
                        //如果满足条件
                        if (canLoad) {
                            //清除LineChart的数据
                            mLineChartManager.clearLineCache();
                            // Reached only when checkCanLoad accepts the range; the chart was
                            // cleared just above, so old entries do not mix with the new ones.
                            initDatas(startDate, endDate);
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), false);

        queryBillDialog.show();
    }

    @Override
    public void onSuccess(Object date) {

        // Hidden first, so the dialog closes on both the null and the data path.
        hideWaitingDialog();
        //如果集合为空，显示提示选择，然后。让用户选择账单的日期
        if (null == date) {

            showToast(R.string.PleaseCheckSelect);
            // A null result sends the user straight to choosing another range, and the chart is
            // left untouched.
            openChooseDateDialog();
        } else {
            //日账单集合
            mDateBillList = (ArrayList<ChartRecordData>) date;
            //总销售额统计
            initSalesNum(mDateBillList);
            setDataToChartView(mDateBillList);
        }
    }

    private void initSalesNum(ArrayList<ChartRecordData> mDateBillList) {

        // Resetting SaleNum first keeps totals from earlier loads from piling up; bills of 12.5
        // and 7.5 give 20.0, shown as "20.0" through string concatenation.
        int ElementListSize = mDateBillList.size();
        SaleNum = 0.00d;
        for (int i = 0; i < ElementListSize; i++) {
            SaleNum += mDateBillList.get(i).getTotalpayment();
        }
        totalSales.setText("" + SaleNum);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Three bills become xValues 0, 1, 2, labels from each getDatetime, and y values from each
     * getTotalpayment, all passed in one addLineEntry call.
     */
    private void setDataToChartView(List<ChartRecordData> dateBills) {


        // Clearing the three buffers keeps them the same length as dateBills.
        xValues.clear();
        yValues.clear();
        mLabels.clear();
        for (int i = 0; i < dateBills.size(); i++) {
            xValues.add((float) i);
            ChartRecordData dateBill = dateBills.get(i);
            //label
            mLabels.add(dateBill.getDatetime());
            //y轴值
            yValues.add((float) dateBill.getTotalpayment());
        }

        lineChart.setVisibility(View.VISIBLE);
        mLineChartManager.addLineEntry(xValues, mLabels, yValues);
        mLineChartManager.setScale(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the pushActivity in initEvent.
        ActivityStack.getScreenManager().popActivity(this);
        //取消图表访问服务器任务
        OkHttpFunc.cancelTag("BILL_TAG");
    }

    private void initActionBar() {
        // Inflated with no parent because setParams attaches it as the action bar's custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.select_actionbar, null);


        ImageButton right = (ImageButton) view.findViewById(R.id.btn_right);
        //右边图标
        right.setImageResource(R.drawable.item_icon);
        LinearLayout back = (LinearLayout) view.findViewById(R.id.ll_actionBar_back);
        TextView titles = (TextView) view.findViewById(R.id.actionBar_titles);
        titles.setText(getResStr(R.string.Bill));
        setParams(view);

        //点击返回
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //返回上级界面
                finish();
            }
        });
        //选择按钮
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //跳转日期账单界面
                openActivity(BillActivity.class);
            }
        });
    }

    private void setParams(View view) {
        // MATCH_PARENT width lets the custom view span the full bar.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        ActionBar actionBar = setActionBarParams();
        actionBar.setCustomView(view, layoutParams);
    }

    /**
     * 调整自定义ActionBar参数，使得左右两边没有空格，占满屏幕宽度
     */

    private ActionBar setActionBarParams() {

        ActionBar actionBar = getSupportActionBar();
        // Zero elevation removes the bar's shadow.
        actionBar.setElevation(0);
        actionBar.setDisplayShowCustomEnabled(true);
        // setDisplayOptions replaces every display flag, so only the custom view shows and the
        // default title and home icon are hidden.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        return actionBar;
    }

}
