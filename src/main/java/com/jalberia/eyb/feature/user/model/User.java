/*
 * Holds one member's profile, counters and money fields together with the login token, as a
 * mutable bean with no logic of its own. Every accessor returns or stores its field directly, with
 * nothing checked or derived, so unset Strings read null and unset numbers read 0. Money values
 * are doubles and the state and type values are bare ints; any meaning of their values lives in
 * the code that reads them. The class is Serializable with no declared serialVersionUID, so the
 * runtime derives one from the class shape. Adding, removing or retyping a field then makes
 * earlier serialized forms fail to deserialize.
 */
package com.jalberia.eyb.feature.user.model;

import java.io.Serializable;

/**
 * A member. The logged-in one is kept by MyApplication; an empty token means logged out.
 * Serializable because shop screens receive it as an argument. pp is the wallet password flag
 * (empty when none is set).
 */
public class User implements Serializable {

    /**
     * An int, so an unset id reads 0 rather than null.
     */
    private int id;
    /**
     * Stored with the profile fields, so serializing a User writes the token too.
     */
    private String token;
    private String phone;
    private String nickname;
    private String realname;
    /**
     * image, background_image, my_image and popularity_image are Strings stored as given; nothing
     * here resolves or checks them.
     */
    private String image;
    private String background_image;
    private String my_image;
    private String remark;
    private String pct;
    /**
     * sex, grade, rank, authe_state, bond_state and isdbmember are raw ints with no range checks;
     * each setter accepts any value.
     */
    private int sex;
    private int score;
    private int grade;
    private int rank;
    /**
     * fans, popularity and the trade_ and browse counters are plain ints stored as given; nothing
     * here increments or sums them.
     */
    private int fans;
    private int popularity;
    private String popularity_image;
    private int authe_state;
    private int bond_state;
    /**
     * bond, balance and trade_money are doubles, so a value such as 0.1 is held only
     * approximately. Round when formatting or comparing.
     */
    private double bond;
    private int isdbmember;
    private double balance;
    private String pp;
    private int trade_quantity;
    private int browse_quantity;
    private int trade_browse_quantity;
    private int trade_fans;
    private double trade_money;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    /**
     * This overwrites the token in place, so every holder of the same User object sees the new
     * value at once.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBackground_image() {
        return background_image;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public String getMy_image() {
        return my_image;
    }

    public void setMy_image(String my_image) {
        this.my_image = my_image;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPct() {
        return pct;
    }

    public void setPct(String pct) {
        this.pct = pct;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public String getPopularity_image() {
        return popularity_image;
    }

    public void setPopularity_image(String popularity_image) {
        this.popularity_image = popularity_image;
    }

    public int getAuthe_state() {
        return authe_state;
    }

    public void setAuthe_state(int authe_state) {
        this.authe_state = authe_state;
    }

    public int getBond_state() {
        return bond_state;
    }

    public void setBond_state(int bond_state) {
        this.bond_state = bond_state;
    }

    public double getBond() {
        return bond;
    }

    public void setBond(double bond) {
        this.bond = bond;
    }

    public int getIsdbmember() {
        return isdbmember;
    }

    public void setIsdbmember(int isdbmember) {
        this.isdbmember = isdbmember;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public int getTrade_quantity() {
        return trade_quantity;
    }

    public void setTrade_quantity(int trade_quantity) {
        this.trade_quantity = trade_quantity;
    }

    public int getBrowse_quantity() {
        return browse_quantity;
    }

    public void setBrowse_quantity(int browse_quantity) {
        this.browse_quantity = browse_quantity;
    }

    public int getTrade_browse_quantity() {
        return trade_browse_quantity;
    }

    public void setTrade_browse_quantity(int trade_browse_quantity) {
        this.trade_browse_quantity = trade_browse_quantity;
    }

    public int getTrade_fans() {
        return trade_fans;
    }

    public void setTrade_fans(int trade_fans) {
        this.trade_fans = trade_fans;
    }

    public double getTrade_money() {
        return trade_money;
    }

    public void setTrade_money(double trade_money) {
        this.trade_money = trade_money;
    }
}
