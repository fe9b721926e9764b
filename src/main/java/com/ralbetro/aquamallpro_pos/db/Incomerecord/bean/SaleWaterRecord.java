/*
 * Maps one water sale to a row of salewaterrecordtable through ORMLite annotations, and lets it
 * cross Android component boundaries as a Parcelable. Amounts, volume, date and fee details are
 * kept as strings, so any arithmetic happens in callers after parsing, as SaleWaterTotalIncome
 * does with the pay amount. Serialization works by position: writeToParcel writes three ints and
 * then ten strings, and the Parcel constructor reads them back in exactly that order. The
 * generated id column has no accessor, so it only arrives through ORMLite or a parcel.
 */
package com.ralbetro.aquamallpro_pos.db.Incomerecord.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 售水交易记录(销售记录)
 */
@DatabaseTable(tableName = "salewaterrecordtable")
public class SaleWaterRecord implements Parcelable {
    /**
     * id
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * 交易编号(销售记录条目id)
     */
    @DatabaseField(columnName = "saleid")
    private int  saleId;

    /**
     * 合计交易总表id
     */
    @DatabaseField(columnName = "totalid")
    private int totalId;

    /**
     * 售水交易时间
     */
    @DatabaseField(columnName = "saledate",uniqueCombo =true)
    private String saleDate;

    /**
     * 收入金额(面额)
     */
    @DatabaseField(columnName = "incomeamount")
    private String incomeAmount;

    /**
     * 客户编号(客户账号)
     */
    @DatabaseField(columnName = "customernum")
    private String customerNum;

    /**
     * 客户名称
     */
    @DatabaseField(columnName = "customername")
    private String customerName;


    /**
     * 购水金额
     */
    @DatabaseField(columnName = "purchaseamount")
    private String purchaseAmount;

    /**
     * 购水量
     */
    @DatabaseField(columnName = "purchasevolume")
    private String purchaseVolume;

    /**
     * 实付款
     */
    @DatabaseField(columnName = "payamount")
    private String payAmount;

    /**
     * 附加费总额
     */
    @DatabaseField(columnName = "extrafeeamount")
    private String extraFeeAmount;

    /**
     * 售水后的token
     */
    @DatabaseField(columnName = "token")
    private String token;

    /**
     * 附加费明细
     */
    @DatabaseField(columnName = "extrafees")
    private String extraFees;


    /**
     * Sale number kept in the saleid column; it is separate from the generated id that ORMLite
     * uses as the key for update and delete.
     */
    public int getSaleId() {
        return saleId;
    }

    public void setSaleId(int saleId) {
        this.saleId = saleId;
    }

    public int getTotalId() {
        return totalId;
    }

    public void setTotalId(int totalId) {
        this.totalId = totalId;
    }

    /**
     * saledate is the only uniqueCombo column, so inserting a second row with the same date string
     * fails, and SaleWaterRecordDao.insert only prints that SQLException; the column is also the
     * sort key for listByTime and the source of the month/year grouping key.
     */
    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public String getCustomerNum() {
        return customerNum;
    }

    /**
     * The parameter is named customerId but fills customerNum, the customernum column that
     * listFuzzyAll matches by prefix.
     */
    public void setCustomerNum(String customerId) {
        this.customerNum = customerId;
    }

    public String getPurchaseAmount() {
        return purchaseAmount;
    }

    public void setPurchaseAmount(String purchaseAmount) {
        this.purchaseAmount = purchaseAmount;
    }

    public String getPurchaseVolume() {
        return purchaseVolume;
    }

    public void setPurchaseVolume(String purchaseVolume) {
        this.purchaseVolume = purchaseVolume;
    }

    /**
     * Must hold a decimal number, because SaleWaterTotalIncome.getSaleTotalData parses it with
     * Double.parseDouble, where null throws NullPointerException and text such as "abc" throws
     * NumberFormatException.
     */
    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getExtraFeeAmount() {
        return extraFeeAmount;
    }

    public void setExtraFeeAmount(String extraFeeAmount) {
        this.extraFeeAmount = extraFeeAmount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExtraFees() {
        return extraFees;
    }

    public void setExtraFees(String extraFees) {
        this.extraFees = extraFees;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
    /**
     * Includes the generated id, which no getter exposes, so this shows which row an object maps
     * to.
     */
    @Override
    public String toString() {
        return "SaleWaterRecord{" +
                "id=" + id +
                ", saleId=" + saleId +
                ", totalId=" + totalId +
                ", saleDate='" + saleDate + '\'' +
                ", incomeAmount='" + incomeAmount + '\'' +
                ", customerNum='" + customerNum + '\'' +
                ", customerName='" + customerName + '\'' +
                ", purchaseAmount='" + purchaseAmount + '\'' +
                ", purchaseVolume='" + purchaseVolume + '\'' +
                ", payAmount='" + payAmount + '\'' +
                ", extraFeeAmount='" + extraFeeAmount + '\'' +
                ", token='" + token + '\'' +
                ", extraFees='" + extraFees + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format, so adding, removing or reordering a field needs the
        // same change in the Parcel constructor, or every later value lands in the wrong field; id
        // travels too, so a parceled record can still be updated or deleted by key.
        dest.writeInt(this.id);
        dest.writeInt(this.saleId);
        dest.writeInt(this.totalId);
        dest.writeString(this.saleDate);
        dest.writeString(this.incomeAmount);
        dest.writeString(this.customerNum);
        dest.writeString(this.customerName);
        dest.writeString(this.purchaseAmount);
        dest.writeString(this.purchaseVolume);
        dest.writeString(this.payAmount);
        dest.writeString(this.extraFeeAmount);
        dest.writeString(this.token);
        dest.writeString(this.extraFees);
    }

    /**
     * ORMLite needs this no-argument constructor to build objects from query results; all fields
     * start at 0 or null.
     */
    public SaleWaterRecord() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them; a string written as null comes back as
     * null.
     */
    protected SaleWaterRecord(Parcel in) {
        this.id = in.readInt();
        this.saleId = in.readInt();
        this.totalId = in.readInt();
        this.saleDate = in.readString();
        this.incomeAmount = in.readString();
        this.customerNum = in.readString();
        this.customerName = in.readString();
        this.purchaseAmount = in.readString();
        this.purchaseVolume = in.readString();
        this.payAmount = in.readString();
        this.extraFeeAmount = in.readString();
        this.token = in.readString();
        this.extraFees = in.readString();
    }

    /**
     * Android looks up this static CREATOR field when unparceling, including from Parcel.readList
     * in SaleWaterTotalIncome.
     */
    public static final Parcelable.Creator<SaleWaterRecord> CREATOR = new Parcelable.Creator<SaleWaterRecord>() {
        @Override
        public SaleWaterRecord createFromParcel(Parcel source) {
            return new SaleWaterRecord(source);
        }

        @Override
        public SaleWaterRecord[] newArray(int size) {
            return new SaleWaterRecord[size];
        }
    };
}
