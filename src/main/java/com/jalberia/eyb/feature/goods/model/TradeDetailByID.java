/*
 * Holds one trade record: ids, text fields, quantities, double amounts, time strings, member
 * profile figures and a list of TradeListModel.ListBean. Implementing Parcelable lets the record
 * be written into an Android Parcel and rebuilt from it. writeToParcel writes every field in one
 * fixed sequence, and the protected Parcel constructor reads them back in that same sequence.
 * CREATOR is the entry point the platform calls to run that constructor. The getters and setters
 * only store and return values, with no checks.
 */
package com.jalberia.eyb.feature.goods.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable requires describeContents, writeToParcel and a static CREATOR field, and all three
 * are defined at the end of the class.
 */
public class TradeDetailByID implements Parcelable {

    /**
     * Declared first but written and read second to last. Parcel sequence, not declaration order,
     * is what must match between writing and reading.
     */
    private int moderator_member_id; //官方id

    private int id;
    private String code;
    private int trade_type;
    private int type_id;
    private String type_name;
    private int state;
    private String phone;
    private String product_name;
    private String content;
    private int member_id;
    private int unit_id;
    private String created_date;
    private String title;
    private int quantity;
    private int min_quantity;
    /**
     * price, deliver_money, min_price and cost_price are binary doubles, so a value such as 0.1 is
     * held approximately. Sums or equality tests taken straight from them can show small rounding
     * differences.
     */
    private double price;
    private int sy_quantity;
    private String images;
    private String ip;
    private String unit_name;
    private String device_type;
    private String close_reason;
    private String close_date;
    private double deliver_money;
    private String labels;
    private double min_price;
    private String trade_images;
    private String seq_created_date;
    /**
     * Stored and parcelled as ints; this class gives no meaning to particular values.
     */
    private int isjhs;
    private int islimit;
    private double cost_price;
    /**
     * Times are kept as Strings exactly as set. Nothing here parses or checks them, and they cross
     * the parcel as strings.
     */
    private String begin_time;
    private String end_time;
    private String jhs_time;
    private int trade_quantity;
    private int trade_browser_quantity;
    private int trade_follow_quantity;
    private int limit_id;
    private String formatdate;
    private String member_nickname;
    private String member_realname;
    private int member_fans;
    private int member_score;
    private int member_sale;
    private int member_order;
    private String member_goodComment;
    private int member_lock;
    private String member_image;
    private int popularity;
    private int revert_quantity;

    private int member_bond_state;
    private int member_authe_state;
    private int member_grade;
    private int isdbmember;

    /**
     * Null until setOwnTradeList is called. A null list survives the parcel round trip as null
     * rather than becoming empty, because writeTypedList records a -1 count and
     * createTypedArrayList returns null for it.
     */
    private List<TradeListModel.ListBean> ownTradeList;

    public int getModerator_member_id() {
        return moderator_member_id;
    }

    public void setModerator_member_id(int moderator_member_id) {
        this.moderator_member_id = moderator_member_id;
    }

    public int getIsdbmember() {
        return isdbmember;
    }

