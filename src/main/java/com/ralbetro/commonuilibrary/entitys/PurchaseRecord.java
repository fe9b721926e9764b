/*
 * Holds one purchase's values for display: the constructor copies customer number, invoice number,
 * payment, volume, currency, fee and deduction detail from a DetailBillBean and marks the record
 * as a detail page. Card data and the two VAT totals are not filled by the constructor and keep
 * their defaults until their setters are called. The class implements Serializable, so every field
 * must stay serializable; deductiondetail is a plain Object, so whatever is stored there must also
 * be serializable or writing the record fails at runtime.
 */
package com.ralbetro.commonuilibrary.entitys;

import java.io.Serializable;

/**
 * Purchase record model
 */

public class PurchaseRecord implements Serializable {

    /**
     * Public, static and not final, so any caller can change the one value that all code sees;
     * this class never reads it.
     */
    public static int Const_VATMode_True = 1;
    private String carddata;
    /**
     * The only constructor sets this to true and there is no setter, so isDetailPager returns true
     * for each record built through it.
     */
    private boolean detailPager = false;

    private String customernumber; // customer number
    private String invoicenumber; // invoice number
    private double payment; // top-up amount
    private double chargevolume; // amount of energy purchased
    private double chargecurrency;
    private double additionalfee; // service charge
    private Object deductiondetail;
    private double totalvatrate;
    private double totalvatamount;

    /**
     * The VAT fields are not copied from billbean and openVatMode is not read, so totalvatrate and
     * totalvatamount stay 0.0 until set. A null billbean throws NullPointerException at the first
     * getter call.
     */
    public PurchaseRecord(DetailBillBean billbean, boolean openVatMode) {

        this.customernumber = billbean.getCustomernumber();
        this.invoicenumber = billbean.getInvoicenumber();
        this.payment = billbean.getPayment();
        this.chargevolume = billbean.getChargevolume();
        this.chargecurrency = billbean.getChargecurrency();
        this.additionalfee = billbean.getAdditionalfee();
        this.deductiondetail = billbean.getDeductiondetail();
        this.detailPager = true;
    }

    public boolean isDetailPager() {
        return detailPager;
    }

    public String getCustomerNumber() {
        return customernumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customernumber = customerNumber;
    }

    public String getInvoiceNumber() {
        return invoicenumber;
    }

    public void setInvoiceNumber(String invoicenumber) {
        this.invoicenumber = invoicenumber;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public double getChargeVolume() {
        return chargevolume;
    }

    public void setChargeVolume(double chargevolume) {
        this.chargevolume = chargevolume;
    }

    public double getChargeCurrency() {
        return chargecurrency;
    }

    public void setChargeCurrency(double chargecurrency) {
        this.chargecurrency = chargecurrency;
    }

    public double getAdditionalFee() {
        return additionalfee;
    }

    public void setAdditionalFee(double additionalfee) {
        this.additionalfee = additionalfee;
    }

    public Object getDeductionDetail() {
        return deductiondetail;
    }

    public void setDeductionDetail(Object deductiondetail) {
        this.deductiondetail = deductiondetail;
    }

    public double getTotalVatrate() {
        return totalvatrate;
    }

    public void setTotalVatrate(double vatrate) {
        this.totalvatrate = vatrate;
    }

    public double getTotalVatAmount() {
        return totalvatamount;
    }

    public void setTotalVatAmount(double totalvatamount) {
        this.totalvatamount = totalvatamount;
    }

    @Override
    public String toString() {
        // Prints every field except detailPager, with the two strings in single quotes; a null
        // string prints as null.
        return "PurcharseRecord{" +
                "customernumber='" + customernumber + '\'' +
                ", invoicenumber='" + invoicenumber + '\'' +
                ", payment=" + payment +
                ", chargevolume=" + chargevolume +
                ", chargecurrency=" + chargecurrency +
                ", additionalfee=" + additionalfee +
                ", deductiondetail=" + deductiondetail +
                ", totalvatrate=" + totalvatrate +
                ", totalvatamount=" + totalvatamount +
                ", carddata='" + carddata + '\'' +
                '}';
    }


    /**
     * Stays null after construction until setCardData is called.
     */
    public String getCardData() {
        return carddata;
    }

    public void setCardData(String carddata) {
        this.carddata = carddata;
    }
}
