/*
 * Holds one payment token string, which is null until setPaypaltoken is called; toString prints it
 * in single quotes.
 */
package com.ralbetro.commonuilibrary.entitys;

/**
 * recharge authorisation information
 */
public class RechargeTokenInfo {

    private String paypaltoken;

    public String getPaypaltoken() {
        return paypaltoken;
    }

    public void setPaypaltoken(String paypaltoken) {
        this.paypaltoken = paypaltoken;
    }

    @Override
    public String toString() {
        return "RechargeTokenInfo{" +
                "paypaltoken='" + paypaltoken + '\'' +
                '}';
    }
}
