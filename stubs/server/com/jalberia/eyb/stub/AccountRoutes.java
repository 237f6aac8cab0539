// Stand-in backend (see StubServer): routes of the account jobs — profile, feedback,
// real-name, deposit, WeChat sign-in — and the image upload: getQiniuToken issues an upload token in Qiniu's form, and
// /qiniu/ stands in for Qiniu's upload host (an outside service that cannot be had), which the app reaches through the
// setting eyb.upload.url: a POST there is the one form upload the Qiniu SDK makes (token checked, file stored in the
// table "uploads", {key, hash} answered), a GET /qiniu/<key> serves a stored file.
package com.jalberia.eyb.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        s.on("getQiniuToken", r -> uploadToken());
        s.onRaw("/qiniu/", ex -> qiniu(s, ex));
        s.on("member/updateMember", r -> {
            JSONObject m = r.me();
            for (String field : new String[]{"nickname", "pct", "sex", "remark", "birth"}) {
                if (r.s(field) != null) m.put(field, field.equals("sex") ? (Object) r.i(field, 0) : r.s(field));
            }
            return null;
        });
        s.on("member/updateImage", r -> {
            JSONObject m = r.me();
            m.put("image", fileUrl(s, r.need("image", "请选择头像")));
            return null;
        });
        s.on("member/getUserFirstAuther", r -> {
            int me = r.me().getIntValue("id");
            JSONObject last = new JSONObject();
            for (Object o : s.table("userauths")) {
                if (((JSONObject) o).getIntValue("member_id") == me) last = (JSONObject) o;
            }
            return last;
        });
        s.on("member/addUserAuth", r -> {
            JSONObject m = r.me();
            if (m.getIntValue("authe_state") == 1) throw new StubServer.Fail(500, "您已通过实名认证");
            if (m.getIntValue("authe_state") == 2) throw new StubServer.Fail(500, "认证审核中，请耐心等待");
            JSONObject auth = new JSONObject();
            auth.put("member_id", m.getIntValue("id"));
            auth.put("realname", r.need("realname", "请输入真实姓名"));
            auth.put("idcard", r.need("idcard", "请输入身份证号"));
            for (String side : new String[]{"idcard_zm", "idcard_fm", "idcard_sc"}) {
                String key = r.s(side);
                if (key == null || s.find("uploads", "key", key) == null) throw new StubServer.Fail(500, "请上传身份证照片");
                auth.put(side, fileUrl(s, key));
            }
            auth.put("state", 0);
            auth.put("reason", "");
            s.insert("userauths", auth);
            m.put("authe_state", 2);
            return null;
        });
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
            OrderRoutes.move(m, m.getDoubleValue("bond"), 9, 1, "XB" + m.getIntValue("id"));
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


    private static final String ACCESS_KEY = "eyb-stub";
    private static final byte[] SECRET = "eyb-stub-upload-secret".getBytes(StandardCharsets.UTF_8);
    private static final Base64.Encoder B64 = Base64.getUrlEncoder();

    /** An upload token as Qiniu's SDK parses it: accessKey:sign:policy, the policy good for an hour. */
    static String uploadToken() {
        JSONObject policy = new JSONObject();
        policy.put("scope", "eyb-images");
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = B64.encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
    }

    private static String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
            return B64.encodeToString(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean validToken(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(sign(parts[2]))) return false;
        JSONObject policy = JSON.parseObject(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8));
        return policy.getLongValue("deadline") > System.currentTimeMillis() / 1000;
    }

    /**
     * Where stored files are served, as the member's image, the verification photos and every other picture keep
     * them: one address for each key of a comma-separated list ("" for none).
     */
    static String fileUrl(StubServer s, String keys) {
        if (GoodsRoutes.blank(keys)) return "";
        return java.util.Arrays.stream(keys.split(",")).map(key -> s.url() + "qiniu/" + key)
                .collect(java.util.stream.Collectors.joining(","));
    }

    /** The upload host: POST a multipart form (token, file[, key]) to store, GET /qiniu/<key> to read. */
    private static void qiniu(StubServer s, HttpExchange ex) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(body);
        }
        int status = 200;
        byte[] out;
        String type = "application/json";
        synchronized (s) {
            if (ex.getRequestMethod().equals("GET")) {
                JSONObject file = s.find("uploads", "key", ex.getRequestURI().getPath().substring("/qiniu/".length()));
                if (file == null) {
                    status = 404;
                    out = "{\"error\":\"no such file or directory\"}".getBytes(StandardCharsets.UTF_8);
                } else {
                    out = Base64.getDecoder().decode(file.getString("data"));
                    type = file.getString("mime");
                }
            } else {
                Map<String, byte[]> form = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body.toByteArray());
                byte[] data = form.get("file");
                JSONObject reply = new JSONObject();
                if (!validToken(form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : null)) {
                    status = 401;
                    reply.put("error", "bad token");
                } else if (data == null || data.length == 0) {
                    status = 400;
                    reply.put("error", "file is empty");
                } else {
                    // The hash here is the SHA-1 of the file as 40 hex digits, and it doubles as
                    // the key when none is sent. Qiniu itself answers its etag instead, the
                    // URL-safe Base64 of a 0x16 byte followed by the SHA-1 for files up to 4 MB,
                    // and uses that as the default key.
                    String hash = sha1(data);
                    String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash;
                    // An existing key keeps the stored file and the upload still succeeds,
                    // whatever the new bytes are. Qiniu, under a scope that names only the bucket
                    // as here, refuses different content for an existing key.
                    if (s.find("uploads", "key", key) == null) {
                        JSONObject file = new JSONObject();
                        file.put("key", key);
                        file.put("hash", hash);
                        file.put("size", data.length);
                        file.put("mime", data.length > 3 && data[1] == 'P' && data[2] == 'N' ? "image/png" : "image/jpeg");
                        file.put("data", Base64.getEncoder().encodeToString(data));
                        s.insert("uploads", file);
                    }
                    reply.put("key", key);
                    reply.put("hash", hash);
                }
                out = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.getResponseHeaders().add("X-Reqid", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The fields of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> fields = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) return fields;
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            fields.put(field, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return fields;
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
