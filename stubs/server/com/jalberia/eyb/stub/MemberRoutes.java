// Stand-in backend (see StubServer): member/* — the member's own data.
package com.jalberia.eyb.stub;

import com.alibaba.fastjson.JSONObject;

final class MemberRoutes {

    private MemberRoutes() {
    }

    static void register(StubServer s) {
        s.on("member/getUser", r -> user(r.me()));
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
