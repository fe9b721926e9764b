/*
 * Mutable record of one trade: a long id, a date kept as unparsed text, an invoice number and
 * three double amounts, with a plain getter and setter per field and a toString for logging. No
 * constructor is declared, so each field starts at Java's default (0, 0.0 or null) until it is
 * set.
 */
package com.ralbetro.aquamallpro_pos.entitys;

public class MonthBill {


    private long tradeid;
    /**
     * Kept as text; nothing here parses or validates the date format.
     */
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
        // Prints every field and wraps the two strings in single quotes; a null string
        // concatenates as the word null, e.g. tradedate='null'.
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
