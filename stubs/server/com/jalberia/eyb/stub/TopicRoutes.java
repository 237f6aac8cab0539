// Stand-in backend (see StubServer): topic/*, topicrevert/*, interlocution/*, interlocutionrevert/* — topics and
// questions, their comments (floors) and the replies under a floor, likes, collections, mutes.
package com.jalberia.eyb.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Topics and questions are served from StubServer's in-memory tables, and each Kind supplies the
 * route prefix, the item table, a comments table named after it and the parameter names, so one
 * register(s, k) installs the same routes for both. A comment with floor_id 0 is a floor on an
 * item, and a reply stores its floor's id in floor_id, so floor counts, listings and deletes all
 * filter the comments table on floor_id and the item key. Collections and likes are member-id
 * lists kept on the item ("collectors") and on a floor ("praisers"). A mute is a map from member
 * id to expiry time on the item, and both comment routes check it before inserting. Detail and
 * floor listings get the reader through viewer, so a missing or bad token gives null rather than a
 * failure; push-device and trade-message routes are registered alongside.
 */
final class TopicRoutes {

    private TopicRoutes() {
    }

    /** Topics and questions work alike; a Kind names one of them: its routes, tables and parameters. */
    private static final class Kind {
        final String name, table, reverts, idParam, fk, mine, other, revertOne, moreReverts;

        Kind(String name, String table, String idParam, String fk, String mine, String other, String revertOne, String moreReverts) {
            this.name = name;
            this.table = table;
            this.reverts = table + "_reverts";
            this.idParam = idParam;
            this.fk = fk;
            this.mine = mine;
            this.other = other;
            this.revertOne = revertOne;
            this.moreReverts = moreReverts;
        }
    }

    static void register(StubServer s) {
        Kind topic = new Kind("topic", "topics", "topicId", "topic_id", "myTopic", "otherTopic", "revertTopic", "moreTopicRevert");
        Kind question = new Kind("interlocution", "interlocutions", "interlocutionId", "interlocution_id", "myInterlocution",
                "otherInterlocution", "revertInterlocution", "moreInterlocutionRevert");
        s.on("topic/create", r -> {
            JSONObject t = new JSONObject();
            t.put("member_id", r.me().getIntValue("id"));
            t.put("title", r.need("title", "请填写话题的标题"));
            t.put("content", r.need("content", "请填写正文内容"));
            t.put("cover", AccountRoutes.fileUrl(s, r.s("cover")));
            return created(s, topic, t);
        });
        s.on("interlocution/create", r -> {
            JSONObject q = new JSONObject();
            q.put("member_id", r.me().getIntValue("id"));
            q.put("content", r.need("content", "请输入问答标题"));
            q.put("images", AccountRoutes.fileUrl(s, r.s("images")));
            q.put("searchLabel", r.s("searchLabel"));
            return created(s, question, q);
        });
        for (Kind k : new Kind[]{topic, question}) register(s, k);
        registerPush(s);
        registerMessages(s);
    }

    /** login/*Jpush: a device's push id is registered, then bound to the member who logs in on it, unbound when kicked. */
    private static void registerPush(StubServer s) {
        s.on("login/addJpush", r -> device(s, r.need("jregistrationid", "缺少推送id")));
        s.on("login/blindJpush", r -> {
            int me = r.me().getIntValue("id");
            device(s, r.need("jpush_id", "缺少推送id")).put("member_id", me);
            return null;
        });
        s.on("login/unblindJpush", r -> {
            device(s, r.need("jregistrationid", "缺少推送id")).put("member_id", 0);
            return null;
        });
    }

    /** message/*: the trade assistant's messages for a member; traderevert/revertMine: comments on my items and replies to mine. */
    private static void registerMessages(StubServer s) {
        s.on("message/getMessageListByMember", r -> {
            int me = r.me().getIntValue("id");
            return s.page(s.table("messages").stream().map(o -> (JSONObject) o).filter(m -> m.getIntValue("member_id") == me)
                    .sorted(newest()).collect(Collectors.toList()), r);
        });
        s.on("traderevert/revertMine", r -> {
            int me = r.me().getIntValue("id");
            List<JSONObject> list = new ArrayList<>();
            for (Object o : s.table("tradereverts")) {
                JSONObject c = (JSONObject) o;
                JSONObject t = s.byId("trades", c.getIntValue("trade_id"));
                if (t == null || c.getIntValue("member_id") == me
                        || (t.getIntValue("member_id") != me && c.getIntValue("be_revert_id") != me)) continue;
                JSONObject m = s.byId("members", c.getIntValue("member_id"));
                JSONObject v = new JSONObject();
                v.put("trade_id", t.get("id"));
                v.put("revertname", m.get("nickname"));
                v.put("image", m.get("image"));
                v.put("grade", m.get("grade"));
                v.put("bond_state", m.get("bond_state"));
                v.put("authe_state", m.get("authe_state"));
                v.put("content", c.get("content"));
                v.put("created_date", c.get("created_date"));
                v.put("trade_member_image", t.getString("images") == null ? "" : t.getString("images").split(",")[0]);
                v.put("id", c.get("id"));
                list.add(v);
            }
            list.sort(newest());
            return s.page(list, r);
        });
    }

