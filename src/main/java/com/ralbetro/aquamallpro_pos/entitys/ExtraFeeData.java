/*
 * Read-only holder of a fee's item name and deducted amount; it has no setters and no constructor
 * arguments.
 */
package com.ralbetro.aquamallpro_pos.entitys;

/** One additional fee deducted from a payment. */
public class ExtraFeeData {
    private String itemname;
    private double deductionamount;

    public String getItemname() {
        return itemname;
    }

    public double getDeductionamount() {
        return deductionamount;
    }
}
