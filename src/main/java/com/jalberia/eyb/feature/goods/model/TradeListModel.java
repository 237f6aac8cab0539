/*
 * Holds one page of trades: page flags and a list of ListBean rows, each with the trade's fields
 * followed by those of the member who posted it. The outer class is not Parcelable; only ListBean
 * goes into a Parcel. writeToParcel writes all 34 fields in declaration order, the protected
 * Parcel constructor reads them back in that order, and CREATOR calls that constructor when a row
 * is rebuilt. Adding, removing or reordering a field means changing the field list, the writes and
 * the reads together.
 */
package com.jalberia.eyb.feature.goods.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of trades (product lists, shop lists, my products, flash sales, recommendations).
 */
public class TradeListModel {

    /**
     * Not part of any parcel; only the rows travel that way.
     */
    private boolean firstPage;
    private boolean lastPage;
    /**
     * Null until set; getList returns this same list, so a caller appending to it changes this
     * page.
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
     * One trade with its member's fields. Parcelable because it is passed to ReleaseFragment and
     * FlashSaleAddFragment and nested in TradeDetailByID's parcel.
     */
    public static class ListBean implements Parcelable {

        private int id;
        private int trade_type;
        private int type_id;
        private String type_name;
        private int unit_id;
        private String unit_name;
        private String product_name;
        private String title;
        /**
         * price, min_price, cost_price and deliver_money are doubles, so amounts with decimals are
         * binary fractions and should be rounded before display.
         */
        private double price;
        private double min_price;
        private double cost_price;
        private double deliver_money;
        /**
         * quantity and sy_quantity are separate counts; nothing here keeps one within the other.
         */
        private int quantity;
        private int sy_quantity;
        /**
         * images and trade_images are two distinct strings, each carried through the parcel on its
         * own.
         */
        private String images;
        private String trade_images;
        private String labels;
        private String created_date;
        /**
         * seq_created_date and formatdate are further text values kept beside created_date; none
         * of them is parsed here.
         */
        private String seq_created_date;
        private String formatdate;
        /**
         * isjhs and islimit are ints, not booleans, so they go through the parcel with writeInt
         * and any value they hold passes unchanged.
         */
        private int isjhs;
        private int islimit;
        /**
         * begin_time and end_time are plain text and are not compared here.
         */
        private String begin_time;
        private String end_time;
        private int popularity;
        private String phone;
        /**
         * From here on the fields describe a member; member_nickname and nickname both exist, as
         * do member_image and image, and each is stored and parcelled separately.
         */
        private int member_id;
        private String member_nickname;
        private String member_image;
        private String nickname;
        private String image;
        /**
         * grade, bond_state and authe_state are plain ints with no range check; an unset one is 0.
         */
        private int grade;
        private int bond_state;
        private int authe_state;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(int trade_type) {
            this.trade_type = trade_type;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public int getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(int unit_id) {
            this.unit_id = unit_id;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getMin_price() {
            return min_price;
        }

        public void setMin_price(double min_price) {
            this.min_price = min_price;
        }

        public double getCost_price() {
            return cost_price;
        }

        public void setCost_price(double cost_price) {
            this.cost_price = cost_price;
        }

        public double getDeliver_money() {
            return deliver_money;
        }

        public void setDeliver_money(double deliver_money) {
            this.deliver_money = deliver_money;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getSy_quantity() {
            return sy_quantity;
        }

        public void setSy_quantity(int sy_quantity) {
            this.sy_quantity = sy_quantity;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getTrade_images() {
            return trade_images;
        }

        public void setTrade_images(String trade_images) {
            this.trade_images = trade_images;
        }

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public String getCreated_date() {
            return created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public String getSeq_created_date() {
            return seq_created_date;
        }

        public void setSeq_created_date(String seq_created_date) {
            this.seq_created_date = seq_created_date;
        }

        public String getFormatdate() {
            return formatdate;
        }

        public void setFormatdate(String formatdate) {
            this.formatdate = formatdate;
        }

        public int getIsjhs() {
            return isjhs;
        }

        public void setIsjhs(int isjhs) {
            this.isjhs = isjhs;
        }

        public int getIslimit() {
            return islimit;
        }

        public void setIslimit(int islimit) {
            this.islimit = islimit;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getPopularity() {
            return popularity;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getBond_state() {
            return bond_state;
        }

        public void setBond_state(int bond_state) {
            this.bond_state = bond_state;
        }

        public int getAuthe_state() {
            return authe_state;
        }

        public void setAuthe_state(int authe_state) {
            this.authe_state = authe_state;
        }

        /**
         * Empty constructor for building a row field by field; it has to be declared because the
         * Parcel constructor below would otherwise be the only one, and new ListBean() would no
         * longer compile.
         */
        public ListBean() {
        }

        /**
         * Returns 0 because the row holds no file descriptors, only ints, doubles and strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The parcel constructor below reads the same fields in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here is the format: a Parcel stores values without names, so if trade_type
            // were written before id, the reader would put the trade type into id and the id into
            // trade_type.
            dest.writeInt(this.id);
            dest.writeInt(this.trade_type);
            dest.writeInt(this.type_id);
            // writeString accepts null and readString gives null back, so an unset name survives
            // the round trip.
            dest.writeString(this.type_name);
            dest.writeInt(this.unit_id);
            dest.writeString(this.unit_name);
            dest.writeString(this.product_name);
            dest.writeString(this.title);
            // The money values are written as doubles and must be read with readDouble; reading
            // one with readInt would take the wrong number of bytes and shift every later field.
            dest.writeDouble(this.price);
            dest.writeDouble(this.min_price);
            dest.writeDouble(this.cost_price);
            dest.writeDouble(this.deliver_money);
            dest.writeInt(this.quantity);
            dest.writeInt(this.sy_quantity);
            dest.writeString(this.images);
            dest.writeString(this.trade_images);
            dest.writeString(this.labels);
            dest.writeString(this.created_date);
            dest.writeString(this.seq_created_date);
            dest.writeString(this.formatdate);
            dest.writeInt(this.isjhs);
            dest.writeInt(this.islimit);
            dest.writeString(this.begin_time);
            dest.writeString(this.end_time);
            dest.writeInt(this.popularity);
            dest.writeString(this.phone);
            dest.writeInt(this.member_id);
            dest.writeString(this.member_nickname);
            dest.writeString(this.member_image);
            dest.writeString(this.nickname);
            dest.writeString(this.image);
            dest.writeInt(this.grade);
            dest.writeInt(this.bond_state);
            // authe_state closes the row; a new field goes after it here and after the matching
            // read in the constructor, at the same place in both lists.
            dest.writeInt(this.authe_state);
        }

        /**
         * Rebuilds a row by reading each value in exactly the order writeToParcel wrote it; being
         * protected, it is reached from other packages through CREATOR.
         */
        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.trade_type = in.readInt();
            this.type_id = in.readInt();
            this.type_name = in.readString();
            this.unit_id = in.readInt();
            this.unit_name = in.readString();
            this.product_name = in.readString();
            this.title = in.readString();
            // Read with readDouble to match the writeDouble calls; the four money fields sit
            // between title and quantity in both lists.
            this.price = in.readDouble();
            this.min_price = in.readDouble();
            this.cost_price = in.readDouble();
            this.deliver_money = in.readDouble();
            this.quantity = in.readInt();
            this.sy_quantity = in.readInt();
            this.images = in.readString();
            this.trade_images = in.readString();
            this.labels = in.readString();
            this.created_date = in.readString();
            this.seq_created_date = in.readString();
            this.formatdate = in.readString();
            this.isjhs = in.readInt();
            this.islimit = in.readInt();
            this.begin_time = in.readString();
            this.end_time = in.readString();
            this.popularity = in.readInt();
            this.phone = in.readString();
            this.member_id = in.readInt();
            this.member_nickname = in.readString();
            this.member_image = in.readString();
            this.nickname = in.readString();
            this.image = in.readString();
            this.grade = in.readInt();
            this.bond_state = in.readInt();
            // A missing or extra read here leaves the Parcel position off for whatever is read
            // next, such as the next row of a list.
            this.authe_state = in.readInt();
        }

        /**
         * Android looks this public static field up by the name CREATOR; createFromParcel
         * delegates to the Parcel constructor, and newArray only allocates an array of the given
         * size.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Every slot starts null.
                return new ListBean[size];
            }
        };
    }
}
