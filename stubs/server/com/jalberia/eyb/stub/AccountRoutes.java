// Stand-in backend (see StubServer): routes of the account jobs — the "me" page's counts, feedback, real-name,
// deposit, WeChat sign-in.
package com.jalberia.eyb.stub;

import com.alibaba.fastjson.JSONObject;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        s.on("order/getAlCountByMember", r -> counts(s, r.me().getIntValue("id")));
        // WeChat sign-in. WeChat's own OAuth service is not rebuilt: the codes it issued lie in the table "wxauth"
        // ({code, openid, unionid}; a test adds one as the WeChat app would issue it), each good once.
        s.on("weixin/getCode", r -> {
            JSONObject auth = s.find("wxauth", "code", r.need("code", "微信授权失败"));
            if (auth == null) throw new StubServer.Fail(500, "微信授权失败，请重试");
            s.table("wxauth").remove(auth);
            JSONObject m = s.find("members", "openid", auth.getString("openid"));
            JSONObject login = new JSONObject();
            if (m != null) {
                login.put("token", s.login(m));
                return login;
            }
            // first sign-in with this WeChat account: the phone must be bound (code 201)
            JSONObject pending = new JSONObject();
            pending.put("accesstoken", java.util.UUID.randomUUID().toString().replace("-", ""));
            pending.put("openid", auth.getString("openid"));
            pending.put("unionid", auth.getString("unionid"));
            s.insert("wxpending", pending);
            login.put("accesstoken", pending.getString("accesstoken"));
            login.put("union_id", pending.getString("unionid"));
            StubServer.Fail bind = new StubServer.Fail(201, "请绑定手机号");
            bind.data = login;
            throw bind;
        });
        s.on("weixin/sendMsg", r -> LoginRoutes.sendCode(s, r.need("username", "请输入手机号码")));
        s.on("weixin/blindPhone", r -> {
            JSONObject pending = s.find("wxpending", "accesstoken", r.s("accesstoken"));
            if (pending == null) throw new StubServer.Fail(500, "微信授权已失效，请重新登录");
            String phone = r.need("phone", "请输入手机号码");
            LoginRoutes.checkCode(s, phone, r.s("yzm"));
            JSONObject m = s.find("members", "phone", phone);
            if (m == null) {
                m = s.insert("members", LoginRoutes.newMember(phone));
                m.put("password", "");
            } else if (m.getString("openid") != null && !m.getString("openid").isEmpty()) {
                throw new StubServer.Fail(500, "该手机号已绑定其他微信");
            }
            m.put("openid", pending.getString("openid"));
            m.put("unionid", pending.getString("unionid"));
            s.table("wxpending").remove(pending);
            JSONObject login = new JSONObject();
            login.put("token", s.login(m));
            return login;
        });
        s.on("member/bondWithdraw", r -> {
            JSONObject m = r.me();
            if (m.getIntValue("bond_state") != 1) throw new StubServer.Fail(500, "您还没有缴纳消保金");
            m.put("balance", m.getDoubleValue("balance") + m.getDoubleValue("bond"));
            m.put("bond", 0.0);
            m.put("bond_state", 0);
            return null;
        });
        s.on("feedback/add", r -> {
            JSONObject f = new JSONObject();
            f.put("content", r.need("content", "请输入反馈的内容"));
            f.put("member_id", r.s("token") == null || r.s("token").isEmpty() ? 0 : r.me().getIntValue("id"));
            f.put("created_date", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            s.insert("feedbacks", f);
            return null;
        });
    }

    /**
     * The "me" page's badges, from the orders (state 2 to pay, 4 to ship, 5 to receive, 8 to rate until this side
     * rated), the open refund orders (state below 4) and the disputes the member is a party to; *_sum adds them up.
     */
    static JSONObject counts(StubServer s, int me) {
        JSONObject c = new JSONObject();
        for (String side : new String[]{"buy", "sale"}) {
            String mine = side.equals("buy") ? "buy_user_id" : "trade_user_id";
            String rated = side.equals("buy") ? "trade_user_comment" : "buy_user_comment";
            int dfk = 0, dfh = 0, dsh = 0, dpj = 0, tkth = 0;
            for (Object o : s.table("orders")) {
                JSONObject order = (JSONObject) o;
                if (order.getIntValue(mine) != me) continue;
                int state = order.getIntValue("state");
                if (state == 2) dfk++;
                if (state == 4) dfh++;
                if (state == 5) dsh++;
                if (state == 8 && order.getIntValue(rated) == 0) dpj++;
            }
            for (Object o : s.table("refundorders")) {
                JSONObject refund = (JSONObject) o;
                if (refund.getIntValue(mine) == me && refund.getIntValue("state") < 4) tkth++;
            }
            c.put(side + "_dfksl", dfk);
            c.put(side + "_dfhsl", dfh);
            c.put(side + "_dshsl", dsh);
            c.put(side + "_dpjsl", dpj);
            c.put(side + "_tkthsl", tkth);
            c.put(side + "_sum", dfk + dfh + dsh + dpj + tkth);
        }
        int disputes = 0;
        for (Object o : s.table("disputes")) {
            JSONObject d = (JSONObject) o;
            if (d.getIntValue("buy_user_id") == me || d.getIntValue("trade_user_id") == me) disputes++;
        }
        c.put("dispute_count", disputes);
        return c;
    }
}
