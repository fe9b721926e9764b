/*
 * Holds one customer record of 29 private fields behind getter and setter pairs, with a toString
 * that prints every field. Setters store values as given, with no checks, trimming or conversion,
 * so nulls, empty strings and negative numbers pass through unchanged. Amounts are doubles, flags
 * and modes are ints, and dates and times stay as strings. The class is Serializable and declares
 * no transient field, so every field, password included, goes into the serialized form.
 */
package com.ralbetro.commonuilibrary.entitys;

import java.io.Serializable;

/**
 * Description <b>客户信息详情</b>
 */
public class CustomerInfo implements Serializable {

    /**
     * Field names are all lower case, while the accessors use camel case such as
     * getCustomerNumber; JavaBeans introspection therefore derives the property name
     * customerNumber rather than the field name, so any code that binds by name must pick one
     * convention.
     */
    private String customernumber;
    private String customername;
    private String customeridentity;
    private String telephone;
    private String email;
    private String customerstate;
    private String address;
    private String meternumber;
    private String metertypename;
    private String customertypename;
    /**
     * Kept as a plain string; no date format is parsed or enforced here, and the same holds for
     * lastbuytime.
     */
    private String lastreadfreezedate;
    /**
     * measuremode, buytimes, useadditionalfee and enableamirecharge are ints whose meaning is not
     * set in this class; any value, including 0 and negatives, is stored as given.
     */
    private int measuremode;
    private int buytimes;
    /**
     * Amounts here and below are doubles, and toString prints them through Double.toString, so
     * 1500 shows as 1500.0 and 12345678 as 1.2345678E7.
     */
    private double allbuy;
    private int useadditionalfee;
    private int enableamirecharge;
    private String lastbuytime;
    private double lastpayment;
    private double lastpurchasevolume;
    private double lastpurchasecurrency;
    private String currencyunit;
    private int vatmode;
    private String meterrootkey;
    private String customercode;
    /**
     * The three decimal-place counts and displayk are plain ints with no bounds check, so a
     * negative value is stored as given and reaches any caller that formats with it.
     */
    private int plusedecimalplaces;
    private int pricedecimalplaces;
    private int tallydecimalplaces;
    private int displayk;
    /**
     * Held as plain text like every other field, so it appears in toString output and in the Java
     * serialized form.
     */
    private String password;

    public String getCustomerNumber() {
        return customernumber;
    }

    public void setCustomerNumber(String customernumber) {
        this.customernumber = customernumber;
    }

    public String getCustomerName() {
        return customername;
    }

    public void setCustomerName(String customername) {
        this.customername = customername;
    }

    public String getCustomerIdentity() {
        return customeridentity;
    }