    public void setIsdbmember(int isdbmember) {
        this.isdbmember = isdbmember;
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

    public int getMember_grade() {
        return member_grade;
    }

    public void setMember_grade(int member_grade) {
        this.member_grade = member_grade;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<TradeListModel.ListBean> getOwnTradeList() {
        return ownTradeList;
    }

    public void setOwnTradeList(List<TradeListModel.ListBean> ownTradeList) {
        this.ownTradeList = ownTradeList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getMin_quantity() {
        return min_quantity;
    }

    public void setMin_quantity(int min_quantity) {
        this.min_quantity = min_quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getClose_reason() {
        return close_reason;
    }

    public void setClose_reason(String close_reason) {
        this.close_reason = close_reason;
    }

    public String getClose_date() {
        return close_date;
    }

    public void setClose_date(String close_date) {
        this.close_date = close_date;
    }

    public double getDeliver_money() {
        return deliver_money;
    }

    public void setDeliver_money(double deliver_money) {
        this.deliver_money = deliver_money;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public double getMin_price() {
        return min_price;
    }

    public void setMin_price(double min_price) {
        this.min_price = min_price;
    }

    public String getTrade_images() {
        return trade_images;
    }

    public void setTrade_images(String trade_images) {
        this.trade_images = trade_images;
    }

    public String getSeq_created_date() {
        return seq_created_date;
    }

    public void setSeq_created_date(String seq_created_date) {
        this.seq_created_date = seq_created_date;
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

    public double getCost_price() {
        return cost_price;
    }

    public void setCost_price(double cost_price) {
        this.cost_price = cost_price;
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

    public String getJhs_time() {
        return jhs_time;
    }

    public void setJhs_time(String jhs_time) {
        this.jhs_time = jhs_time;
    }

    public int getTrade_quantity() {
        return trade_quantity;
    }

    public void setTrade_quantity(int trade_quantity) {
        this.trade_quantity = trade_quantity;
    }

    public int getTrade_browser_quantity() {
        return trade_browser_quantity;
    }

    public void setTrade_browser_quantity(int trade_browser_quantity) {
        this.trade_browser_quantity = trade_browser_quantity;
    }

    public int getTrade_follow_quantity() {
        return trade_follow_quantity;
    }

    public void setTrade_follow_quantity(int trade_follow_quantity) {
        this.trade_follow_quantity = trade_follow_quantity;
    }

    public int getLimit_id() {
        return limit_id;
    }

    public void setLimit_id(int limit_id) {
        this.limit_id = limit_id;
    }

    public String getFormatdate() {
        return formatdate;
    }

    public void setFormatdate(String formatdate) {
        this.formatdate = formatdate;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getMember_realname() {
        return member_realname;
    }

    public void setMember_realname(String member_realname) {
        this.member_realname = member_realname;
    }

    public int getMember_fans() {
        return member_fans;
    }

    public void setMember_fans(int member_fans) {
        this.member_fans = member_fans;
    }

    public int getMember_score() {
        return member_score;
    }

    public void setMember_score(int member_score) {
        this.member_score = member_score;
    }

    public int getMember_sale() {
        return member_sale;
    }

    public void setMember_sale(int member_sale) {
        this.member_sale = member_sale;
    }

    public int getMember_order() {
        return member_order;
    }

    public void setMember_order(int member_order) {
        this.member_order = member_order;
    }

    public String getMember_goodComment() {
        return member_goodComment;
    }

    public void setMember_goodComment(String member_goodComment) {
        this.member_goodComment = member_goodComment;
    }

    public int getMember_lock() {
        return member_lock;
    }

    public void setMember_lock(int member_lock) {
        this.member_lock = member_lock;
    }

    public String getMember_image() {
        return member_image;
    }

    public void setMember_image(String member_image) {
        this.member_image = member_image;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public int getRevert_quantity() {
        return revert_quantity;
    }

    public void setRevert_quantity(int revert_quantity) {
        this.revert_quantity = revert_quantity;
    }

    /**
     * Must be declared explicitly: once the Parcel constructor exists, Java no longer supplies an
     * implicit no-argument one. Leaves every field at 0, 0.0 or null.
     */
    public TradeDetailByID() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Trace: with id 7 and code "A1", the parcel begins with the int 7 and then the string
        // "A1", and the constructor reads readInt into id and then readString into code. Adding a
        // write without the matching read shifts every later read; for example, trade_type would
        // then take bytes belonging to a string.
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeInt(this.trade_type);
        dest.writeInt(this.type_id);
        dest.writeString(this.type_name);
        dest.writeInt(this.state);
        dest.writeString(this.phone);
        dest.writeString(this.product_name);
        dest.writeString(this.content);
        dest.writeInt(this.member_id);
        dest.writeInt(this.unit_id);
        dest.writeString(this.created_date);
        dest.writeString(this.title);
        dest.writeInt(this.quantity);
        dest.writeInt(this.min_quantity);
        // Written as a full 8-byte double, so readDouble returns exactly the same value.
        dest.writeDouble(this.price);
        dest.writeInt(this.sy_quantity);
        // writeString accepts null and readString gives null back, so unset String fields stay
        // null after the round trip.
        dest.writeString(this.images);
        dest.writeString(this.ip);
        dest.writeString(this.unit_name);
        dest.writeString(this.device_type);
        dest.writeString(this.close_reason);
        dest.writeString(this.close_date);
        dest.writeDouble(this.deliver_money);
        dest.writeString(this.labels);
        dest.writeDouble(this.min_price);
        dest.writeString(this.trade_images);
        dest.writeString(this.seq_created_date);
        dest.writeInt(this.isjhs);
        dest.writeInt(this.islimit);
        dest.writeDouble(this.cost_price);
        dest.writeString(this.begin_time);
        dest.writeString(this.end_time);
        dest.writeString(this.jhs_time);
        dest.writeInt(this.trade_quantity);
        dest.writeInt(this.trade_browser_quantity);
        dest.writeInt(this.trade_follow_quantity);
        dest.writeInt(this.limit_id);
        dest.writeString(this.formatdate);
        dest.writeString(this.member_nickname);
        dest.writeString(this.member_realname);
        dest.writeInt(this.member_fans);
        dest.writeInt(this.member_score);
        dest.writeInt(this.member_sale);
        dest.writeInt(this.member_order);
        dest.writeString(this.member_goodComment);
        dest.writeInt(this.member_lock);
        dest.writeString(this.member_image);
        dest.writeInt(this.popularity);
        dest.writeInt(this.revert_quantity);
        dest.writeInt(this.member_bond_state);
        dest.writeInt(this.member_authe_state);
        dest.writeInt(this.member_grade);
        dest.writeInt(this.isdbmember);
        // These last ints follow revert_quantity in the same order as in the reading constructor.
        // A new field has to go at the same position in both methods; the simplest place is just
        // before the list.
        dest.writeInt(this.moderator_member_id);
        // Writes a count and then each element through its own writeToParcel, or -1 for a null
        // list. It must stay last because the constructor reads it last.
        dest.writeTypedList(this.ownTradeList);
    }

    /**
     * Mirrors writeToParcel: each read must use the same type and position as its write, because
     * Parcel reads are positional and checked against nothing. Being protected, it is reached from
     * outside the package through CREATOR.
     */
    protected TradeDetailByID(android.os.Parcel in) {
        this.id = in.readInt();
        this.code = in.readString();
        this.trade_type = in.readInt();
        this.type_id = in.readInt();
        this.type_name = in.readString();
        this.state = in.readInt();
        this.phone = in.readString();
        this.product_name = in.readString();
        this.content = in.readString();
        this.member_id = in.readInt();
        this.unit_id = in.readInt();
        this.created_date = in.readString();
        this.title = in.readString();
        this.quantity = in.readInt();
        this.min_quantity = in.readInt();
        this.price = in.readDouble();
        this.sy_quantity = in.readInt();
        this.images = in.readString();
        this.ip = in.readString();
        this.unit_name = in.readString();
        this.device_type = in.readString();
        this.close_reason = in.readString();
        this.close_date = in.readString();
        this.deliver_money = in.readDouble();
        this.labels = in.readString();
        this.min_price = in.readDouble();
        this.trade_images = in.readString();
        this.seq_created_date = in.readString();
        this.isjhs = in.readInt();
        this.islimit = in.readInt();
        this.cost_price = in.readDouble();
        this.begin_time = in.readString();
        this.end_time = in.readString();
        this.jhs_time = in.readString();
        this.trade_quantity = in.readInt();
        this.trade_browser_quantity = in.readInt();
        this.trade_follow_quantity = in.readInt();
        this.limit_id = in.readInt();
        this.formatdate = in.readString();
        this.member_nickname = in.readString();
        this.member_realname = in.readString();
        this.member_fans = in.readInt();
        this.member_score = in.readInt();
        this.member_sale = in.readInt();
        this.member_order = in.readInt();
        this.member_goodComment = in.readString();
        this.member_lock = in.readInt();
        this.member_image = in.readString();
        this.popularity = in.readInt();
        this.revert_quantity = in.readInt();
        this.member_bond_state = in.readInt();
        this.member_authe_state = in.readInt();
        this.member_grade = in.readInt();
        this.isdbmember = in.readInt();
        this.moderator_member_id = in.readInt();
        // Uses TradeListModel.ListBean.CREATOR to rebuild each element, so that class must read
        // back exactly what it writes. Yields null when the stored count was -1, and a new
        // ArrayList otherwise.
        this.ownTradeList = in.createTypedArrayList(TradeListModel.ListBean.CREATOR);
    }

    /**
     * The platform looks this field up by the exact name CREATOR when unmarshalling, so it must
     * stay public, static and named this way.
     */
    public static final Creator<TradeDetailByID> CREATOR = new Creator<TradeDetailByID>() {
        @Override
        public TradeDetailByID createFromParcel(android.os.Parcel source) {
            // Reads from the parcel's current position onward, so the parcel must be positioned at
            // the first int that writeToParcel wrote.
            return new TradeDetailByID(source);
        }

        @Override
        public TradeDetailByID[] newArray(int size) {
            // Returns an array of the given size whose slots are all null; a size of 0 gives an
            // empty array.
            return new TradeDetailByID[size];
        }
    };
}
