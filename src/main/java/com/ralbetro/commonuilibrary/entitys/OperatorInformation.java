/*
 * Holds twelve operator fields and carries them across Android process or component boundaries as
 * a Parcelable. writeToParcel and the Parcel constructor walk the fields in the same order, and
 * CREATOR is what the platform calls to rebuild an instance from a parcel. The balance is kept in
 * the form it was set with. getDecryptBalance returns the result of RemotePayProtocol.decrypt
 * applied to that balance on each call. All other getters and setters store and return values
 * unchanged.
 */
package com.ralbetro.commonuilibrary.entitys;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralbetro.commonuilibrary.constants.RemotePayProtocol;

public class OperatorInformation implements Parcelable {

    private String operatoruid;
    private int state;
    /**
     * getBalance returns this as stored, while getDecryptBalance passes it through decrypt first.
     */
    private String balance;
    private int areacode;
    private String areaname;
    private int stationcode;
    private String stationname;
    private String currencyunit;
    private String meterrootkey;
    private String customercode;
    private String operatorpwd;
    private int vatmode;

    public String getOperatorpwd() {
        return operatorpwd;
    }

    public void setOperatorpwd(String operatorpwd) {
        this.operatorpwd = operatorpwd;
    }

    public int getVatmode() {
        return vatmode;
    }

    public void setVatmode(int vatmode) {
        this.vatmode = vatmode;
    }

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
        return balance;
    }

    /**
     * Calls decrypt on every read with no caching. The field is never reassigned, so getBalance
     * still returns the stored form afterwards.
     */
    public String getDecryptBalance() {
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
        // Lists ten fields; operatorpwd and vatmode are not printed, and the balance appears in
        // its stored form.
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
        // 0 means the parcel carries no special contents such as file descriptors.
        return 0;
    }

    /**
     * Write order must match the read order in the Parcel constructor field for field; inserting a
     * field in one place only shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        dest.writeString(this.operatorpwd);
        dest.writeInt(this.vatmode);
    }

    /**
     * Public no-arg constructor for building an instance field by field through the setters.
     */
    public OperatorInformation() {
    }

    /**
     * Reads strings and ints in exactly the sequence writeToParcel wrote them; a string written as
     * null reads back as null.
     */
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
        this.operatorpwd = in.readString();
        this.vatmode = in.readInt();
    }

    /**
     * The platform finds this public static final field by the name CREATOR when unparcelling, so
     * it must keep that name and those modifiers.
     */
    public static final Parcelable.Creator<OperatorInformation> CREATOR = new Parcelable.Creator<OperatorInformation>() {
        @Override
        public OperatorInformation createFromParcel(Parcel source) {
            return new OperatorInformation(source);
        }

        @Override
        public OperatorInformation[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new OperatorInformation[size];
        }
    };
}
