/*
 * Holds a fee result made of customer and invoice numbers, a token, five double amounts and an
 * untyped deduction detail, with getters and setters. totalvatrate and totalvatamount each have
 * two setters, one taking int and one taking double, and both write into the same double field. No
 * toString is defined, so printing an instance gives the Object default.
 */
package com.ralbetro.commonuilibrary.entitys;

/**
 * Description <b 计算出来的具体费用>
 */
public class FeeData {

    private String customernumber;
    private String invoicenumber;
    private double payment;
    private double chargevolume;
    private double chargecurrency;
    private double additionalfee;
    private double totalvatrate;
    private double totalvatamount;
    private String ststoken;
    /**
     * Typed Object, so any shape is accepted and callers must cast it when reading.
     */
    private Object deductiondetail;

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

    /**
     * Java picks this overload for an int argument, so setTotalvatrate(15) stores 15.0. A long or
     * double argument goes to the double overload further down.
     */
    public void setTotalvatrate(int totalvatrate) {
        this.totalvatrate = totalvatrate;
    }

    public double getTotalvatamount() {
        return totalvatamount;
    }

    /**
     * This follows the same int overload pattern: setTotalvatamount(200) stores 200.0 in the
     * double field.
     */
    public void setTotalvatamount(int totalvatamount) {
        this.totalvatamount = totalvatamount;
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

    /**
     * This is the double overload of the int setter above. A fractional value such as 7.5 can only
     * reach the field through this method, because the int version cannot take it.
     */
    public void setTotalvatrate(double totalvatrate) {
        this.totalvatrate = totalvatrate;
    }

    public void setTotalvatamount(double totalvatamount) {
        this.totalvatamount = totalvatamount;
    }

}
