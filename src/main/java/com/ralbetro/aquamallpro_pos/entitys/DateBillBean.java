/*
 * Holds one date's totals, a trade count and a total payment, with the date kept as a String.
 * getDate and setDate read and write the datetime field, and toString labels it date.
 */
package com.ralbetro.aquamallpro_pos.entitys;

import java.io.Serializable;

public class DateBillBean implements Serializable {

    /**日期*/
    private String datetime;

    /**交易次数*/
    private int tradecount;

    /**交易金额*/
    private double totalpayment;



    public String getDate() {
        return datetime;
    }

    public void setDate(String date) {
        this.datetime = date;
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

    /**
     * Prints the datetime field under the label date, matching the accessor names.
     */
    @Override
    public String toString() {
        return "DateBillBean{" +
                "date='" + datetime + '\'' +
                ", tradecount=" + tradecount +
                ", totalpayment=" + totalpayment +
                '}';
    }
}
