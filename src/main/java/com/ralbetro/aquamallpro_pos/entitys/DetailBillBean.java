/*
 * Carries each field of one recorded sale: the trade id and date, the STS token and invoice
 * number, the customer's identity and contact details, the meter number, and the payment, volume,
 * currency, VAT, additional fee and deduction values. BuyData and CustomerInfo are both built from
 * it. BuyData takes the token, invoice and money fields, and CustomerInfo takes the customer
 * fields plus tradedate. It has no constructor, so its fields are filled through setters.
 */
package com.ralbetro.aquamallpro_pos.entitys;

import java.io.Serializable;

/**
 * Java serialization of this class throws NotSerializableException when deductiondetail holds a
 * value that is not Serializable, since that field is typed only as Object.
 */
public class DetailBillBean implements Serializable {
    /**系统订单号*/
    private long tradeid;

    /**购买时间*/
    private String tradedate;

    /**STS标识符*/
    private String ststoken;

    /**小票编号*/
    private String invoicenumber;

    /**客户编号*/
    private String customernumber;

    /**客户姓名*/
    private String customername;

    /**客户身份*/
    private String customeridentity;

    /**联系方式*/
    private String telephone;

    /**地址*/
    private String address;

    /**表号*/
    private String meternumber;

    /**支付金额*/
    private double payment;

    /**购电量*/
    private double chargevolume;

    /**购电费*/
    private double chargecurrency;


    /**
     * Copied into BuyData only when the operator's VAT mode is 1; otherwise BuyData keeps 0.0 for
     * both VAT fields, whatever this holds.
     */
    private double totalvatrate;
    private double totalvatamount;
    /**
     * Copied into BuyData in every case, unlike the two VAT fields above.
     */
    private double additionalfee;
    /**
     * Typed Object, so its structure is not fixed here. BuyData stores the same reference, so a
     * mutable value changed through one object is seen through the other.
     */
    private Object deductiondetail;

    public Object getDeductiondetail() {
        return deductiondetail;
    }

    public void setDeductiondetail(Object deductiondetail) {
        this.deductiondetail = deductiondetail;
    }

    /**
     * A long, unlike the String invoicenumber; neither BuyData nor CustomerInfo copies it.
     */
    public long getTradeid() {
        return tradeid;
    }

    public void setTradeid(long tradeid) {
        this.tradeid = tradeid;
    }

    /**
     * CustomerInfo's DetailBillBean constructor stores this value in its buytimes field, not in
     * lastbuytime.
     */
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

    /**
     * The only field that the constructors of both BuyData and CustomerInfo copy.
     */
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

    /**
     * Prints every field, including the customer's name, identity, telephone and address;
     * deductiondetail is shown through its own toString.
     */
    @Override
    public String toString() {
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
