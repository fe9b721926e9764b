/*
 * Robolectric tests that log in and open the bill screens. They check the sales chart, the monthly
 * list, paging, trade detail and reprint, the date-range checks, and screens opened without their
 * data. Helpers walk the chain from the main screen to the chart, bill list, month and detail,
 * each waiting for its data before returning. List counts include the pull-to-refresh header at
 * position 0, so data rows start at 1.
 */
package com.ralbetro.aquamallpro_pos.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.landicorp.android.eptapi.device.Printer;
import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.activity.BillActivity;
import com.ralbetro.aquamallpro_pos.activity.Bill_ChartActivity;
import com.ralbetro.aquamallpro_pos.activity.DetailBillActivity;
import com.ralbetro.aquamallpro_pos.activity.MonthBillActivity;
import com.ralbetro.aquamallpro_pos.activity.PurchaseActivity;
import com.ralbetro.aquamallpro_pos.activity.RechargeRecActivity;
import com.ralbetro.aquamallpro_pos.activity.recharge.MonthBill_ChartActivity;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.DateBillBean;
import com.ralbetro.aquamallpro_pos.utils.CalculateUtils;
import com.ralbetro.commonuilibrary.customviews.LeftAndRightTextView;
import com.ralbetro.aquamallpro_pos.entitys.MonthBill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.YearMonth;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BillJobsTest extends JobSupport {

    /**
     * Logs in, taps the bills tile and waits until the line chart has points, so callers see
     * loaded data.
     */
    private Bill_ChartActivity openChart() throws Exception {
        com.ralbetro.aquamallpro_pos.activity.MainActivity main = home("op001", "123456");
        click(main, R.id.main_tvBills);
        Bill_ChartActivity chart = next(main, Bill_ChartActivity.class);
        LineChart line = (LineChart) chart.findViewById(R.id.lineChart);
        await(() -> !line.getYValues().isEmpty());
        return chart;
    }

    private BillActivity openBills() throws Exception {
        Bill_ChartActivity chart = openChart();
        // The action bar's right button leads from the chart to the bill list.
        chart.getSupportActionBar().getCustomView().findViewById(R.id.btn_right).performClick();
        BillActivity bills = next(chart, BillActivity.class);
        // Six adapter rows: the header plus one row for each month of the five-month chart.
        await(() -> rows(bills, R.id.lv_bill).getAdapter().getCount() == 6);
        return bills;
    }

    private static ListView rows(android.app.Activity activity, int id) {
        // The pull-to-refresh wrapper holds the ListView whose adapter the tests read.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    private static String right(android.app.Activity activity, int id) {
        // Reads the right-hand text of a two-sided label row.
        return ((TextView) ((LeftAndRightTextView) activity.findViewById(id)).findViewById(R.id.right_txt)).getText().toString();
    }

    private DetailBillActivity openDetail(MonthBillActivity month) throws Exception {
        // Row 1 is the first trade, after the header.
        shadowOf(rows(month, R.id.lv_month_bill)).performItemClick(1);
        DetailBillActivity detail = next(month, DetailBillActivity.class);
        // The detail block becomes visible once the trade has loaded.
        await(() -> ((LinearLayout) detail.findViewById(R.id.ll_detail_bill)).getVisibility() == android.view.View.VISIBLE);
        return detail;
    }

    private MonthBillActivity openMonth(BillActivity bills, int row) throws Exception {
        shadowOf(rows(bills, R.id.lv_bill)).performItemClick(row);
        MonthBillActivity month = next(bills, MonthBillActivity.class);
        // More than the header alone means trades have arrived.
        await(() -> rows(month, R.id.lv_month_bill).getAdapter().getCount() > 1);
        return month;
    }

    @Test
    public void billsShowTheMonthlySalesLineForFiveMonthsWithItsTotal() throws Exception {
        Bill_ChartActivity chart = openChart();
        LineChart line = (LineChart) chart.findViewById(R.id.lineChart);
        // Points run from oldest to newest, and the last point is the current month.
        assertEquals(Arrays.asList(60f, 360f, 120f, 120f, 50f), line.getYValues());
        assertEquals(YearMonth.now().toString().replace("-", ""), line.getXLabels().get(4));
        // 710 is the sum of the five points: 60 + 360 + 120 + 120 + 50.
        assertEquals("710.0", ((TextView) chart.findViewById(R.id.total_Sales)).getText().toString());
    }

    @Test
    public void tappingAMonthShowsItsDailySalesWithEmptyDaysAsZero() throws Exception {
        Bill_ChartActivity chart = openChart();
        ((LineChart) chart.findViewById(R.id.lineChart)).tapPoint(1);
        MonthBill_ChartActivity month = next(chart, MonthBill_ChartActivity.class);
        BarChart bars = (BarChart) month.findViewById(R.id.barChart);
        await(() -> !bars.getYValues().isEmpty());
        // Point 1 is three months before the current month, which is point 4.
        YearMonth shown = YearMonth.now().minusMonths(3);
        // One bar per day of that month, for example 30 bars for a 30-day month.
        assertEquals(shown.lengthOfMonth(), bars.getYValues().size());
        float sum = 0;
        for (float y : bars.getYValues()) sum += y;
        // The days must add up to that month's 360 on the line chart.
        assertEquals(360f, sum, 0.01);
        // Days 5 and 6 are looked up by their yyyyMMdd labels. The day after the 30 has no sales
        // and must show as 0, not be missing.
        int fifth = bars.getXLabels().indexOf(shown.toString().replace("-", "") + "05");
        assertEquals(30f, bars.getYValues().get(fifth), 0);
        assertEquals(0f, bars.getYValues().get(fifth + 1), 0);
    }

    @Test
    public void billListShowsAMonthARowAndQueriesARangeFromTheDialog() throws Exception {
        BillActivity bills = openBills();
        // Item 1 is the newest month, and it has one trade.
        DateBillBean newest = (DateBillBean) rows(bills, R.id.lv_bill).getAdapter().getItem(1);
        assertEquals(YearMonth.now().toString().replace("-", ""), newest.getDate());
        assertEquals(1, newest.getTradecount());
        click(bills, R.id.iv_conditionQuery);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is a row of date pickers, and the first one is the start date.
        LinearLayout pickers = (LinearLayout) ((android.view.ViewGroup) shadowOf(dialog).getView());
        // The start is set three months back on day 1. With the current month as the end, that
        // covers four months, so the list shows the header plus four rows.
        YearMonth start = YearMonth.now().minusMonths(3);
        ((DatePicker) pickers.getChildAt(0)).updateDate(start.getYear(), start.getMonthValue() - 1, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> rows(bills, R.id.lv_bill).getAdapter().getCount() == 5);
        // Pulling with true restores the six-row default list.
        pull((PullToRefreshListView) bills.findViewById(R.id.lv_bill), true);
        await(() -> rows(bills, R.id.lv_bill).getAdapter().getCount() == 6);
    }

    @Test
    public void dateRangeChecksRefuseSameReversedLongMalformedAndMissingDates() {
        // Each case pairs a start and end with the toast it must raise: same month, end before
        // start, a 25-month span, a 5-character date, and a missing start.
        Object[][] cases = {{"202605", "202605", R.string.InputSameDate}, {"202606", "202605", R.string.InputSortError},
                {"202301", "202502", R.string.InputDateLengthError}, {"20251", "202602", R.string.InputFormatError},
                {"", "202602", R.string.InputDate}};
        for (Object[] c : cases) {
            assertFalse(CalculateUtils.checkCanLoad(STSInfraredApp.getInstance(), (String) c[0], (String) c[1]));
            // The toast is posted, so the main looper has to run before the toast is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(STSInfraredApp.getInstance().getString((Integer) c[2]), ShadowToast.getTextOfLatestToast());
        }
        // A 24-month span passes, so the limit lies between 24 and 25 months.
        assertTrue(CalculateUtils.checkCanLoad(STSInfraredApp.getInstance(), "202401", "202601"));
        // getDate's month argument counts from 0, so 11 yields month 12.
        assertEquals("202412", CalculateUtils.getDate(2024, 11));
    }

    @Test
    public void monthBillPagesTenTradesNewestFirstUntilAllAreShown() throws Exception {
        BillActivity bills = openBills();
        // Row 4 is three months before the newest month in row 1.
        MonthBillActivity month = openMonth(bills, 4);
        ListView list = rows(month, R.id.lv_month_bill);
        // Ten trades per page plus the header.
        assertEquals(11, list.getAdapter().getCount());
        String first = ((MonthBill) list.getAdapter().getItem(1)).getTradedate();
        // Trade dates compare as strings with the newest first, so the first row sorts after the
        // tenth.
        assertTrue(first.compareTo(((MonthBill) list.getAdapter().getItem(10)).getTradedate()) > 0);
        list.setSelection(10);
        // After scrolling to the last row, the main looper runs for 100 ms before the pull-up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pull((PullToRefreshListView) month.findViewById(R.id.lv_month_bill), false);
        // The next page adds only two trades, twelve in all.
        await(() -> list.getAdapter().getCount() == 13);
        list.setSelection(12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pull((PullToRefreshListView) month.findViewById(R.id.lv_month_bill), false);
        // One more pull-up, with no trades left, must raise the all-shown toast.
        awaitToast(R.string.YouAllBill);
    }

    @Test
    public void tradeDetailShowsTheTradeAndReprintsItsReceipt() throws Exception {
        // Clears the printer record so that only this test's receipt is checked.
        Printer.clearPrinted();
        // Row 1 is the newest month, and openDetail takes its first trade.
        MonthBillActivity month = openMonth(openBills(), 1);
        DetailBillActivity detail = openDetail(month);
        assertEquals("Alice Moyo", right(detail, R.id.tv_userId_detail));
        assertEquals("C0001", right(detail, R.id.tv_customerNum));
        assertEquals("USD 50.0", right(detail, R.id.tv_payment_detail));
        assertEquals("USD 7.0", right(detail, R.id.tv_extra_fee_detail));
        // The detail lists two extra-fee lines.
        assertEquals(2, ((ListView) detail.findViewById(R.id.lv_extra_fee)).getAdapter().getCount());
        String token = ((TextView) detail.findViewById(R.id.tv_token_detail)).getText().toString();
        // Twenty digits in groups of four: three groups, a line break, then two more.
        assertTrue(token.matches("\\d{4} \\d{4} \\d{4}\n\\d{4} \\d{4}"));
        detail.getSupportActionBar().getCustomView().findViewById(R.id.btn_right).performClick();
        // Waits until the receipt holds the token's first three groups with their spaces, which is
        // 14 characters.
        await(() -> Printer.printed().contains(token.substring(0, 14)));
        // The customer name must be printed as well.
        assertTrue(Printer.printed().contains("Alice Moyo"));
    }

    @Test
    public void screensOpenedWithoutTheirDataSayWhyAndClose() throws Exception {
        // This screen closes even before anyone has logged in.
        assertTrue(Robolectric.buildActivity(RechargeRecActivity.class).setup().get().isFinishing());
        home("op001", "123456");
        for (Class<? extends android.app.Activity> screen : Arrays.<Class<? extends android.app.Activity>>asList(
                MonthBillActivity.class, MonthBill_ChartActivity.class, PurchaseActivity.class)) {
            // Toasts are reset for each screen, so the count belongs to that screen alone.
            ShadowToast.reset();
            // Built with no intent extras, each screen must finish and show a toast.
            assertTrue(Robolectric.buildActivity(screen).setup().get().isFinishing());
            assertTrue(ShadowToast.shownToastCount() > 0);
        }
    }

    @Test
    public void unknownTradeShowsItsErrorAndCloses() throws Exception {
        home("op001", "123456");
        // An id that matches no trade.
        Intent intent = new Intent(STSInfraredApp.getInstance(), DetailBillActivity.class).putExtra("DETAIL_TRADE_ID", 424242L);
        DetailBillActivity detail = Robolectric.buildActivity(DetailBillActivity.class, intent).setup().get();
        // Polls until the screen is finishing before the toast is checked.
        await(detail::isFinishing);
        assertEquals(detail.getString(R.string.GetTradeRecodError), ShadowToast.getTextOfLatestToast());
    }
}
