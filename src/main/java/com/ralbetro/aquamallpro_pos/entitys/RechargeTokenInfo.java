/*
 * Mutable holder for one token string, with a getter, a setter and a toString that prints the
 * token in single quotes.
 */
package com.ralbetro.aquamallpro_pos.entitys;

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
