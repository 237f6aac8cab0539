// Stand-in backend (see StubServer): routes of the H5 pages' purchases and the order red packet. Coins, products
// (趣投) and gifts bought in H5 (alipay|weixin/getPayByCoin, getPayByProduct, getPayByGoods) are recorded as
// unpaid purchases and answered with what Alipay's PayTask or WeChat's PayReq takes; no payer stands behind them
// (billing), so they stay unpaid. activity/getOrderVoucher grants a completed order's red packet into the wallet,
// once per order. Follows and favourites live in GoodsRoutes.
package com.jalberia.eyb.stub;

import static com.jalberia.eyb.stub.OrderRoutes.check;
import static com.jalberia.eyb.stub.OrderRoutes.money;
import static com.jalberia.eyb.stub.OrderRoutes.now;
import static com.jalberia.eyb.stub.OrderRoutes.obj;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;

final class StarRoutes {

    private StarRoutes() {
    }

    static void register(StubServer s) {
        for (String channel : new String[]{"alipay", "weixin"}) {
            s.on(channel + "/getPayByCoin", r -> {
                int m = r.i("money", 0);
                check(m > 0, "请输入购买金额");
                return purchase(s, r.me(), channel, "coin", 0, m);
            });
            s.on(channel + "/getPayByProduct", r -> {
                JSONObject p = OrderRoutes.need("qutou_products", r.i("product_id", 0), "产品不存在");
                return purchase(s, r.me(), channel, "product", p.getIntValue("id"), p.getDoubleValue("price"));
            });
            s.on(channel + "/getPayByGoods", r -> {
                JSONObject g = OrderRoutes.need("qutou_goods", r.i("goods_id", 0), "礼品不存在");
                check(g.getIntValue("stock") > 0, "礼品已兑完");
                return purchase(s, r.me(), channel, "goods", g.getIntValue("id"), g.getDoubleValue("price"));
            });
        }
        s.on("activity/getOrderVoucher", r -> {
            JSONObject me = r.me();
            JSONObject o = OrderRoutes.order(r, r.i("order_id", 0));
            check(o.getIntValue("state") == OrderRoutes.RECEIVED && o.getString("end_date") != null, "订单完成后才能领取红包");
            long end;
            try {
                end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.getString("end_date")).getTime();
            } catch (java.text.ParseException e) {
                throw new StubServer.Fail(500, "订单完成时间有误");
            }
            check(System.currentTimeMillis() < end + 7L * 24 * 60 * 60 * 1000, "红包已过期");
            check(s.find("order_vouchers", "order_id", o.getIntValue("id")) == null, "该订单的红包已领取过了");
            JSONObject rule = s.db.getJSONObject("order_voucher");
            double m = money(Math.min(rule.getDoubleValue("max"),
                    Math.max(rule.getDoubleValue("min"), o.getDoubleValue("real_money") * rule.getDoubleValue("rate"))));
            s.insert("order_vouchers", obj("order_id", o.getIntValue("id"), "member_id", me.getIntValue("id"), "money", m,
                    "created_date", now()));
            OrderRoutes.move(me, m, 7, 1, o.getString("code"));
            return obj("money", m);
        });
    }

    /** An unpaid H5 purchase and the provider's order for it. */
    static JSONObject purchase(StubServer s, JSONObject me, String channel, String what, int objId, double amount) {
        JSONObject p = s.insert("qutou_payments", obj("member_id", me.getIntValue("id"), "what", what, "obj_id", objId,
                "money", money(amount), "channel", channel, "state", 0, "created_date", now()));
        p.put("code", "QT" + p.getIntValue("id") + System.currentTimeMillis());
        return OrderRoutes.payOrder(channel, p.getString("code"), amount);
    }
}
