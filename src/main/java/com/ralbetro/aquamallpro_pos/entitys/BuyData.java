/*
 * Collects the token, invoice and money fields of one purchase by copying them out of a
 * DetailBillBean in its only constructor. The VAT rate and amount are copied only when the app's
 * operator reports VAT mode 1; otherwise they stay 0.0. The class is Serializable, which works
 * only while deductiondetail holds a Serializable value.
 */
package com.ralbetro.aquamallpro_pos.entitys;

import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;

import java.io.Serializable;

public class BuyData implements Serializable {
    private String customernumber;
    private String ststoken;
    private String invoicenumber;
    private double payment;
    private double chargevolume;
    private double chargecurrency;
    private double additionalfee;
    private double totalvatrate;
    private double totalvatamount;
    /**
     * Typed Object, so its content is whatever the DetailBillBean held; the constructor stores the
     * same reference, not a copy.
     */
    private Object deductiondetail;

    /**
     * Compared with the operator's VAT mode in the constructor; only a mode equal to this value
     * copies the VAT fields.
     */
    public static int Const_VATMode_True  = 1;

    /**
     * tradeid, tradedate and the customer's name, identity, telephone, address and meter number
     * are not carried over from the bill.
     */
    public BuyData(DetailBillBean detailBillBean) {

        this.customernumber = detailBillBean.getCustomernumber();
        this.ststoken = detailBillBean.getStstoken();
        this.invoicenumber = detailBillBean.getInvoicenumber();
        this.payment = detailBillBean.getPayment();
        this.chargevolume = detailBillBean.getChargevolume();
        this.chargecurrency = detailBillBean.getChargecurrency();
        this.additionalfee = detailBillBean.getAdditionalfee();

        this.deductiondetail = detailBillBean.getDeductiondetail();

        // The operator info is read on each construction, so the current mode decides the outcome.
        // With vatmode 2, for example, totalvatrate and totalvatamount keep 0.0 even if the bill
        // has nonzero values. If getOperatorInfo returns null, this line throws
        // NullPointerException.
        if (STSInfraredApp.getInstance().getOperatorInfo().getVatmode() == Const_VATMode_True) {
            this.totalvatrate = detailBillBean.getTotalvatrate();
            this.totalvatamount = detailBillBean.getTotalvatamount();
        }
    }

    public String getCustomernumber() {
        return customernumber;
    }

    public void setCustomernumber(String customernumber) {
        this.customernumber = customernumber;
    }

    public String getStstoken() {
        return ststoken;
    }

    public void setStstoken(String ststoken) {
        this.ststoken = ststoken;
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

    public double getAdditionalfee() {
        return additionalfee;
    }

    public void setAdditionalfee(double additionalfee) {
        this.additionalfee = additionalfee;
    }

    public Object getDeductiondetail() {
        return deductiondetail;
    }

    public void setDeductiondetail(Object deductiondetail) {
        this.deductiondetail = deductiondetail;
    }

    public double getTotalvatrate() {
        return totalvatrate;
    }

    public void setTotalvatrate(double totalvatrate) {
        this.totalvatrate = totalvatrate;
    }

    public double getTotalvatamount() {
        return totalvatamount;
    }

    public void setTotalvatamount(double totalvatamount) {
        this.totalvatamount = totalvatamount;
    }


}
