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
        s.on("login/sendMsg", r -> {
            String phone = r.need("username", "请输入手机号码");
            if (s.find("members", "phone", phone) != null) throw new StubServer.Fail(500, "该手机号已注册");
            return sendCode(s, phone);
        });
        s.on("login/register", r -> {
            String phone = r.need("username", "请输入手机号码");
            String password = r.need("password", "请输入密码");
            checkCode(s, phone, r.s("yzm"));
            if (s.find("members", "phone", phone) != null) throw new StubServer.Fail(500, "该手机号已注册");
            JSONObject m = s.insert("members", newMember(phone));
            m.put("password", password);
            s.login(m);
            return MemberRoutes.user(m);
        });
        s.on("login/sendForgetYzm", r -> {
            String phone = r.need("username", "请输入手机号码");
            if (s.find("members", "phone", phone) == null) throw new StubServer.Fail(500, "该手机号未注册");
            return sendCode(s, phone);
        });
        s.on("login/forget", r -> {
            String phone = r.need("username", "请输入手机号码");
            String password = r.need("password", "请输入新密码");
            JSONObject m = s.find("members", "phone", phone);
            if (m == null) throw new StubServer.Fail(500, "该手机号未注册");
            checkCode(s, phone, r.s("yzm"));
            m.put("password", password);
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

    /** "Sends" a new 6-digit code to the phone: it is recorded in smsCodes, where a test reads it. */
    static Object sendCode(StubServer s, String phone) {
        s.smsCodes.put(phone, String.valueOf(100000 + new java.util.Random().nextInt(900000)));
        return null;
    }

    /** The code last sent to the phone must match; it is used up by a match. */
    static void checkCode(StubServer s, String phone, String code) {
        if (code == null || !code.equals(s.smsCodes.get(phone))) throw new StubServer.Fail(500, "验证码错误");
        s.smsCodes.remove(phone);
    }

    /** A new member as registration makes one: no nickname yet, nothing verified, an empty wallet. */
    static JSONObject newMember(String phone) {
        JSONObject m = new JSONObject();
        m.put("phone", phone);
        m.put("nickname", "");
        m.put("realname", "");
        m.put("image", "");
        m.put("background_image", "");
        m.put("remark", "");
        m.put("pay_password", "");
        m.put("balance", 0.0);
        m.put("bond", 0.0);
        return m;
    }
}
