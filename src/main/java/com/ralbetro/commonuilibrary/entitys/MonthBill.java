/*
 * Holds one trade line with a long trade id, a date string, an invoice number and three double
 * amounts, behind plain getters and setters. Values are stored unchanged, and toString prints all
 * six fields with strings quoted.
 */
package com.ralbetro.commonuilibrary.entitys;

/**
 * Description <b 账单model类>
 */
public class MonthBill {

    /**
     * Declared long, so an id such as 3000000000 fits even though it exceeds the int range.
     */
    private long tradeid;
    private String tradedate;
    private String invoicenumber;
    private double payment;
    private double chargevolume;
    private double chargecurrency;

    public long getTradeid() {
        return tradeid;
    }

    public void setTradeid(long tradeid) {
        this.tradeid = tradeid;
    }

    public String getTradedate() {
        return tradedate;
    }

    public void setTradedate(String tradedate) {
        this.tradedate = tradedate;
    }

    public String getInvoicenumber() {
        return invoicenumber;
    }

    public void setInvoicenumber(String invoicenumber) {
        this.invoicenumber = invoicenumber;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public double getChargevolume() {
        return chargevolume;
    }

    public void setChargevolume(double chargevolume) {
        this.chargevolume = chargevolume;
    }

    public double getChargecurrency() {
        return chargecurrency;
    }

    public void setChargecurrency(double chargecurrency) {
        this.chargecurrency = chargecurrency;
    }

    @Override
    public String toString() {
        // Doubles print through Double.toString, so a payment of 20 shows as payment=20.0, and a
        // null invoice number shows as invoicenumber='null'.
        return "MonthBill{" +
                "tradeid=" + tradeid +
                ", tradedate='" + tradedate + '\'' +
                ", invoicenumber='" + invoicenumber + '\'' +
                ", payment=" + payment +
                ", chargevolume=" + chargevolume +
                ", chargecurrency=" + chargecurrency +
                '}';
    }
}
