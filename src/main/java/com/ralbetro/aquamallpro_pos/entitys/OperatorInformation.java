/*
 * Parcelable holder for operator account details, so one object can travel between Android
 * components through a Parcel: UID, state, balance, area and station codes and names, currency
 * unit, a meter root key, a customer code and a VAT mode. Each field has a plain getter and
 * setter, except that the balance is stored as given and only run through
 * RemotePayProtocol.decrypt when read. writeToParcel and the Parcel constructor must stay in
 * lockstep: both handle the same eleven fields in the same order. CREATOR rebuilds instances
 * through that constructor.
 */
package com.ralbetro.aquamallpro_pos.entitys;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralbetro.commonlibrary.RemotePayProtocol;

/** 操作员信息封装实体类 */
public class OperatorInformation implements Parcelable {
    /**
     * Declared apart from the other fields, but writeToParcel still writes it last and the Parcel
     * constructor reads it last.
     */
    private int vatmode;
    public int getVatmode() {
        return vatmode;
    }

    public void setVatmode(int vatmode) {
        this.vatmode = vatmode;
    }

    private String operatoruid;
    private int state;
    /**
     * Holds the value exactly as setBalance received it; getBalance decrypts it on every read,
     * while toString prints the stored form.
     */
    private String balance;
    private int areacode;
    private String areaname;
    private int stationcode;
    private String stationname;
    private String currencyunit;
    private String meterrootkey;
    private String customercode;

    public String getOperatoruid() {
        return operatoruid;
    }

    public void setOperatoruid(String operatoruid) {
        this.operatoruid = operatoruid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getBalance() {
        // Decrypts on each call, so getter and setter are not symmetric: a value passed to
        // setBalance comes back decrypted, not as it was given.
        return RemotePayProtocol.decrypt(balance);
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getAreacode() {
        return areacode;
    }

    public void setAreacode(int areacode) {
        this.areacode = areacode;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public int getStationcode() {
        return stationcode;
    }

    public void setStationcode(int stationcode) {
        this.stationcode = stationcode;
    }

    public String getStationname() {
        return stationname;
    }

    public void setStationname(String stationname) {
        this.stationname = stationname;
    }

    public String getCurrencyunit() {
        return currencyunit;
    }

    public void setCurrencyunit(String currencyunit) {
        this.currencyunit = currencyunit;
    }

    public String getMeterrootkey() {
        return meterrootkey;
    }

    public void setMeterrootkey(String meterrootkey) {
        this.meterrootkey = meterrootkey;
    }

    public String getCustomercode() {
        return customercode;
    }

    public void setCustomercode(String customercode) {
        this.customercode = customercode;
    }

    @Override
    public String toString() {
        return "OperatorInformation{" +
                "operatoruid='" + operatoruid + '\'' +
                ", state=" + state +
                ", balance='" + balance + '\'' +
                ", areacode=" + areacode +
                ", areaname='" + areaname + '\'' +
                ", stationcode=" + stationcode +
                ", stationname='" + stationname + '\'' +
                ", currencyunit='" + currencyunit + '\'' +
                ", meterrootkey='" + meterrootkey + '\'' +
                ", customercode='" + customercode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: the Parcel constructor reads fields in exactly this
        // sequence. Adding, removing or moving a field means changing both places together, or
        // every later value lands in the wrong field.
        dest.writeString(this.operatoruid);
        dest.writeInt(this.state);
        dest.writeString(this.balance);
        dest.writeInt(this.areacode);
        dest.writeString(this.areaname);
        dest.writeInt(this.stationcode);
        dest.writeString(this.stationname);
        dest.writeString(this.currencyunit);
        dest.writeString(this.meterrootkey);
        dest.writeString(this.customercode);
        dest.writeInt(this.vatmode);
    }

    /**
     * Lets instances be built empty and filled through setters, alongside the Parcel constructor.
     */
    public OperatorInformation() {
    }

    protected OperatorInformation(Parcel in) {
        this.operatoruid = in.readString();
        this.state = in.readInt();
        this.balance = in.readString();
        this.areacode = in.readInt();
        this.areaname = in.readString();
        this.stationcode = in.readInt();
        this.stationname = in.readString();
        this.currencyunit = in.readString();
        this.meterrootkey = in.readString();
        this.customercode = in.readString();
        this.vatmode = in.readInt();
    }

    public static final Parcelable.Creator<OperatorInformation> CREATOR = new Parcelable.Creator<OperatorInformation>() {
        @Override
        public OperatorInformation createFromParcel(Parcel source) {
            return new OperatorInformation(source);
        }

        @Override
        public OperatorInformation[] newArray(int size) {
            return new OperatorInformation[size];
        }
    };
}
