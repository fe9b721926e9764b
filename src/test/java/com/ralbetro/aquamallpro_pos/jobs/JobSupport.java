/*
 * Shared base for the Robolectric job tests that drive the app's screens as a user would. Before
 * each test it starts a PosServer, writes that server's address to the app's current_host_address
 * preference so app requests reach it, and clears recorded toasts; after each test it stops the
 * server. The static helpers chain together: type and click act on views by id and drain the main
 * looper, next waits for a started activity of a given class and builds it, and logIn and home
 * combine them. Every waiting helper rests on await, which polls a condition while running the
 * main looper.
 */
package com.ralbetro.aquamallpro_pos.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.activity.LoginActivity;
import com.ralbetro.aquamallpro_pos.activity.MainActivity;
import com.ralbetro.stubserver.PosServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Starts the replacement server on a free port and points the app's server setting at it. */
public abstract class JobSupport {
    /**
     * Set fresh in startServer before every test; subclasses read address() from it to call the
     * server directly.
     */
    protected PosServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed so the server chooses a free port, which is why the address stored
        // below is read back from the started server.
        server = PosServer.start(0);
        // Uses commit rather than apply so the preference is written synchronously, before any
        // activity built in the test body reads it.
        STSInfraredApp.mSTSInfraredSp.edit().putString("current_host_address", server.address()).commit();
        // Keeps a toast left by an earlier test from satisfying a later getTextOfLatestToast or
        // awaitToast check straight away.
        ShadowToast.reset();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // 15-second deadline. Each pass idles the looper, checks, then sleeps 20 ms, so the
        // condition is checked at most about 750 times before the test fails.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling first runs callbacks that other threads have posted to the main thread, so
            // the condition sees their effect in the same pass.
            shadowOf(Looper.getMainLooper()).idle();
            // An exception thrown by the condition is not caught; it ends the wait and fails the
            // test at once.
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    public static void awaitToast(int resId) throws Exception {
        // Resolves the string once, then waits until the latest toast's text equals it exactly. An
        // older matching toast counts only while it is still the latest.
        final String text = STSInfraredApp.getInstance().getString(resId);
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity that from started, checked to be cls, brought up as Android would (other starts, such as permission requests, are passed over). */
    public static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        await(() -> {
            // Started intents are consumed one by one until the first whose component is cls. That
            // match is only peeked, so it stays queued for the build below.
            for (Intent i = shadowOf(from).peekNextStartedActivity(); i != null; i = shadowOf(from).peekNextStartedActivity()) {
                // Intents with no component, such as implicit ones, are dropped just like starts
                // of other classes.
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return true;
                shadowOf(from).getNextStartedActivity();
            }
            return false;
        });
        // getNextStartedActivity takes the match left queued by the loop. setup drives the full
        // startup lifecycle with that intent, so the new activity sees its extras.
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing id fails here as an assertion rather than as a NullPointerException inside
        // performClick.
        assertNotNull(view);
        view.performClick();
        // Draining the looper after the click runs whatever the click posted. Checks that are
        // answered on the spot can then be asserted directly, without await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's drag down (or up) across the pull-to-refresh list, released. */
    public static void pull(com.handmark.pulltorefresh.library.PullToRefreshListView list, boolean down) {
        // A downward pull goes from y=10 to y=400 and an upward one from 400 to 10, both at x=10.
        // No move events are sent in between.
        float from = down ? 10 : 400, to = down ? 400 : 10;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, from, 0));
        // The release is stamped 50 ms after the press.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 10, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in from the login screen, as the user does, and returns the home screen. */
    public static MainActivity logIn(LoginActivity login, String uid, String password, boolean remember) throws Exception {
        type(login, R.id.name, uid);
        type(login, R.id.password, password);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_remeber_password)).setChecked(remember);
        click(login, R.id.btn_login);
        // The login reply arrives asynchronously; next waits for MainActivity and consumes any
        // other starts made by the login screen.
        return next(login, MainActivity.class);
    }

    public static MainActivity home(String uid, String password) throws Exception {
        // Starts from a newly built login screen with remember-password unchecked.
        return logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), uid, password, false);
    }
}
