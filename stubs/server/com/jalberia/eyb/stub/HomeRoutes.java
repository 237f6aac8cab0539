// Stand-in backend (see StubServer): the home page's routes and what it leads to — adverts, icons, grid images,
// articles, popularity ranks, flash-sale sessions, markets, shop search and hot tags (topics and questions: TopicRoutes).
package com.jalberia.eyb.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StubServer s) {
        s.on("advert/getAdvertByPaginate", r -> s.page(sorted(s, "adverts", o -> true,
                Comparator.comparingInt((JSONObject a) -> a.getIntValue("seq")).reversed()), r));
        s.on("indexlogo/getIndexLogoList", r -> s.table("indexlogos"));
        s.on("indeximages/getImages", r -> s.table("indeximages"));
        // The tabs ask by type (4 news, 1 notices, 2 help) and title; the home ticker by islb with sortname/sortorder.
        s.on("article/getArticleByPaginate", r -> {
            String title = r.s("title");
            String sortname = r.s("sortname") == null ? "created_date" : r.s("sortname");
            // numbers (seq) compare as numbers, text (created_date) as text
            Comparator<JSONObject> c = (a, b) -> a.get(sortname) instanceof Number && b.get(sortname) instanceof Number
                    ? Double.compare(a.getDoubleValue(sortname), b.getDoubleValue(sortname)) : a.getString(sortname).compareTo(b.getString(sortname));
            return s.page(sorted(s, "articles", a -> (r.s("type") == null || a.getIntValue("type") == r.i("type", 0))
                    && (r.s("islb") == null || a.getIntValue("islb") == r.i("islb", 0))
                    && (title == null || title.isEmpty() || a.getString("title").contains(title)),
                    "asc".equals(r.s("sortorder")) ? c : c.reversed()), r);
        });
        s.on("member/search", r -> s.page(members(s, r.s("searchLabel")), r));
        s.on("member/attention", r -> s.page(members(s, null), r));
        s.on("search/getTag", r -> s.table("search_tags"));
        s.on("popularity/getNowRank", r -> rank(s, null));
        s.on("popularity/getYesterdayRank", r -> rank(s, "yesterday"));
        s.on("popularity/getLastMonthRank", r -> rank(s, "lastmonth"));
        s.on("market/getRmMarketList", r -> s.table("markets"));
        s.on("member/getClientPageByMarketId", r -> {
            JSONObject market = s.byId("markets", r.i("market_id", 0));
            if (market == null) throw new StubServer.Fail(500, "市场不存在");
            List<JSONObject> list = new ArrayList<>();
            for (Object id : market.getJSONArray("member_ids")) {
                JSONObject m = s.byId("members", (Integer) id);
                list.add(member(m, "score", m.getIntValue("popularity")));
            }
            return s.page(list, r);
        });
    }

    private static List<JSONObject> sorted(StubServer s, String table, Predicate<JSONObject> keep, Comparator<JSONObject> c) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.table(table)) {
            if (keep.test((JSONObject) o)) list.add(new JSONObject(new java.util.HashMap<>((JSONObject) o)));
        }
        list.sort(c);
        return list;
    }

    private static boolean matches(String label, String... texts) {
        if (label == null || label.isEmpty()) return true;
        for (String t : texts) {
            if (t != null && t.contains(label)) return true;
        }
        return false;
    }

    /** Shops by name or description, the most popular first. */
    private static List<JSONObject> members(StubServer s, String label) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.table("members")) {
            JSONObject m = (JSONObject) o;
            if (matches(label, m.getString("nickname"), m.getString("remark"))) list.add(member(m, "remark", m.getString("remark")));
        }
        list.sort(Comparator.comparingInt((JSONObject m) -> s.byId("members", m.getIntValue("id")).getIntValue("popularity")).reversed());
        return list;
    }

    private static JSONObject member(JSONObject m, String key, Object value) {
        JSONObject v = new JSONObject();
        v.put("id", m.getIntValue("id"));
        v.put("nickname", m.getString("nickname"));
        v.put("image", m.getString("image"));
        v.put(key, value);
        return v;
    }

    /** Members ranked by popularity: now from the members themselves, or as recorded for a past period. */
    static List<JSONObject> rank(StubServer s, String period) {
        JSONObject recorded = period == null ? null : s.db.getJSONObject("popularity_ranks").getJSONObject(period);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.table("members")) {
            JSONObject m = (JSONObject) o;
            Integer value = recorded == null ? m.getInteger("popularity") : recorded.getInteger(m.getString("id"));
            if (value == null) continue;
            JSONObject v = new JSONObject();
            v.put("member_id", m.getIntValue("id"));
            v.put("nickname", m.getString("nickname"));
            v.put("image", m.getString("image"));
            v.put("grade", m.getIntValue("grade"));
            v.put("popularity", value);
            list.add(v);
        }
        list.sort(Comparator.comparingInt((JSONObject v) -> v.getIntValue("popularity")).reversed());
        for (int i = 0; i < list.size(); i++) list.get(i).put("rank", i + 1);
        return list;
    }
}
