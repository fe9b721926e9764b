/*
 * Covers the settings area: each row's screen, Bluetooth printer search and bonding, print
 * options, password change, server address, feedback mail and avatar upload. Screens are reached
 * either through settings() from a logged-in home or by building the activity directly. One
 * screen's result is passed into another with receiveResult. Some tests set outside state first:
 * MediaStoreImages answers media queries with one file path, resetBluetoothManager clears a static
 * singleton, and a GreenMail SMTP server on a free port receives the feedback mail.
 */
package com.ralbetro.aquamallpro_pos.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.RunParam;
import com.ralbetro.aquamallpro_pos.activity.ChangePasswordActivity;
import com.ralbetro.aquamallpro_pos.activity.ConnDeviceActivity;
import com.ralbetro.aquamallpro_pos.activity.LoginActivity;
import com.ralbetro.aquamallpro_pos.activity.MainActivity;
import com.ralbetro.aquamallpro_pos.activity.PrinterSetActivity;
import com.ralbetro.aquamallpro_pos.activity.SettingActivity;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.printer.BluetoothManager;
import com.ralbetro.commonuilibrary.baseui.AboutUsActivity;
import com.ralbetro.commonuilibrary.baseui.AdviceActivity;
import com.ralbetro.commonuilibrary.baseui.SetServerAddressActivity;
import com.ralbetro.commonuilibrary.constants.CompanyBaseConstant;
import com.ralbetro.commonuilibrary.imagepicker.bean.ImageItem;
import com.ralbetro.commonuilibrary.imagepicker.ui.ImageGridActivity;
import com.ralbetro.commonuilibrary.utils.MailManager;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends JobSupport {

    /**
     * Logs in as op001 and opens SettingActivity from the home screen's setting entry.
     */
    private SettingActivity settings() throws Exception {
        MainActivity main = home("op001", "123456");
        click(main, R.id.main_tvSetting);
        return next(main, SettingActivity.class);
    }

    /** The device's media store, holding the one image the test put there. */
    public static class MediaStoreImages extends android.content.ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself from the class; it must
         * be set before the provider is queried.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // A MatrixCursor with the single DATA column is all the image picker reads here.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void resetBluetoothManager() throws Exception {
        // Clears BluetoothManager's static mInstance by reflection, so the ConnDeviceActivity
        // built next gets a new instance made under the adapter state this test sets.
        Field instance = BluetoothManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void eachSettingsRowOpensItsScreen() throws Exception {
        SettingActivity settings = settings();
        // Rows and screens are paired by index. Each click must start exactly the matching screen,
        // since getNextStartedActivity consumes one intent per row.
        int[] rows = {R.id.ll_connect_bluetooth_skip, R.id.printer_switch, R.id.rl_change_pwd, R.id.rl_problem_advice, R.id.about_us, R.id.rl_set_port};
        Class<?>[] screens = {ConnDeviceActivity.class, PrinterSetActivity.class, ChangePasswordActivity.class, AdviceActivity.class, AboutUsActivity.class, SetServerAddressActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void bluetoothSearchListsDevicesAndKeepsAPairedOneAsThePrinter() throws Exception {
        resetBluetoothManager();
        // Enables the shadow adapter before the screen is built, so the screen sees Bluetooth as
        // available.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ConnDeviceActivity conn = Robolectric.buildActivity(ConnDeviceActivity.class).setup().get();
        // Starts the search. The ACTION_FOUND broadcasts below then report devices the way a scan
        // does.
        click(conn, R.id.id_btn_bundbluedevice);
        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("POS-58");
        BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("66:77:88:99:AA:BB");
        // printer is reported twice, so a list of 2 rows shows that a device found again is not
        // listed again.
        for (BluetoothDevice device : new BluetoothDevice[]{printer, other, printer}) {
            conn.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) conn.findViewById(R.id.lv_devicelist);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is other, which is never bonded, so selecting it gives BondDeviceFailed.
        shadowOf(list).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(conn.getString(R.string.BondDeviceFailed), ShadowToast.getTextOfLatestToast());
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        // Once printer is bonded, selecting row 0 connects, finishes the screen and stores its
        // address under printer_address. Its name reaches RunParam later, so that check is
        // awaited.
        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(conn.getString(R.string.ConnnectSuccess), ShadowToast.getTextOfLatestToast());
        assertTrue(conn.isFinishing());
        assertEquals("00:11:22:33:44:55", STSInfraredApp.mSTSInfraredSp.getString("printer_address", ""));
        await(() -> "POS-58".equals(RunParam.getInstance().BluetoothPrinterName));
    }

    @Test
    public void withoutABluetoothAdapterThePrinterScreenSaysSoAndCloses() throws Exception {
        resetBluetoothManager();
        // With no adapter, the screen shows BLENotSupport during setup and finishes straight away.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        ConnDeviceActivity conn = Robolectric.buildActivity(ConnDeviceActivity.class).setup().get();
        assertEquals(conn.getString(R.string.BLENotSupport), ShadowToast.getTextOfLatestToast());
        assertTrue(conn.isFinishing());
    }

    @Test
    public void printingOptionsAreSavedAndReadByTheReceipt() throws Exception {
        PrinterSetActivity set = Robolectric.buildActivity(PrinterSetActivity.class).setup().get();
        NumberPicker copies = (NumberPicker) set.findViewById(R.id.numberPicker);
        // The copies picker's maximum is 6.
        assertEquals(6, copies.getMaxValue());
        copies.setValue(4);
        // setValue does not call the change listener, so the callback is invoked by hand with old
        // value 2 and new value 4.
        shadowOf(copies).getOnValueChangeListener().onValueChange(copies, 2, 4);
        ((SwitchButton) set.findViewById(R.id.switch_button)).toggle();
        // The looper is advanced 500 ms after the toggle and before saving.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // The save button uses the btn_login id. Saving writes PRINT_NUM 4 and PRINT_STATE false,
        // then closes the screen.
        click(set, R.id.btn_login);
        assertTrue(set.isFinishing());
        assertEquals(4, STSInfraredApp.mSTSInfraredSp.getInt("PRINT_NUM", 0));
        assertEquals(false, STSInfraredApp.mSTSInfraredSp.getBoolean("PRINT_STATE", true));
    }

    @Test
    public void passwordChangeChecksTheFieldsAndOnlyTheNewPasswordLogsIn() throws Exception {
        SettingActivity settings = settings();
        click(settings, R.id.rl_change_pwd);
        ChangePasswordActivity change = next(settings, ChangePasswordActivity.class);
        // With every field empty, the first check is the old password.
        click(change, R.id.btn_changePassword);
        assertEquals(change.getString(R.string.InputOldPWD), ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_oldPassword, "123456");
        type(change, R.id.et_newPassword, "abcdef");
        type(change, R.id.et_newPasswordAgain, "abcdeg");
        // Mismatched new passwords are refused with PasswordNotSame right after the click.
        click(change, R.id.btn_changePassword);
        assertEquals(change.getString(R.string.PasswordNotSame), ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_oldPassword, "000000");
        type(change, R.id.et_newPassword, "abcdef");
        type(change, R.id.et_newPasswordAgain, "abcdef");
        click(change, R.id.btn_changePassword);
        // A wrong old password with matching new ones is refused by the server, so
        // ChangePasswordFail is awaited.
        awaitToast(R.string.ChangePasswordFail);
        // Only the old password is retyped; both new fields still hold abcdef from the previous
        // attempt.
        type(change, R.id.et_oldPassword, "123456");
        click(change, R.id.btn_changePassword);
        // Success opens the login screen and finishes settings.
        next(change, LoginActivity.class);
        assertTrue(settings.isFinishing());
        // home fails the test by timeout unless abcdef logs in. Afterwards the old 123456 gets
        // PWDError.
        home("op001", "abcdef");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.name, "op001");
        type(login, R.id.password, "123456");
        click(login, R.id.btn_login);
        awaitToast(R.string.PWDError);
    }

    @Test
    public void serverAddressFromSettingsIsSavedAndLoginReopens() throws Exception {
        SettingActivity settings = settings();
        click(settings, R.id.rl_set_port);
        // Settings opens the address screen for a result. The intent is taken from the for-result
        // queue and the result is handed back by hand below.
        Intent open = shadowOf(settings).getNextStartedActivityForResult().intent;
        SetServerAddressActivity set = Robolectric.buildActivity(SetServerAddressActivity.class, open).setup().get();
        type(set, R.id.et_port_address, "http://127.0.0.1:2/");
        click(set, R.id.btn_change_address);
        // Handing RESULT_OK and the address screen's result intent to settings is what saves the
        // address in RunParam, finishes settings and starts the login screen.
        shadowOf(settings).receiveResult(open, Activity.RESULT_OK, shadowOf(set).getResultIntent());
        assertEquals("http://127.0.0.1:2/", RunParam.getInstance().currentHostAddress());
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackIsMailedToTheCompanyAndTheScreenThanksAndCloses() throws Exception {
        GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
        smtp.start();
        try {
            // Creates the mailbox for the app's EMAIL_ACCOUNT with EMAIL_PWD. The received mail's
            // recipient is checked against the same account.
            smtp.setUser(CompanyBaseConstant.EMAIL_ACCOUNT, CompanyBaseConstant.EMAIL_PWD);
            STSInfraredApp.mSTSInfraredSp.edit().putString(MailManager.KEY_EMAIL_HOST, "127.0.0.1")
                    .putInt(MailManager.KEY_EMAIL_PORT, smtp.getSmtp().getPort()).commit();
            AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
            click(advice, R.id.tv_add_advice_pic);
            // Adding a picture only opens the image grid for a result. No result is returned, so
            // the mail carries text only, which is why its content is read as a String below.
            assertEquals(ImageGridActivity.class.getName(), shadowOf(advice).getNextStartedActivityForResult().intent.getComponent().getClassName());
            type(advice, R.id.et_advice, "The receipt paper runs out too fast");
            click(advice, R.id.btn_send_advice_info);
            assertTrue(advice.isFinishing());
            // startsWith is used because the toast is only required to begin with the success
            // string.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(advice.getString(R.string.SendAdviceSuccess)));
            // Waits up to 10 s for one incoming message.
            assertTrue(smtp.waitForIncomingEmail(10000, 1));
            MimeMessage mail = smtp.getReceivedMessages()[0];
            assertEquals(advice.getString(R.string.STS_feedBack), mail.getSubject());
            assertEquals(CompanyBaseConstant.EMAIL_ACCOUNT, mail.getAllRecipients()[0].toString());
            assertTrue(((String) mail.getContent()).contains("The receipt paper runs out too fast"));
        } finally {
            smtp.stop();
        }
    }

    @Test
    public void pickedAvatarIsUploadedKeptByTheServerAndSavedForLogin() throws Exception {
        // Writes a 2x2 solid green PNG into the app's files so the picker has a decodable image to
        // offer.
        File image = new File(STSInfraredApp.getInstance().getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(new int[]{Color.GREEN, Color.GREEN, Color.GREEN, Color.GREEN}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaStoreImages.path = image.getPath();
        // The provider is registered only after path is set, since every query returns that value.
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
        MainActivity main = home("op001", "123456");
        click(main, R.id.main_ivIcon);
        // Tapping the avatar shows a popup window rather than starting an activity. Its
        // change-icon button starts the image grid for a result.
        shadowOf(STSInfraredApp.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_change_head_icon).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        GridView images = (GridView) grid.findViewById(R.id.gv_images);
        // One grid item, matching the single row MediaStoreImages returns.
        assertEquals(1, images.getAdapter().getCount());
        shadowOf(images).performItemClick(0);
        assertTrue(grid.isFinishing());
        // The grid's result goes back to main, which uploads the picked file; on success its path
        // is saved under save_head_path.
        shadowOf(main).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        awaitToast(R.string.UpLoadIconSuccess);
        assertEquals(image.getPath(), STSInfraredApp.mSTSInfraredSp.getString("save_head_path", ""));
        // Asks the server directly for op001's avatar to show it kept the upload. The reply's
        // imagedata must start with the hex prefix given.
        try (InputStream in = new URL(server.address() + "?function=downloadavatar&operatoruid=op001").openStream()) {
            String reply = new Scanner(in).useDelimiter("\\A").next();
            assertTrue(reply.contains("\"imagedata\":\"ffd8"));
        }
        ImageItem notAnImage = new ImageItem();
        notAnImage.path = new File(image.getParent(), "notes.txt").getPath();
        try (FileOutputStream out = new FileOutputStream(notAnImage.path)) {
            out.write("not an image".getBytes());
        }
        // With invalid image data disallowed, decoding the text file fails instead of yielding a
        // placeholder bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Reuses the request intent pick with result code 1004 and an extra_result_items list
        // holding only the text file.
        shadowOf(main).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", new ArrayList<>(Collections.singletonList(notAnImage))));
        awaitToast(R.string.UpLoadIconError);
        // The failed upload leaves save_head_path at the earlier image.
        assertEquals(image.getPath(), STSInfraredApp.mSTSInfraredSp.getString("save_head_path", ""));
    }
}
