/*
 * Holds the details of one customer and their last purchase, all as Strings, and makes them
 * Parcelable so the object can be written into and rebuilt from a Parcel. It can be built empty,
 * read back from a Parcel, or filled from a DetailBillBean, in which case only some fields are
 * set. getLastPurchaseTime formats the raw lastbuytime through DataFormatProcessor. writeToParcel
 * and the Parcel constructor move eighteen Strings in one fixed order that both must keep.
 */
package com.ralbetro.aquamallpro_pos.entitys;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralbetro.commonlibrary.DataFormatProcessor;

public class CustomerInfo implements Parcelable {
    /**
     * Prints all eighteen fields, including name, identity, telephone and address, so its output
     * carries personal details into any log it reaches.
     */
    @Override
    public String toString() {
        return "CustomerInfo{" +
                "customernumber='" + customernumber + '\'' +
                ", customername='" + customername + '\'' +
                ", customeridentity='" + customeridentity + '\'' +
                ", telephone='" + telephone + '\'' +
                ", customerstate='" + customerstate + '\'' +
                ", address='" + address + '\'' +
                ", meternumber='" + meternumber + '\'' +
                ", metertypename='" + metertypename + '\'' +
                ", customertypename='" + customertypename + '\'' +
                ", measuremode='" + measuremode + '\'' +
                ", buytimes='" + buytimes + '\'' +
                ", allbuy='" + allbuy + '\'' +
                ", useadditionalfee='" + useadditionalfee + '\'' +
                ", enableamirecharge='" + enableamirecharge + '\'' +
                ", lastbuytime='" + lastbuytime + '\'' +
                ", lastpayment='" + lastpayment + '\'' +
                ", lastpurchasevolume='" + lastpurchasevolume + '\'' +
                ", lastpurchasecurrency='" + lastpurchasecurrency + '\'' +
                '}';
    }

    /**客户编号*/
    private String customernumber;

    /**客户姓名*/
    private String customername;

    /**客户身份*/
    private String customeridentity;

    /**联系方式*/
    private String telephone;

    /**客户状态*/
    private String customerstate;

    /**地址*/
    private String address;

    /**表号*/
    private String meternumber;

    /**表类型*/
    private String metertypename;

    /**客户类型*/
    private String customertypename;

    /**计费模式*/
    private String measuremode;

    /**购电次数*/
    private String buytimes;

    /**累计购电量*/
    private String allbuy;

    /**是否充值优惠金额*/
    private String useadditionalfee;

    /**是否启用AMI远程预付费*/
    private String enableamirecharge;

    /**上次购电时间*/
    private String lastbuytime;

    /**上次购电金额*/
    private String lastpayment;

    /**上次购电量*/
    private String lastpurchasevolume;

    /**上次购电费*/
    private String lastpurchasecurrency;

    /**
     * Copies only customer number, name, identity, telephone, address and meter number from the
     * bill, and puts the bill's tradedate into buytimes. customerstate, the two type names,
     * measuremode, allbuy, both flags and all last-purchase fields stay null. For example,
     * getLastbuytime returns null on such an object, and getLastPurchaseTime passes that null to
     * DataFormatProcessor.
     */
    public CustomerInfo(DetailBillBean detailBillBean) {
        this.customernumber = detailBillBean.getCustomernumber();
        this.customername = detailBillBean.getCustomername();
        this.customeridentity = detailBillBean.getCustomeridentity();
        this.telephone = detailBillBean.getTelephone();
        this.address = detailBillBean.getAddress();
        this.meternumber = detailBillBean.getMeternumber();
        this.buytimes = detailBillBean.getTradedate();

    }

    public String getCustomernumber() {
        return customernumber;
    }

    public void setCustomernumber(String customernumber) {
        this.customernumber = customernumber;
    }

