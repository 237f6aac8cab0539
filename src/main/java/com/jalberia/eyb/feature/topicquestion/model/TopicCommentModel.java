/*
 * Holds one comment record: its text, an images string, a drop flag, dates, member, topic and
 * interlocution ids, a praise count and praise flag, reply count and author details. It is filled
 * through setters, such as by a JSON mapping, and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor walk the seventeen fields in one fixed
 * order, and CREATOR is how the platform rebuilds instances.
 */
package com.jalberia.eyb.feature.topicquestion.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicCommentModel implements Parcelable {
    private int id;
    private String content;
    private String images;
    private boolean is_drop;
    private String created_date;
    private String update_date;
    private int member_id;
    private int topic_id;
    private int interlocution_id;
    /**
     * There are two praise fields: this int count and the boolean isPraise below. Each has its own
     * accessors and its own Parcel slot.
     */
    private int praise;
    private boolean isPraise;
    private int revert_amount;
    private String membername;
    private int grade;
    private int authe_state;
    private int bond_state;
    private String image;

    public int getInterlocution_id() {
        return interlocution_id;
    }

    public void setInterlocution_id(int interlocution_id) {
        this.interlocution_id = interlocution_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public boolean isIs_drop() {
        return is_drop;
    }

    public void setIs_drop(boolean is_drop) {
        this.is_drop = is_drop;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public boolean isPraise() {
        return isPraise;
    }

    /**
     * Both setPraise overloads would give fastjson the property name praise. This annotation binds
     * the JSON key isPraise to the boolean overload, and the int overload keeps the praise key.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "isPraise")
    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public int getRevert_amount() {
        return revert_amount;
    }

    public void setRevert_amount(int revert_amount) {
        this.revert_amount = revert_amount;
    }

    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The public no-arg constructor allows setter-based creation. The Parcel constructor below is
     * protected and is reached only through CREATOR.
     */
    public TopicCommentModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. The Parcel constructor must read the same types in
        // exactly this sequence, so adding, removing or reordering a field here without matching
        // it there shifts every later read onto the wrong bytes.
        dest.writeInt(this.id);
        dest.writeString(this.content);
        dest.writeString(this.images);
        // Booleans go out as one byte, 1 for true and 0 for false, and any non-zero byte is read
        // back as true.
        dest.writeByte(this.is_drop ? (byte) 1 : (byte) 0);
        dest.writeString(this.created_date);
        dest.writeString(this.update_date);
        dest.writeInt(this.member_id);
        dest.writeInt(this.topic_id);
        dest.writeInt(this.interlocution_id);
        dest.writeInt(this.praise);
        dest.writeByte(this.isPraise ? (byte) 1 : (byte) 0);
        dest.writeInt(this.revert_amount);
        dest.writeString(this.membername);
        dest.writeInt(this.grade);
        dest.writeInt(this.authe_state);
        dest.writeInt(this.bond_state);
        dest.writeString(this.image);
    }

    /**
     * This mirrors writeToParcel step by step. For example, the third read (images) must stay
     * readString because the third write is writeString.
     */
    protected TopicCommentModel(Parcel in) {
        this.id = in.readInt();
        this.content = in.readString();
        this.images = in.readString();
        this.is_drop = in.readByte() != 0;
        this.created_date = in.readString();
        this.update_date = in.readString();
        this.member_id = in.readInt();
        this.topic_id = in.readInt();
        this.interlocution_id = in.readInt();
        this.praise = in.readInt();
        this.isPraise = in.readByte() != 0;
        this.revert_amount = in.readInt();
        this.membername = in.readString();
        this.grade = in.readInt();
        this.authe_state = in.readInt();
        this.bond_state = in.readInt();
        this.image = in.readString();
    }

    /**
     * The platform looks this static field up by the name CREATOR to rebuild instances, so it must
     * keep that name and stay public static final.
     */
    public static final Parcelable.Creator<TopicCommentModel> CREATOR = new Parcelable.Creator<TopicCommentModel>() {
        @Override
        public TopicCommentModel createFromParcel(Parcel source) {
            return new TopicCommentModel(source);
        }

        @Override
        public TopicCommentModel[] newArray(int size) {
            return new TopicCommentModel[size];
        }
    };
}
