/*
 * Shows one month's daily sales as a bar chart. initData takes the month from the ChartRecordData
 * passed in the intent, builds the first-to-last-day range and requests per-day totals for the
 * operator. onSuccess gets the list, completionList pads it to one record per day, and
 * setDataToChartView passes the values to the AutoAddChartManager built in initEvent. The chart
 * therefore needs initEvent to have run before the response arrives. If the operator or the intent
 * bean is missing, the activity shows an error and finishes before any request is sent.
 */
package com.ralbetro.aquamallpro_pos.activity.recharge;

import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.github.mikephil.charting.charts.BarChart;
import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.ChartRecordData;
import com.ralbetro.aquamallpro_pos.entitys.OperatorInformation;
import com.ralbetro.aquamallpro_pos.http.OkHttpFunc;
import com.ralbetro.aquamallpro_pos.interfaces.ConnectNetResultListener;
import com.ralbetro.aquamallpro_pos.utils.CalculateUtils;
import com.ralbetro.chartviewlibrary.AutoAddChartManager;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;
import com.ralbetro.commonuilibrary.utils.NetCheckUtils;
import com.ralbetro.commonuilibrary.utils.TimeTransformUtil;

import java.util.ArrayList;
import java.util.List;

public class MonthBill_ChartActivity extends BaseActivity implements ConnectNetResultListener {
  private int mCurrentIndex = 1;
  @Bind(R.id.barChart) BarChart barChart;
  /**
   * Collects every padded list that onSuccess receives; the shown code only appends to it and
   * never clears it.
   */
  private List<ChartRecordData> mTotalData = new ArrayList<>();
  /**
   * Reusable chart buffers: x holds the bar index, mLabels holds the day's datetime and yValues
   * holds its total payment. setDataToChartView clears all three before refilling them.
   */
  ArrayList<Float> xValues = new ArrayList<>();
  List<Float> yValues = new ArrayList<>();
  private List<ChartRecordData> listRecords;
  private AutoAddChartManager mBarChartManager;
  private List<String> mLabels = new ArrayList<>();
  private boolean isTouchOnce = false;
  /**
   * Number of days in the month. It is the last day written into endDate and the starting day of
   * the countdown in completionList.
   */
  private int monthDays;
  private ChartRecordData mBillBean;
  private OperatorInformation operatorInfo;
  private String mOperatorUid;
  private String endDate;
  private String startDate;

  @Override protected int setContentViewID() {
    return R.layout.activity_month_bill__chart;
  }

  @Override protected void initData() {
    super.initData();
    operatorInfo = STSInfraredApp.getInstance().getOperatorInfo();
    // checkNull only shows a toast and calls finish, which does not end this method, so the
    // explicit return is still needed to stop using a null operator.
    checkNull(operatorInfo);
    if (operatorInfo == null) {
      return;
    }
    mOperatorUid = operatorInfo.getOperatoruid();
    mBillBean = (ChartRecordData) getIntent().getSerializableExtra("DATE_BILL_BEAN");
    checkNull(mBillBean);
    if (mBillBean == null) {
      return;
    }
    monthDays = TimeTransformUtil.getMonthEndDate(mBillBean.getDatetime());
    // The bean's datetime is the month prefix. Appending "01" and the day count gives the range,
    // so a 30-day month requests the prefix plus "01" through the prefix plus "30".
    startDate = mBillBean.getDatetime()+"01";
    endDate = mBillBean.getDatetime()+monthDays;
    loadData(startDate,endDate);
  }

  @Override protected void initEvent() {
    ActivityStack.getScreenManager().pushActivity(this);
    // Relies on mBillBean and operatorInfo having been set by initData.
    setCustomActionBar(this, getResStr(R.string.MonthBill) + "(" + CalculateUtils.formatDate(mBillBean.getDatetime()) + ")");
    mBarChartManager = new AutoAddChartManager(this, barChart);
    // The chained setters apply the currency unit, the legend label and a show count of 10 before
    // the chart view is initialised, so later addBarEntry calls draw into a prepared chart.
    mBarChartManager.setUnit(operatorInfo.getCurrencyunit()).setLabel(getResStr(R.string.DaySales)).setShowChartCount(10).initBarChartView();
  }

