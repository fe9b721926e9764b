/*
 * Holds one point for a chart: a date string plus the total payment and total volume for it, set
 * through the constructor and changeable through setters.
 */
package com.ralbetro.aquamallpro_pos.entitys;

import java.io.Serializable;

public class ChartRecordData implements Serializable {
    private String datetime;
    private double totalpayment;
    private double totalvolume;

    /**
     * The date argument is stored in the datetime field, which getDatetime returns.
     */
    public ChartRecordData(String date, double totalpayment, double totalvolume){
        this.datetime = date;
        this.totalpayment = totalpayment;
        this.totalvolume = totalvolume;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public double getTotalpayment() {
        return totalpayment;
    }

    public void setTotalpayment(double totalpayment) {
        this.totalpayment = totalpayment;
    }

    public double getTotalvolume() {
        return totalvolume;
    }

    public void setTotalvolume(double totalvolume) {
        this.totalvolume = totalvolume;
    }
}
