/*
 * Drives the login screen against a stub server: each test opens LoginActivity from the "me"
 * page's header, fills and taps its views, then checks the app's stored user and the server's
 * tables. Requests finish asynchronously, so every outcome is awaited through Backend.waitFor. SMS
 * codes are read back from the stub's smsCodes map. WeChat sign-in is played by seeding the stub's
 * wxauth table with a code and building WXEntryActivity from an intent shaped like the WeChat
 * app's reply carrying that code.
 */
package com.jalberia.eyb.activity;

import static com.jalberia.eyb.feature.user.view.Steps.dialog;
import static com.jalberia.eyb.feature.user.view.Steps.fragment;
import static com.jalberia.eyb.feature.user.view.Steps.openMe;
import static com.jalberia.eyb.feature.user.view.Steps.texts;
import static com.jalberia.eyb.feature.user.view.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.jalberia.eyb.Backend;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.feature.user.view.BindPhone_Fragment;
import com.jalberia.eyb.feature.user.view.ForgotPassword_Fragment;
import com.jalberia.ljy.stamp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import org.robolectric.RuntimeEnvironment;
import com.jalberia.eyb.feature.user.view.RegisterSuccess_Fragment;
import com.jalberia.eyb.feature.user.view.Steps;
import com.jalberia.eyb.feature.user.view.UserFragment;
import com.jalberia.eyb.stub.StubServer;
import com.jalberia.eyb.util.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Log in, register, forgotten password, service agreement, WeChat sign-in, bind a phone to it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Set before each test; the tests seed it and read its tables and smsCodes.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /** The "me" page's header opens LoginActivity (for a result), as a logged-out user taps it. */
    private LoginActivity openLogin(MainActivity main, ShadowActivity.IntentForResult[] request) {
        // The header tap starts LoginActivity for a result; request[0] hands that request back so
        // a test can later return it to MainActivity with receiveResult.
        UserFragment me = fragment(main, UserFragment.class);
        Steps.click(me, R.id.rl_user_userfragment);
        request[0] = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request[0].intent.getComponent().getClassName());
        // Robolectric only records the start, so the activity is built from the recorded intent.
        return Robolectric.buildActivity(LoginActivity.class, request[0].intent).setup().get();
    }

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The condition is already true, so this gives Backend.waitFor one pass after the tap
        // before the test reads toasts or fields.
        Backend.waitFor(() -> true);
    }

    /**
     * setText is synchronous, so no wait follows, unlike click.
     */
    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void logsInFromTheMePageAndStaysLoggedIn() {
        // The push id is cached before logging in, so the login can bind it to the member on the
        // server (checked below).
        ACache.get(org.robolectric.RuntimeEnvironment.getApplication()).put("jpush_id", "jpush-77");
        MainActivity main = openMe();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        LoginActivity login = openLogin(main, request);
        type(login, R.id.tv_username_login, "13800000001");
        type(login, R.id.tv_pwd_login, "123456");
        click(login, R.id.btn_login);
        Backend.waitFor(login::isFinishing);
        // 0 is the value of Activity.RESULT_CANCELED, so the screen finishes without reporting
        // RESULT_OK.
        assertEquals(0, shadowOf(login).getResultCode());
        String token = MyApplication.getInstance().getUser().getToken();
        assertEquals(server.byId("members", 1).getString("token"), token);
        // The user, token included, is also persisted in ACache under "user".
        assertTrue(ACache.get(login).getAsString("user").contains(token));
        // Binding is asynchronous; the cached "blindJpush" flag turns "1" once it is done, and
        // then the server's row ties jpush-77 to member 1.
        Backend.waitFor(() -> "1".equals(ACache.get(login).getAsString("blindJpush")));
        assertEquals(1, server.find("jpush_devices", "jregistrationid", "jpush-77").getIntValue("member_id"));

        // Returning the recorded request to MainActivity as LoginActivity's result makes the "me"
        // page show member 1's nickname.
        shadowOf(main).receiveResult(request[0].intent, 0, null);
        Backend.waitFor(() -> texts(fragment(main, UserFragment.class).getView()).contains("老王邮社"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsAreRefused() {
        MainActivity main = openMe();
        LoginActivity login = openLogin(main, new ShadowActivity.IntentForResult[1]);
        // With both fields empty the phone check fails first; with a phone but no password the
        // password check does. Neither reaches the server.
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.tv_username_login, "13800000001");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.tv_pwd_login, "654321");
        click(login, R.id.btn_login);
        // A wrong password does reach the server, whose message appears in a dialog while the
        // screen stays open and no token is stored.
        Backend.waitFor(() -> dialog().equals("账号或密码错误"));
        assertFalse(login.isFinishing());
        assertTrue(android.text.TextUtils.isEmpty(MyApplication.getInstance().getUser().getToken()));
    }

    @Test
    public void registersWithTheSmsCodeThenGoesToVerifyTheRealName() {
        MainActivity main = openMe();
        LoginActivity login = openLogin(main, new ShadowActivity.IntentForResult[1]);
        // The register form lives in the same activity, and its submit button shares the btn_login
        // id.
        click(login, R.id.btn_register);
        type(login, R.id.tv_username_register, "13900000009");
        click(login, R.id.btn_getyzm_register);
        Backend.waitFor(() -> toast().equals("验证码已发送"));
        String code = server.smsCodes.get("13900000009");
        type(login, R.id.tv_pwd_register, "pass99");
        type(login, R.id.et_confirmpwd_register, "pass98");
        click(login, R.id.btn_login);
        // The code field is still empty, so the form is refused before the password comparison.
        assertEquals("请填写密码和验证码", toast());
        // Prefixing "0" makes a wrong code, but the mismatched confirmation is checked first on
        // the client.
        type(login, R.id.tv_yzm_register, "0" + code);
        click(login, R.id.btn_login);
        assertEquals("两次输入的密码不一致", toast());
        type(login, R.id.et_confirmpwd_register, "pass99");
        click(login, R.id.btn_login);
        // Passwords now match, so the wrong code reaches the server, which refuses it and creates
        // no member.
        Backend.waitFor(() -> dialog().equals("验证码错误"));
        assertEquals(null, server.find("members", "phone", "13900000009"));
        type(login, R.id.tv_yzm_register, code);
        click(login, R.id.btn_login);
        Backend.waitFor(() -> fragment(login, RegisterSuccess_Fragment.class) != null);
        // The server stores the password as typed, and the app's user carries the token the server
        // issued.
        assertEquals("pass99", server.find("members", "phone", "13900000009").getString("password"));
        assertEquals("13900000009", MyApplication.getInstance().getUser().getPhone());
        assertEquals(server.find("members", "phone", "13900000009").getString("token"), MyApplication.getInstance().getUser().getToken());
        com.jalberia.eyb.feature.user.model.User registered = MyApplication.getInstance().getUser();
        // The real-name button finishes LoginActivity and opens Realname_Fragment in MainActivity.
        click(login, R.id.btn_realname_registersuccess);
        assertTrue(login.isFinishing());
        Backend.waitFor(() -> fragment(main, com.jalberia.eyb.feature.user.view.Realname_Fragment.class) != null);
        // the real-name screen's fetch of the member has landed (left in flight, it would log the next test in)
        Backend.waitFor(() -> MyApplication.getInstance().getUser() != registered);
    }

    @Test
    public void resetsAForgottenPasswordBySms() {
        LoginActivity login = openLogin(openMe(), new ShadowActivity.IntentForResult[1]);
        click(login, R.id.login_forgetpassword);
        ForgotPassword_Fragment forgot = fragment(login, ForgotPassword_Fragment.class);
        // The phone of member 3, whose nickname is checked once the new password works.
        Steps.type(forgot, R.id.et_username_forgetpassword, "13800000003");
        Steps.click(forgot, R.id.tv_getyzm_forgetpassword);
        Backend.waitFor(() -> toast().equals("验证码已发送"));
        String code = server.smsCodes.get("13800000003");
        Steps.type(forgot, R.id.et_newpassword_forgetpassword, "newpass");
        Steps.type(forgot, R.id.et_confirmpassword_forgetpassword, "newpass");
        // No code typed yet, so the client refuses before any request.
        Steps.click(forgot, R.id.btn_submit_forgetpassword);
        assertEquals("请输入验证码", toast());
        Steps.type(forgot, R.id.et_yzm_forgetpassword, "0" + code);
        Steps.click(forgot, R.id.btn_submit_forgetpassword);
        // With a wrong code, the server's refusal arrives as a toast here, not as a dialog.
        Backend.waitFor(() -> toast().equals("重置密码失败验证码错误"));
        Steps.type(forgot, R.id.et_yzm_forgetpassword, code);
        Steps.click(forgot, R.id.btn_submit_forgetpassword);
        // On success the fragment is removed, back to the login form.
        Backend.waitFor(() -> toast().equals("重置密码成功，请重新尝试登录") && fragment(login, ForgotPassword_Fragment.class) == null);

        type(login, R.id.tv_username_login, "13800000003");
        // Any password other than the new one is refused.
        type(login, R.id.tv_pwd_login, "qwerty");
        click(login, R.id.btn_login);
        Backend.waitFor(() -> dialog().equals("账号或密码错误"));
        type(login, R.id.tv_pwd_login, "newpass");
        click(login, R.id.btn_login);
        Backend.waitFor(login::isFinishing);
        assertEquals("钱币张", MyApplication.getInstance().getUser().getNickname());
    }

    @Test
    public void showsTheServiceAgreement() {
        LoginActivity login = openLogin(openMe(), new ShadowActivity.IntentForResult[1]);
        click(login, R.id.tv_term_login);
        Intent terms = shadowOf(login).getNextStartedActivity();
        // The terms link starts WebViewActivity; it is built from the recorded intent to check its
        // URL and title text.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        android.webkit.WebView view = web.findViewById(R.id.webview_activity);
        assertEquals("https://www.service-terms.example/showAgreement", shadowOf(view).getLastLoadedUrl());
        assertTrue(texts(web.getWindow().getDecorView()).contains("易邮币服务协议"));
    }

    /** What the WeChat app hands the app's WXEntryActivity after the user allowed the sign-in. */
    private static Intent weChatAnswers(String code) {
        // A successful auth response: its fields are written into the extras bundle by toBundle.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "alv_wx_login";
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The same content string goes into the extras and into the checksum, together with the
        // same version and package, so these values must change together.
        String content = "weixin://sendresp";
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 1);
    }

    private void weChatIssues(String code, String openid) {
        // Seeds the stub with a code it will accept and the openid it maps to, with a unionid
        // derived from it, e.g. "wx-openid-wang" gives "union-wx-openid-wang".
        JSONObject auth = new JSONObject();
        auth.put("code", code);
        auth.put("openid", openid);
        auth.put("unionid", "union-" + openid);
        server.table("wxauth").add(auth);
    }

    @Test
    public void signsInWithWeChatAsAKnownMember() {
        LoginActivity login = openLogin(openMe(), new ShadowActivity.IntentForResult[1]);
        // Robolectric has no WeChat app installed, so the tap only toasts; the test then delivers
        // WeChat's answer itself.
        click(login, R.id.tv_wechat_login);
        assertEquals("请先安装微信客户端", toast());
        // This openid belongs to member 1, whose nickname and token are asserted.
        weChatIssues("wx-code-1", "wx-openid-wang");
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswers("wx-code-1")).create();
        Backend.waitFor(login::isFinishing);
        assertEquals("老王邮社", MyApplication.getInstance().getUser().getNickname());
        assertEquals(server.byId("members", 1).getString("token"), MyApplication.getInstance().getUser().getToken());
    }

    @Test
    public void leavingTheLoginScreenBeforeWeChatAnswersDropsTheAnswer() {
        // Gathers crashes from here on, so a late callback into the destroyed screen shows up
        // below.
        java.util.List<Throwable> crashes = Backend.crashes();
        org.robolectric.android.controller.ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        weChatIssues("wx-code-1", "wx-openid-wang");
        // Delivering the answer and destroying the screen in one block synchronized on server
        // orders both before any other code that locks server.
        synchronized (server) {
            Robolectric.buildActivity(WXEntryActivity.class, weChatAnswers("wx-code-1")).create();
            login.pause().stop().destroy();
        }
        // An empty wxauth table shows the server consumed the code, i.e. the answer was sent.
        Backend.waitFor(() -> server.table("wxauth").isEmpty());
        long answered = System.currentTimeMillis();
        // A further second gives any late reply time to reach the destroyed screen.
        Backend.waitFor(() -> System.currentTimeMillis() - answered > 1000);
        assertEquals("[]", crashes.toString());
        // The dropped answer stores no token.
        assertTrue(android.text.TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken()));
    }

    @Test
    public void bindsAPhoneToAFirstTimeWeChatAccount() {
        LoginActivity login = openLogin(openMe(), new ShadowActivity.IntentForResult[1]);
        // "forged" is not in wxauth, so the server refuses it and the screen stays open.
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswers("forged")).create();
        Backend.waitFor(() -> dialog().equals("微信授权失败，请重试"));
        weChatIssues("wx-code-2", "wx-openid-new");
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswers("wx-code-2")).create();
        // This openid is linked to no member, so the app asks for a phone to bind.
        Backend.waitFor(() -> fragment(login, BindPhone_Fragment.class) != null);
        BindPhone_Fragment bind = fragment(login, BindPhone_Fragment.class);
        // The phone is still empty, so this is refused on the client.
        Steps.click(bind, R.id.btn_bindphone);
        assertEquals("请输入手机号", toast());
        Steps.type(bind, R.id.et_phone_bindphone, "13900000010");
        Steps.click(bind, R.id.tv_getyzm_bindphone);
        Backend.waitFor(() -> toast().equals("验证码已发送"));
        Steps.type(bind, R.id.et_yzm_bindphone, server.smsCodes.get("13900000010"));
        Steps.click(bind, R.id.btn_bindphone);
        Backend.waitFor(login::isFinishing);
        // After binding, the member with this openid holds the phone, and its token is the app's.
        JSONObject member = server.find("members", "openid", "wx-openid-new");
        assertEquals("13900000010", member.getString("phone"));
        assertEquals(member.getString("token"), MyApplication.getInstance().getUser().getToken());
        assertEquals("13900000010", MyApplication.getInstance().getUser().getPhone());
    }
}
