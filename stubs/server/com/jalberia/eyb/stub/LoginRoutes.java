// Stand-in backend (see StubServer): login/* — log in, register, SMS codes, push binding.
package com.jalberia.eyb.stub;

import com.alibaba.fastjson.JSONObject;

final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(StubServer s) {
        s.on("login/loginAction", r -> {
            JSONObject m = s.find("members", "phone", r.need("username", "请输入手机号"));
            if (m == null || !m.getString("password").equals(r.s("password"))) {
                throw new StubServer.Fail(500, "账号或密码错误");
            }
            JSONObject token = new JSONObject();
            token.put("token", s.login(m));
            return token;
        });
        s.on("login/blindJpush", r -> {
            r.me().put("jpush_id", r.need("jpush_id", "缺少推送id"));
            return null;
        });
        s.on("login/reset", r -> {
            JSONObject m = r.me();
            if (!m.getString("password").equals(r.s("oldpwd"))) throw new StubServer.Fail(500, "原密码错误");
            String pwd = r.need("pwd", "请输入新密码");
            if (!pwd.equals(r.s("repwd"))) throw new StubServer.Fail(500, "两次输入的密码不一致");
            m.put("password", pwd);
            return null;
        });
    }
}
