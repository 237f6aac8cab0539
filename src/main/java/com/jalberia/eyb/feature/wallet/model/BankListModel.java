/*
 * Holds one branch's name, number, phone and address as Strings, stored and returned unchanged.
 */
package com.jalberia.eyb.feature.wallet.model;

/**
 * A bank branch from the branch lookup.
 */
public class BankListModel {

    private String branchname;
    /**
     * A String, so leading zeros and long digit runs are kept where an int or long would drop or
     * overflow them.
     */
    private String number;
    private String phone;
    private String address;

    public String getBranchname() {
        return branchname;
    }

    public void setBranchname(String branchname) {
        this.branchname = branchname;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
