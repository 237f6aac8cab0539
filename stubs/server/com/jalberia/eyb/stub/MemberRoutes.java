// Stand-in backend (see StubServer): member/* — the member's own data.
package com.jalberia.eyb.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class MemberRoutes {

    private MemberRoutes() {
    }

    static void register(StubServer s) {
        s.on("member/getUser", r -> figures(s, r.me()));
    }

    /** The member with the figures its me page and 店铺数据 show (member/getUser, member/getUserByID), counted from the state. */
    static JSONObject figures(StubServer s, JSONObject m) {
        JSONObject u = user(m);
        int id = m.getIntValue("id");
        u.put("fans", fans(s, id));
        // the shop's place in yesterday's popularity ranking (人气榜's 我的排名, ShopPopularityFragment's 昨日总排名)
        for (JSONObject v : HomeRoutes.rank(s, "yesterday")) {
            if (v.getIntValue("member_id") == id) u.put("rank", v.getIntValue("rank"));
        }
        // the background chosen in 店铺背景, as the me page loads it
        u.put("my_image", m.getString("background_image"));
        // 店铺数据: items published, their views and favourites, the money of received sales; browse_quantity (the
        // shop's visits) is counted on the member by member/getUserByID
        List<JSONObject> trades = GoodsRoutes.rows(s, "trades", o -> o.getIntValue("member_id") == id && o.getIntValue("state") >= 0);
        u.put("trade_quantity", trades.size());
        u.put("trade_browse_quantity", trades.stream().mapToInt(o -> o.getIntValue("trade_browser_quantity")).sum());
        u.put("trade_fans", GoodsRoutes.count(s, "favorites", f -> trades.stream().anyMatch(t -> t.getIntValue("id") == f.getIntValue("trade_id"))));
        u.put("trade_money", OrderRoutes.money(GoodsRoutes.rows(s, "orders", o -> o.getIntValue("trade_user_id") == id
                && o.getIntValue("state") == OrderRoutes.RECEIVED).stream().mapToDouble(o -> o.getDoubleValue("real_money")).sum()));
        return u;
    }

    /** The members who follow a member's shop. */
    static int fans(StubServer s, int id) {
        return GoodsRoutes.count(s, "follows", o -> o.getIntValue("follow_id") == id);
    }

    /** A member as the app's User model reads it: no passwords, pp only tells whether one is set. */
    static JSONObject user(JSONObject m) {
        JSONObject u = new JSONObject(new java.util.HashMap<>(m));
        u.remove("password");
        u.remove("pay_password");
        u.remove("openid");
        u.remove("unionid");
        u.put("pp", m.getString("pay_password") == null || m.getString("pay_password").isEmpty() ? "" : "1");
        return u;
    }
}
