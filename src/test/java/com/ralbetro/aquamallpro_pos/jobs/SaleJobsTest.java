/*
 * Drives the sale path against PosServer. It searches a customer by number, picks the result,
 * enters an amount, reviews the fees on the confirm screen and receives a token with printed
 * receipts; it also registers a new customer. search, pick and buy each return the next screen
 * through next, so a test reaches any step by chaining them from home. The expected codes, names,
 * amounts and refusals come from the fixed records the server answers with, for example C0003
 * refused as locked.
 */
package com.ralbetro.aquamallpro_pos.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landicorp.android.eptapi.device.Printer;
import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.activity.AddAccountActivity;
import com.ralbetro.aquamallpro_pos.activity.AddAccountResultActivity;
import com.ralbetro.aquamallpro_pos.activity.ConfirmOrderActivity;
import com.ralbetro.aquamallpro_pos.activity.MainActivity;
import com.ralbetro.aquamallpro_pos.activity.PurchaseActivity;
import com.ralbetro.aquamallpro_pos.activity.QueryCustomerActivity;
import com.ralbetro.aquamallpro_pos.activity.TokenShowActivity;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.commonuilibrary.customviews.LeftAndRightTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SaleJobsTest extends JobSupport {

    /**
     * Until it is measured and laid out, the RecyclerView has no size and binds no rows, so
     * findViewHolderForAdapterPosition would return null. It is laid out again on every call so
     * rows from a newly arrived reply get bound. 480x800 leaves room for the first rows.
     */
    private static RecyclerView laidOut(QueryCustomerActivity query) {
        RecyclerView list = (RecyclerView) query.findViewById(R.id.rc_customer);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String right(android.app.Activity activity, int id) {
        // Reads the value side of a LeftAndRightTextView through its right_txt child.
        return ((TextView) ((LeftAndRightTextView) activity.findViewById(id)).findViewById(R.id.right_txt)).getText().toString();
    }

    /**
     * Collects the query numbers in the history list in adapter order, so both what was stored and
     * how a typed prefix filters it can be checked.
     */
    private static java.util.List<String> codes(ListView history) {
        java.util.List<String> codes = new java.util.ArrayList<>();
        for (int i = 0; i < history.getAdapter().getCount(); i++) {
            codes.add(((com.ralbetro.aquamallpro_pos.db.queryrecord.bean.QueryRecordInfo) history.getAdapter().getItem(i)).getQuerynum());
        }
        return codes;
    }

    private QueryCustomerActivity search(MainActivity main, String code) throws Exception {
        click(main, R.id.main_btnSale);
        QueryCustomerActivity query = next(main, QueryCustomerActivity.class);
        type(query, R.id.et_query_code, code);
        click(query, R.id.btn_query);
        return query;
    }

    private PurchaseActivity pick(QueryCustomerActivity query) throws Exception {
        // The search reply arrives asynchronously, so it waits for at least one result before
        // touching row 0.
        await(() -> laidOut(query).getAdapter().getItemCount() > 0);
        laidOut(query).findViewHolderForAdapterPosition(0).itemView.performClick();
        return next(query, PurchaseActivity.class);
    }

    private ConfirmOrderActivity buy(PurchaseActivity purchase, String amount) throws Exception {
        type(purchase, R.id.purchase_etAmount, amount);
        click(purchase, R.id.btn_purchase);
        return next(purchase, ConfirmOrderActivity.class);
    }

    @Test
    public void customerSearchFindsByNumberOrMeterAndKeepsHistory() throws Exception {
        MainActivity main = home("op001", "123456");
        QueryCustomerActivity query = search(main, "01234567891");
        // Searching 01234567891 returns exactly one row, customer C0002.
        await(() -> laidOut(query).getAdapter().getItemCount() == 1);
        View row = laidOut(query).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("C0002", ((TextView) row.findViewById(R.id.tv_customerNum)).getText().toString());
        // An unknown code gets the CustomerQueryFail toast but is still kept in history, as the
        // check on the next screen shows.
        type(query, R.id.et_query_code, "X999");
        click(query, R.id.btn_query);
        awaitToast(R.string.CustomerQueryFail);
        // A newly built screen reads the history afresh, so finding both codes shows they were
        // stored and not only held by the old screen.
        QueryCustomerActivity again = Robolectric.buildActivity(QueryCustomerActivity.class).setup().get();
        ListView history = (ListView) again.findViewById(R.id.lv_query_record);
        assertTrue(codes(history).contains("01234567891") && codes(history).contains("X999"));
        // Typing 01234567 filters the history to matching entries: only 01234567891 remains and
        // X999 drops out.
        type(again, R.id.et_query_code, "01234567");
        assertEquals("[01234567891]", codes(history).toString());
        // Tapping a history entry runs that search again without the query button.
        shadowOf(history).performItemClick(0);
        await(() -> laidOut(again).getAdapter().getItemCount() == 1);
    }

    @Test
    public void purchaseChecksTheAmountThenAsksForTheFees() throws Exception {
        PurchaseActivity purchase = pick(search(home("op002", "654321"), "C0001"));
        assertEquals("C0001", right(purchase, R.id.tv_customerNum));
        // Both an empty amount and a lone "." are refused with InputValidMoney.
        click(purchase, R.id.btn_purchase);
        assertEquals(purchase.getString(R.string.InputValidMoney), ShadowToast.getTextOfLatestToast());
        type(purchase, R.id.purchase_etAmount, ".");
        // Without this reset, the next check could pass on the toast left by the empty-amount tap.
        ShadowToast.reset();
        click(purchase, R.id.btn_purchase);
        assertEquals(purchase.getString(R.string.InputValidMoney), ShadowToast.getTextOfLatestToast());
        // 30 is answered with OperatorAccountLack right after the click for operator op002.
        type(purchase, R.id.purchase_etAmount, "30");
        click(purchase, R.id.btn_purchase);
        assertEquals(purchase.getString(R.string.OperatorAccountLack), ShadowToast.getTextOfLatestToast());
        type(purchase, R.id.purchase_etAmount, "5");
        // 5 is refused as below the extra fees, and that toast has to be awaited, unlike the
        // checks above. 20 then passes and shows USD20.00 to pay.
        click(purchase, R.id.btn_purchase);
        awaitToast(R.string.RechargeAmountLessThanExtalFee);
        ConfirmOrderActivity confirm = buy(purchase, "20");
        assertEquals("USD20.00", right(confirm, R.id.tv_payMoney));
    }

    @Test
    public void confirmShowsTheFeesAndTheirItems() throws Exception {
        ConfirmOrderActivity confirm = buy(pick(search(home("op001", "123456"), "C0001")), "50");
        // For 50 paid by C0001, the confirm screen shows the volume in m³, the water cost and the
        // other fees as separate values taken from the server's reply.
        assertEquals("m\u00b314.96", right(confirm, R.id.tv_buy_volume));
        assertEquals("USD37.39", right(confirm, R.id.tv_buy_money));
        assertEquals("USD7.00", ((TextView) confirm.findViewById(R.id.tv_other_money_info)).getText().toString());
        // Tapping the bill-info row opens a dialog whose extra-fee list holds two items.
        click(confirm, R.id.ll_preview_bill_info);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, ((ListView) dialog.findViewById(R.id.lv_extra_fee)).getAdapter().getCount());
    }

    @Test
    public void confirmedSaleShowsTheTokenPrintsTheReceiptAndRefreshesTheBalance() throws Exception {
        // Clears what Printer recorded earlier, because the checks below count occurrences in
        // printed().
        Printer.clearPrinted();
        MainActivity main = home("op001", "123456");
        ConfirmOrderActivity confirm = buy(pick(search(main, "C0002")), "40");
        click(confirm, R.id.btn_confirm);
        TokenShowActivity token = next(confirm, TokenShowActivity.class);
        // Confirming opens the token screen and finishes the confirm screen.
        assertTrue(confirm.isFinishing());
        // The token shows 20 digits: three groups of four, a line break, then two more groups.
        assertTrue(((TextView) token.findViewById(R.id.tv_token)).getText().toString().matches("\\d{4} \\d{4} \\d{4}\n\\d{4} \\d{4}"));
        // Splitting into 3 pieces means the header text appeared twice. The 5 pieces after the
        // reprint below mean it appeared four times.
        await(() -> Printer.printed().split("Central Station").length == 3);
        String receipt = Printer.printed();
        // The receipt must carry the customer's name, the number 01234567891 and the amount as USD
        // 40.0.
        assertTrue(receipt.contains("Brian Dube") && receipt.contains("01234567891") && receipt.contains("USD 40.0"));
        String digits = ((TextView) token.findViewById(R.id.tv_token)).getText().toString().replaceAll("\\D", "");
        // The first 12 digits are the token's first line. Newlines are kept in the receipt, so the
        // match holds when the receipt breaks the token at the same place.
        assertTrue(receipt.replaceAll("[^0-9\n]", "").contains(digits.substring(0, 12)));
        // 5000 - 40 leaves 4960.0 on the operator's balance.
        await(() -> STSInfraredApp.getInstance().getOperatorInfo().getBalance().equals("4960.0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("4960.00", ((TextView) main.findViewById(R.id.main_tvAccountBalance)).getText().toString());
        // Reprint adds two more headers while PRINT_STATE is still on.
        click(token, R.id.reset_printer);
        await(() -> Printer.printed().split("Central Station").length == 5);
        // With PRINT_STATE off, reprint shows a printIsNotOpen dialog instead of printing.
        STSInfraredApp.mSTSInfraredSp.edit().putBoolean("PRINT_STATE", false).commit();
        click(token, R.id.reset_printer);
        assertEquals(token.getString(R.string.printIsNotOpen), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void refusedPurchaseShowsWhyAndStaysOnConfirm() throws Exception {
        ConfirmOrderActivity confirm = buy(pick(search(home("op001", "123456"), "C0003")), "40");
        // C0003 is refused with CustomerLocked and the confirm screen is not finished.
        click(confirm, R.id.btn_confirm);
        awaitToast(R.string.CustomerLocked);
        assertFalse(confirm.isFinishing());
    }

    /** Fills the whole form (the fields a refusal clears included) and taps register. */
    private static void register(AddAccountActivity add, String meter, String id, String tel) {
        type(add, R.id.et_customerName, "Dora Sibanda");
        type(add, R.id.et_customerMeterNumber, meter);
        type(add, R.id.et_customeID, id);
        type(add, R.id.et_customerTel, tel);
        type(add, R.id.et_customerHomeAddress, "1 Main Road");
        click(add, R.id.btn_register);
    }

    @Test
    public void addCustomerChecksFieldsAndServerRulesThenOffersThePurchase() throws Exception {
        MainActivity main = home("op001", "123456");
        click(main, R.id.main_tvAddAccount);
        AddAccountActivity add = next(main, AddAccountActivity.class);
        // Fields are checked in order: name, then meter number, then email format. Each missing or
        // bad field stops at its own toast before any later check.
        click(add, R.id.btn_register);
        assertEquals(add.getString(R.string.InputCustomerName), ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_customerName, "Dora Sibanda");
        type(add, R.id.et_customeID, "ID1001");
        type(add, R.id.et_customerTel, "5550199");
        click(add, R.id.btn_register);
        assertEquals(add.getString(R.string.InputCustomerMeterNo), ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_customerMeterNumber, "01234567893");
        type(add, R.id.et_customerHomeAddress, "1 Main Road");
        // An email with nothing after the @ is refused with InputEmailFormat.
        type(add, R.id.et_customerEmail, "dora@");
        click(add, R.id.btn_register);
        assertEquals(add.getString(R.string.InputEmailFormat), ShadowToast.getTextOfLatestToast());
        click(add, R.id.btn_register);
        // This tap is answered by the server, which refuses ID1001 as an identity already in use.
        awaitToast(R.string.RegisterIdentityUsed);
        // Each row is meter, identity and phone, differing in one field from the set accepted at
        // the end. Rows are paired by index with the toast expected for them.
        String[][] refusals = {{"99999999999", "ID2001", "5550199"}, {"01234567890", "ID2001", "5550199"}, {"01234567893", "ID2001", "5550101"}};
        int[] messages = {R.string.RegisterMeterNotExist, R.string.RegisterMeterNumberUsed, R.string.RegisterPhoneUsed};
        for (int i = 0; i < refusals.length; i++) {
            register(add, refusals[i][0], refusals[i][1], refusals[i][2]);
            awaitToast(messages[i]);
        }
        register(add, "01234567893", "ID2001", "5550199");
        // An accepted registration opens the result screen. Its purchase button carries the new
        // customer, C0004, into PurchaseActivity.
        AddAccountResultActivity result = next(add, AddAccountResultActivity.class);
        click(result, R.id.To_purchase);
        PurchaseActivity purchase = next(result, PurchaseActivity.class);
        assertEquals("C0004", right(purchase, R.id.tv_customerNum));
        assertEquals("Dora Sibanda", right(purchase, R.id.tv_customerName));
    }
}