    private static JSONObject device(StubServer s, String id) {
        JSONObject d = s.find("jpush_devices", "jregistrationid", id);
        if (d == null) {
            d = new JSONObject();
            d.put("jregistrationid", id);
            d.put("member_id", 0);
            s.insert("jpush_devices", d);
        }
        return d;
    }

    private static void register(StubServer s, Kind k) {
        String p = k.name + "/", rp = k.name + "revert/";
        s.on(p + "detail", r -> detail(s, k, item(s, k, r), viewer(r)));
        s.on(p + "getMore", r -> s.page(rows(s, k, t -> matches(t, r.s("searchLabel")), newest()), r));
        s.on(p + "attention", r -> s.page(rows(s, k, t -> true, Comparator.<JSONObject>comparingInt(
                t -> -(collectors(t).size() + floors(s, k, t).size())).thenComparing(newest())), r));
        s.on(p + k.other, r -> s.page(rows(s, k, t -> t.getIntValue("member_id") == r.i("member_id", 0), newest()), r));
        s.on(p + k.mine, r -> {
            int me = r.me().getIntValue("id");
            return s.page(rows(s, k, t -> t.getIntValue("member_id") == me, newest()), r);
        });
        s.on(p + "myJoin", r -> {
            int me = r.me().getIntValue("id");
            return s.page(rows(s, k, t -> t.getIntValue("member_id") != me && s.table(k.reverts).stream().anyMatch(
                    c -> ((JSONObject) c).getIntValue(k.fk) == t.getIntValue("id") && ((JSONObject) c).getIntValue("member_id") == me), newest()), r);
        });
        s.on(p + "myCollect", r -> {
            int me = r.me().getIntValue("id");
            return s.page(rows(s, k, t -> collectors(t).contains(me), newest()), r);
        });
        s.on(p + "collect", r -> {
            int me = r.me().getIntValue("id");
            JSONArray c = collectors(item(s, k, r));
            if (!c.contains(me)) c.add(me);
            return null;
        });
        s.on(p + "cancleCollect", r -> {
            int me = r.me().getIntValue("id");
            String ids = r.s(k.idParam + "s");
            if (ids != null && !ids.isEmpty()) {
                for (String id : ids.split(",")) {
                    JSONObject t = s.byId(k.table, Integer.parseInt(id.trim()));
                    if (t != null) collectors(t).remove((Object) me);
                }
            }
            return null;
        });
        s.on(p + "delete", r -> {
            JSONObject t = item(s, k, r);
            if (t.getIntValue("member_id") != r.me().getIntValue("id")) throw new StubServer.Fail(500, "只能删除自己发布的内容");
            s.table(k.table).remove(t);
            s.table(k.reverts).removeIf(c -> ((JSONObject) c).getIntValue(k.fk) == t.getIntValue("id"));
            return null;
        });
        s.on(p + "forbid", r -> {
            JSONObject t = item(s, k, r);
            if (t.getIntValue("member_id") != r.me().getIntValue("id")) throw new StubServer.Fail(500, "只有发布者可以禁言");
            JSONObject f = t.getJSONObject("forbidden");
            if (f == null) t.put("forbidden", f = new JSONObject());
            f.put(String.valueOf(r.i("memberId", 0)), System.currentTimeMillis() + 24 * 3600 * 1000L);
            return null;
        });
        s.on(rp + k.revertOne, r -> {
            JSONObject me = r.me();
            JSONObject t = item(s, k, r);
            checkNotMuted(t, me);
            JSONObject c = comment(k, t, me, r.need("content", "请输入评论内容"));
            c.put("images", AccountRoutes.fileUrl(s, r.s("images")));
            c.put("floor_id", 0);
            s.insert(k.reverts, c);
            return null;
        });
        s.on(rp + "revert", r -> {
            JSONObject me = r.me();
            JSONObject t = item(s, k, r);
            checkNotMuted(t, me);
            JSONObject floor = s.byId(k.reverts, r.i("floorId", 0));
            if (floor == null || floor.getIntValue("floor_id") != 0) throw new StubServer.Fail(500, "评论不存在");
            JSONObject c = comment(k, t, me, r.need("content", "请输入评论内容"));
            c.put("floor_id", floor.getIntValue("id"));
            JSONObject to = s.byId(k.reverts, r.i("revertId", 0));
            c.put("be_revert_id", to == null ? 0 : to.getIntValue("member_id"));
            s.insert(k.reverts, c);
            return null;
        });
        s.on(rp + k.moreReverts, r -> {
            Integer me = viewer(r);
            int id = item(s, k, r).getIntValue("id");
            List<JSONObject> list = floors(s, k, id).stream().sorted(newest()).map(c -> floorView(s, k, c, me))
                    .collect(Collectors.toList());
            return s.page(list, r).get("list");
        });
        s.on(rp + "moreRevert", r -> {
            int floor = r.i("floorId", 0);
            List<JSONObject> list = new ArrayList<>();
            for (Object o : s.table(k.reverts)) {
                JSONObject c = (JSONObject) o;
                if (c.getIntValue("floor_id") != floor || floor == 0) continue;
                JSONObject v = new JSONObject();
                v.put("id", c.get("id"));
                v.put("floor_id", floor);
                v.put("content", c.get("content"));
                v.put("member_id", c.get("member_id"));
                v.put("membername", s.byId("members", c.getIntValue("member_id")).get("nickname"));
                int to = c.getIntValue("be_revert_id");
                v.put("be_revert_id", to);
                v.put("be_revert", to == 0 ? "" : s.byId("members", to).get("nickname"));
                list.add(v);
            }
            return s.page(list, r);
        });
        s.on(rp + "praise", r -> {
            int me = r.me().getIntValue("id");
            JSONObject c = s.byId(k.reverts, r.i("floorId", 0));
            if (c == null) throw new StubServer.Fail(500, "评论不存在");
            JSONArray praisers = c.getJSONArray("praisers");
            if (praisers == null) c.put("praisers", praisers = new JSONArray());
            praisers.remove((Object) me);
            if (Boolean.parseBoolean(r.s("isPraise"))) praisers.add(me);
            return null;
        });
        s.on(rp + "delete", r -> {
            int me = r.me().getIntValue("id");
            JSONObject t = item(s, k, r);
            int floorId = r.i("floorId", 0), revertId = r.i("revertId", floorId);
            JSONObject c = s.byId(k.reverts, revertId);
            if (c == null || c.getIntValue(k.fk) != t.getIntValue("id")) throw new StubServer.Fail(500, "评论不存在");
            if (c.getIntValue("member_id") != me && t.getIntValue("member_id") != me) throw new StubServer.Fail(500, "不能删除他人的评论");
            s.table(k.reverts).removeIf(o -> o == c || ((JSONObject) o).getIntValue("floor_id") == revertId);
            return null;
        });
    }

