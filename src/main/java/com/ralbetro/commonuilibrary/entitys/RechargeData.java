/*
 * Carries one recharge request: the operator uid, the amount as text, a numeric payment method
 * code and a payment nonce, all set by the constructor and changeable through setters.
 */
package com.ralbetro.commonuilibrary.entitys;

/**
 * recharge information model
 */
public class RechargeData {

    private String operatoruid;
    /**
     * Kept as a String, so no parsing, range check or rounding happens here; the caller decides
     * the format.
     */
    private String rechargeamount;
    private int paymentmethod;
    private String paypalnonce;

    /**
     * Arguments are stored in order without null checks; mPayloadNonce becomes paypalnonce.
     */
    public RechargeData(String uid, String rechargeamount, int paymentMethod, String mPayloadNonce) {
        this.operatoruid = uid;
        this.rechargeamount = rechargeamount;
        this.paymentmethod = paymentMethod;
        this.paypalnonce = mPayloadNonce;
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
