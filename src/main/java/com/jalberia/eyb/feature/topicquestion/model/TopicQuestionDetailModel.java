/*
 * Holds one topic or question for the detail screen, with the post's own fields first and the
 * poster's member_* fields after, all in one flat object. No accessor parses or checks anything:
 * each returns or stores its field as is, so unset Strings stay null and unset numbers and flags
 * stay 0 and false. A caller that needs the separate pictures must split images itself.
 */
package com.jalberia.eyb.feature.topicquestion.model;

/**
 * Detail of one topic or question with its poster. images is comma separated.
 */
public class TopicQuestionDetailModel {

    private String title;
    private String content;
    private String cover;
    /**
     * Kept as one String. This class neither splits nor checks it, so a null or empty value
     * reaches the caller unchanged.
     */
    private String images;
    /**
     * Kept as the String it was set to; nothing here parses it into a date.
     */
    private String created_date;
    private int mark_quantity;
    private int revert_quantity;
    /**
     * It is read through isCollect() and written through setCollect(), so under JavaBeans naming
     * its property is collect, not isCollect. A bean-based mapper matches on that name.
     */
    private boolean isCollect;
    /**
     * member_id and the member_* fields after it describe the poster. grade and the two state
     * values are raw ints with no range check, and each reads 0 when unset.
     */
    private int member_id;
    private String member_nickname;
    private String member_image;
    private int member_grade;
    private int member_bond_state;
    private int member_authe_state;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public int getMark_quantity() {
        return mark_quantity;
    }

    public void setMark_quantity(int mark_quantity) {
        this.mark_quantity = mark_quantity;
    }

    public int getRevert_quantity() {
        return revert_quantity;
    }

    public void setRevert_quantity(int revert_quantity) {
        this.revert_quantity = revert_quantity;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        this.isCollect = collect;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getMember_image() {
        return member_image;
    }

    public void setMember_image(String member_image) {
        this.member_image = member_image;
    }

    public int getMember_grade() {
        return member_grade;
    }

    public void setMember_grade(int member_grade) {
        this.member_grade = member_grade;
    }

    public int getMember_bond_state() {
        return member_bond_state;
    }

    public void setMember_bond_state(int member_bond_state) {
        this.member_bond_state = member_bond_state;
    }

    public int getMember_authe_state() {
        return member_authe_state;
    }

    public void setMember_authe_state(int member_authe_state) {
        this.member_authe_state = member_authe_state;
    }

}