  private void loadData(String startDate, String endDate) {
    // With no network, only a toast appears: no dialog opens and no request is made, so the chart
    // stays as laid out.
    if (!NetCheckUtils.getNetworkState(this)) {
      showToast(R.string.NetError);
    } else {
      showWaitingDialog(getResStr(R.string.LoadingRes), true);
      // The reply comes back through this activity's onSuccess, which also closes the waiting
      // dialog.
      OkHttpFunc.getChartRecordFun(this, "querytotalsalesofeachday", mOperatorUid, startDate, endDate, this);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Clears the one-touch flag each time the screen returns to the foreground.
    isTouchOnce = false;
  }

  /**
   * Precondition helper. On null it shows the bill error and finishes, but it returns normally, so
   * callers must still check the value themselves.
   */
  private void checkNull(Object obj) {
    if (obj == null) {
      showToast(R.string.GetBillError);
      finish();
    }
  }

  /**
   * Maps list position j to x. With the descending list from completionList in a 30-day month, x=0
   * is day 30 and x=29 is day 1.
   */
  private void setDataToChartView(List<ChartRecordData> monthBills) {
    xValues.clear();
    yValues.clear();
    mLabels.clear();
    for (int j = 0; j < monthBills.size(); j++) {
      xValues.add((float) j);
      ChartRecordData monthBill = monthBills.get(j);
      mLabels.add(monthBill.getDatetime());
      yValues.add((float) monthBill.getTotalpayment());
    }
    // Makes the chart visible once there is data, whatever visibility the layout gave it.
    barChart.setVisibility(View.VISIBLE);
    mBarChartManager.addBarEntry(xValues, mLabels, yValues);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancels pending requests under this tag, then removes the activity from the stack it joined
    // in initEvent.
    OkHttpFunc.cancelTag("MONTH_DETAIL_BILL_TAG");
    ActivityStack.getScreenManager().popActivity(this);
  }

  /**
   * Inflates a custom action bar. Its back button finishes the activity and its right button only
   * increments mCurrentIndex.
   */
  private void initActionBar() {
    View view = LayoutInflater.from(this).inflate(R.layout.select_actionbar, null);
    ImageButton right = (ImageButton) view.findViewById(R.id.btn_right);
    right.setImageResource(R.drawable.loadmore_icon);
    LinearLayout back = (LinearLayout) view.findViewById(R.id.ll_actionBar_back);
    TextView actionBar_title = (TextView) view.findViewById(R.id.actionBar_titles);
    actionBar_title.setText(getResStr(R.string.Bill));
    setParams(view);
    back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    right.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mCurrentIndex++;
      }
    });
  }

  private void setParams(View view) {
    ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    ActionBar actionBar = setActionBarParams();
    actionBar.setCustomView(view, params);
  }

  private ActionBar setActionBarParams() {
    ActionBar actionBar = getSupportActionBar();
    actionBar.setElevation(0);
    actionBar.setDisplayShowCustomEnabled(true);
    // setDisplayOptions replaces every display flag, so only the custom view remains and the
    // default title and home icon are hidden.
    actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    return actionBar;
  }

  @Override public void onSuccess(Object t) {
    hideWaitingDialog();
    // Unchecked cast: the listener hands over an Object, and this screen expects the chart request
    // to return a list of ChartRecordData.
    List<ChartRecordData> monthBills = (List<ChartRecordData>) t;
    if (monthBills == null) {
      showToast(R.string.GetBillError);
    } else {
        List<ChartRecordData> newMonthBills = completionList(monthBills);
        mTotalData.addAll(newMonthBills);
        setDataToChartView(newMonthBills);
    }
  }

  // Builds one entry per day of the month, from the last day down, filling days without sales with zero records
  private List<ChartRecordData> completionList(List<ChartRecordData> monthBills) {
    // Replaced on every call, so each call returns a fresh list and the field keeps only the
    // latest result.
    listRecords = new ArrayList<ChartRecordData>();
    // Expects records sorted by day, newest first, with the day in characters 6-7 of a yyyyMMdd
    // datetime. nextBillDay holds the day of the next unmatched record. An empty list uses 0, which
    // no loop day equals, so every day is zero-filled. For example, with 30 days and records for
    // days 20 and 5, the result has 30 entries: zeros for days 30-21, the day 20 record, zeros for
    // 19-6, the day 5 record, then zeros for 4-1.
    int nextBillDay = monthBills.isEmpty() ? 0 : Integer.parseInt(monthBills.get(0).getDatetime().substring(6, 8));
    int monthBillIndex = 0;
    for (int i = monthDays; i > 0; i--) {
      // Records must have distinct days in descending order. A record whose day the loop has
      // already passed can never match, so that record and every one after it are left out.
      if (nextBillDay != i) {
        // The zero record is keyed by the month prefix plus the two-digit day (day 7 gives the
        // prefix plus "07"), and both numeric values are 0.0.
        listRecords.add(new ChartRecordData(mBillBean.getDatetime() + String.format("%02d", i), 0.0, 0.0));
      } else {
        listRecords.add(monthBills.get(monthBillIndex));
        String name = monthBills.get(monthBillIndex).getDatetime().substring(6, 8);
        Log.i("TAGNAME", "completionList: "+name);
        monthBillIndex++;
          // After the last record, nextBillDay keeps a day the loop has already passed, so the
          // remaining days are zero-filled.
          if(monthBillIndex <= monthBills.size()-1){
            nextBillDay = Integer.parseInt(monthBills.get(monthBillIndex).getDatetime().substring(6, 8));
          }
        Log.i("TAG", "completionList: "+nextBillDay);
      }
    }
    return listRecords;
  }
}
