/*
 * Plain holder for one bank entry, with a name, an Integer bankResoure and a sign URL, each read
 * and written through its own getter and setter; no value is checked and all three start null.
 */
package com.synodor.futures.mvp.model.entity;

public class UIBankInfo {
    private String bankName;
    private Integer bankResoure;
    private String bankSignUrl;

    public String getBankName() {
        return bankName;
    }

    public Integer getBankResoure() {
        return bankResoure;
    }

    public String getBankSignUrl() {
        return bankSignUrl;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankResoure(Integer bankResoure) {
        this.bankResoure = bankResoure;
    }

    public void setBankSignUrl(String bankSignUrl) {
        this.bankSignUrl = bankSignUrl;
    }
}
