/*
 * Carries the request parameters for a purchase: meter type, operator uid, customer number and a
 * trade parameter string. It also holds a transaction id that the constructor fills from
 * NumUtils.systemRandomUUID, so the caller never has to supply one.
 */
package com.ralbetro.aquamallpro_pos.entitys;

import com.ralbetro.commonuilibrary.utils.NumUtils;

public class BuyPostBean {
    private String transid;
    private String metertype;
    private String operatoruid;
    private String customernumber;
    private String tradeparam;
    /**
     * metertype and tradeparam are stored exactly as given, with no check.
     */
    public BuyPostBean(String metertype, String operatoruid, String customernumber, String tradeparam) {
        this.transid= NumUtils.systemRandomUUID();
        this.metertype = metertype;
        this.operatoruid = operatoruid;
        this.customernumber = customernumber;
        this.tradeparam = tradeparam;
    }

    public String getMetertype() {
        return metertype;
    }

    public void setMetertype(String metertype) {
        this.metertype = metertype;
    }

    public String getOperatoruid() {
        return operatoruid;
    }

    public void setOperatoruid(String operatoruid) {
        this.operatoruid = operatoruid;
    }

    public String getCustomernumber() {
        return customernumber;
    }

    public void setCustomernumber(String customernumber) {
        this.customernumber = customernumber;
    }

    public String getTradeparam() {
        return tradeparam;
    }

    public void setTradeparam(String tradeparam) {
        this.tradeparam = tradeparam;
    }

    /**
     * Exposes the transid field under the name transactionid; setTransactionid replaces the value
     * generated in the constructor.
     */
    public String getTransactionid() {
        return transid;
    }

    public void setTransactionid(String transid) {
        this.transid = transid;
    }
}
