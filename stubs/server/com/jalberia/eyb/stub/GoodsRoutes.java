// Stand-in backend (see StubServer): routes of the goods jobs — an item's detail and its comments, favourites,
// follows, members' shops, one's own items (publish, edit, bump, take down, delete), 聚划算 and flash sales,
// reports, shop cards and backgrounds, penalties, labels and the category moderators' notices.
package com.jalberia.eyb.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.stub.StubServer.Fail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class GoodsRoutes {

    private GoodsRoutes() {
    }

    static void register(StubServer s) {
        // ---- an item and its seller
        s.on("trade/detailById", r -> {
            JSONObject t = live(s, r.i("id", 0));
            t.put("trade_browser_quantity", t.getIntValue("trade_browser_quantity") + 1);
            return detail(s, t);
        });
        s.on("trade/guessYouLike", r -> {
            JSONObject t = live(s, r.i("id", 0));
            List<JSONObject> all = rows(s, "trades", o -> o.getIntValue("state") == 1 && o.getIntValue("trade_type") == 2
                    && o.getIntValue("id") != t.getIntValue("id"));
            // same category first, then the most popular
            all.sort(Comparator.<JSONObject>comparingInt(o -> o.getIntValue("type_id") == t.getIntValue("type_id") ? 0 : 1)
                    .thenComparing(o -> -o.getIntValue("popularity")));
            return s.page(beans(s, all), r);
        });
        s.on("trade/getTradeByMemberID", r -> {
            int member = r.i("id", 0);
            int type = r.i("trade_type", 0);
            boolean jhs = r.i("isjhs", 0) == 1;
            return s.page(beans(s, newest(rows(s, "trades", o -> o.getIntValue("member_id") == member && o.getIntValue("state") == 1
                    && (type == 0 || o.getIntValue("trade_type") == type) && (!jhs || o.getIntValue("isjhs") == 1)))), r);
        });
        s.on("trade/getBuyTrade", r -> s.page(beans(s, list(s, r, 1)), r));
        s.on("member/getUserByID", r -> {
            JSONObject m = s.byId("members", r.i("member_id", 0));
            if (m == null) throw new Fail(500, "用户不存在");
            // a visit of the shop (店铺数据's shop views)
            m.put("browse_quantity", m.getIntValue("browse_quantity") + 1);
            JSONObject u = MemberRoutes.figures(s, m);
            u.remove("token");
            u.remove("balance");
            return u;
        });

        // ---- favourites
        s.on("member/isFavorite", r -> {
            JSONObject me = r.me();
            if (favorite(s, me, r.i("id", 0)) == null) throw new Fail(500, "未收藏");
            return 1;
        });
        s.on("member/addTrade", r -> {
            JSONObject me = r.me();
            JSONObject t = live(s, r.i("trade_id", 0));
            if (favorite(s, me, t.getIntValue("id")) != null) throw new Fail(500, "您已收藏过该藏品");
            JSONObject f = new JSONObject();
            f.put("member_id", me.getIntValue("id"));
            f.put("trade_id", t.getIntValue("id"));
            f.put("created_date", now());
            return s.insert("favorites", f).getIntValue("id");
        });
        s.on("member/cancelTrade", r -> {
            JSONObject f = favorite(s, r.me(), r.i("trade_id", 0));
            if (f == null) throw new Fail(500, "您未收藏该藏品");
            s.table("favorites").remove(f);
            return null;
        });
        s.on("member/myFariousPages", r -> {
            JSONObject me = r.me();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject f : rows(s, "favorites", o -> o.getIntValue("member_id") == me.getIntValue("id"))) {
                JSONObject t = s.byId("trades", f.getIntValue("trade_id"));
                if (t == null || t.getIntValue("state") < 0) continue;
                // state 1: on sale (the 在售 tab), 2: taken down or sold out (the 失效 tab)
                int state = t.getIntValue("state") == 1 && t.getIntValue("sy_quantity") > 0 ? 1 : 2;
                if (r.s("state") != null && r.i("state", 0) != state) continue;
                JSONObject b = bean(s, t);
                b.put("trade_id", t.getIntValue("id"));
                b.put("state", state);
                JSONObject m = s.byId("members", t.getIntValue("member_id"));
                JSONObject mb = new JSONObject();
                mb.put("nickname", m.getString("nickname"));
                mb.put("image", m.getString("image"));
                b.put("member", mb);
                b.put("created_date", f.getString("created_date"));
                list.add(0, b);
            }
            return s.page(list, r);
        });

        // ---- follows
        s.on("member/isFollow", r -> {
            if (follow(s, r.me(), r.i("follow_id", 0)) == null) throw new Fail(500, "未关注");
            return 1;
        });
        s.on("member/addFollow", r -> {
            JSONObject me = r.me();
            int id = r.i("follow_id", 0);
            if (s.byId("members", id) == null) throw new Fail(500, "用户不存在");
            if (id == me.getIntValue("id")) throw new Fail(500, "不能关注自己");
            if (follow(s, me, id) != null) throw new Fail(500, "您已关注过该店铺");
            JSONObject f = new JSONObject();
            f.put("member_id", me.getIntValue("id"));
            f.put("follow_id", id);
            f.put("created_date", now());
            return s.insert("follows", f).getIntValue("id");
        });
        s.on("member/cancelFollow", r -> {
            JSONObject f = follow(s, r.me(), r.i("follow_id", 0));
            if (f == null) throw new Fail(500, "您未关注该店铺");
            s.table("follows").remove(f);
            return null;
        });
        s.on("member/myAttentionPages", r -> stars(s, r, "member_id", "follow_id"));
        s.on("member/myFansPages", r -> stars(s, r, "follow_id", "member_id"));

        // ---- one's own items
        s.on("trade/getTradeByUser", r -> {
            JSONObject me = r.me();
            String state = r.s("state");
            String sy = r.s("sy_quantity");
            int type = r.i("trade_type", 0);
            return s.page(beans(s, newest(rows(s, "trades", o -> o.getIntValue("member_id") == me.getIntValue("id")
                    && o.getIntValue("state") >= 0
                    && (blank(state) || o.getString("state").equals(state.trim()))
                    && (blank(sy) || o.getString("sy_quantity").equals(sy.trim()))
                    && (type == 0 || o.getIntValue("trade_type") == type)))), r);
        });
        s.on("trade/refresh", r -> {
            JSONObject t = own(s, r);
            if (t.getIntValue("state") != 1) throw new Fail(500, "只有在架藏品可以刷新");
            t.put("seq_created_date", now());
            return null;
        });
        s.on("trade/downTrade", r -> {
            JSONObject t = own(s, r);
            if (t.getIntValue("state") != 1) throw new Fail(500, "该藏品不在架上");
            t.put("state", 2);
            t.put("close_date", now());
            return null;
        });
        s.on("trade/delTrade", r -> {
            JSONObject t = own(s, r);
            if (t.getIntValue("state") == 1 && t.getIntValue("sy_quantity") > 0) throw new Fail(500, "请先下架该藏品");
            t.put("state", -1);
            return null;
        });
        s.on("trade/add", r -> {
            JSONObject me = r.me();
            JSONObject t = new JSONObject();
            t.put("member_id", me.getIntValue("id"));
            fill(s, t, r);
            t.put("state", 1);
            t.put("sy_quantity", t.getIntValue("quantity"));
            t.put("created_date", now());
            t.put("seq_created_date", now());
            t.put("isjhs", 0);
            t.put("islimit", 0);
            t.put("popularity", 0);
            if (!blank(r.s("re_trade_id"))) {
                // re-publishing a taken-down or sold item of one's own replaces it
                JSONObject old = s.byId("trades", r.i("re_trade_id", 0));
                if (old == null || old.getIntValue("member_id") != me.getIntValue("id")) throw new Fail(500, "这不是您的藏品");
                if (old.getIntValue("state") == 2 || old.getIntValue("sy_quantity") == 0) old.put("state", -1);
                t.put("re_trade_id", old.getIntValue("id"));
            }
            if (!blank(r.s("push_member_id"))) t.put("push_member_id", r.i("push_member_id", 0));
            s.insert("trades", t);
            publish(s, detail(s, t));
            return bean(s, t);
        });
        s.on("trade/editTrade", r -> {
            JSONObject t = own(s, r);
            fill(s, t, r);
            t.put("sy_quantity", t.getIntValue("quantity"));
            return bean(s, t);
        });
        s.on("trade/pushTrade", r -> {
            JSONObject me = r.me();
            JSONObject t = live(s, r.i("id", 0));
            if (t.getIntValue("member_id") != me.getIntValue("id")) throw new Fail(500, "只能推送自己的藏品");
            if (s.byId("members", r.i("push_member_id", 0)) == null) throw new Fail(500, "用户不存在");
            JSONObject p = new JSONObject();
            p.put("trade_id", t.getIntValue("id"));
            p.put("member_id", me.getIntValue("id"));
            p.put("push_member_id", r.i("push_member_id", 0));
            p.put("created_date", now());
            return s.insert("trade_pushes", p).getIntValue("id");
        });
        s.on("trade/setJhs", r -> {
            JSONObject t = own(s, r);
            if (t.getIntValue("state") != 1 || t.getIntValue("trade_type") != 2) throw new Fail(500, "只有在架出售藏品可以推荐");
            if (t.getIntValue("isjhs") == 1) throw new Fail(500, "该藏品已在聚划算");
            t.put("isjhs", 1);
            t.put("jhs_time", now());
            return null;
        });
        s.on("label/getLabel", r -> {
            int type = r.i("type", 0);
            return rows(s, "labels", o -> o.getIntValue("type") == type);
        });

        // ---- public item comments
        s.on("traderevert/moreTradeRevert", r -> {
            int trade = r.i("tradeId", 0);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : rows(s, "tradereverts", o -> o.getIntValue("trade_id") == trade)) list.add(0, comment(s, c));
            return s.page(list, r);
        });
        s.on("traderevert/revertTrade", r -> revert(s, r, null));
        s.on("traderevert/revert", r -> {
            JSONObject parent = s.byId("tradereverts", r.i("revertId", 0));
            if (parent == null) throw new Fail(500, "评论不存在或已删除");
            return revert(s, r, parent);
        });
        s.on("traderevert/delete", r -> {
            JSONObject me = r.me();
            JSONObject c = s.byId("tradereverts", r.i("revertId", 0));
            if (c == null || c.getIntValue("trade_id") != r.i("tradeId", 0)) throw new Fail(500, "评论不存在或已删除");
            if (c.getIntValue("member_id") != me.getIntValue("id")) throw new Fail(500, "只能删除自己的评论");
            s.table("tradereverts").remove(c);
            return null;
        });

        // ---- reports: an item (complain/addComplain), a topic, a question
        s.on("complain/addComplain", r -> complain(s, r, "trade", r.i("trade_id", 0)));
        s.on("topic/complain", r -> complain(s, r, "topic", r.i("topicId", 0)));
        s.on("interlocution/complain", r -> complain(s, r, "interlocution", r.i("interlocutionId", 0)));

        // ---- a category's moderator: notices, take-down
        s.on("trade/downTradeByModerator", r -> {
            JSONObject me = r.me();
            JSONObject t = live(s, r.i("id", 0));
            JSONObject mod = s.find("moderators", "type_id", t.getIntValue("type_id"));
            if (mod == null || mod.getIntValue("member_id") != me.getIntValue("id")) throw new Fail(500, "您不是本版版主");
            if (t.getIntValue("state") != 1) throw new Fail(500, "该藏品不在架上");
            t.put("state", 2);
            t.put("close_reason", r.need("reason", "请选择原因"));
            t.put("close_date", now());
            return null;
        });
        s.on("moderator/detailModeratorByTypeId", r -> {
            JSONObject mod = s.find("moderators", "type_id", r.i("type_id", 0));
            if (mod == null) return new JSONObject();
            JSONObject m = s.byId("members", mod.getIntValue("member_id"));
            JSONObject u = MemberRoutes.user(m);
            // the moderator's level (ProductList's header reads rank), the grade the member shows elsewhere
            u.put("rank", m.getIntValue("grade"));
            return u;
        });
        s.on("moderator/getModeratorByPaginate", r -> {
            int type = r.i("type_id", 0);
            List<JSONObject> list = rows(s, "notices", o -> o.getIntValue("type_id") == type);
            list.sort(Comparator.comparing((JSONObject o) -> o.getString("created_date")).reversed());
            return s.page(list, r);
        });
        s.on("moderator/addOrUpdateModerator", r -> {
            JSONObject me = r.me();
            JSONObject n = blank(r.s("id")) ? new JSONObject() : s.byId("notices", r.i("id", 0));
            if (n == null) throw new Fail(500, "公告不存在或已删除");
            int type = n.containsKey("type_id") ? n.getIntValue("type_id") : r.i("type_id", 0);
            JSONObject mod = s.find("moderators", "type_id", type);
            if (mod == null || mod.getIntValue("member_id") != me.getIntValue("id")) throw new Fail(500, "您不是本版版主");
            n.put("title", r.need("title", "请输入标题"));
            n.put("content", r.need("content", "请输入内容"));
            // an edit that sends no pictures keeps the notice's own
            n.put("images", blank(r.s("images")) ? n.getOrDefault("images", "") : AccountRoutes.fileUrl(s, r.s("images")));
            if (!n.containsKey("id")) {
                n.put("type_id", type);
                n.put("member_id", me.getIntValue("id"));
                n.put("created_date", now());
                s.insert("notices", n);
            }
            return n.getIntValue("id");
        });
        s.on("moderator/delete", r -> {
            JSONObject me = r.me();
            JSONObject n = s.byId("notices", r.i("id", 0));
            if (n == null) throw new Fail(500, "公告不存在或已删除");
            if (n.getIntValue("member_id") != me.getIntValue("id")) throw new Fail(500, "只能删除自己发布的公告");
            s.table("notices").remove(n);
            return null;
        });

        // ---- shop card, background, penalties
        s.on("templete/getTempleteList", r -> s.table("templetes"));
        s.on("member/createImageToUrl", r -> {
            JSONObject me = r.me();
            int style = r.i("style", 0);
            if (s.find("templetes", "style", style) == null) throw new Fail(500, "名片模板不存在");
            String url = s.url() + "card/" + me.getIntValue("id") + "_" + style + ".png";
            me.put("card_image", url);
            return url;
        });
        // the card images member/createImageToUrl made: a PNG of the template's size
        s.onRaw("/card/", ex -> {
            byte[] png;
            synchronized (s) {
                png = cardFor(s, ex.getRequestURI().getPath().substring("/card/".length()));
            }
            if (png == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                ex.getResponseHeaders().add("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                ex.getResponseBody().write(png);
            }
            ex.close();
        });
        s.on("background/getBackgroundByPage", r -> s.page(s.table("backgrounds"), r));
        s.on("background/setBackground", r -> {
            JSONObject me = r.me();
            JSONObject bg = s.byId("backgrounds", r.i("background_id", 0));
            if (bg == null) throw new Fail(500, "背景不存在");
            me.put("background_image", bg.getString("image"));
            return null;
        });
        s.on("lock/getOtherLock", r -> {
            r.me();
            int member = r.i("id", 0);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject l : rows(s, "locks", o -> o.getIntValue("member_id") == member)) list.add(0, lock(s, l));
            return s.page(list, r);
        });

        // ---- flash sales: today's and tomorrow's sessions
        s.on("limit/getLimitList", r -> sessions(s, false));
        s.on("limit/getLimitListByEdit", r -> sessions(s, true));
        s.on("trade/setLimit", r -> {
            JSONObject me = r.me();
            if (me.getIntValue("bond_state") != 1) throw new Fail(500, "请先缴纳消宝金");
            JSONObject t = own(s, r);
            if (t.getIntValue("state") != 1 || t.getIntValue("trade_type") != 2) throw new Fail(500, "只有在架出售藏品可以参加限时购");
            if (t.getIntValue("islimit") == 1 || t.getIntValue("isjhs") == 1) throw new Fail(500, "该藏品已在活动中");
            JSONObject session = null;
            for (JSONObject o : sessions(s, true)) {
                if (o.getIntValue("id") == r.i("limit_id", 0) && o.getIntValue("day") == r.i("day", 0)) session = o;
            }
            if (session == null) throw new Fail(500, "请选择活动场次");
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + (session.getIntValue("day") - 1) * 86_400_000L));
            double price = Double.parseDouble(r.need("now_price", "请输入活动价"));
            int quantity = r.i("quantity", 0);
            if (price >= t.getDoubleValue("price")) throw new Fail(500, "活动价必须低于原价");
            if (quantity <= 0 || quantity > t.getIntValue("quantity")) throw new Fail(500, "数量不得大于商品总数");
            t.put("cost_price", t.getDoubleValue("price"));
            t.put("price", price);
            t.put("quantity", quantity);
            t.put("sy_quantity", quantity);
            t.put("deliver_money", blank(r.s("deliver_money")) ? 0.0 : Double.parseDouble(r.s("deliver_money")));
            t.put("islimit", 1);
            t.put("limit_id", session.getIntValue("id"));
            t.put("begin_time", date + " " + session.getString("begin_time"));
            t.put("end_time", date + " " + session.getString("end_time"));
            return null;
        });
    }

    /**
     * The flash-sale sessions as LimitListModel reads them: times of day (the app puts the date before them), plain
     * names; today's (day 1), and for editing today's not yet begun and tomorrow's (day 2).
     */
    static List<JSONObject> sessions(StubServer s, boolean forEdit) {
        List<JSONObject> out = new ArrayList<>();
        String time = new SimpleDateFormat("HH:mm:ss").format(new Date());
        for (int day = 1; day <= (forEdit ? 2 : 1); day++) {
            for (Object o : s.table("limits")) {
                JSONObject l = (JSONObject) o;
                if (forEdit && day == 1 && l.getString("begin").compareTo(time) <= 0) continue;
                JSONObject x = new JSONObject();
                x.put("id", l.getIntValue("id"));
                x.put("name", l.getString("name"));
                x.put("begin_time", l.getString("begin"));
                x.put("end_time", l.getString("end"));
                x.put("day", day);
                out.add(x);
            }
        }
        return out;
    }

    /** The card image member/createImageToUrl made, by its file name (member_style.png); null if it made none. */
    static byte[] cardFor(StubServer s, String name) {
        String[] p = name.replace(".png", "").split("_");
        if (p.length != 2 || !p[0].matches("\\d+") || !p[1].matches("\\d+")) return null;
        JSONObject m = s.byId("members", Integer.parseInt(p[0]));
        if (m == null || !(s.url() + "card/" + name).equals(m.getString("card_image"))) return null;
        return card(Integer.parseInt(p[1]) == 294 ? 294 : 495);
    }

    /** A plain card image, width x (width * 1.6). */
    static byte[] card(int width) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(width, width * 8 / 5, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0xC6, 0x28, 0x28));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new Fail(500, "名片生成失败");
        }
        return out.toByteArray();
    }

    /** A penalty as PenaltyListModel reads it: the row with the penalised member's name. */
    static JSONObject lock(StubServer s, JSONObject l) {
        JSONObject b = new JSONObject(new java.util.HashMap<>(l));
        b.put("member_name", s.byId("members", l.getIntValue("member_id")).getString("nickname"));
        return b;
    }

    /** A comment as MessageModel.ListBean reads it. */
    static JSONObject comment(StubServer s, JSONObject c) {
        JSONObject b = new JSONObject(new java.util.HashMap<>(c));
        JSONObject m = s.byId("members", c.getIntValue("member_id"));
        b.put("formatdate", c.getString("created_date"));
        b.put("member_nickname", m.getString("nickname"));
        b.put("member_realname", m.getString("realname"));
        b.put("member_image", m.getString("image"));
        b.put("member_grade", m.getIntValue("grade"));
        b.put("member_score", m.getIntValue("score"));
        b.put("member_authe_state", m.getIntValue("authe_state"));
        b.put("member_bond_state", m.getIntValue("bond_state"));
        return b;
    }

    /** A comment on an item, or a reply to one of its comments. */
    static Object revert(StubServer s, StubServer.Req r, JSONObject parent) {
        JSONObject me = r.me();
        JSONObject t = live(s, r.i("tradeId", 0));
        JSONObject c = new JSONObject();
        c.put("trade_id", t.getIntValue("id"));
        c.put("member_id", me.getIntValue("id"));
        c.put("content", r.need("content", "请输入评论内容"));
        c.put("created_date", now());
        if (parent != null) {
            c.put("revert_id", parent.getIntValue("id"));
            c.put("be_revert_id", parent.getIntValue("member_id"));
            c.put("be_revert", s.byId("members", parent.getIntValue("member_id")).getString("nickname"));
        }
        return s.insert("tradereverts", c).getIntValue("id");
    }

    /** A report of an item, topic or question; the reason is required as ReportFragment checks it. */
    static Object complain(StubServer s, StubServer.Req r, String kind, int id) {
        JSONObject me = r.me();
        JSONObject c = new JSONObject();
        c.put("kind", kind);
        c.put("target_id", id);
        c.put("member_id", me.getIntValue("id"));
        c.put("reason", r.need("reason", "请选择举报原因"));
        c.put("remark", blank(r.s("remark")) ? "" : r.s("remark"));
        c.put("images", blank(r.s("images")) ? "" : r.s("images"));
        c.put("created_date", now());
        return s.insert("complains", c).getIntValue("id");
    }

    // ---------------------------------------------------------------- helpers

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static boolean blank(String v) {
        return v == null || v.trim().isEmpty() || v.equals("null");
    }

    static List<JSONObject> rows(StubServer s, String table, Predicate<JSONObject> p) {
        return s.table(table).stream().map(o -> (JSONObject) o).filter(p).collect(Collectors.toList());
    }

    static int count(StubServer s, String table, Predicate<JSONObject> p) {
        return rows(s, table, p).size();
    }

    /** Newest first, by the time of publishing or of the last bump. */
    static List<JSONObject> newest(List<JSONObject> list) {
        list.sort(Comparator.comparing((JSONObject o) -> o.getString("seq_created_date") == null
                ? o.getString("created_date") : o.getString("seq_created_date")).reversed());
        return list;
    }

    /** An item that is not deleted. */
    static JSONObject live(StubServer s, int id) {
        JSONObject t = s.byId("trades", id);
        if (t == null || t.getIntValue("state") < 0) throw new Fail(500, "藏品不存在或已删除");
        return t;
    }

    /** The caller's own item named by the id parameter. */
    static JSONObject own(StubServer s, StubServer.Req r) {
        JSONObject me = r.me();
        JSONObject t = live(s, r.i("id", 0));
        if (t.getIntValue("member_id") != me.getIntValue("id")) throw new Fail(500, "这不是您的藏品");
        return t;
    }

    /** Items of a trade type for a list, filtered and sorted by the parameters ProductList sends (key: a category id, top or sub). */
    static List<JSONObject> list(StubServer s, StubServer.Req r, int tradeType) {
        String key = r.s("keyword");
        int category = r.i("key", 0);
        int type = r.i("type_id", 0);
        int ptype = r.i("ptype_id", 0);
        int unit = r.i("unit_id", 0);
        boolean jhs = r.i("isjhs", 0) == 1;
        int limit = r.i("limit_id", 0);
        List<JSONObject> all = newest(rows(s, "trades", o -> o.getIntValue("state") == 1 && o.getIntValue("trade_type") == tradeType
                && (type <= 0 || o.getIntValue("type_id") == type)
                && (ptype <= 0 || parent(s, o.getIntValue("type_id")) == ptype)
                && (unit <= 0 || o.getIntValue("unit_id") == unit)
                && (category <= 0 || inCategory(s, o, category))
                && (!jhs || o.getIntValue("isjhs") == 1) && inSession(o, limit)
                && (blank(key) || (o.getString("product_name") + " " + o.getString("title")).contains(key))));
        if ("price".equals(r.s("sortname"))) {
            all.sort(Comparator.comparingDouble(o -> o.getDoubleValue("price")));
        } else if ("member_score".equals(r.s("sortname"))) {
            all.sort(Comparator.comparingInt(o -> s.byId("members", o.getIntValue("member_id")).getIntValue("score")));
        }
        if ("desc".equals(r.s("sortorder")) && !blank(r.s("sortname"))) java.util.Collections.reverse(all);
        return all;
    }

    /** Whether an item is in today's entry of a flash-sale session (any item for a session id of 0 or less). */
    static boolean inSession(JSONObject t, int limit) {
        return limit <= 0 || t.getIntValue("islimit") == 1 && t.getIntValue("limit_id") == limit
                && String.valueOf(t.getString("begin_time")).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    /** Whether an item lies in a category, itself or as one of its sub categories. */
    static boolean inCategory(StubServer s, JSONObject t, int category) {
        return t.getIntValue("type_id") == category || parent(s, t.getIntValue("type_id")) == category;
    }

    /** The top-level category of a second-level one. */
    static int parent(StubServer s, int typeId) {
        for (Object o : s.table("types")) {
            for (Object c : ((JSONObject) o).getJSONArray("list")) {
                if (((JSONObject) c).getIntValue("id") == typeId) return ((JSONObject) o).getIntValue("id");
            }
        }
        return 0;
    }

    static JSONObject type(StubServer s, int typeId) {
        for (Object o : s.table("types")) {
            for (Object c : ((JSONObject) o).getJSONArray("list")) {
                if (((JSONObject) c).getIntValue("id") == typeId) return (JSONObject) c;
            }
        }
        return null;
    }

    static String unitName(JSONObject type, int unitId) {
        if (type == null) return "";
        for (Object u : type.getJSONArray("unitlist")) {
            if (((JSONObject) u).getIntValue("id") == unitId) return ((JSONObject) u).getString("name");
        }
        return "";
    }

    /** The form fields of trade/add and trade/editTrade; the required ones as ReleaseFragment checks them. */
    static void fill(StubServer s, JSONObject t, StubServer.Req r) {
        JSONObject type = type(s, r.i("type_id", 0));
        if (type == null) throw new Fail(500, "请选择分类");
        if (unitName(type, r.i("unit_id", 0)).isEmpty()) throw new Fail(500, "请选择单位");
        t.put("product_name", r.need("product_name", "请输入藏品标题"));
        t.put("title", r.need("title", "请输入藏品描述"));
        int quantity = r.i("quantity", 0);
        if (quantity <= 0) throw new Fail(500, "请选择商品价格");
        int tradeType = r.i("trade_type", 2);
        t.put("trade_type", tradeType);
        t.put("type_id", type.getIntValue("id"));
        t.put("unit_id", r.i("unit_id", 0));
        t.put("quantity", quantity);
        t.put("price", Double.parseDouble(r.need("price", "请选择商品价格")));
        t.put("min_price", blank(r.s("min_price")) ? 0.0 : Double.parseDouble(r.s("min_price")));
        t.put("cost_price", 0.0);
        t.put("deliver_money", "1".equals(r.s("isby")) || blank(r.s("deliver_money")) ? 0.0 : Double.parseDouble(r.s("deliver_money")));
        t.put("labels", blank(r.s("labels")) ? t.getOrDefault("labels", "") : r.s("labels"));
        String images = AccountRoutes.fileUrl(s, r.s("images"));
        t.put("trade_images", images);
        t.put("images", images.isEmpty() ? "" : images.split(",")[0]);
    }

    /** An item as TradeListModel.ListBean reads it. */
    static JSONObject bean(StubServer s, JSONObject t) {
        JSONObject b = new JSONObject(new java.util.HashMap<>(t));
        JSONObject type = type(s, t.getIntValue("type_id"));
        b.put("type_name", type == null ? "" : type.getString("name"));
        b.put("unit_name", unitName(type, t.getIntValue("unit_id")));
        if (b.getString("trade_images") == null) b.put("trade_images", t.getString("images"));
        if (b.getString("seq_created_date") == null) b.put("seq_created_date", t.getString("created_date"));
        b.put("formatdate", t.getString("created_date"));
        JSONObject m = s.byId("members", t.getIntValue("member_id"));
        b.put("phone", m.getString("phone"));
        b.put("member_nickname", m.getString("nickname"));
        b.put("member_image", m.getString("image"));
        b.put("nickname", m.getString("nickname"));
        b.put("image", t.getString("images"));
        b.put("grade", m.getIntValue("grade"));
        b.put("bond_state", m.getIntValue("bond_state"));
        b.put("authe_state", m.getIntValue("authe_state"));
        return b;
    }

    static List<JSONObject> beans(StubServer s, List<JSONObject> trades) {
        return trades.stream().map(t -> bean(s, t)).collect(Collectors.toList());
    }

    /** An item as TradeDetailByID reads it: the item, its seller's figures, the seller's other items. */
    static JSONObject detail(StubServer s, JSONObject t) {
        JSONObject d = bean(s, t);
        d.remove("nickname");
        d.remove("image");
        d.remove("grade");
        d.remove("bond_state");
        d.remove("authe_state");
        JSONObject m = s.byId("members", t.getIntValue("member_id"));
        int mid = m.getIntValue("id");
        d.put("member_realname", m.getString("realname"));
        d.put("member_fans", MemberRoutes.fans(s, mid));
        d.put("member_score", m.getIntValue("score"));
        d.put("member_grade", m.getIntValue("grade"));
        d.put("member_bond_state", m.getIntValue("bond_state"));
        d.put("member_authe_state", m.getIntValue("authe_state"));
        d.put("isdbmember", m.getIntValue("isdbmember"));
        d.put("member_sale", count(s, "trades", o -> o.getIntValue("member_id") == mid && o.getIntValue("state") == 1
                && o.getIntValue("trade_type") == 2));
        d.put("member_order", count(s, "orders", o -> o.getIntValue("trade_user_id") == mid));
        d.put("member_lock", count(s, "locks", o -> o.getIntValue("member_id") == mid));
        // the ratings the seller received (not the follow-ups), good ones (type 1) of all; none yet: 100%
        List<JSONObject> ratings = rows(s, "comments", o -> o.getIntValue("to_member_id") == mid && o.getIntValue("chase") == 0);
        long good = ratings.stream().filter(o -> o.getIntValue("type") == 1).count();
        d.put("member_goodComment", (ratings.isEmpty() ? 100 : Math.round(100.0 * good / ratings.size())) + "%");
        d.put("trade_follow_quantity", count(s, "favorites", o -> o.getIntValue("trade_id") == t.getIntValue("id")));
        d.put("revert_quantity", count(s, "tradereverts", o -> o.getIntValue("trade_id") == t.getIntValue("id")));
        JSONObject mod = s.find("moderators", "type_id", t.getIntValue("type_id"));
        d.put("moderator_member_id", mod == null ? 0 : mod.getIntValue("member_id"));
        d.put("ownTradeList", beans(s, newest(rows(s, "trades", o -> o.getIntValue("member_id") == mid && o.getIntValue("state") == 1
                && o.getIntValue("trade_type") == 2 && o.getIntValue("id") != t.getIntValue("id"))).stream().limit(6)
                .collect(Collectors.toList())));
        return d;
    }

    static JSONObject favorite(StubServer s, JSONObject me, int tradeId) {
        List<JSONObject> f = rows(s, "favorites", o -> o.getIntValue("member_id") == me.getIntValue("id") && o.getIntValue("trade_id") == tradeId);
        return f.isEmpty() ? null : f.get(0);
    }

    static JSONObject follow(StubServer s, JSONObject me, int followId) {
        List<JSONObject> f = rows(s, "follows", o -> o.getIntValue("member_id") == me.getIntValue("id") && o.getIntValue("follow_id") == followId);
        return f.isEmpty() ? null : f.get(0);
    }

    /** One's follows or fans as StarModel reads them: {paginate: page of members}. */
    static JSONObject stars(StubServer s, StubServer.Req r, String mine, String other) {
        JSONObject me = r.me();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject f : rows(s, "follows", o -> o.getIntValue(mine) == me.getIntValue("id"))) {
            JSONObject m = s.byId("members", f.getIntValue(other));
            JSONObject b = new JSONObject();
            b.put("id", m.getIntValue("id"));
            b.put("nickname", m.getString("nickname"));
            b.put("image", m.getString("image"));
            b.put("remark", m.getString("remark"));
            list.add(0, b);
        }
        JSONObject p = new JSONObject();
        p.put("paginate", s.page(list, r));
        return p;
    }

    /** Tells the app's listeners about a new item: MQTT topic trade_prod, {"data": detail}. */
    static void publish(StubServer s, JSONObject detail) {
        if (s.mqttUrl == null) return;
        JSONObject msg = new JSONObject();
        msg.put("data", detail);
        try {
            org.eclipse.paho.client.mqttv3.MqttClient c = new org.eclipse.paho.client.mqttv3.MqttClient(s.mqttUrl,
                    "stub-" + System.nanoTime(), new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
            c.connect();
            c.publish("trade_prod", JSON.toJSONString(msg).getBytes(java.nio.charset.StandardCharsets.UTF_8), 1, false);
            c.disconnect();
            c.close();
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            System.err.println("stub: MQTT publish failed: " + e);
        }
    }
}
