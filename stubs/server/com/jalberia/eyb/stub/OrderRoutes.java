// Stand-in backend (see StubServer): routes of the order jobs — addresses, orders and their life cycle, wallet,
// payments (wallet for real; Alipay/WeChat only build order strings: billing is not rebuilt, so those end unpaid),
// refund orders, disputes, ratings; and small replacements of the courier look-ups (kuaidi100 autonumber, kdniao).
package com.jalberia.eyb.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.stub.StubServer.Fail;
import com.jalberia.eyb.stub.StubServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class OrderRoutes {

    // order states as the app reads them (R.array.order_state)
    static final int UNPAID = 2, PAID = 4, SHIPPED = 5, RECEIVED = 8, CANCELLED = 9;
    // refund order states (R.array.refundorder_state_tk / _th)
    static final int R_WAIT = 1, R_SEND_BACK = 2, R_SENT_BACK = 3, R_REFUNDED = 5, R_CANCELLED = 6;

    private static StubServer s;

    private OrderRoutes() {
    }

    static void register(StubServer server) {
        s = server;
        addresses();
        orders();
        pay();
        wallet();
        refunds();
        disputes();
        comments();
        couriers();
        // minimal trade/detailById for CheckPay; GoodsRoutes owns the full one
    }

    // ---------------------------------------------------------------- helpers

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static int id(JSONObject row) {
        return row.getIntValue("id");
    }

    static List<JSONObject> rows(String table, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.table(table)) if (p.test((JSONObject) o)) out.add((JSONObject) o);
        return out;
    }

    /** Newest first. */
    static List<JSONObject> newest(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<>(list);
        out.sort((a, b) -> id(b) - id(a));
        return out;
    }

    static JSONObject need(String table, int id, String msg) {
        JSONObject row = s.byId(table, id);
        if (row == null) throw new Fail(500, msg);
        return row;
    }

    static void check(boolean ok, String msg) {
        if (!ok) throw new Fail(500, msg);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static String name(JSONObject m) {
        return m.getString("nickname") == null || m.getString("nickname").isEmpty() ? m.getString("phone") : m.getString("nickname");
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A wallet movement (the statement's row) and the new balance. */
    static void move(JSONObject member, double amount, int ywType, int channel, String code) {
        member.put("balance", money(member.getDoubleValue("balance") + amount));
        s.insert("inout", obj("member_id", id(member), "created_date", now(), "yw_type", ywType,
                "pay_channel", channel, "ordercode", code, "money", money(amount)));
    }

    /** A trade-assistant message for a member (message/getMessageListByMember reads them). */
    static void notify(int memberId, int type, int contentId, String content) {
        s.insert("messages", obj("member_id", memberId, "type", type, "content_id", contentId, "content", content,
                "created_date", now()));
    }

    static void log(JSONObject order, String handle, String content) {
        s.insert("order_logs", obj("order_id", id(order), "handle", handle, "content", content, "created_date", now()));
    }

    static void checkPayPassword(JSONObject me, String password) {
        String pp = me.getString("pay_password");
        check(pp != null && !pp.isEmpty(), "请先设置支付密码");
        check(pp.equals(password), "支付密码错误");
    }

    // ---------------------------------------------------------------- addresses (AD1-AD4)

    static void addresses() {
        s.on("address/list", r -> {
            int me = id(r.me());
            List<JSONObject> mine = rows("addresses", a -> a.getIntValue("member_id") == me);
            mine.sort((a, b) -> b.getIntValue("ismr") != a.getIntValue("ismr") ? b.getIntValue("ismr") - a.getIntValue("ismr") : id(b) - id(a));
            return s.page(mine, r);
        });
        s.on("address/getDetail", r -> {
            int me = id(r.me());
            List<JSONObject> mine = rows("addresses", a -> a.getIntValue("member_id") == me && a.getIntValue("ismr") == 1);
            return mine.isEmpty() ? new JSONObject() : mine.get(0);
        });
        s.on("address/saveAndUpdate", r -> {
            int me = id(r.me());
            JSONObject fields = obj("realname", r.need("realname", "请输入姓名"), "phone", r.need("phone", "请输入联系电话"),
                    "area", r.need("area", "请选择区域"), "address", r.need("address", "请输入详细地址"));
            JSONObject a;
            if (r.i("id", 0) == 0) {
                a = s.insert("addresses", obj("member_id", me));
            } else {
                a = need("addresses", r.i("id", 0), "地址不存在");
                check(a.getIntValue("member_id") == me, "地址不存在");
            }
            a.putAll(fields);
            boolean first = rows("addresses", x -> x.getIntValue("member_id") == me).size() == 1;
            int ismr = r.i("ismr", 0) == 1 || first ? 1 : 0;
            if (ismr == 1) rows("addresses", x -> x.getIntValue("member_id") == me).forEach(x -> x.put("ismr", 0));
            a.put("ismr", ismr);
            return null;
        });
        s.on("address/delete", r -> {
            int me = id(r.me());
            JSONObject a = need("addresses", r.i("id", 0), "地址不存在");
            check(a.getIntValue("member_id") == me, "地址不存在");
            s.table("addresses").remove(a);
            return null;
        });
    }

    static String addressText(JSONObject a) {
        return a.getString("area") + " " + a.getString("address");
    }

    // ---------------------------------------------------------------- orders

    static JSONObject order(Req r, int id) {
        JSONObject o = need("orders", id, "订单不存在");
        int me = id(r.me());
        check(o.getIntValue("buy_user_id") == me || o.getIntValue("trade_user_id") == me, "订单不存在");
        return o;
    }

    static JSONObject asBuyer(Req r, int id) {
        JSONObject o = order(r, id);
        check(o.getIntValue("buy_user_id") == id(r.me()), "只有买家可以操作");
        return o;
    }

    static JSONObject asSeller(Req r, int id) {
        JSONObject o = order(r, id);
        check(o.getIntValue("trade_user_id") == id(r.me()), "只有卖家可以操作");
        return o;
    }

    static void inState(JSONObject o, int state) {
        check(o.getIntValue("state") == state, "订单状态已改变，请刷新");
        check(o.getIntValue("lock_state") == 0, "该订单已被锁定，无法操作");
    }

    static void orders() {
        s.on("order/add", r -> {
            JSONObject me = r.me();
            JSONObject trade = need("trades", r.i("trade_id", 0), "商品不存在");
            JSONObject seller = s.byId("members", trade.getIntValue("member_id"));
            int count = r.i("buy_count", 0);
            check(trade.getIntValue("state") == 1 && trade.getIntValue("trade_type") == 2, "商品已下架");
            check(seller != null && id(seller) != id(me), "不能购买自己的商品");
            if (me.getIntValue("authe_state") != 1) throw new Fail(501, "您尚未实名认证");
            check(count > 0, "数量不能为0");
            check(count <= trade.getIntValue("sy_quantity"), "库存不足，仅剩" + trade.getIntValue("sy_quantity") + "件");
            JSONObject address = need("addresses", r.i("address_id", 0), "请选择收货地址");
            check(address.getIntValue("member_id") == id(me), "请选择收货地址");
            trade.put("sy_quantity", trade.getIntValue("sy_quantity") - count);
            double total = money(trade.getDoubleValue("price") * count);
            JSONObject type = category(trade);
            String unit = unitName(trade);
            JSONObject o = s.insert("orders", obj("state", UNPAID, "lock_state", 0, "created_date", now(),
                    "trade_id", id(trade), "trade_code", trade.getString("code"), "trade_type", trade.getIntValue("trade_type"),
                    "product_name", trade.getString("product_name"), "trade_title", trade.getString("title"),
                    "trade_images", trade.getString("images"), "type_id", trade.getIntValue("type_id"),
                    "type_name", type == null ? "" : type.getString("name"), "unit_id", trade.getIntValue("unit_id"),
                    "unit_name", unit, "price", trade.getDoubleValue("price"), "buy_count", count, "money", total,
                    "deliver_money", trade.getDoubleValue("deliver_money"), "change_money", total,
                    "change_deliver_money", trade.getDoubleValue("deliver_money"),
                    "real_money", money(total + trade.getDoubleValue("deliver_money")), "remark", r.s("remark"),
                    "trade_user_id", id(seller), "trade_user", name(seller), "trade_user_phone", seller.getString("phone"),
                    "trade_user_image", seller.getString("image"), "buy_user_id", id(me), "buy_user", name(me),
                    "buy_user_phone", me.getString("phone"), "buy_user_image", me.getString("image"),
                    "fh_name", address.getString("realname"), "fh_phone", address.getString("phone"),
                    "fh_address", addressText(address), "sh_info", address.getString("realname") + " "
                            + address.getString("phone") + " " + addressText(address),
                    "trade_user_comment", 0, "buy_user_comment", 0, "refundorder_id", 0, "dispute_id", 0, "type", 1));
            o.put("code", "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id(o)));
            o.put("order_id", id(o));
            log(o, name(me), "买家下单");
            return obj("id", id(o));
        });
        s.on("order/detail", r -> order(r, r.i("id", 0)));
        s.on("order/getBuyOrderPage", r -> orderPage(r, "buy_user_id"));
        s.on("order/getSaleOrderPage", r -> orderPage(r, "trade_user_id"));
        s.on("order/getBuyOrderCountByMember", r -> counts(id(r.me()), "buy_user_id"));
        s.on("order/getSaleOrderCountByMember", r -> counts(id(r.me()), "trade_user_id"));
        s.on("order/getAlCountByMember", r -> {
            int me = id(r.me());
            JSONObject all = new JSONObject();
            for (String side : new String[]{"buy", "sale"}) {
                JSONObject c = counts(me, side.equals("buy") ? "buy_user_id" : "trade_user_id");
                for (String k : c.keySet()) all.put(side + "_" + k, c.get(k));
            }
            all.put("dispute_count", rows("disputes", d -> d.getIntValue("state") == 0
                    && (d.getIntValue("dispute_user_id") == me || d.getIntValue("complain_user_id") == me)).size());
            return all;
        });
        s.on("order/qxdd", r -> {
            JSONObject o = order(r, r.i("id", 0));
            inState(o, UNPAID);
            o.put("state", CANCELLED);
            o.put("cancel_time", now());
            JSONObject trade = s.byId("trades", o.getIntValue("trade_id"));
            if (trade != null) trade.put("sy_quantity", trade.getIntValue("sy_quantity") + o.getIntValue("buy_count"));
            log(o, name(r.me()), "取消订单");
            return null;
        });
        s.on("order/changeMoney", r -> {
            JSONObject o = asSeller(r, r.i("id", 0));
            inState(o, UNPAID);
            double m = Double.parseDouble(r.need("change_money", "请输入金额"));
            double d = Double.parseDouble(r.need("change_deliver_money", "请输入运费"));
            check(m > 0 && d >= 0, "金额不正确");
            o.put("change_money", money(m));
            o.put("change_deliver_money", money(d));
            o.put("real_money", money(m + d));
            log(o, name(r.me()), "卖家修改价格为" + money(m) + "元，运费" + money(d) + "元");
            return null;
        });
        s.on("order/dmfh", r -> {
            JSONObject o = asSeller(r, r.i("id", 0));
            inState(o, PAID);
            o.put("state", SHIPPED);
            o.put("fh_type", 1);
            o.put("fh_time", now());
            log(o, name(r.me()), "卖家已当面交货");
            return null;
        });
        s.on("order/fh", r -> {
            JSONObject o = asSeller(r, r.i("id", 0));
            inState(o, PAID);
            ship(o, r);
            o.put("state", SHIPPED);
            o.put("fh_type", 2);
            o.put("fh_time", now());
            log(o, name(r.me()), "卖家已发货，" + o.getString("deliver_corp") + " " + o.getString("deliver_no"));
            return null;
        });
        s.on("order/changeExpress", r -> {
            JSONObject o = asSeller(r, r.i("id", 0));
            inState(o, SHIPPED);
            ship(o, r);
            log(o, name(r.me()), "卖家修改物流单号为" + o.getString("deliver_corp") + " " + o.getString("deliver_no"));
            return null;
        });
        s.on("order/remindFh", r -> {
            JSONObject o = asBuyer(r, r.i("id", 0));
            inState(o, PAID);
            notify(o.getIntValue("trade_user_id"), 2, id(o), "买家提醒您发货：" + o.getString("product_name"));
            return null;
        });
        s.on("order/remindSh", r -> {
            JSONObject o = asSeller(r, r.i("id", 0));
            inState(o, SHIPPED);
            notify(o.getIntValue("buy_user_id"), 2, id(o), "卖家提醒您确认收货：" + o.getString("product_name"));
            return null;
        });
        s.on("order/qrsh", r -> {
            JSONObject o = asBuyer(r, r.i("id", 0));
            inState(o, SHIPPED);
            o.put("state", RECEIVED);
            o.put("sh_time", now());
            o.put("end_date", now());
            move(s.byId("members", o.getIntValue("trade_user_id")), o.getDoubleValue("real_money"), 4, 1, o.getString("code"));
            log(o, name(r.me()), "买家确认收货，货款已转入卖家钱包");
            return null;
        });
        s.on("order/getLogByOrderID", r -> {
            JSONObject o = order(r, r.i("id", 0));
            return rows("order_logs", l -> l.getIntValue("order_id") == id(o));
        });
        s.on("order/getDeliver", r -> {
            r.me();
            String no = r.need("deliver_no", "没有物流单号");
            List<JSONObject> shipped = rows("orders", o -> no.equals(o.getString("deliver_no")));
            shipped.addAll(rows("refundorders", o -> no.equals(o.getString("deliver_no"))));
            check(!shipped.isEmpty(), "没有该单号的物流信息");
            JSONObject o = shipped.get(0);
            JSONArray detail = new JSONArray();
            detail.add(obj("time", o.getString("fh_time"), "content", "【" + o.getString("deliver_corp") + "】已揽收，单号" + no));
            if (o.getString("sh_time") != null)
                detail.add(0, obj("time", o.getString("sh_time"), "content", "已签收"));
            return obj("state", o.getString("sh_time") != null ? 3 : 1, "detail", detail);
        });
    }

    static JSONObject category(JSONObject trade) {
        for (Object t : s.table("types"))
            for (Object c : ((JSONObject) t).getJSONArray("list"))
                if (id((JSONObject) c) == trade.getIntValue("type_id")) return (JSONObject) c;
        return null;
    }

    static String unitName(JSONObject trade) {
        JSONObject type = category(trade);
        if (type != null)
            for (Object u : type.getJSONArray("unitlist"))
                if (id((JSONObject) u) == trade.getIntValue("unit_id")) return ((JSONObject) u).getString("name");
        return "";
    }

    static void ship(JSONObject o, Req r) {
        o.put("deliver_no", r.need("deliver_no", "请输入快递单号"));
        o.put("deliver_corp", r.need("deliver_corp", "请选择快递公司"));
    }

    static JSONObject orderPage(Req r, String side) {
        int me = id(r.me());
        String state = r.s("state");
        return s.page(newest(rows("orders", o -> o.getIntValue(side) == me
                && (state == null || state.isEmpty() || o.getString("state").equals(state)))), r);
    }

    static JSONObject counts(int me, String side) {
        List<JSONObject> mine = rows("orders", o -> o.getIntValue(side) == me);
        String comment = side.equals("buy_user_id") ? "trade_user_comment" : "buy_user_comment";
        JSONObject c = new JSONObject();
        c.put("sum", mine.size());
        c.put("dfksl", mine.stream().filter(o -> o.getIntValue("state") == UNPAID).count());
        c.put("dfhsl", mine.stream().filter(o -> o.getIntValue("state") == PAID).count());
        c.put("dshsl", mine.stream().filter(o -> o.getIntValue("state") == SHIPPED).count());
        c.put("dpjsl", mine.stream().filter(o -> o.getIntValue("state") == RECEIVED && o.getIntValue(comment) == 0).count());
        c.put("tkthsl", rows("refundorders", f -> f.getIntValue(side) == me && f.getIntValue("state") < 4).size());
        return c;
    }

    // ---------------------------------------------------------------- payments

    static void pay() {
        s.on("balance/getPayByOrder", r -> {
            JSONObject me = r.me();
            JSONObject o = asBuyer(r, r.i("order_id", 0));
            inState(o, UNPAID);
            checkPayPassword(me, r.s("password"));
            double due = o.getDoubleValue("real_money");
            check(me.getDoubleValue("balance") >= due, "余额不足");
            move(me, -due, 2, 1, o.getString("code"));
            o.put("state", PAID);
            o.put("pay_type", 1);
            o.put("pay_money", due);
            o.put("balance_money", due);
            o.put("fk_time", now());
            log(o, name(me), "买家已用钱包付款" + due + "元");
            notify(o.getIntValue("trade_user_id"), 2, id(o), "买家已付款，请尽快发货：" + o.getString("product_name"));
            return null;
        });
        s.on("balance/getPayByBond", r -> {
            JSONObject me = r.me();
            check(me.getIntValue("bond_state") != 1, "您已缴纳消保金");
            checkPayPassword(me, r.s("password"));
            double bond = bondAmount();
            check(me.getDoubleValue("balance") >= bond, "余额不足");
            move(me, -bond, 8, 1, "XB" + id(me));
            me.put("bond", bond);
            me.put("bond_state", 1);
            return null;
        });
        for (String channel : new String[]{"alipay", "weixin"}) {
            for (String what : new String[]{"getPayByOrder", "getPayByXy"}) {
                s.on(channel + "/" + what, r -> {
                    JSONObject o = asBuyer(r, r.i("order_id", 0));
                    inState(o, UNPAID);
                    double due = o.getDoubleValue("real_money");
                    // ispay null: the wallet pays part, the provider the rest
                    if (r.s("ispay") == null) due = Math.max(0, due - r.me().getDoubleValue("balance"));
                    return payOrder(channel, o.getString("code"), due);
                });
            }
            s.on(channel + "/getPayByBond", r -> payOrder(channel, "XB" + id(r.me()), bondAmount()));
            s.on(channel + "/getPayByCz", r -> {
                int m = r.i("money", 0);
                check(m > 0, "请输入充值金额");
                return payOrder(channel, "CZ" + id(r.me()) + System.currentTimeMillis(), m);
            });
        }
    }

    static double bondAmount() {
        return 888.0;
    }

    /** What the app hands Alipay's PayTask or WeChat's PayReq; no payer stands behind it, so it ends unpaid. */
    static JSONObject payOrder(String channel, String code, double amount) {
        String ts = now();
        String nonce = Long.toHexString(new Random().nextLong());
        if (channel.equals("alipay")) {
            // Alipay checks the sign of an app-pay order string: it is an RSA2 signature made over
            // the other parameters with the merchant's key. Here sign is only a random hex nonce
            // and app_id is a fixed value, so Alipay could not accept this string.
            return obj("app_id", "2016000000000000", "charset", "utf-8", "format", "JSON", "method", "alipay.trade.app.pay",
                    "notify_url", s.url() + "api/alipay/notify", "sign_type", "RSA2", "timestamp", ts, "version", "1.0",
                    "biz_content", JSON.toJSONString(obj("out_trade_no", code, "total_amount", String.valueOf(money(amount)),
                            "subject", "壹邮订单" + code)), "sign", nonce);
        }
        // In WeChat Pay, sign is computed over appid, partnerid, prepayid, package, noncestr and
        // timestamp, and prepayid comes from WeChat's unified order call. Here sign repeats the
        // nonce, prepayid is just "wx" plus the order code, and appid and partnerid are fixed
        // values.
        return obj("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + code, "mpackage",
                "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", nonce);
    }

    // ---------------------------------------------------------------- wallet

    static void wallet() {
        s.on("mywallet/getBalance", r -> r.me().getDoubleValue("balance"));
        s.on("mywallet/paginateInAndOut", r -> {
            int me = id(r.me());
            List<JSONObject> mine = newest(rows("inout", x -> x.getIntValue("member_id") == me));
            return obj("income", money(mine.stream().filter(x -> x.getDoubleValue("money") > 0).mapToDouble(x -> x.getDoubleValue("money")).sum()),
                    "expenses", money(mine.stream().filter(x -> x.getDoubleValue("money") < 0).mapToDouble(x -> -x.getDoubleValue("money")).sum()),
                    "paginate", s.page(mine, r));
        });
        s.on("mywallet/sendPPMsg", r -> {
            JSONObject me = r.me();
            String code = String.format("%06d", new Random().nextInt(1_000_000));
            s.smsCodes.put(me.getString("phone"), code);
            return null;
        });
        s.on("mywallet/resetPPwd", r -> {
            JSONObject me = r.me();
            String code = s.smsCodes.get(me.getString("phone"));
            check(code != null && code.equals(r.s("yzm")), "验证码错误");
            String pwd = r.need("newPwd", "请输入新密码");
            check(pwd.matches("\\d{6}"), "支付密码为6位数字");
            me.put("pay_password", pwd);
            s.smsCodes.remove(me.getString("phone"));
            return null;
        });
        s.on("mywallet/bankList", r -> {
            int me = id(r.me());
            return rows("cards", c -> c.getIntValue("member_id") == me);
        });
        s.on("mywallet/addBank", r -> {
            JSONObject me = r.me();
            String code = r.need("memberBank.code", "请输入银行卡号");
            check(code.matches("\\d{16,19}"), "银行卡号格式输入错误");
            check(rows("cards", c -> c.getIntValue("member_id") == id(me) && code.equals(c.getString("code"))).isEmpty(), "该银行卡已绑定");
            s.insert("cards", obj("member_id", id(me), "bank", r.need("memberBank.bank", "请选择银行"),
                    "open_bank", r.need("memberBank.open_bank", "请选择开户银行"), "code", code,
                    "name", r.need("memberBank.name", "请输入姓名"), "province", r.s("memberBank.province"),
                    "city", r.s("memberBank.city"), "district", r.s("memberBank.district")));
            return null;
        });
        s.on("mywallet/deleteBank", r -> {
            JSONObject c = need("cards", r.i("id", 0), "银行卡不存在");
            check(c.getIntValue("member_id") == id(r.me()), "银行卡不存在");
            s.table("cards").remove(c);
            return null;
        });
        s.on("mywallet/applyMoney", r -> {
            JSONObject me = r.me();
            if (me.getIntValue("authe_state") != 1) throw new Fail(501, "您尚未实名认证");
            JSONObject c = need("cards", r.i("bank_id", 0), "请选择银行卡");
            check(c.getIntValue("member_id") == id(me), "请选择银行卡");
            double m = Double.parseDouble(r.need("money", "请输入提现金额"));
            check(m >= 10, "最低提现金额10元");
            check(m <= me.getDoubleValue("balance"), "提现金额超过余额");
            JSONObject w = s.insert("withdraws", obj("member_id", id(me), "money", money(m), "state", 1,
                    "created_date", now(), "cardno", c.getString("code"), "bank", c.getString("bank")));
            move(me, -m, 5, 4, "TX" + id(w));
            return null;
        });
        s.on("mywallet/paginateWithdraw", r -> {
            int me = id(r.me());
            List<JSONObject> mine = newest(rows("withdraws", x -> x.getIntValue("member_id") == me));
            JSONObject count = new JSONObject();
            for (int st = 1; st <= 2; st++) {
                int state = st;
                count.put(String.valueOf(st), money(mine.stream().filter(x -> x.getIntValue("state") == state).mapToDouble(x -> x.getDoubleValue("money")).sum()));
            }
            return obj("count", count, "paginate", s.page(mine, r));
        });
        s.on("mywallet/bankDataList", r -> rows("bank_branches", b ->
                contains(b, "province", r.s("province")) && contains(b, "city", r.s("city"))
                        && contains(b, "district", r.s("district")) && contains(b, "branchname", r.s("bankname"))));
    }

    static boolean contains(JSONObject row, String key, String value) {
        return value == null || value.isEmpty() || String.valueOf(row.getString(key)).contains(value);
    }

    // ---------------------------------------------------------------- refund orders

    static JSONObject refund(Req r, int id) {
        JSONObject f = need("refundorders", id, "退款单不存在");
        int me = id(r.me());
        check(f.getIntValue("buy_user_id") == me || f.getIntValue("trade_user_id") == me, "退款单不存在");
        return f;
    }

    static void refundState(JSONObject f, int state) {
        check(f.getIntValue("state") == state, "退款单状态已改变，请刷新");
        check(f.getIntValue("lock_state") == 0, "正在纠纷中，无法操作");
    }

    /** A refund (type 1) or return (type 2) request on a paid order; the order is locked (lock_state 1) meanwhile. */
    static JSONObject newRefund(Req r, int type) {
        JSONObject o = asBuyer(r, r.i("id", 0));
        check(o.getIntValue("lock_state") == 0, "该订单已在售后处理中");
        int st = o.getIntValue("state");
        check(st == PAID || st == SHIPPED || (type == 2 && st == RECEIVED), "订单当前状态不能申请售后");
        JSONObject f = JSON.parseObject(o.toJSONString());
        f.remove("id");
        f.putAll(obj("order_id", id(o), "type", type, "state", R_WAIT, "lock_state", 0, "dispute_id", 0,
                "order_state", st, "reason", r.need("reason", "请选择原因"), "remark", r.s("remark"),
                "images", r.s("images"), "fh_state", r.i("fh_state", 0), "created_date", now(),
                "deliver_no", null, "deliver_corp", null, "fh_time", null, "sh_time", null,
                "fh_name", null, "fh_address", null, "fh_phone", null));
        s.insert("refundorders", f);
        f.put("refundorder_id", id(f));
        o.put("lock_state", 1);
        o.put("refundorder_id", id(f));
        log(o, name(r.me()), type == 1 ? "买家申请退款" : "买家申请退货退款");
        notify(o.getIntValue("trade_user_id"), 2, id(o), (type == 1 ? "买家申请退款：" : "买家申请退货：") + o.getString("product_name"));
        return f;
    }

    /** Ends a refund order: refunded (money back to the buyer, order 98) or cancelled (order unlocked). */
    static void closeRefund(JSONObject f, boolean refunded) {
        JSONObject o = s.byId("orders", f.getIntValue("order_id"));
        f.put("state", refunded ? R_REFUNDED : R_CANCELLED);
        f.put("end_date", now());
        o.put("lock_state", 0);
        if (refunded) {
            // the app knows order states 0-9 only (its lists index R.array.order_state by state): a refunded order ends cancelled
            o.put("state", CANCELLED);
            JSONObject trade = s.byId("trades", o.getIntValue("trade_id"));
            if (trade != null) trade.put("sy_quantity", trade.getIntValue("sy_quantity") + o.getIntValue("buy_count"));
            move(s.byId("members", f.getIntValue("buy_user_id")), f.getDoubleValue("real_money"), 3, 1, f.getString("code"));
            // the seller was paid at receipt (order/qrsh): a returned received order takes that money back from him
            if (f.getIntValue("order_state") == RECEIVED)
                move(s.byId("members", f.getIntValue("trade_user_id")), -f.getDoubleValue("real_money"), 3, 1, f.getString("code"));
            log(o, "系统", "退款完成，" + f.getDoubleValue("real_money") + "元已退回买家钱包");
        } else {
            log(o, "系统", "售后申请已取消");
        }
    }

    static void refunds() {
        s.on("refundorder/addRefundOrderByTk", r -> obj("id", id(newRefund(r, 1))));
        s.on("refundorder/addRefundOrderByTh", r -> obj("id", id(newRefund(r, 2))));
        s.on("refundorder/detail", r -> refund(r, r.i("id", 0)));
        s.on("refundorder/getBuyByRefundOrder", r -> refundPage(r, "buy_user_id"));
        s.on("refundorder/getSaleByRefundOrder", r -> refundPage(r, "trade_user_id"));
        s.on("refundorder/qxdd", r -> {
            JSONObject f = refund(r, r.i("id", 0));
            check(f.getIntValue("buy_user_id") == id(r.me()), "只有买家可以撤销");
            check(f.getIntValue("state") == R_WAIT || f.getIntValue("state") == R_SEND_BACK, "退款单状态已改变，请刷新");
            check(f.getIntValue("lock_state") == 0, "正在纠纷中，无法操作");
            closeRefund(f, false);
            return null;
        });
        s.on("refundorder/qrtk", r -> {
            JSONObject f = refund(r, r.i("id", 0));
            check(f.getIntValue("trade_user_id") == id(r.me()), "只有卖家可以操作");
            check(f.getIntValue("type") == 1, "退货申请请选择退货地址");
            refundState(f, R_WAIT);
            closeRefund(f, true);
            return null;
        });
        s.on("refundorder/qrth", r -> {
            JSONObject f = refund(r, r.i("id", 0));
            check(f.getIntValue("trade_user_id") == id(r.me()), "只有卖家可以操作");
            check(f.getIntValue("type") == 2, "退款申请不需要退货");
            refundState(f, R_WAIT);
            JSONObject a = need("addresses", r.i("address_id", 0), "请选择退货地址");
            check(a.getIntValue("member_id") == id(r.me()), "请选择退货地址");
            f.putAll(obj("state", R_SEND_BACK, "refund_remark", r.s("refund_remark"), "fh_name", a.getString("realname"),
                    "fh_phone", a.getString("phone"), "fh_address", addressText(a)));
            notify(f.getIntValue("buy_user_id"), 10, id(f), "卖家同意退货，请寄回货品：" + f.getString("product_name"));
            return null;
        });
        s.on("refundorder/fh", r -> {
            JSONObject f = refund(r, r.i("id", 0));
            check(f.getIntValue("buy_user_id") == id(r.me()), "只有买家可以操作");
            refundState(f, R_SEND_BACK);
            ship(f, r);
            f.put("fh_time", now());
            f.put("state", R_SENT_BACK);
            return null;
        });
        s.on("refundorder/qrsh", r -> {
            JSONObject f = refund(r, r.i("id", 0));
            check(f.getIntValue("trade_user_id") == id(r.me()), "只有卖家可以操作");
            refundState(f, R_SENT_BACK);
            f.put("sh_time", now());
            closeRefund(f, true);
            return null;
        });
        s.on("refundorder/remindFh", r -> {
            JSONObject f = refund(r, r.i("id", 0));
            check(f.getIntValue("trade_user_id") == id(r.me()), "只有卖家可以操作");
            refundState(f, R_SEND_BACK);
            notify(f.getIntValue("buy_user_id"), 10, id(f), "卖家提醒您寄回货品：" + f.getString("product_name"));
            return null;
        });
        s.on("refundorder/remindSh", r -> {
            JSONObject f = refund(r, r.i("id", 0));
            check(f.getIntValue("buy_user_id") == id(r.me()), "只有买家可以操作");
            refundState(f, R_SENT_BACK);
            notify(f.getIntValue("trade_user_id"), 10, id(f), "买家提醒您确认收到退货：" + f.getString("product_name"));
            return null;
        });
    }

    static JSONObject refundPage(Req r, String side) {
        int me = id(r.me());
        return s.page(newest(rows("refundorders", f -> f.getIntValue(side) == me)), r);
    }

    // ---------------------------------------------------------------- disputes

    static JSONObject newDispute(Req r, JSONObject f) {
        JSONObject me = r.me();
        check(f.getIntValue("lock_state") == 0, "已在纠纷中");
        boolean buyer = f.getIntValue("buy_user_id") == id(me);
        JSONObject other = s.byId("members", f.getIntValue(buyer ? "trade_user_id" : "buy_user_id"));
        JSONObject d = s.insert("disputes", obj("created_date", now(), "state", 0, "order_id", f.getIntValue("order_id"),
                "refundorder_id", id(f), "type", f.getIntValue("type"), "fh_state", r.i("fh_state", f.getIntValue("fh_state")),
                "dispute_user_id", id(me), "dispute_user_name", name(me), "dispute_user_phone", me.getString("phone"),
                "dispute_user_images", me.getString("image"), "complain_user_id", id(other), "complain_user_name", name(other),
                "complain_user_phone", other.getString("phone"), "complain_user_images", other.getString("image"),
                "dispute_reason", r.need("reason", "请选择原因"), "remark", r.s("remark"), "images", AccountRoutes.fileUrl(s, r.s("images")),
                "ordercode", f.getString("code"), "money", f.getDoubleValue("real_money"),
                "product_name", f.getString("product_name"), "trade_code", f.getString("trade_code"),
                "trade_images", f.getString("trade_images"), "trade_image", f.getString("trade_images")));
        d.put("code", "JF" + String.format("%06d", id(d)));
        f.put("lock_state", 1);
        f.put("dispute_id", id(d));
        JSONObject o = s.byId("orders", f.getIntValue("order_id"));
        o.put("lock_state", 2);
        o.put("dispute_id", id(d));
        record(d, me, "发起纠纷：" + d.getString("dispute_reason") + (r.s("remark") == null ? "" : "，" + r.s("remark")), r.s("images"));
        notify(id(other), 7, id(d), "对方发起了纠纷：" + f.getString("product_name"));
        return d;
    }

    static void record(JSONObject d, JSONObject member, String content, String files) {
        JSONObject rec = s.insert("dispute_records", obj("dispute_id", id(d), "content", content, "created_date", now(),
                "member_id", id(member), "member_name", name(member), "member_images", member.getString("image"),
                "user_id", id(member), "user_name", name(member), "images", files));
        JSONArray fileList = new JSONArray();
        if (files != null && !files.isEmpty())
            for (String f : files.split(",")) fileList.add(obj("id", fileList.size() + 1, "file", AccountRoutes.fileUrl(s, f), "file_type", 1, "record_id", id(rec)));
        rec.put("fileList", fileList);
    }

    static JSONObject dispute(Req r, int id) {
        JSONObject d = need("disputes", id, "纠纷不存在");
        int me = id(r.me());
        check(d.getIntValue("dispute_user_id") == me || d.getIntValue("complain_user_id") == me, "纠纷不存在");
        return d;
    }

    static void disputes() {
        s.on("dispute/addTkAndDispute", r -> newDispute(r, newRefund(r, 1)));
        s.on("dispute/addThAndDispute", r -> newDispute(r, newRefund(r, 2)));
        s.on("dispute/addDispute", r -> newDispute(r, refund(r, r.i("id", 0))));
        s.on("dispute/disputeDetail", r -> {
            JSONObject d = JSON.parseObject(dispute(r, r.i("id", 0)).toJSONString());
            d.put("recordList", rows("dispute_records", x -> x.getIntValue("dispute_id") == id(d)));
            return d;
        });
        s.on("dispute/cancelDispute", r -> {
            JSONObject d = dispute(r, r.i("id", 0));
            check(d.getIntValue("dispute_user_id") == id(r.me()), "只有发起人可以撤销纠纷");
            check(d.getIntValue("state") == 0, "纠纷已结束");
            d.put("state", 2);
            d.put("result_remark", "发起人已撤销纠纷");
            record(d, r.me(), "撤销纠纷", null);
            JSONObject f = s.byId("refundorders", d.getIntValue("refundorder_id"));
            f.put("lock_state", 0);
            s.byId("orders", d.getIntValue("order_id")).put("lock_state", f.getIntValue("state") < 4 ? 1 : 0);
            return null;
        });
        s.on("dispute/addDisputeRecord", r -> {
            JSONObject d = dispute(r, r.i("dispute_id", 0));
            check(d.getIntValue("state") == 0, "纠纷已结束");
            record(d, r.me(), r.need("content", "请输入内容"), r.s("files"));
            return null;
        });
        s.on("dispute/myDisputePages", r -> {
            int me = id(r.me());
            String state = r.s("state");
            return s.page(newest(rows("disputes", d -> (d.getIntValue("dispute_user_id") == me || d.getIntValue("complain_user_id") == me)
                    && (state == null || state.isEmpty() || ("0".equals(state) == (d.getIntValue("state") == 0))))), r);
        });
        s.on("dispute/myLockPages", r -> {
            int me = id(r.me());
            return s.page(newest(rows("locks", l -> l.getIntValue("member_id") == me)).stream().map(l -> GoodsRoutes.lock(s, l))
                    .collect(Collectors.toList()), r);
        });
    }

    // ---------------------------------------------------------------- ratings

    static void comments() {
        s.on("comment/addCommit", r -> {
            JSONObject me = r.me();
            JSONObject o = order(r, r.i("id", 0));
            check(o.getIntValue("state") == RECEIVED, "订单还不能评价");
            boolean buyer = o.getIntValue("buy_user_id") == id(me);
            // trade_user_comment: the buyer's rating of the seller; buy_user_comment: the seller's of the buyer
            String flag = buyer ? "trade_user_comment" : "buy_user_comment";
            check(o.getIntValue(flag) == 0, "您已评价过");
            int type = r.i("type", 0);
            check(type >= 1 && type <= 3, "请选择评价类型");
            String content = r.need("content", "请输入评价内容");
            o.put(flag, type);
            s.insert("comments", obj("order_id", id(o), "member_id", id(me), "member_name", name(me), "member_image", me.getString("image"),
                    "to_member_id", o.getIntValue(buyer ? "trade_user_id" : "buy_user_id"), "type", type,
                    "content", content, "label", r.s("label"), "images", AccountRoutes.fileUrl(s, r.s("images")),
                    "created_date", now(), "order_created_date", o.getString("created_date"), "trade_id", o.getIntValue("trade_id"),
                    "product_name", o.getString("product_name"), "trade_images", o.getString("trade_images")));
            log(o, name(me), buyer ? "买家已评价" : "卖家已评价");
            return null;
        });
        s.on("comment/chaseCommit", r -> {
            JSONObject me = r.me();
            JSONObject o = order(r, r.i("id", 0));
            List<JSONObject> mine = rows("comments", c -> c.getIntValue("order_id") == id(o) && c.getIntValue("member_id") == id(me));
            check(!mine.isEmpty(), "请先评价");
            check(mine.size() == 1, "您已追评过");
            JSONObject first = mine.get(0);
            s.insert("comments", obj("order_id", id(o), "member_id", id(me), "member_name", name(me), "member_image", me.getString("image"),
                    "to_member_id", first.getIntValue("to_member_id"), "type", first.getIntValue("type"), "chase", 1,
                    "content", r.need("content", "请输入追评内容"), "created_date", now(),
                    "order_created_date", o.getString("created_date"), "trade_id", o.getIntValue("trade_id"),
                    "product_name", o.getString("product_name"), "trade_images", o.getString("trade_images")));
            return null;
        });
        s.on("member/commentDetail", r -> {
            JSONObject o = order(r, r.i("id", 0));
            return rows("comments", c -> c.getIntValue("order_id") == id(o));
        });
        // my ratings: type 0 all, 1 good, 2 medium, 3 bad (received by me)
        s.on("member/myPages", r -> {
            int me = id(r.me());
            int type = r.i("type", 0);
            return obj("paginate", s.page(newest(rows("comments", c -> c.getIntValue("to_member_id") == me
                    && (type == 0 || c.getIntValue("type") == type))), r));
        });
        s.on("comment/commemntByMember", r -> {
            int who = r.i("id", 0);
            return s.page(newest(rows("comments", c -> c.getIntValue("to_member_id") == who)), r);
        });
    }

    // ---------------------------------------------------------------- courier look-ups

    /** The courier a number's form suggests: code as kdniao names it, and kuaidi100's. */
    static String[] courier(String no) {
        if (no.matches("SF\\d{12}")) return new String[]{"SF", "shunfeng"};
        if (no.matches("(YT|yt)\\d{13}")) return new String[]{"YTO", "yuantong"};
        if (no.matches("[EeCc][A-Za-z]\\d{9}[A-Za-z]{2}")) return new String[]{"EMS", "ems"};
        if (no.matches("7\\d{11}")) return new String[]{"STO", "shentong"};
        if (no.matches("(75|73)\\d{11}")) return new String[]{"ZTO", "zhongtong"};
        if (no.matches("1\\d{12}")) return new String[]{"YD", "yunda"};
        return null;
    }

    static void couriers() {
        // kuaidi100: POST autonumber/auto?num=&key= answers a bare list of guesses
        s.raw("/autonumber/auto", q -> {
            String[] c = courier(String.valueOf(q.get("num")));
            // Unlike kuaidi100, which checks the key parameter, this stub never reads key. It
            // gives at most one guess, found only from the few number patterns in courier(), and
            // lengthPre and noCount are fixed at 0 and 1.
            return c == null ? new JSONArray() : JSON.parseArray(JSON.toJSONString(new Object[]{obj("comCode", c[1], "lengthPre", 0, "noCount", 1)}));
        });
        // kdniao: RequestType 2002 (number match) answers {Success, LogisticCode, Shippers}
        s.raw("/Ebusiness/EbusinessOrderHandle.aspx", q -> {
            JSONObject data = JSON.parseObject(String.valueOf(q.get("RequestData")));
            String no = data.getString("LogisticCode");
            String[] c = courier(no);
            JSONArray shippers = new JSONArray();
            if (c != null) shippers.add(obj("ShipperCode", c[0], "ShipperName", c[1]));
            // kdniao checks the DataSign each request carries and answers according to
            // RequestType. This stub reads neither of them. Every request gets a number-match
            // answer built from courier(), and Success is false whenever no pattern matches.
            return obj("EBusinessID", q.get("EBusinessID"), "Success", c != null, "LogisticCode", no, "Shippers", shippers);
        });
    }

    static List<Object> list(List<JSONObject> l) {
        return l.stream().map(o -> (Object) o).collect(Collectors.toList());
    }
}
