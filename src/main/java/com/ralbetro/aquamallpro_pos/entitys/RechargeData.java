/*
 * Mutable holder for four values: an operator UID, an amount kept as a string, an int payment
 * method and a nonce string. One constructor sets all four, and each can be read or replaced
 * through a plain getter and setter.
 */
package com.ralbetro.aquamallpro_pos.entitys;

public class RechargeData {


    private String operatoruid;
    /**
     * Kept as text, so nothing here parses or rounds it; any format rules lie with the code that
     * builds or reads it.
     */
    private String rechargeamount;
    private int paymentmethod;
    private String paypalnonce;

    public RechargeData(String operatoruid, String rechargeamount, int paymentmethod, String paypalnonce) {
        this.operatoruid = operatoruid;
        this.rechargeamount = rechargeamount;
        this.paymentmethod = paymentmethod;
        this.paypalnonce = paypalnonce;
    }

    public String getOperatoruid() {
        return operatoruid;
    }

    public void setOperatoruid(String operatoruid) {
        this.operatoruid = operatoruid;
    }

    public String getRechargeamount() {
        return rechargeamount;
    }

    public void setRechargeamount(String rechargeamount) {
        this.rechargeamount = rechargeamount;
    }

    public int getPaymentmethod() {
        return paymentmethod;
    }

    public void setPaymentmethod(int paymentmethod) {
        this.paymentmethod = paymentmethod;
    }

    public String getPaypalnonce() {
        return paypalnonce;
    }

    public void setPaypalnonce(String paypalnonce) {
        this.paypalnonce = paypalnonce;
    }
}