    private static JSONObject created(StubServer s, Kind k, JSONObject row) {
        row.put("created_date", now());
        row.put("collectors", new JSONArray());
        JSONObject id = new JSONObject();
        id.put("id", s.insert(k.table, row).getIntValue("id"));
        return id;
    }

    /** The topic or question the request's id parameter names. */
    private static JSONObject item(StubServer s, Kind k, StubServer.Req r) {
        JSONObject t = s.byId(k.table, r.i(k.idParam, 0));
        if (t == null) throw new StubServer.Fail(500, k.name.equals("topic") ? "话题不存在或已删除" : "问答不存在或已删除");
        return t;
    }

    /** The member a token names, or null for a reader without a (valid) token: reading needs no login. */
    private static Integer viewer(StubServer.Req r) {
        try {
            return r.s("token") == null || r.s("token").isEmpty() ? null : r.me().getInteger("id");
        } catch (StubServer.Fail f) {
            return null;
        }
    }

    private static void checkNotMuted(JSONObject t, JSONObject me) {
        JSONObject f = t.getJSONObject("forbidden");
        Long until = f == null ? null : f.getLong(me.getString("id"));
        if (until != null && until > System.currentTimeMillis()) throw new StubServer.Fail(500, "您已被禁言，24小时内不能回复");
    }

    private static JSONObject comment(Kind k, JSONObject t, JSONObject me, String content) {
        JSONObject c = new JSONObject();
        c.put(k.fk, t.getIntValue("id"));
        c.put("member_id", me.getIntValue("id"));
        c.put("content", content);
        c.put("created_date", now());
        return c;
    }

