/*
 * Mutable record with an int id, a date string and two double amounts, each with a plain getter
 * and setter; with no constructor declared, fields start at 0, 0.0 or null until set.
 */
package com.ralbetro.aquamallpro_pos.entitys;

public class RechargeRecordData {



    private int chargeid;
    private String chargedate;
    /**
     * Stored independently of chargeamount; nothing here computes one from the other.
     */
    private double lastcreditlimit;
    private double chargeamount;



    public int getChargeid() {
        return chargeid;
    }

    public void setChargeid(int chargeid) {
        this.chargeid = chargeid;
    }

    public String getChargedate() {
        return chargedate;
    }

    public void setChargedate(String chargedate) {
        this.chargedate = chargedate;
    }

    public double getLastcreditlimit() {
        return lastcreditlimit;
    }

    public void setLastcreditlimit(double lastcreditlimit) {
        this.lastcreditlimit = lastcreditlimit;
    }

    public double getChargeamount() {
        return chargeamount;
    }

    public void setChargeamount(double chargeamount) {
        this.chargeamount = chargeamount;
    }
}
