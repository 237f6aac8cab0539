/*
 * Holds one entry of a comment thread as plain fields, each with a getter and setter and no checks
 * or derived values. Ints start at 0 and strings at null until set, so an unset type reads as 0,
 * which is not one of the three codes listed.
 */
package com.jalberia.eyb.feature.comment.model;

/**
 * One comment of an order's comment thread. type 1 is a good rating, 2 a bad one, 3 a reply.
 */
public class CommentDetailModel {

    /**
     * Read against the codes in the class comment; nothing here rejects other values.
     */
    private int type;
    private int member_id;
    private String member_name;
    private String member_image;
    private String content;
    private String label;
    /**
     * Kept as a single string; nothing here splits it into several images.
     */
    private String images;
    /**
     * Stored as text, with no parsing or time zone handling here.
     */
    private String created_date;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_image() {
        return member_image;
    }

    public void setMember_image(String member_image) {
        this.member_image = member_image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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

}
