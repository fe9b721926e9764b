/*
 * Holds a date-time string, an int trade count and a double total payment behind getters and
 * setters, and can be serialized and printed with toString.
 */
package com.ralbetro.commonuilibrary.entitys;

import java.io.Serializable;

/**
 * Description <b 获取某一天的账单列表>
 */
public class DateBillBean implements Serializable {

    private String datetime;
    private int tradecount;
    private double totalpayment;

    /**
     * The accessor pair is named date while the field is datetime, so introspection sees a
     * property called date; toString also labels the value date.
     */
    public String getDate() {
        return datetime;
    }

    public void setDate(String datetime) {
        this.datetime = datetime;
    }

    public int getTradecount() {
        return tradecount;
    }

    public void setTradecount(int tradecount) {
        this.tradecount = tradecount;
    }

    public double getTotalpayment() {
        return totalpayment;
    }

    public void setTotalpayment(double totalpayment) {
        this.totalpayment = totalpayment;
    }

    @Override
    public String toString() {
        return "DateBillBean{" +
                "date='" + datetime + '\'' +
                ", tradecount=" + tradecount +
                ", totalpayment=" + totalpayment +
                '}';
    }
}
