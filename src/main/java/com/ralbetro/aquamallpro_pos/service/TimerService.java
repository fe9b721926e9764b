/*
 * Fetches the client token at once on each start and then every ten minutes on the main thread,
 * storing each result in STSInfraredApp. The Handler's repost chain is the only loop:
 * onStartCommand resets it and onDestroy removes it.
 */
package com.ralbetro.aquamallpro_pos.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.RechargeTokenInfo;
import com.ralbetro.aquamallpro_pos.http.OkHttpFunc;
import com.ralbetro.aquamallpro_pos.interfaces.ConnectNetResultListener;

/** While the home screen is open, keeps the payment client token fresh for the recharge screen. */
public class TimerService extends Service {
    private static final String TAG = "GET_CLIENT_TOKEN_TAG";
    /**
     * 10 × 60 × 1000 ms = 600,000 ms, the ten minutes between fetches.
     */
    private static final long PERIOD = 10 * 60 * 1000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mFetchToken = new Runnable() {
        @Override
        public void run() {
            OkHttpFunc.fromServerGetTokenToClient(TimerService.this, TAG, new ConnectNetResultListener() {
                @Override
                public void onSuccess(Object t) {
                    STSInfraredApp.getInstance().setRechargeTokenInfo((RechargeTokenInfo) t);
                }
            });
            // Reposts whether or not the fetch succeeds; a failed fetch leaves the last token in
            // place.
            mHandler.postDelayed(this, PERIOD);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Clearing first keeps repeated starts from running two fetch chains side by side.
        mHandler.removeCallbacks(mFetchToken);
        mHandler.post(mFetchToken);
        // The system does not restart the service after killing it; a caller must start it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mFetchToken);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
