// Stand-in backend (see StubServer): producttype/* and trade/* — categories and items.
package com.jalberia.eyb.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class TradeRoutes {

    private TradeRoutes() {
    }

    static void register(StubServer s) {
        s.on("producttype/getAll", r -> s.table("types"));
        s.on("trade/getAll", r -> s.page(getAll(s, r), r));
        s.on("trade/getSelfShop", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : s.table("trades")) {
                JSONObject t = (JSONObject) o;
                if (t.getIntValue("member_id") == s.db.getIntValue("self_shop_member_id") && t.getIntValue("state") == 1) {
                    list.add(row(s, t));
                }
            }
            list.sort(Comparator.comparing((JSONObject t) -> t.getString("created_date")).reversed());
            return s.page(list, r);
        });
    }

    /**
     * The item list with the filters the app sends: trade_type, isjhs (1: 聚划算 only, 0: all), istj (recommended = 聚划算), type_id, ptype_id
     * (a top category), unit_id, key (10: completed deals; otherwise a category id, top or sub), keyword, limit_id
     * (today's entry of that flash-sale session), sy_quantity; sorted by sortname (price, member_score; default newest)
     * and sortorder.
     */
    static List<JSONObject> getAll(StubServer s, StubServer.Req r) {
        int key = r.i("key", -1);
        int state = key == 10 ? 3 : 1;
        String keyword = r.s("keyword");
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.table("trades")) {
            JSONObject t = (JSONObject) o;
            if (t.getIntValue("state") != state
                    || !eq(r, "trade_type", t) || (r.i("isjhs", 0) == 1 && t.getIntValue("isjhs") != 1) || !eq(r, "type_id", t) || !eq(r, "unit_id", t)
                    || !GoodsRoutes.inSession(t, r.i("limit_id", 0)) || !eq(r, "sy_quantity", t)
                    || (r.i("istj", 0) == 1 && t.getIntValue("isjhs") != 1)
                    || (r.s("ptype_id") != null && GoodsRoutes.parent(s, t.getIntValue("type_id")) != r.i("ptype_id", -1))
                    || (key != -1 && key != 10 && !GoodsRoutes.inCategory(s, t, key))
                    || (keyword != null && !keyword.isEmpty() && !(t.getString("product_name") + " " + t.getString("title")
                    + " " + t.getString("content")).contains(keyword))) {
                continue;
            }
            list.add(row(s, t));
        }
        String sortname = r.s("sortname") == null ? "seq_created_date" : r.s("sortname");
        Comparator<JSONObject> c = sortname.equals("seq_created_date")
                ? Comparator.comparing((JSONObject t) -> t.getString("seq_created_date"))
                : Comparator.comparingDouble((JSONObject t) -> t.getDoubleValue(sortname));
        list.sort("asc".equals(r.s("sortorder")) ? c : c.reversed());
        return list;
    }

    private static boolean eq(StubServer.Req r, String name, JSONObject t) {
        String v = r.s(name);
        return v == null || v.isEmpty() || r.i(name, 0) == t.getIntValue(name);
    }

    /** A trade as the app's TradeListModel.ListBean reads it: with its member's, category's and unit's fields. */
    static JSONObject row(StubServer s, JSONObject t) {
        JSONObject v = new JSONObject(new java.util.HashMap<>(t));
        JSONObject m = s.byId("members", t.getIntValue("member_id"));
        if (m != null) {
            v.put("member_nickname", m.getString("nickname"));
            v.put("member_image", m.getString("image"));
            v.put("phone", m.getString("phone"));
            v.put("grade", m.getIntValue("grade"));
            v.put("bond_state", m.getIntValue("bond_state"));
            v.put("authe_state", m.getIntValue("authe_state"));
            v.put("member_score", m.getIntValue("score"));
        }
        JSONObject type = GoodsRoutes.type(s, t.getIntValue("type_id"));
        if (type != null) {
            v.put("type_name", type.getString("name"));
            v.put("unit_name", GoodsRoutes.unitName(type, t.getIntValue("unit_id")));
        }
        v.put("trade_images", t.getString("images"));
        // a bumped item (trade/refresh) carries its bump time here and lists first
        v.putIfAbsent("seq_created_date", t.getString("created_date"));
        return v;
    }
}
