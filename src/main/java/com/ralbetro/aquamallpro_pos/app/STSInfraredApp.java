/*
 * Runs once per process before any screen or service starts, so the static preference store and
 * instance it sets are ready for RunParam, the screens and TimerService. It also points RunParam's
 * two contexts at the application and calls both RemotePayProtocol.Init variants. The operator,
 * fee, balance and recharge-token objects live only in memory here. Screens and TimerService set
 * and read them through the accessors, and they are gone when the process ends.
 */
package com.ralbetro.aquamallpro_pos.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetro.aquamallpro_pos.RunParam;
import com.ralbetro.aquamallpro_pos.entitys.BalanceData;
import com.ralbetro.aquamallpro_pos.entitys.FeeData;
import com.ralbetro.aquamallpro_pos.entitys.OperatorInformation;
import com.ralbetro.aquamallpro_pos.entitys.RechargeTokenInfo;
import com.ralbetro.commonlibrary.RemotePayProtocol;
import com.ralbetro.commonuilibrary.constants.CompanyBaseConstant;

/**
 * The application: opens the one preference store that the app and its library share, sets up
 * the encryption and the printer's contexts, and keeps the session's objects.
 */
public class STSInfraredApp extends Application {
    /**
     * Null until onCreate runs; every preference read in the app goes through it.
     */
    public static SharedPreferences mSTSInfraredSp;
    private static STSInfraredApp mInstance;

    private OperatorInformation mOperatorInfo;
    private FeeData mFeeData;
    private BalanceData mBalanceData;
    /**
     * Replaced every ten minutes by TimerService while that service runs.
     */
    private RechargeTokenInfo mRechargeTokenInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mSTSInfraredSp = getSharedPreferences(CompanyBaseConstant.CONSTANT_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        RemotePayProtocol.Init();
        com.ralbetro.commonuilibrary.constants.RemotePayProtocol.Init(this);
        // The application context, not an activity, so these references outlive any screen.
        RunParam.getInstance().MainContext = this;
        RunParam.getInstance().MainForm = this;
    }

    public static STSInfraredApp getInstance() {
        return mInstance;
    }

    public OperatorInformation getOperatorInfo() {
        return mOperatorInfo;
    }

    public void setOperatorInfo(OperatorInformation operatorInfo) {
        mOperatorInfo = operatorInfo;
    }

    public FeeData getFeeData() {
        return mFeeData;
    }

    public void setFeeData(FeeData feeData) {
        mFeeData = feeData;
    }

    public BalanceData getBalanceData() {
        return mBalanceData;
    }

    public void setBalanceData(BalanceData balanceData) {
        mBalanceData = balanceData;
    }

    public RechargeTokenInfo getRechargeTokenInfo() {
        return mRechargeTokenInfo;
    }

    public void setRechargeTokenInfo(RechargeTokenInfo rechargeTokenInfo) {
        mRechargeTokenInfo = rechargeTokenInfo;
    }
}
