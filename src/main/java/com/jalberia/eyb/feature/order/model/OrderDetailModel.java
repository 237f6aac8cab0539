/*
 * Holds one order's detail record as a flat set of mutable values, with no behaviour beyond
 * storing and returning them. Every field is private and reached only through a public get/set
 * pair. No accessor reads or changes any field but its own, so the accessors share no state and
 * need no call order. The fields are of three kinds: int and double values that start at zero,
 * String values that start as null, and Object values that start as null and accept any reference.
 */
package com.jalberia.eyb.feature.order.model;

/**
 * There is no declared constructor, so the implicit public no-argument constructor builds an
 * instance with every field at its default, and values arrive only through the setters. No setter
 * checks or compares values, so an instance can hold any mix, including negative amounts or null
 * where text is expected.
 */
public class OrderDetailModel {
    /**
     * The String fields stay null until their setters run. A caller that reads one earlier gets
     * null and must check for it before calling methods such as length() on the result.
     */
    private String refund_remark;
    /**
     * This field, plan_sh_time, sh_time, created_date, end_date and cancel_time keep their times
     * as plain text. Nothing here parses them, so whatever format reaches the setter is stored as
     * is, and ordering or arithmetic on them needs parsing first.
     */
    private String fh_time;
    private String plan_sh_time;
    private String sh_time;
    /**
     * The int identifiers default to 0. An instance whose setter was never called therefore
     * reports 0, and that cannot be told apart from a real stored value of 0.
     */
    private int order_id;
    private int dispute_id;
    private int refundorder_id;
    private String reason;
    private String trade_user_image;
    private String remark;
    private int id;
    private String code;
    private int trade_type;
    /**
     * Amounts such as this one, real_money, price and the money fields further down are double,
     * which stores binary fractions. For example, 0.1 + 0.2 evaluates to 0.30000000000000004, so a
     * total built by adding these values can differ from the decimal sum in its last digits.
     */
    private double money;
    private int trade_id;
    private String trade_code;
    private int buy_count;
    private int state;
    private String created_date;
    private String end_date;
    private String trade_user;
    private int trade_user_id;
    private int trade_user_comment;
    private String trade_user_phone;
    private String buy_user;
    private int buy_user_id;
    private int buy_user_comment;
    private String buy_user_phone;
    private String buy_user_image;
    private String ip;
    private String ip_address;
    private int pay_type;
    private int lock_state;
    /**
     * From here on, fields typed as Object accept any reference at all. The getter hands back that
     * same reference unchanged, so a caller has to know or test its runtime type, and check for
     * null, before casting.
     */
    private Object lock_reason;
    private Object close_reason;
    private Object dl_remark;
    private Object buy_member_address;
    private Object sale_member_address;
    private int qr_type;
    /**
     * real_money is stored on its own. Nothing in the class derives it from money, price or
     * buy_count, and changing any of those leaves it as it was.
     */
    private double real_money;
    private Object cancel_reason;
    private String cancel_time;
    /**
     * Unlike the other time fields, fk_time is typed Object, so its value may be any reference
     * rather than a String.
     */
    private Object fk_time;
    private int cancel_state;
    private Object sk_money;
    private Object sk_name;
    private String tel_content;
    private String deliver_no;
    private String deliver_corp;
    private String trade_title;
    private String trade_images;
    private String type_name;
    private int type_id;
    private String product_name;
    /**
     * Unlike the other identifiers, product_id is held as Object, so it can be null and has no 0
     * default. Reading it as a number needs a null check and then a cast to the type actually
     * stored.
     */
    private Object product_id;
    private String sk_info;
    private String sh_info;
    private int ptype_id;
    private double price;
    private int unit_id;
    private String unit_name;
    private Object zjsk_money;
    private String zj_info;
    private int device_type;
    private Object device_style;
    private int fh_type;
    private double pay_money;
    private double balance_money;
    /**
     * deliver_money and change_deliver_money are independent fields, and setting one never updates
     * the other.
     */
    private double deliver_money;
    private double change_deliver_money;
    private String fh_name;
    private String fh_address;
    private String fh_phone;
    private Object payment_id;
    /**
     * The accessor names keep this spelling exactly, so callers must use getPay_chanel and
     * setPay_chanel.
     */
    private Object pay_chanel;
    /**
     * change_money is not recomputed from money, real_money or pay_money; each value stays exactly
     * as its own setter last left it.
     */
    private double change_money;
    private int type;

    /**
     * Each getter returns its field's current value and each setter overwrites it, with no
     * trimming, conversion or null check. The accessor names join get or set to the field name
     * with its first letter capitalized and the underscores kept.
     */
    public String getRefund_remark() {
        return refund_remark;
    }

    /**
     * Passing null clears the value, and a later getRefund_remark then returns null.
     */
    public void setRefund_remark(String refund_remark) {
        this.refund_remark = refund_remark;
    }

