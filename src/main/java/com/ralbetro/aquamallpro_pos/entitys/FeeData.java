/*
 * Holds the money side of a purchase for one customer number: payment, volume, currency,
 * additional fee, VAT rate and amount, and the deduction detail. It has the same money fields as
 * BuyData but no token, no invoice and no constructor. A new object therefore has 0.0 in each
 * double and null in the customer number and deduction detail until the setters run. It is not
 * Serializable.
 */
package com.ralbetro.aquamallpro_pos.entitys;

public class FeeData {
    /**客户编号*/
    private String customernumber;

    /**支付金额*/
    private double payment;

    /**购电量*/
    private double chargevolume;

    /**购电费*/
    private double chargecurrency;

    /**优惠金额*/
    private double additionalfee;

    /**增值税率*/
    private double totalvatrate;

    /**增值税金额*/
    private double totalvatamount;

    /**优惠扣量扣费明细*/
    private Object deductiondetail;

    /**
     * Returns the stored reference as is; since its type is Object, callers must cast it to
     * whatever type was set.
     */
    public Object getDeductiondetail() {
        return deductiondetail;
    }

    public void setDeductiondetail(Object deductiondetail) {
        this.deductiondetail = deductiondetail;
    }

    public String getCustomernumber() {
        return customernumber;
    }

    public void setCustomernumber(String customernumber) {
        this.customernumber = customernumber;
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
