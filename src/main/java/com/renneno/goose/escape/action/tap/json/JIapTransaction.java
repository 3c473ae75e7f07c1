/*
 * Stores the values of one purchase transaction in private fields, each with one getter and one
 * setter and no checks or logic between them. Values go in through the setters and come out of the
 * getters unchanged, so any validation or formatting is left to the code that fills or reads the
 * object. Fields that are never set keep the Java defaults: null for the strings, 0.0 for the cost
 * and 0 for the time.
 */
package com.renneno.goose.escape.action.tap.json;

public class JIapTransaction {

    private String identifier;
    private String orderId;
    /**
     * Stored as a binary double, so a decimal amount such as 0.1 is kept only approximately. The
     * currency is held separately in purchaseCostCurrency.
     */
    private double purchaseCost;
    private String purchaseCostCurrency;
    private long purchaseTime;
    private String sand;
    private String storeName;
    private String token;
    private String transactionData;
    private String transactionDataSignature;

    public String getIdentifier() {
        return identifier;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getPurchaseCost() {
        return purchaseCost;
    }

    public String getPurchaseCostCurrency() {
        return purchaseCostCurrency;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getSand() {
        return sand;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getToken() {
        return token;
    }

    public String getTransactionData() {
        return transactionData;
    }

    public String getTransactionDataSignature() {
        return transactionDataSignature;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPurchaseCost(double purchaseCost) {
        this.purchaseCost = purchaseCost;
    }

    public void setPurchaseCostCurrency(String purchaseCostCurrency) {
        this.purchaseCostCurrency = purchaseCostCurrency;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setSand(String sand) {
        this.sand = sand;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTransactionData(String transactionData) {
        this.transactionData = transactionData;
    }

    public void setTransactionDataSignature(String transactionDataSignature) {
        this.transactionDataSignature = transactionDataSignature;
    }
}
