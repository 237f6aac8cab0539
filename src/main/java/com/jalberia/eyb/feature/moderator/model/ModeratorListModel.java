/*
 * Holds one page of moderator notices: firstPage and lastPage place the page in the paging
 * sequence, and list carries the notices. Each notice implements Parcelable so a single notice can
 * be handed between Android components, while the page wrapper itself does not. writeToParcel and
 * the Parcel constructor must handle the seven fields in the same sequence, and CREATOR is what
 * Android uses to rebuild notices from a Parcel.
 */
package com.jalberia.eyb.feature.moderator.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @desc: 版主公告列表，分页
 */
public class ModeratorListModel {
    private boolean firstPage;
    private boolean lastPage;
    /**
     * Null until set; no empty list is created here.
     */
    private List<ListBean> list;

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Only the notice is Parcelable, so one notice, not a whole page, can be put into a Bundle or
     * Intent.
     */
    public static class ListBean implements Parcelable {
        private int id;
        private int type_id;
        private int member_id;//发布者id
        private String title;
        private String content;
        private String images;//逗号分隔的图片地址
        private String created_date;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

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

        /**
         * Declared explicitly because adding the Parcel constructor removes Java's implicit
         * no-argument constructor; code that creates an empty bean and fills it through the
         * setters needs it.
         */
        public ListBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because none of the seven values is a file descriptor; they are all ints
            // and strings.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three ints, then four strings, in this exact sequence; a new field must be added
            // here and at the same position in the Parcel constructor, or every value read after
            // it is shifted.
            dest.writeInt(this.id);
            dest.writeInt(this.type_id);
            dest.writeInt(this.member_id);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.images);
            dest.writeString(this.created_date);
        }

        /**
         * Reads the fields in the order writeToParcel wrote them.
         */
        protected ListBean(Parcel in) {
            // Each read must match its write one to one; a null string written with writeString is
            // read back as null.
            this.id = in.readInt();
            this.type_id = in.readInt();
            this.member_id = in.readInt();
            this.title = in.readString();
            this.content = in.readString();
            this.images = in.readString();
            this.created_date = in.readString();
        }

        /**
         * Android finds this field by its name CREATOR to rebuild ListBean objects and arrays, so
         * it must stay public static final.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of size slots, all null, as the Creator contract asks for typed
                // arrays.
                return new ListBean[size];
            }
        };
    }
}
