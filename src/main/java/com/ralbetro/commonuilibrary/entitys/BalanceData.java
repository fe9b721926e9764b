/*
 * Holds a balance and an operatoruid, both as strings, behind plain getters and setters; no
 * conversion or check is done here.
 */
package com.ralbetro.commonuilibrary.entitys;

/**
 * Description <b 余额的解析使用>
 */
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