    public String getFh_time() {
        return fh_time;
    }

    public void setFh_time(String fh_time) {
        this.fh_time = fh_time;
    }

    public String getPlan_sh_time() {
        return plan_sh_time;
    }

    public void setPlan_sh_time(String plan_sh_time) {
        this.plan_sh_time = plan_sh_time;
    }

    public String getSh_time() {
        return sh_time;
    }

    public void setSh_time(String sh_time) {
        this.sh_time = sh_time;
    }

    public int getOrder_id() {
        return order_id;
    }

    /**
     * Setters for int fields take a primitive, so null cannot reach them. Passing a null Integer
     * at the call site throws NullPointerException during unboxing, before this method runs.
     */
    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getDispute_id() {
        return dispute_id;
    }

    public void setDispute_id(int dispute_id) {
        this.dispute_id = dispute_id;
    }

    public int getRefundorder_id() {
        return refundorder_id;
    }

    public void setRefundorder_id(int refundorder_id) {
        this.refundorder_id = refundorder_id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTrade_user_image() {
        return trade_user_image;
    }

    public void setTrade_user_image(String trade_user_image) {
        this.trade_user_image = trade_user_image;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    /**
     * Returns the stored double exactly as last set. A never-set instance gives 0.0, the same as
     * an explicit zero.
     */
    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(int trade_id) {
        this.trade_id = trade_id;
    }

    public String getTrade_code() {
        return trade_code;
    }

    public void setTrade_code(String trade_code) {
        this.trade_code = trade_code;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    public int getState() {
        return state;
    }

    /**
     * state is a plain int with no range check, so any value, including a negative one, is stored
     * and returned unchanged.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getTrade_user() {
        return trade_user;
    }

    public void setTrade_user(String trade_user) {
        this.trade_user = trade_user;
    }

    public int getTrade_user_id() {
        return trade_user_id;
    }

    public void setTrade_user_id(int trade_user_id) {
        this.trade_user_id = trade_user_id;
    }

    public int getTrade_user_comment() {
        return trade_user_comment;
    }

    public void setTrade_user_comment(int trade_user_comment) {
        this.trade_user_comment = trade_user_comment;
    }

    public String getTrade_user_phone() {
        return trade_user_phone;
    }

    public void setTrade_user_phone(String trade_user_phone) {
        this.trade_user_phone = trade_user_phone;
    }

    public String getBuy_user() {
        return buy_user;
    }

    public void setBuy_user(String buy_user) {
        this.buy_user = buy_user;
    }

    public int getBuy_user_id() {
        return buy_user_id;
    }

    public void setBuy_user_id(int buy_user_id) {
        this.buy_user_id = buy_user_id;
    }

    public int getBuy_user_comment() {
        return buy_user_comment;
    }

    public void setBuy_user_comment(int buy_user_comment) {
        this.buy_user_comment = buy_user_comment;
    }

    public String getBuy_user_phone() {
        return buy_user_phone;
    }

    public void setBuy_user_phone(String buy_user_phone) {
        this.buy_user_phone = buy_user_phone;
    }

    public String getBuy_user_image() {
        return buy_user_image;
    }

    public void setBuy_user_image(String buy_user_image) {
        this.buy_user_image = buy_user_image;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getLock_state() {
        return lock_state;
    }

    public void setLock_state(int lock_state) {
        this.lock_state = lock_state;
    }

    /**
     * Returns whatever reference was last set, or null. Because the type is Object, a caller must
     * cast before using the value.
     */
    public Object getLock_reason() {
        return lock_reason;
    }

    /**
     * Accepts any object, such as a String or a collection, and keeps that reference. The field's
     * type puts no limit on what may be stored here.
     */
    public void setLock_reason(Object lock_reason) {
        this.lock_reason = lock_reason;
    }

    public Object getClose_reason() {
        return close_reason;
    }

    public void setClose_reason(Object close_reason) {
        this.close_reason = close_reason;
    }

    public Object getDl_remark() {
        return dl_remark;
    }

    public void setDl_remark(Object dl_remark) {
        this.dl_remark = dl_remark;
    }

    public Object getBuy_member_address() {
        return buy_member_address;
    }

    public void setBuy_member_address(Object buy_member_address) {
        this.buy_member_address = buy_member_address;
    }

    public Object getSale_member_address() {
        return sale_member_address;
    }

    public void setSale_member_address(Object sale_member_address) {
        this.sale_member_address = sale_member_address;
    }

    public int getQr_type() {
        return qr_type;
    }

    public void setQr_type(int qr_type) {
        this.qr_type = qr_type;
    }

    public double getReal_money() {
        return real_money;
    }

    public void setReal_money(double real_money) {
        this.real_money = real_money;
    }

    public Object getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(Object cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public Object getFk_time() {
        return fk_time;
    }

    /**
     * Because the parameter is Object, a String, a number or null are all accepted, and getFk_time
     * returns whichever was passed last.
     */
    public void setFk_time(Object fk_time) {
        this.fk_time = fk_time;
    }

    public int getCancel_state() {
        return cancel_state;
    }

    public void setCancel_state(int cancel_state) {
        this.cancel_state = cancel_state;
    }

    public Object getSk_money() {
        return sk_money;
    }

    public void setSk_money(Object sk_money) {
        this.sk_money = sk_money;
    }

    public Object getSk_name() {
        return sk_name;
    }

    public void setSk_name(Object sk_name) {
        this.sk_name = sk_name;
    }

    public String getTel_content() {
        return tel_content;
    }

    public void setTel_content(String tel_content) {
        this.tel_content = tel_content;
    }

    public String getDeliver_no() {
        return deliver_no;
    }

    public void setDeliver_no(String deliver_no) {
        this.deliver_no = deliver_no;
    }

    public String getDeliver_corp() {
        return deliver_corp;
    }

    public void setDeliver_corp(String deliver_corp) {
        this.deliver_corp = deliver_corp;
    }

    public String getTrade_title() {
        return trade_title;
    }

    public void setTrade_title(String trade_title) {
        this.trade_title = trade_title;
    }

    public String getTrade_images() {
        return trade_images;
    }

    public void setTrade_images(String trade_images) {
        this.trade_images = trade_images;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    /**
     * Stores the name as given. Nothing checks it against product_id, so the two can refer to
     * different things without any error.
     */
    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public Object getProduct_id() {
        return product_id;
    }

    public void setProduct_id(Object product_id) {
        this.product_id = product_id;
    }

    public String getSk_info() {
        return sk_info;
    }

    public void setSk_info(String sk_info) {
        this.sk_info = sk_info;
    }

    public String getSh_info() {
        return sh_info;
    }

    public void setSh_info(String sh_info) {
        this.sh_info = sh_info;
    }

    public int getPtype_id() {
        return ptype_id;
    }

    public void setPtype_id(int ptype_id) {
        this.ptype_id = ptype_id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public Object getZjsk_money() {
        return zjsk_money;
    }

    public void setZjsk_money(Object zjsk_money) {
        this.zjsk_money = zjsk_money;
    }

    public String getZj_info() {
        return zj_info;
    }

    public void setZj_info(String zj_info) {
        this.zj_info = zj_info;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public Object getDevice_style() {
        return device_style;
    }

    public void setDevice_style(Object device_style) {
        this.device_style = device_style;
    }

    /**
     * Returns fh_type autoboxed as an Integer, so the result is never null even though the
     * declared type is Object. A stored 2 is read back as ((Integer) getFh_type()).intValue(),
     * which gives 2.
     */
    public Object getFh_type() {
        return fh_type;
    }

    /**
     * Takes an int while the getter returns Object, so a value read through getFh_type must be
     * cast back to Integer and unboxed before it can be passed here.
     */
    public void setFh_type(int fh_type) {
        this.fh_type = fh_type;
    }

    public double getPay_money() {
        return pay_money;
    }

    public void setPay_money(double pay_money) {
        this.pay_money = pay_money;
    }

    public double getBalance_money() {
        return balance_money;
    }

    public void setBalance_money(double balance_money) {
        this.balance_money = balance_money;
    }

    public double getDeliver_money() {
        return deliver_money;
    }

    public void setDeliver_money(double deliver_money) {
        this.deliver_money = deliver_money;
    }

    public double getChange_deliver_money() {
        return change_deliver_money;
    }

    public void setChange_deliver_money(double change_deliver_money) {
        this.change_deliver_money = change_deliver_money;
    }

    public String getFh_name() {
        return fh_name;
    }

    public void setFh_name(String fh_name) {
        this.fh_name = fh_name;
    }

    public String getFh_address() {
        return fh_address;
    }

    public void setFh_address(String fh_address) {
        this.fh_address = fh_address;
    }

    public String getFh_phone() {
        return fh_phone;
    }

    public void setFh_phone(String fh_phone) {
        this.fh_phone = fh_phone;
    }

    public Object getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(Object payment_id) {
        this.payment_id = payment_id;
    }

    public Object getPay_chanel() {
        return pay_chanel;
    }

    public void setPay_chanel(Object pay_chanel) {
        this.pay_chanel = pay_chanel;
    }

    public double getChange_money() {
        return change_money;
    }

    public void setChange_money(double change_money) {
        this.change_money = change_money;
    }

    /**
     * type has its own field, separate from trade_type, type_id and ptype_id. Setting one of these
     * leaves the others unchanged.
     */
    public int getType() {
        return type;
    }

    /**
     * Like every setter here, this one returns void, so calls cannot be chained and each value
     * needs its own statement.
     */
    public void setType(int type) {
        this.type = type;
    }
}
