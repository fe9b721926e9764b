/*
 * Robolectric tests that walk the app from the splash screen through login to the home screen and
 * the screens reached from it, checking what each step shows, stores or starts. Every test begins
 * at openLogin. That method builds the splash, advances the main looper until the splash hands
 * over, and returns the LoginActivity it started. Most tests then reach MainActivity through the
 * inherited logIn helper. All tests share the inherited server and the app-wide shared preferences
 * in STSInfraredApp, so a value written at one step is read by a later screen in the same test,
 * for example remembered credentials, an avatar path or a host address.
 */
package com.ralbetro.aquamallpro_pos.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.activity.LoginActivity;
import com.ralbetro.aquamallpro_pos.activity.MainActivity;
import com.ralbetro.aquamallpro_pos.activity.OperatorInfoActivity;
import com.ralbetro.aquamallpro_pos.activity.SplashActivity;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.BalanceData;
import com.ralbetro.aquamallpro_pos.http.DisplayMessage;
import com.ralbetro.commonlibrary.RemotePayProtocol;
import com.ralbetro.aquamallpro_pos.service.TimerService;
import com.ralbetro.commonuilibrary.baseui.AboutAppActivity;
import com.ralbetro.commonuilibrary.baseui.AboutUsActivity;
import com.ralbetro.commonuilibrary.baseui.CompanyIntroActivity;
import com.ralbetro.commonuilibrary.baseui.CompanyWebViewActivity;
import com.ralbetro.commonuilibrary.baseui.SetServerAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartLoginHomeJobsTest extends JobSupport {

    /**
     * Shared entry point for every test: it lets the splash finish and returns the LoginActivity
     * that the splash started.
     */
    private LoginActivity openLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper by 1300 ms runs the timed work the splash posts. Without this
        // step the splash would not be finishing yet and no LoginActivity would have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertTrue(splash.isFinishing());
        return next(splash, LoginActivity.class);
    }

    @Test
    public void startOpensLoginWhichAsksForPermissions() throws Exception {
        LoginActivity login = openLogin();
        // The run-wide host address must already point at the test server, otherwise later
        // requests in the suite would not reach it.
        assertEquals(server.address(), com.ralbetro.aquamallpro_pos.RunParam.getInstance().currentHostAddress());
        // Only the last permission request is inspected: it must ask for three permissions, with
        // fine location first.
        String[] asked = shadowOf(login).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        assertEquals(3, asked.length);
    }

    @Test
    public void loginOpensHomeWithNameUnitAndBalance() throws Exception {
        MainActivity main = logIn(openLogin(), "op001", "123456", false);
        assertEquals("op001", ((TextView) main.findViewById(R.id.main_tvOperatorName)).getText().toString());
        // Only the suffix is checked, so the unit label may carry any prefix before the currency
        // in brackets.
        assertTrue(((TextView) main.findViewById(R.id.main_tvUnit)).getText().toString().endsWith("(USD)"));
        // The balance label is filled only after the main looper runs for over a second. The
        // server's balance is then shown with two decimals, as 5000.00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("5000.00", ((TextView) main.findViewById(R.id.main_tvAccountBalance)).getText().toString());
    }

    @Test
    public void loginRefusalsShowTheServersReasonAndLocalChecksSendNothing() throws Exception {
        LoginActivity login = openLogin();
        // Clearing earlier starts, such as the splash starting login, lets the final assertNull
        // see only activities started by the clicks in this test.
        shadowOf(login).clearNextStartedActivities();
        // Each server refusal below must appear as a toast with its own reason: wrong password,
        // unknown account, locked operator.
        type(login, R.id.name, "op001");
        type(login, R.id.password, "wrong");
        click(login, R.id.btn_login);
        awaitToast(R.string.PWDError);
        // The password field still holds the earlier wrong value, so only the account name decides
        // this refusal.
        type(login, R.id.name, "nobody");
        click(login, R.id.btn_login);
        awaitToast(R.string.UIDNotExist);
        type(login, R.id.name, "op003");
        type(login, R.id.password, "111111");
        click(login, R.id.btn_login);
        awaitToast(R.string.OperatorLocked);
        // The empty-name and blank-password checks run locally, so their toast is read at once,
        // without waiting for a reply.
        type(login, R.id.name, "");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.OperatorAccountCannotNull), ShadowToast.getTextOfLatestToast());
        type(login, R.id.name, "op001");
        // A password made only of spaces is refused the same way as an empty one.
        type(login, R.id.password, "  ");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.OperatorPasswordCannotNull), ShadowToast.getTextOfLatestToast());
        // Every network is marked disconnected, so the next valid login must stop at the
        // connectivity check with a network error.
        for (NetworkInfo network : ((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        type(login, R.id.password, "123456");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.NetError), ShadowToast.getTextOfLatestToast());
        // Sleeping and then idling gives any background reply time to post back; no started
        // activity shows that none of the refused attempts logged in.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberedLoginRefillsTheFormAndShowsTheSavedAvatar() throws Exception {
        // Logging in with the remember flag set stores the name and password that a fresh
        // LoginActivity must put back into the form.
        logIn(openLogin(), "op001", "123456", true);
        File avatar = new File(STSInfraredApp.getInstance().getFilesDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            // A 2x2 all-red PNG, written to the app's files directory and referenced under
            // save_head_path, is the avatar the login screen should load.
            Bitmap.createBitmap(new int[]{Color.RED, Color.RED, Color.RED, Color.RED}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        STSInfraredApp.mSTSInfraredSp.edit().putString("save_head_path", avatar.getPath()).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = (EditText) login.findViewById(R.id.name);
        assertEquals("op001", name.getText().toString());
        assertEquals("123456", ((EditText) login.findViewById(R.id.password)).getText().toString());
        // The name is changed and then restored, so the form reacts to a change in the name before
        // the avatar is checked.
        name.setText("op00");
        name.setText("op001");
        ImageView icon = (ImageView) login.findViewById(R.id.iv_login_icon);
        assertEquals(Color.RED, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0));
        // The password delete icon clears only the password; the account delete icon clears both
        // fields.
        click(login, R.id.iv_password_delete);
        assertEquals("", ((EditText) login.findViewById(R.id.password)).getText().toString());
        assertEquals("op001", name.getText().toString());
        type(login, R.id.password, "123456");
        click(login, R.id.iv_account_delete);
        assertEquals("", name.getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void serverAddressIsCheckedSavedAndResetFromLogin() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_change_service_address);
        // The address screen is opened for a result, and its intent is kept so that result can be
        // handed back to login afterwards.
        Intent open = shadowOf(login).getNextStartedActivityForResult().intent;
        SetServerAddressActivity set = Robolectric.buildActivity(SetServerAddressActivity.class, open).setup().get();
        assertEquals(server.address(), ((EditText) set.findViewById(R.id.et_port_address)).getText().toString());
        // An address that is not well formed is refused with a toast and nothing is saved.
        type(set, R.id.et_port_address, "ftp:/x");
        click(set, R.id.btn_change_address);
        assertEquals(set.getString(R.string.InputAddressError), ShadowToast.getTextOfLatestToast());
        // The reset menu item puts the built-in default address back into the field.
        shadowOf(set).clickMenuItem(R.id.action_reset_address);
        assertEquals("http://server.example:18082/", ((EditText) set.findViewById(R.id.et_port_address)).getText().toString());
        type(set, R.id.et_port_address, "http://127.0.0.1:1/");
        click(set, R.id.btn_change_address);
        // A well-formed http address is accepted: the address screen sets RESULT_OK and returns
        // the address in its result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // Handing the result back makes login save the address under current_host_address, finish,
        // and start a new LoginActivity.
        shadowOf(login).receiveResult(open, Activity.RESULT_OK, shadowOf(set).getResultIntent());
        assertEquals("http://127.0.0.1:1/", STSInfraredApp.mSTSInfraredSp.getString("current_host_address", ""));
        assertTrue(login.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeKeepsTheClientTokenFreshAndReplaysBroadcastBalance() throws Exception {
        MainActivity main = logIn(openLogin(), "op001", "123456", false);
        // Robolectric only records started services, so the test builds TimerService from the
        // recorded intent and runs its start command itself.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals("action.start.timer", service.getAction());
        Robolectric.buildService(TimerService.class, service).create().startCommand(0, 1);
        // The timer service fetches the recharge token in the background; the test server's client
        // token starts with client-token-.
        await(() -> STSInfraredApp.getInstance().getRechargeTokenInfo() != null);
        assertTrue(STSInfraredApp.getInstance().getRechargeTokenInfo().getPaypaltoken().startsWith("client-token-"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        BalanceData balance = new BalanceData();
        // The balance is sent encrypted with RemotePayProtocol, as the app receives it.
        // refreshBalance must decrypt it and, after the looper runs, show 4321.5 with two decimals
        // as 4321.50.
        balance.setBalance(RemotePayProtocol.encrypt("4321.5"));
        DisplayMessage.refreshBalance(main, balance);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("4321.50", ((TextView) main.findViewById(R.id.main_tvAccountBalance)).getText().toString());
    }

    @Test
    public void avatarPopupShowsOperatorInfoAndLogOutReturnsToLogin() throws Exception {
        MainActivity main = logIn(openLogin(), "op001", "123456", false);
        click(main, R.id.main_ivIcon);
        // The avatar click shows a PopupWindow rather than an activity, so the popup is taken from
        // the shadow application.
        PopupWindow popup = shadowOf(STSInfraredApp.getInstance()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_operator_info).performClick();
        OperatorInfoActivity info = next(main, OperatorInfoActivity.class);
        // The company, station and account shown come from the test server's record for op001.
        assertEquals("North District", ((TextView) info.findViewById(R.id.tv_operator_company)).getText().toString());
        assertEquals("Central Station", ((TextView) info.findViewById(R.id.tv_operator_station)).getText().toString());
        assertEquals("op001", ((TextView) info.findViewById(R.id.tv_operator_account)).getText().toString());
        click(info, R.id.btn_loginOut);
        // Logging out from the info screen also finishes the home screen and opens login again.
        assertTrue(main.isFinishing());
        next(info, LoginActivity.class);
    }

    @Test
    public void backKeyOnLoginAndHomeClosesTheApp() throws Exception {
        LoginActivity login = openLogin();
        MainActivity main = logIn(login, "op001", "123456", false);
        // The back key is sent straight to onKeyDown, and on both home and login it finishes the
        // screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
    }

    @Test
    public void aboutUsOpensIntroWebViewMailChooserAndVersion() throws Exception {
        MainActivity main = logIn(openLogin(), "op001", "123456", false);
        click(main, R.id.main_tvAboutUs);
        AboutUsActivity about = next(main, AboutUsActivity.class);
        click(about, R.id.function_item);
        CompanyIntroActivity intro = next(about, CompanyIntroActivity.class);
        click(intro, R.id.iv_facebook);
        CompanyWebViewActivity web = next(intro, CompanyWebViewActivity.class);
        assertEquals("https://www.facebook.com/examplecompany", ((TextView) web.findViewById(R.id.tv_web_address)).getText().toString());
        // The email item starts a chooser that wraps a mailto intent, so the address is read from
        // the wrapped EXTRA_INTENT.
        click(about, R.id.email_item);
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("mailto:service@company.example", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        click(about, R.id.about_item);
        AboutAppActivity app = next(about, AboutAppActivity.class);
        // The version label must end with 1.0, the version shown by AboutAppActivity.
        assertTrue(((TextView) app.findViewById(R.id.id_txt_version)).getText().toString().endsWith("1.0"));
    }
}
