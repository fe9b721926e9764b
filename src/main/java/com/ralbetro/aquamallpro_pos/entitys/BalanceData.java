/*
 * Holds a balance, kept as a String and not a number, together with the operator uid it belongs
 * to; it has no logic of its own.
 */
package com.ralbetro.aquamallpro_pos.entitys;

public class BalanceData {
    private String balance;
    private String operatoruid;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getOperatoruid() {
        return operatoruid;
    }

    public void setOperatoruid(String operatoruid) {
        this.operatoruid = operatoruid;
    }
}