    private static JSONArray collectors(JSONObject t) {
        JSONArray c = t.getJSONArray("collectors");
        if (c == null) t.put("collectors", c = new JSONArray());
        return c;
    }

    private static List<JSONObject> floors(StubServer s, Kind k, JSONObject t) {
        return floors(s, k, t.getIntValue("id"));
    }

    private static List<JSONObject> floors(StubServer s, Kind k, int id) {
        return s.table(k.reverts).stream().map(o -> (JSONObject) o)
                .filter(c -> c.getIntValue(k.fk) == id && c.getIntValue("floor_id") == 0).collect(Collectors.toList());
    }

    private static List<JSONObject> rows(StubServer s, Kind k, Predicate<JSONObject> which, Comparator<JSONObject> order) {
        return s.table(k.table).stream().map(o -> (JSONObject) o).filter(which).sorted(order).map(t -> row(s, k, t))
                .collect(Collectors.toList());
    }

    private static boolean matches(JSONObject t, String label) {
        if (label == null || label.isEmpty()) return true;
        return (t.getString("title") != null && t.getString("title").contains(label)) || t.getString("content").contains(label)
                || label.equals(t.getString("searchLabel"));
    }

    private static Comparator<JSONObject> newest() {
        return Comparator.<JSONObject, String>comparing(t -> t.getString("created_date")).thenComparingInt(t -> t.getIntValue("id")).reversed();
    }

    /** A list row: a topic as TopicListModel.ListBean reads it, a question as QuestionListModel.ListBean. */
    private static JSONObject row(StubServer s, Kind k, JSONObject t) {
        JSONObject m = s.byId("members", t.getIntValue("member_id"));
        List<JSONObject> floors = floors(s, k, t);
        JSONObject v = new JSONObject();
        v.put("id", t.get("id"));
        v.put("content", t.get("content"));
        v.put("revert_quantity", floors.size());
        if (k.name.equals("topic")) {
            v.put("title", t.get("title"));
            v.put("cover", t.get("cover"));
            v.put("created_date", t.get("created_date"));
            v.put("mark_quantity", collectors(t).size());
            v.put("member_id", t.get("member_id"));
            v.put("membername", m.get("nickname"));
            v.put("image", m.get("image"));
        } else if (!floors.isEmpty()) {
            JSONObject first = floors.stream().min(newest().reversed()).get();
            JSONObject a = s.byId("members", first.getIntValue("member_id"));
            v.put("comment", first.get("content"));
            v.put("comment_member_name", a.get("nickname"));
            v.put("comment_image", a.get("image"));
        }
        return v;
    }

    /** TopicQuestionDetailModel: the item with its poster, counts and whether the reader collected it. */
    private static JSONObject detail(StubServer s, Kind k, JSONObject t, Integer viewer) {
        JSONObject m = s.byId("members", t.getIntValue("member_id"));
        JSONObject v = new JSONObject();
        for (String f : new String[]{"title", "content", "cover", "images", "created_date", "member_id"}) v.put(f, t.get(f));
        v.put("mark_quantity", collectors(t).size());
        v.put("revert_quantity", floors(s, k, t).size());
        v.put("isCollect", viewer != null && collectors(t).contains(viewer));
        v.put("member_nickname", m.get("nickname"));
        v.put("member_image", m.get("image"));
        v.put("member_grade", m.get("grade"));
        v.put("member_bond_state", m.get("bond_state"));
        v.put("member_authe_state", m.get("authe_state"));
        return v;
    }

    /** TopicCommentModel: a floor with its author, likes (and whether the reader liked it) and reply count. */
    private static JSONObject floorView(StubServer s, Kind k, JSONObject c, Integer viewer) {
        JSONObject m = s.byId("members", c.getIntValue("member_id"));
        JSONArray praisers = c.getJSONArray("praisers") == null ? new JSONArray() : c.getJSONArray("praisers");
        JSONObject v = new JSONObject();
        for (String f : new String[]{"id", "content", "images", "created_date", "member_id", k.fk}) v.put(f, c.get(f));
        v.put("praise", praisers.size());
        v.put("isPraise", viewer != null && praisers.contains(viewer));
        v.put("revert_amount", s.table(k.reverts).stream().filter(o -> ((JSONObject) o).getIntValue("floor_id") == c.getIntValue("id")).count());
        v.put("membername", m.get("nickname"));
        v.put("grade", m.get("grade"));
        v.put("authe_state", m.get("authe_state"));
        v.put("bond_state", m.get("bond_state"));
        v.put("image", m.get("image"));
        return v;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
