/*
 * Robolectric tests of the common UI library and sale-side parts against the inherited test
 * server. They cover login, balance, bill and fee requests, avatar upload and download,
 * verification mail to an in-process GreenMail SMTPS server, reply parsing, number animation,
 * circle image drawing, parcel round trips, sale records with monthly totals, and Bluetooth
 * receipt printing. Asynchronous callbacks pass their value through the one-slot result array.
 * awaitResult waits for a value and clears the slot, so each request must be awaited before the
 * next one starts. session is the map that library calls read cached values from and write them
 * to.
 */
package com.ralbetro.commonuilibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.icegreen.greenmail.util.DummySSLSocketFactory;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.db.Incomerecord.bean.SaleWaterRecord;
import com.ralbetro.aquamallpro_pos.db.Incomerecord.bean.SaleWaterTotalIncome;
import com.ralbetro.aquamallpro_pos.db.Incomerecord.dao.SaleWaterRecordDao;
import com.ralbetro.aquamallpro_pos.entitys.BuyData;
import com.ralbetro.aquamallpro_pos.entitys.CustomerInfo;
import com.ralbetro.aquamallpro_pos.jobs.JobSupport;
import com.ralbetro.aquamallpro_pos.printer.PrintDataService;
import com.ralbetro.aquamallpro_pos.printer.PrinterData_Purchase;
import com.ralbetro.commonuilibrary.baseui.AboutAppActivity;
import com.ralbetro.commonuilibrary.constants.RemotePayProtocol;
import com.ralbetro.commonuilibrary.customviews.CircleImageVIew;
import com.ralbetro.commonuilibrary.entitys.BalanceData;
import com.ralbetro.commonuilibrary.entitys.DateBillBean;
import com.ralbetro.commonuilibrary.entitys.FeeData;
import com.ralbetro.commonuilibrary.entitys.OperatorInformation;
import com.ralbetro.commonuilibrary.interfaces.JsonParseResultListener;
import com.ralbetro.commonuilibrary.okhttp.JsonResultParseUtils;
import com.ralbetro.commonuilibrary.okhttp.OkHttpFuncBase;
import com.ralbetro.commonuilibrary.utils.EmailCode;
import com.ralbetro.commonuilibrary.utils.MailManager;
import com.ralbetro.commonuilibrary.utils.NumUtils;
import com.ralbetro.commonuilibrary.utils.OperateAvatarUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.Security;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest extends JobSupport {

    /**
     * Cache map handed to library calls. logIn stores the operator under cachekeyoperatorinfo, and
     * the balance and avatar calls read it from there.
     */
    private final Map<String, Object> session = new HashMap<>();
    /**
     * One-slot box written by callbacks on other threads and read by awaitResult; a null value
     * never counts as an answer.
     */
    private final Object[] result = new Object[1];

    /**
     * Any set-up activity will do as the context and host for library calls; AboutAppActivity is
     * used.
     */
    private Activity activity() {
        return Robolectric.buildActivity(AboutAppActivity.class).setup().get();
    }

    /**
     * Waits until a callback fills the slot, takes the value and resets the slot to null, so the
     * next wait needs a new answer.
     */
    private Object awaitResult() throws Exception {
        await(() -> result[0] != null);
        Object value = result[0];
        result[0] = null;
        return value;
    }

    private void logIn(Activity activity) throws Exception {
        OkHttpFuncBase.LoginFunc(activity, "op001", "123456", info -> result[0] = info);
        // The operator that login returns is cached in the session, where BalanceFunc and the
        // avatar helpers look for it.
        session.put("cachekeyoperatorinfo", awaitResult());
    }

    @Test
    public void libraryRequestsLogInAndReadBalanceBillsAndFees() throws Exception {
        Activity activity = activity();
        logIn(activity);
        // The balance is stored encrypted, and getDecryptBalance gives it as 5000.0.
        assertEquals("5000.0", ((OperatorInformation) session.get("cachekeyoperatorinfo")).getDecryptBalance());
        // A refused login check gives a null operator, which is turned into refused, because a
        // null in the slot would never end the wait.
        OkHttpFuncBase.LoginCheckFunc(activity, "op001", "bad", info -> result[0] = info == null ? "refused" : info);
        assertEquals("refused", awaitResult());
        // BalanceFunc answers through the session map rather than a callback, so the test waits
        // for its cachekeybalancedata entry.
        OkHttpFuncBase.BalanceFunc(activity, session, "BALANCE_TAG");
        await(() -> session.containsKey("cachekeybalancedata"));
        assertEquals("5000.0", com.ralbetro.commonuilibrary.constants.RemotePayProtocol.decrypt(((BalanceData) session.get("cachekeybalancedata")).getBalance()));
        // The yyyyMM range from 200001 to 209912 covers every month, so all five months on the
        // server come back.
        OkHttpFuncBase.QueryDateBill(activity, "op001", "200001", "209912", list -> result[0] = list);
        ArrayList<?> months = (ArrayList<?>) awaitResult();
        assertEquals(5, months.size());
        assertTrue(((DateBillBean) months.get(0)).getTotalpayment() > 0);
        // A payment of 50.0 gives an additional fee of 7.0, while 5.0 is refused and the callback
        // gets null.
        OkHttpFuncBase.CalculateFee(activity, "C0001", 50.0, fee -> result[0] = fee == null ? "refused" : fee);
        assertEquals(7.0, ((FeeData) awaitResult()).getAdditionalfee(), 0);
        OkHttpFuncBase.CalculateFee(activity, "C0001", 5.0, fee -> result[0] = fee == null ? "refused" : fee);
        assertEquals("refused", awaitResult());
    }

    @Test
    public void avatarIsUploadedThenFetchedAgainByIndexAndData() throws Exception {
        Activity activity = activity();
        logIn(activity);
        CircleImageVIew icon = new CircleImageVIew(activity, null);
        // Noise keeps the JPEG large enough to be fetched in more than one part.
        Bitmap blue = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // A fixed seed makes the noisy pixels the same on every run; each pixel has red and green
        // below 30 and blue from 225.
        Random noise = new Random(1);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) blue.setPixel(x, y, Color.rgb(noise.nextInt(30), noise.nextInt(30), 225 + noise.nextInt(30)));
        }
        // The upload also shows the bitmap in icon, so a non-null drawable marks the end of the
        // upload.
        OperateAvatarUtil.uploadNewIcon(activity, session, blue, "avatar", icon);
        await(() -> icon.getDrawable() != null);
        Thread.sleep(1100);
        CircleImageVIew fetched = new CircleImageVIew(activity, null);
        // The image is fetched back by its size and index. Only the colour balance of one pixel is
        // checked, because the round trip does not keep exact pixel values.
        OperateAvatarUtil.fromNetGetImageSize(activity, session, "op001", "avatar", fetched);
        await(() -> fetched.getDrawable() != null);
        int pixel = ((BitmapDrawable) fetched.getDrawable()).getBitmap().getPixel(8, 8);
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 60);
        // SAVE_LAST_UPLOAD_TIME is cleared before the second fetch path, which must rebuild a
        // bitmap identical to the one shown after the upload.
        RemotePayProtocol.mSaveImportSP.edit().remove("SAVE_LAST_UPLOAD_TIME").commit();
        CircleImageVIew joined = new CircleImageVIew(activity, null);
        OperateAvatarUtil.fromNetGetImage(activity, session, "op001", "avatar", joined);
        await(() -> joined.getDrawable() != null);
        assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap().sameAs(((BitmapDrawable) joined.getDrawable()).getBitmap()));
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void verificationCodeMailGoesToTheConfiguredSmtpServer() throws Exception {
        // DummySSLSocketFactory becomes the default SSL socket factory, so the mail client's TLS
        // connection accepts the test server's certificate.
        Security.setProperty("ssl.SocketFactory.provider", DummySSLSocketFactory.class.getName());
        // The server's certificate names localhost, as the mail's server identity check asks.
        System.setProperty("greenmail.tls.keystore.file", new File(getClass().getResource("/smtps-localhost.p12").toURI()).getPath());
        // A dynamic port keeps the SMTPS server from clashing with other sockets in the run.
        GreenMail smtps = new GreenMail(ServerSetupTest.SMTPS.dynamicPort());
        smtps.start();
        try {
            // The sender account has to exist on the server for the mail client to log in and
            // send.
            smtps.setUser("sender@mail.example", "YOUR_SMTP_PASSWORD");
            // MailManager reads the mail host and port from these preferences, which points the
            // code mail at the local server.
            STSInfraredApp.mSTSInfraredSp.edit().putString(MailManager.KEY_EMAIL_HOST, "localhost")
                    .putInt(MailManager.KEY_EMAIL_PORT, smtps.getSmtps().getPort()).commit();
            // SendEmailCode returns true on success; the mail arrives with subject Identifying
            // Code and the code 4242 in its body.
            assertTrue(EmailCode.SendEmailCode("user@mail.example", 4242));
            await(() -> smtps.getReceivedMessages().length == 1);
            assertEquals("Identifying Code", smtps.getReceivedMessages()[0].getSubject());
            assertTrue(com.icegreen.greenmail.util.GreenMailUtil.getBody(smtps.getReceivedMessages()[0]).contains("4242"));
        } finally {
            smtps.stop();
        }
        // Once the server is stopped, sending fails and SendEmailCode returns false.
        assertFalse(EmailCode.SendEmailCode("user@mail.example", 4243));
    }

    @Test
    public void replyDataOfEachShapeReachesItsCallback() {
        Activity activity = activity();
        JsonParseResultListener listener = new JsonParseResultListener() {
            @Override
            public void onResponseListInfo(ArrayList<?> data) {
                result[0] = data;
            }

            @Override
            public void onResponseStr(String data) {
                result[0] = data;
            }
        };
        // A reply whose top level is a JSON array is rejected with -1.
        assertEquals(-1, JsonResultParseUtils.getInfo(activity, "[1,2]", FeeData.class, listener));
        // When data holds a JSON array as a string, it is parsed into a list of the given class
        // and passed to onResponseListInfo, and getInfo returns 0.
        assertEquals(0, JsonResultParseUtils.getInfo(activity, "{\"errorcode\":0,\"data\":\"[{\\\"additionalfee\\\":7.5}]\"}", FeeData.class, listener));
        assertEquals(7.5, ((FeeData) ((ArrayList<?>) result[0]).get(0)).getAdditionalfee(), 0);
        // When data holds plain text, the text goes to onResponseStr.
        JsonResultParseUtils.getInfo(activity, "{\"errorcode\":0,\"data\":\"Paid in full\"}", FeeData.class, listener);
        assertEquals("Paid in full", result[0]);
        com.ralbetro.aquamallpro_pos.interfaces.JsonParseResultListener saleListener = new com.ralbetro.aquamallpro_pos.interfaces.JsonParseResultListener() {
            @Override
            public void onResponseListInfo(ArrayList<?> data) {
                result[0] = data;
            }

            @Override
            public void onResponseStr(String data) {
                result[0] = data;
            }
        };
        // The sale-side parser handles the same two data shapes in the same way, with its own
        // FeeData class and listener.
        com.ralbetro.aquamallpro_pos.http.JsonResultParseUtils.getInfo(activity, "{\"errorcode\":0,\"data\":\"[{\\\"additionalfee\\\":2.5}]\"}", com.ralbetro.aquamallpro_pos.entitys.FeeData.class, saleListener);
        assertEquals(2.5, ((com.ralbetro.aquamallpro_pos.entitys.FeeData) ((ArrayList<?>) result[0]).get(0)).getAdditionalfee(), 0);
        com.ralbetro.aquamallpro_pos.http.JsonResultParseUtils.getInfo(activity, "{\"errorcode\":0,\"data\":\"Sold\"}", com.ralbetro.aquamallpro_pos.entitys.FeeData.class, saleListener);
        assertEquals("Sold", result[0]);
    }

    @Test(timeout = 20000)
    public void risingNumberEndsOnItsValueAndTellsItsOwnListener() {
        Activity activity = activity();
        TextView small = new TextView(activity);
        TextView total = new TextView(activity);
        activity.addContentView(small, new ViewGroup.LayoutParams(100, 40));
        activity.addContentView(total, new ViewGroup.LayoutParams(100, 40));
        int[] finished = new int[3];
        // The second animation on the total view replaces the first, so the 50 listener never
        // fires. The counts end as 1, 0, 1, and the final texts use two decimals.
        NumUtils.startAnim(small, 0.05f, 500, () -> finished[0]++);
        NumUtils.startAnim(total, 50f, 500, () -> finished[1]++);
        NumUtils.startAnim(total, 80f, 500, () -> finished[2]++);
        // Five seconds of looper time is far more than the 500 ms the animations take.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("0.05", small.getText().toString());
        assertEquals("80.00", total.getText().toString());
        assertArrayEquals(new int[]{1, 0, 1}, finished);
    }

    @Test
    public void roundIconDrawsAColourWithNoSizeOfItsOwn() {
        CircleImageVIew icon = new CircleImageVIew(activity(), null);
        // A ColorDrawable has no size of its own; the test passes as long as measuring, laying out
        // and drawing the round icon do not throw.
        icon.setImageDrawable(new ColorDrawable(Color.RED));
        icon.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        icon.layout(0, 0, 40, 40);
        icon.draw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void operatorKeepsItsPasswordAndVatModeThroughAParcel() {
        OperatorInformation operator = new OperatorInformation();
        operator.setOperatoruid("op001");
        operator.setOperatorpwd("123456");
        operator.setVatmode(1);
        Parcel parcel = Parcel.obtain();
        operator.writeToParcel(parcel, 0);
        // The parcel is rewound before reading, otherwise createFromParcel would start after the
        // written data.
        parcel.setDataPosition(0);
        OperatorInformation copy = OperatorInformation.CREATOR.createFromParcel(parcel);
        assertEquals("123456", copy.getOperatorpwd());
        assertEquals(1, copy.getVatmode());
        com.ralbetro.aquamallpro_pos.entitys.OperatorInformation sale = new com.ralbetro.aquamallpro_pos.entitys.OperatorInformation();
        sale.setVatmode(1);
        // The same parcel is rewound and overwritten to check that the sale-side
        // OperatorInformation also keeps vatmode.
        parcel.setDataPosition(0);
        sale.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(1, com.ralbetro.aquamallpro_pos.entitys.OperatorInformation.CREATOR.createFromParcel(parcel).getVatmode());
    }

    @Test
    public void saleRecordsAreStoredAndTotalledByMonth() {
        SaleWaterRecordDao dao = new SaleWaterRecordDao(STSInfraredApp.getInstance());
        // The table is emptied first; with no records, getSaleTotalData returns null rather than
        // an empty list.
        dao.deleteList(dao.listAll());
        assertNull(SaleWaterTotalIncome.getSaleTotalData(STSInfraredApp.getInstance()));
        // Sale dates are yyyyMMddHHmmss and amounts are strings: two sales in November 2026 and
        // one in December 2026.
        String[][] sales = {{"20261103100000", "20.5"}, {"20261104100000", "10"}, {"20261201100000", "7.25"}};
        for (String[] sale : sales) {
            SaleWaterRecord record = new SaleWaterRecord();
            record.setSaleDate(sale[0]);
            record.setPayAmount(sale[1]);
            dao.insert(record);
        }
        assertEquals(3, dao.listAll().size());
        // The third listed record, the December sale, is changed from 7.25 to 8.25 through
        // updateById.
        SaleWaterRecord changed = dao.listAll().get(2);
        changed.setPayAmount("8.25");
        dao.updateById(changed, null);
        Map<String, Double> totals = new HashMap<>();
        for (SaleWaterTotalIncome income : SaleWaterTotalIncome.getSaleTotalData(STSInfraredApp.getInstance())) {
            totals.put(income.getTotalSaleDate(), Double.parseDouble(income.getTotalIncomeAmount()));
        }
        // Totals are keyed by MM/yyyy: November sums 20.5 + 10 = 30.5, and December shows the
        // updated 8.25.
        assertEquals(30.5, totals.get("11/2026"), 0);
        assertEquals(8.25, totals.get("12/2026"), 0);
    }

    @Test
    public void bluetoothReceiptIsWrittenAsEscPosBytesToThePrinter() throws Exception {
        home("op001", "123456");
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        PrintDataService service = new PrintDataService(device);
        PrinterData_Purchase receipt = new PrinterData_Purchase(service);
        // The private m_bluetoothSocket field is read by reflection; it is set only once the
        // service has connected, so the test waits for it.
        Field socketField = PrintDataService.class.getDeclaredField("m_bluetoothSocket");
        socketField.setAccessible(true);
        await(() -> socketField.get(service) != null);
        // The shadow socket's output sink gives back every byte the service writes to the printer.
        InputStream printer = shadowOf((BluetoothSocket) socketField.get(service)).getOutputStreamSink();
        BuyData trade = new com.google.gson.Gson().fromJson("{\"customernumber\":\"C0001\",\"ststoken\":\"12345678901234567890\",\"invoicenumber\":\"INV1\",\"payment\":50.0,\"chargevolume\":14.96,\"chargecurrency\":37.39}", BuyData.class);
        CustomerInfo customer = new com.google.gson.Gson().fromJson("{\"customernumber\":\"C0001\",\"customername\":\"Alice Moyo\",\"meternumber\":\"01234567890\"}", CustomerInfo.class);
        assertTrue(receipt.PrintReceipt_Purchase(customer, trade));
        StringBuilder bytes = new StringBuilder();
        long end = System.currentTimeMillis() + 10000;
        // Reads printer bytes for up to ten seconds, until the grouped token text has arrived.
        while (System.currentTimeMillis() < end && !bytes.toString().contains("5678 9012")) {
            while (printer.available() > 0) bytes.append((char) printer.read());
            Thread.sleep(20);
        }
        // The receipt must begin with ESC @, the ESC/POS initialise command.
        assertTrue(bytes.toString().startsWith("\u001b@"));
        assertTrue(bytes.toString().contains("Alice Moyo"));
        // The 20-digit token is printed in groups of four digits separated by spaces.
        assertTrue(bytes.toString().contains("1234 5678 9012"));
    }
}