    /**
     * Named getCustomerName with a capital N while the setter is setCustomername, so by JavaBeans
     * naming the getter and the setter describe different properties.
     */
    public String getCustomerName() {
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

    public String getCustomerstate() {
        return customerstate;
    }

    public void setCustomerstate(String customerstate) {
        this.customerstate = customerstate;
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

    public String getMetertypename() {
        return metertypename;
    }

    public void setMetertypename(String metertypename) {
        this.metertypename = metertypename;
    }

    public String getCustomertypename() {
        return customertypename;
    }

    public void setCustomertypename(String customertypename) {
        this.customertypename = customertypename;
    }

    public String getMeasuremode() {
        return measuremode;
    }

    public void setMeasuremode(String measuremode) {
        this.measuremode = measuremode;
    }

    /**
     * On an object built from a DetailBillBean, this returns the bill's tradedate and not a
     * purchase count.
     */
    public String getBuytimes() {
        return buytimes;
    }

    public void setBuytimes(String buytimes) {
        this.buytimes = buytimes;
    }

    /**
     * Returned as stored; like the other counts and amounts it is a String and is never parsed in
     * this class.
     */
    public String getAllbuy() {
        return allbuy;
    }

    public void setAllbuy(String allbuy) {
        this.allbuy = allbuy;
    }

    public String getUseadditionalfee() {
        return useadditionalfee;
    }

    public void setUseadditionalfee(String useadditionalfee) {
        this.useadditionalfee = useadditionalfee;
    }

    /**
     * The flag is a String, so callers compare its text; this class gives it no boolean meaning.
     */
    public String getEnableamirecharge() {
        return enableamirecharge;
    }

    public void setEnableamirecharge(String enableamirecharge) {
        this.enableamirecharge = enableamirecharge;
    }

    public String getLastbuytime() {
        return lastbuytime;
    }

    /**
     * Returns lastbuytime passed through DataFormatProcessor.stringToDateTimeString with
     * DateFormat_yyMMddHHmmss. getLastbuytime gives the raw value.
     */
    public String getLastPurchaseTime() {
        return DataFormatProcessor.stringToDateTimeString(lastbuytime, DataFormatProcessor.DateFormat_yyMMddHHmmss);
    }

    public void setLastbuytime(String lastbuytime) {
        this.lastbuytime = lastbuytime;
    }

    public String getLastpayment() {
        return lastpayment;
    }

    public void setLastpayment(String lastpayment) {
        this.lastpayment = lastpayment;
    }

    public String getLastpurchasevolume() {
        return lastpurchasevolume;
    }

    public void setLastpurchasevolume(String lastpurchasevolume) {
        this.lastpurchasevolume = lastpurchasevolume;
    }

    public String getLastpurchasecurrency() {
        return lastpurchasecurrency;
    }

    public void setLastpurchasecurrency(String lastpurchasecurrency) {
        this.lastpurchasecurrency = lastpurchasecurrency;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the eighteen Strings in declaration order. The Parcel constructor reads them by
        // position, so moving, adding or removing one here without the same change there shifts
        // each later value into the wrong field.
        dest.writeString(this.customernumber);
        dest.writeString(this.customername);
        dest.writeString(this.customeridentity);
        dest.writeString(this.telephone);
        dest.writeString(this.customerstate);
        dest.writeString(this.address);
        dest.writeString(this.meternumber);
        dest.writeString(this.metertypename);
        dest.writeString(this.customertypename);
        dest.writeString(this.measuremode);
        dest.writeString(this.buytimes);
        dest.writeString(this.allbuy);
        dest.writeString(this.useadditionalfee);
        dest.writeString(this.enableamirecharge);
        dest.writeString(this.lastbuytime);
        dest.writeString(this.lastpayment);
        dest.writeString(this.lastpurchasevolume);
        dest.writeString(this.lastpurchasecurrency);
    }

    /**
     * Leaves every field null; values come only from the setters afterwards.
     */
    public CustomerInfo() {
    }

    /**
     * Reads the Strings back in exactly the order writeToParcel wrote them, since order alone
     * pairs each value with its field.
     */
    protected CustomerInfo(Parcel in) {
        this.customernumber = in.readString();
        this.customername = in.readString();
        this.customeridentity = in.readString();
        this.telephone = in.readString();
        this.customerstate = in.readString();
        this.address = in.readString();
        this.meternumber = in.readString();
        this.metertypename = in.readString();
        this.customertypename = in.readString();
        this.measuremode = in.readString();
        this.buytimes = in.readString();
        this.allbuy = in.readString();
        this.useadditionalfee = in.readString();
        this.enableamirecharge = in.readString();
        this.lastbuytime = in.readString();
        this.lastpayment = in.readString();
        this.lastpurchasevolume = in.readString();
        this.lastpurchasecurrency = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild a CustomerInfo from
     * a Parcel. createFromParcel goes through the protected constructor, and newArray only
     * allocates an array of nulls.
     */
    public static final Creator<CustomerInfo> CREATOR = new Creator<CustomerInfo>() {
        @Override
        public CustomerInfo createFromParcel(Parcel source) {
            return new CustomerInfo(source);
        }

        @Override
        public CustomerInfo[] newArray(int size) {
            return new CustomerInfo[size];
        }
    };
}
