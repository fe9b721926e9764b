/*
 * Builds month-by-month income summaries from stored water sales; they live only in memory, since
 * none of the fields are mapped to a table. getSaleTotalData calls getTotalData, which loads every
 * record newest first through SaleWaterRecordDao.listByTime(false) and buckets the records in a
 * HashMap keyed by the month/year string of each sale date. Each bucket then becomes one
 * SaleWaterTotalIncome whose amount is the sum of its records' pay amounts. Both static builders
 * return null, not an empty collection, when the query fails or the table is empty, so callers
 * must check for null.
 */
package com.ralbetro.aquamallpro_pos.db.Incomerecord.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralbetro.aquamallpro_pos.db.Incomerecord.dao.SaleWaterRecordDao;
import com.ralbetro.commonuilibrary.utils.TimeTransformUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SaleWaterTotalIncome implements Parcelable {
    private int id;
    private int totalId;
    private String totalSaleDate;

    private  String totalIncomeAmount;
    /**
     * One month's records in newest-first order; getSaleTotalData stores the same list object that
     * the grouping map holds, without a copy.
     */
    private ArrayList<SaleWaterRecord> saleWaterRecordList;


    public int getTotalId() {
        return totalId;
    }

    public void setTotalId(int totalId) {
        this.totalId = totalId;
    }

    public String getTotalSaleDate() {
        return totalSaleDate;
    }

    public void setTotalSaleDate(String totalSaleDate) {
        this.totalSaleDate = totalSaleDate;
    }

    public String getTotalIncomeAmount() {
        return totalIncomeAmount;
    }

    public void setTotalIncomeAmount(String totalIncomeAmount) {
        this.totalIncomeAmount = totalIncomeAmount;
    }

    public ArrayList<SaleWaterRecord> getSaleWaterRecordList() {
        return saleWaterRecordList;
    }

    public void setSaleWaterRecordList(ArrayList<SaleWaterRecord> saleWaterRecordList) {
        this.saleWaterRecordList = saleWaterRecordList;
    }

    @Override
    public String toString() {
        return "SaleWaterTotalIncome{" +
                "totalId=" + totalId +
                ", totalSaleDate='" + totalSaleDate + '\'' +
                ", totalIncomeAmount='" + totalIncomeAmount + '\'' +
                ", saleWaterRecordList=" + saleWaterRecordList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.totalId);
        dest.writeString(this.totalSaleDate);
        dest.writeString(this.totalIncomeAmount);
        // Nested records are written after the scalar fields, so the constructor must read them
        // last.
        dest.writeList(this.saleWaterRecordList);
    }

    public SaleWaterTotalIncome() {
    }

    protected SaleWaterTotalIncome(Parcel in) {
        this.id = in.readInt();
        this.totalId = in.readInt();
        this.totalSaleDate = in.readString();
        this.totalIncomeAmount = in.readString();
        // readList appends into an existing list, so one is created first; the class loader lets
        // Android find SaleWaterRecord.CREATOR.
        this.saleWaterRecordList = new ArrayList<SaleWaterRecord>();
        in.readList(this.saleWaterRecordList, SaleWaterRecord.class.getClassLoader());
    }

    public static final Parcelable.Creator<SaleWaterTotalIncome> CREATOR = new Parcelable.Creator<SaleWaterTotalIncome>() {
        @Override
        public SaleWaterTotalIncome createFromParcel(Parcel source) {
            return new SaleWaterTotalIncome(source);
        }

        @Override
        public SaleWaterTotalIncome[] newArray(int size) {
            return new SaleWaterTotalIncome[size];
        }
    };

    /**
     * Example: three records whose dates fall in two different months give two keys, one mapped to
     * a list of two records and one to a list of one. Returns null when the query failed or
     * returned no rows.
     */
    public static Map<String, List<SaleWaterRecord>> getTotalData(Context context) {
        Map<String,List<SaleWaterRecord>> maps=new HashMap<>();

        List<SaleWaterRecord> saleData = getSaleData(context);
        if (saleData==null){
            maps=null;
        }else {
            if (saleData.size()<=0){
                maps=null;
            }else {
                // Records arrive newest first and are appended in that order, so each month's list
                // stays newest first.
                for (int i=0;i<saleData.size();i++){
                    String saleDate = getMonthYearString(saleData.get(i));
                    List<SaleWaterRecord> tempList = maps.get(saleDate);
                    // The first record of a month creates its list and puts it in the map; later
                    // records of that month reuse the same list object.
                    if (tempList==null){
                        tempList=new ArrayList<>();
                        tempList.add(saleData.get(i));
                        maps.put(saleDate,tempList);
                    }else{
                        tempList.add(saleData.get(i));
                    }
                }
            }
        }
        return maps;
    }
    /**
     * The order of the result follows HashMap iteration, not date, so a caller that needs
     * chronological order has to sort it, for example by the parts that sortYearMonth extracts.
     */
    public static ArrayList<SaleWaterTotalIncome> getSaleTotalData(Context context){
        ArrayList<SaleWaterTotalIncome> showData=null;
        Map<String, List<SaleWaterRecord>> totalData = getTotalData(context);
        if (totalData==null){
            showData=null;
        }else {
            if (totalData.size()<=0){
                showData=null;
            }else {
                Iterator<Map.Entry<String, List<SaleWaterRecord>>> entries = getTotalData(context).entrySet().iterator();

                showData=new ArrayList<>();
                while(entries.hasNext()) {
                    Map.Entry entry = entries.next();
                    String saleDate = entry.getKey().toString();
                    // The cast holds because getTotalData puts only ArrayList instances into the
                    // map.
                    ArrayList<SaleWaterRecord>  records=(ArrayList<SaleWaterRecord>) entry.getValue();
                    // The sum is kept in a double: pay amounts "10" and "20.5" give 30.5, stored
                    // as "30.5", and binary rounding can show, as with "0.1" plus "0.2" giving
                    // "0.30000000000000004".
                    double currentMoney=0.0;
                    for (SaleWaterRecord record:records){
                        String payAmount = record.getPayAmount();
                        currentMoney+=Double.parseDouble(payAmount);
                    }
                    SaleWaterTotalIncome income=new SaleWaterTotalIncome();
                    income.setTotalSaleDate(saleDate);
                    income.setTotalIncomeAmount(""+currentMoney);
                    income.setSaleWaterRecordList(records);

                    showData.add(income);
                }
            }
        }
        return showData;
    }





    /**
     * The returned month/year string is the grouping key, so all records whose dates map to the
     * same string land in one summary; a null record throws NullPointerException.
     */
    public static String getMonthYearString(SaleWaterRecord record){
        String saleDate = record.getSaleDate();
        return TimeTransformUtil.getMonthYear(saleDate);//MonthYear格式  月/年
    }


    /**
     * Sorted newest first by the saledate string; returns null when the DAO query threw.
     */
    private static List<SaleWaterRecord> getSaleData(Context context){
        SaleWaterRecordDao saleWaterRecordDao=new SaleWaterRecordDao(context);
        List<SaleWaterRecord> saleWaterRecords = saleWaterRecordDao.listByTime(false);
        List<SaleWaterRecord> dbData;
        if (saleWaterRecords==null){
            dbData=null;
        }else {
            dbData=saleWaterRecords;
        }
        return dbData;
    }

    /**
     * Splits a month/year key: "MM/YYYY" gives "YYYY" when isYear is true and "MM" when it is
     * false; a string without a slash, or one that splits into other than two parts, gives an
     * empty string, and a null saleDate throws NullPointerException.
     */
    public static String sortYearMonth(String saleDate,boolean isYear){
        String result="";
        if (saleDate.contains("/")){
            String[] split = saleDate.split("/");
            if (split.length==2){
                if (isYear){
                    result=split[1];
                }else {
                    result=split[0];
                }

            }else {
                result="";
            }
        }else {
            result="";
        }

        return result;
    }

}
