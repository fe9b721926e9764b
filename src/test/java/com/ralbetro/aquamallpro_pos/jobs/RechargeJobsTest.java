/*
 * Tests the recharge screen against the PosServer set up by JobSupport: the balance and currency
 * shown, payments and their effect on the operator's balance, and paging of the recharge records.
 * openRecharge and pay chain the JobSupport helpers. pay hands the DropInActivity's result code
 * and intent back to the recharge screen through receiveResult, which is how that screen learns
 * the outcome. Tests call DropInActivity.payNextWith before pay to set up what the next sheet
 * answers.
 */
package com.ralbetro.aquamallpro_pos.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.braintreepayments.api.dropin.DropInActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.activity.MainActivity;
import com.ralbetro.aquamallpro_pos.activity.recharge.PaypalRechargeActivity;
import com.ralbetro.aquamallpro_pos.activity.recharge.RechargeRecordActivity;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.RechargeRecordData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest extends JobSupport {

    private PaypalRechargeActivity openRecharge(MainActivity main) throws Exception {
        click(main, R.id.main_tvRecharge);
        return next(main, PaypalRechargeActivity.class);
    }

    /** Types the amount, taps recharge, and lets the payment sheet stand-in answer. */
    private void pay(PaypalRechargeActivity recharge, String amount) throws Exception {
        type(recharge, R.id.et_rechargeMoney, amount);
        click(recharge, R.id.btn_recharge);
        DropInActivity sheet = next(recharge, DropInActivity.class);
        // The sheet was built on its own by next and is not linked to recharge, so its result has
        // to be passed over by hand.
        shadowOf(recharge).receiveResult(sheet.getIntent(), shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
    }

    @Test
    public void rechargeShowsTheBalanceAndTheCurrency() throws Exception {
        PaypalRechargeActivity recharge = openRecharge(home("op001", "123456"));
        // Advances 600 ms of simulated looper time rather than sleeping; the balance text is read
        // only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // This label shows two decimals, while getOperatorInfo().getBalance() elsewhere reads with
        // one, e.g. 5000.0.
        assertEquals("5000.00", ((TextView) recharge.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals(recharge.getString(R.string.Balance) + "(USD)", ((TextView) recharge.findViewById(R.id.tv_operator_Unit)).getText().toString());
    }

    @Test
    public void paidTopUpRaisesTheBalanceWhileUnpaidAndRefusedOnesDoNot() throws Exception {
        MainActivity main = home("op001", "123456");
        PaypalRechargeActivity recharge = openRecharge(main);
        // Tapping recharge with no amount is answered with the InputMoney toast right after the
        // click.
        click(recharge, R.id.btn_recharge);
        assertEquals(recharge.getString(R.string.InputMoney), ShadowToast.getTextOfLatestToast());
        // This first payment is made before any payNextWith call. Afterwards the balance stays
        // 5000.0 and the screen stays open.
        pay(recharge, "250");
        // Real time plus a looper drain gives any network reply the chance to arrive before
        // asserting that nothing changed.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5000.0", STSInfraredApp.getInstance().getOperatorInfo().getBalance());
        assertFalse(recharge.isFinishing());
        // With an empty value set for the sheet, the payment ends in the RechargeFail toast.
        DropInActivity.payNextWith("");
        pay(recharge, "250");
        awaitToast(R.string.RechargeFail);
        DropInActivity.payNextWith("nonce-from-the-sheet");
        pay(recharge, "250");
        // Only a successful payment closes the recharge screen. The balance is then 5000 + 250 =
        // 5250.0.
        await(recharge::isFinishing);
        assertEquals("5250.0", STSInfraredApp.getInstance().getOperatorInfo().getBalance());
        // 1100 ms of looper time lets the home screen show the new balance, formatted with two
        // decimals.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("5250.00", ((TextView) main.findViewById(R.id.main_tvAccountBalance)).getText().toString());
    }

    @Test
    public void topUpRecordsPageFifteenAtATimeNewestFirst() throws Exception {
        MainActivity main = home("op001", "123456");
        PaypalRechargeActivity recharge = openRecharge(main);
        DropInActivity.payNextWith("nonce-1");
        pay(recharge, "75");
        await(recharge::isFinishing);
        Thread.sleep(1100);
        // The records button sits in the action bar's custom view, so it is looked up there rather
        // than in the activity layout.
        recharge.getSupportActionBar().getCustomView().findViewById(R.id.btn_right).performClick();
        RechargeRecordActivity records = next(recharge, RechargeRecordActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) records.findViewById(R.id.lv_rechargeBill);
        ListView rows = list.getRefreshableView();
        // The first page holds 15 records. The adapter reports 16 because it has one position
        // before the records, which is why the newest record is read at index 1.
        await(() -> rows.getAdapter().getCount() == 16);
        RechargeRecordData newest = (RechargeRecordData) rows.getAdapter().getItem(1);
        assertEquals(75.0, newest.getChargeamount(), 0);
        // For the 75 just paid, the last credit limit is 5000, the balance before this top-up.
        assertEquals(5000.0, newest.getLastcreditlimit(), 0);
        // Selects the last row before pulling up, since the next page is loaded from the bottom of
        // the list.
        rows.setSelection(15);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pull(list, false);
        // 16 + 3 = 19, so the second page appends three rows.
        await(() -> rows.getAdapter().getCount() == 19);
        String last = ((RechargeRecordData) rows.getAdapter().getItem(18)).getChargedate();
        // Charge dates compare as strings. The last loaded row sorts before the last row of the
        // first page, so it is older, which confirms newest-first order across pages.
        assertTrue(last.compareTo(((RechargeRecordData) rows.getAdapter().getItem(15)).getChargedate()) < 0);
        rows.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Pulling down from the top reloads the first page, dropping back to 16 rows. The pull up
        // that follows must load the second page again, so paging restarts after a refresh.
        pull(list, true);
        await(() -> rows.getAdapter().getCount() == 16);
        rows.setSelection(15);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pull(list, false);
        await(() -> rows.getAdapter().getCount() == 19);
    }
}
