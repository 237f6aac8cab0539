/*
 * Holds one bound card's int id with its bank, open_bank, code and name as Strings, stored and
 * returned as given.
 */
package com.jalberia.eyb.feature.wallet.model;

/**
 * A bound bank card.
 */
public class CardModel {

    private int id;
    private String bank;
    private String open_bank;
    /**
     * A String, so leading zeros and digit runs longer than a long can hold are kept exactly as
     * set.
     */
    private String code;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getOpen_bank() {
        return open_bank;
    }

    public void setOpen_bank(String open_bank) {
        this.open_bank = open_bank;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