    public void setCustomerIdentity(String customeridentity) {
        this.customeridentity = customeridentity;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCustomerState() {
        return customerstate;
    }

    public void setCustomerState(String customerstate) {
        this.customerstate = customerstate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMeterNumber() {
        return meternumber;
    }

    public void setMeterNumber(String meternumber) {
        this.meternumber = meternumber;
    }

    public String getMeterTypeName() {
        return metertypename;
    }

    public void setMeterTypeName(String metertypename) {
        this.metertypename = metertypename;
    }

    public String getCustomerTypeName() {
        return customertypename;
    }

    public void setCustomerTypeName(String customertypename) {
        this.customertypename = customertypename;
    }

    /**
     * This accessor spells the name LastreadFreezeDate, so introspection yields the property
     * lastreadFreezeDate.
     */
    public String getLastreadFreezeDate() {
        return lastreadfreezedate;
    }

    public void setLastreadFreezeDate(String lastreadfreezedate) {
        this.lastreadfreezedate = lastreadfreezedate;
    }

    public int getMeasureMode() {
        return measuremode;
    }

    public void setMeasureMode(int measuremode) {
        this.measuremode = measuremode;
    }

    public int getBuyTimes() {
        return buytimes;
    }

    public void setBuyTimes(int buytimes) {
        this.buytimes = buytimes;
    }

    public double getAllBuy() {
        return allbuy;
    }

    public void setAllBuy(double allbuy) {
        this.allbuy = allbuy;
    }

    public int getUseAdditionalFee() {
        return useadditionalfee;
    }

    public void setUseAdditionalFee(int useadditionalfee) {
        this.useadditionalfee = useadditionalfee;
    }

    public int getEnableAmiRecharge() {
        return enableamirecharge;
    }

    public void setEnableAmiRecharge(int enableamirecharge) {
        this.enableamirecharge = enableamirecharge;
    }

    public String getLastBuyTime() {
        return lastbuytime;
    }

    public void setLastBuyTime(String lastbuytime) {
        this.lastbuytime = lastbuytime;
    }

    public double getLastPayment() {
        return lastpayment;
    }

    public void setLastPayment(double lastpayment) {
        this.lastpayment = lastpayment;
    }

    public double getLastPurchaseVolume() {
        return lastpurchasevolume;
    }

    public void setLastPurchaseVolume(double lastpurchasevolume) {
        this.lastpurchasevolume = lastpurchasevolume;
    }

    public double getLastPurchaseCurrency() {
        return lastpurchasecurrency;
    }

    public void setLastPurchaseCurrency(double lastpurchasecurrency) {
        this.lastpurchasecurrency = lastpurchasecurrency;
    }

    public String getCurrencyUnit() {
        return currencyunit;
    }

    public void setCurrencyUnit(String currencyunit) {
        this.currencyunit = currencyunit;
    }

    public int getVatMode() {
        return vatmode;
    }

    public void setVatMode(int vatmode) {
        this.vatmode = vatmode;
    }

    public String getMeterRootKey() {
        return meterrootkey;
    }

    public void setMeterRootKey(String meterrootkey) {
        this.meterrootkey = meterrootkey;
    }

    public String getCustomerCode() {
        return customercode;
    }

    public void setCustomerCode(String customercode) {
        this.customercode = customercode;
    }

    /**
     * Introspection yields the property pluseDecimalPlaces from this accessor, while the field is
     * plusedecimalplaces.
     */
    public int getPluseDecimalPlaces() {
        return plusedecimalplaces;
    }

    public void setPluseDecimalPlaces(int plusedecimalplaces) {
        this.plusedecimalplaces = plusedecimalplaces;
    }

    public int getPriceDecimalPlaces() {
        return pricedecimalplaces;
    }

    public void setPriceDecimalPlaces(int pricedecimalplaces) {
        this.pricedecimalplaces = pricedecimalplaces;
    }

    public int getTallyDecimalPlaces() {
        return tallydecimalplaces;
    }

    public void setTallyDecimalPlaces(int tallydecimalplaces) {
        this.tallydecimalplaces = tallydecimalplaces;
    }

    public int getDisplayK() {
        return displayk;
    }

    public void setDisplayK(int displayk) {
        this.displayk = displayk;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        // Prints all 29 fields in declaration order. Strings are wrapped in single quotes, so a
        // null name shows as customername='null'. measuremode is quoted as well even though it is
        // an int, for example measuremode='2'.
        return "CustomerInfo{" +
                "customernumber='" + customernumber + '\'' +
                ", customername='" + customername + '\'' +
                ", customeridentity='" + customeridentity + '\'' +
                ", telephone='" + telephone + '\'' +
                ", email='" + email + '\'' +
                ", customerstate='" + customerstate + '\'' +
                ", address='" + address + '\'' +
                ", meternumber='" + meternumber + '\'' +
                ", metertypename='" + metertypename + '\'' +
                ", customertypename='" + customertypename + '\'' +
                ", lastreadfreezedate='" + lastreadfreezedate + '\'' +
                ", measuremode='" + measuremode + '\'' +
                ", buytimes=" + buytimes +
                ", allbuy=" + allbuy +
                ", useadditionalfee=" + useadditionalfee +
                ", enableamirecharge=" + enableamirecharge +
                ", lastbuytime='" + lastbuytime + '\'' +
                ", lastpayment=" + lastpayment +
                ", lastpurchasevolume=" + lastpurchasevolume +
                ", lastpurchasecurrency=" + lastpurchasecurrency +
                ", currencyunit='" + currencyunit + '\'' +
                ", vatmode=" + vatmode +
                ", meterrootkey='" + meterrootkey + '\'' +
                ", customercode='" + customercode + '\'' +
                ", plusedecimalplaces=" + plusedecimalplaces +
                ", pricedecimalplaces=" + pricedecimalplaces +
                ", tallydecimalplaces=" + tallydecimalplaces +
                ", displayk=" + displayk +
                ", password='" + password + '\'' +
                '}';
    }
}
