/*
 * Holds one trade record of 17 fields: a trade id, date, token and invoice number, several
 * customer strings, a meter number, six double amounts and an untyped deduction detail. Every
 * field has a getter and setter that store and return values unchanged, and toString prints all of
 * them. The accessors capitalise only the first letter, as in getTradeid, so introspected property
 * names match the field names.
 */
package com.ralbetro.commonuilibrary.entitys;

import java.io.Serializable;

/**
 * Description <b 账单model实体类>
 */
public class DetailBillBean implements Serializable {

    /**
     * A long, so trade ids above the int limit of 2147483647 are held without overflow.
     */
    private long tradeid;
    private String tradedate;
    /**
     * Held as an opaque string; nothing here checks its length or format.
     */
    private String ststoken;
    private String invoicenumber;
    private String customernumber;
    private String customername;
    private String customeridentity;
    private String telephone;
    private String address;
    private String meternumber;
    /**
     * The six amounts are doubles taken as given; nothing here ties totalvatamount to
     * totalvatrate, or payment to the other amounts.
     */
    private double payment;
    private double chargevolume;
    private double chargecurrency;
    private double totalvatrate;
    private double totalvatamount;
    private double additionalfee;
    /**
     * Typed Object so any parsed shape fits. When the bean goes through Java serialization, this
     * value must be null or Serializable, or writeObject throws NotSerializableException.
     */
    private Object deductiondetail;

    public Object getDeductiondetail() {
        return deductiondetail;
    }

    public void setDeductiondetail(Object deductiondetail) {
        this.deductiondetail = deductiondetail;
    }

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

    public String getCustomernumber() {
        return customernumber;
    }

    public void setCustomernumber(String customernumber) {
        this.customernumber = customernumber;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getCustomeridentity() {
        return customeridentity;
    }

    public void setCustomeridentity(String customeridentity) {
        this.customeridentity = customeridentity;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMeternumber() {
        return meternumber;
    }

    public void setMeternumber(String meternumber) {
        this.meternumber = meternumber;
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

    public double getAdditionalfee() {
        return additionalfee;
    }

    public void setAdditionalfee(double additionalfee) {
        this.additionalfee = additionalfee;
    }

    @Override
    public String toString() {
        // Strings are quoted, so a null one shows as 'null'. deductiondetail is printed through
        // its own toString, or as a bare null when unset.
        return "DetailBillBean{" +
                "tradeid=" + tradeid +
                ", tradedate='" + tradedate + '\'' +
                ", ststoken='" + ststoken + '\'' +
                ", invoicenumber='" + invoicenumber + '\'' +
                ", customernumber='" + customernumber + '\'' +
                ", customername='" + customername + '\'' +
                ", customeridentity='" + customeridentity + '\'' +
                ", telephone='" + telephone + '\'' +
                ", address='" + address + '\'' +
                ", meternumber='" + meternumber + '\'' +
                ", payment=" + payment +
                ", chargevolume=" + chargevolume +
                ", chargecurrency=" + chargecurrency +
                ", totalvatrate=" + totalvatrate +
                ", totalvatamount=" + totalvatamount +
                ", additionalfee=" + additionalfee +
                ", deductiondetail=" + deductiondetail +
                '}';
    }
}
