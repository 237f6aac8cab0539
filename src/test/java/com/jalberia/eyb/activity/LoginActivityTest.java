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
import com.jalberia.eyb.feature.user.view.ForgotPassword_Fragment;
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

/** L1 log in, L2 register, L5 forgotten password, L6 service agreement, L3/L4 WeChat sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /** The "me" page's header opens LoginActivity (for a result), as a logged-out user taps it. */
    private LoginActivity openLogin(MainActivity main, ShadowActivity.IntentForResult[] request) {
        UserFragment me = fragment(main, UserFragment.class);
        Steps.click(me, R.id.rl_user_userfragment);
        request[0] = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, request[0].intent).setup().get();
    }

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        Backend.waitFor(() -> true);
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void logsInFromTheMePageAndStaysLoggedIn() {
        ACache.get(org.robolectric.RuntimeEnvironment.getApplication()).put("jpush_id", "jpush-77");
        MainActivity main = openMe();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        LoginActivity login = openLogin(main, request);
        type(login, R.id.tv_username_login, "13800000001");
        type(login, R.id.tv_pwd_login, "123456");
        click(login, R.id.btn_login);
        Backend.waitFor(login::isFinishing);
        assertEquals(0, shadowOf(login).getResultCode());
        String token = MyApplication.getInstance().getUser().getToken();
        assertEquals(server.byId("members", 1).getString("token"), token);
        assertTrue(ACache.get(login).getAsString("user").contains(token));
        Backend.waitFor(() -> "1".equals(ACache.get(login).getAsString("blindJpush")));
        assertEquals("jpush-77", server.byId("members", 1).getString("jpush_id"));

        shadowOf(main).receiveResult(request[0].intent, 0, null);
        Backend.waitFor(() -> texts(fragment(main, UserFragment.class).getView()).contains("老王邮社"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsAreRefused() {
        MainActivity main = openMe();
        LoginActivity login = openLogin(main, new ShadowActivity.IntentForResult[1]);
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.tv_username_login, "13800000001");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.tv_pwd_login, "654321");
        click(login, R.id.btn_login);
        Backend.waitFor(() -> dialog().equals("账号或密码错误"));
        assertFalse(login.isFinishing());
        assertTrue(android.text.TextUtils.isEmpty(MyApplication.getInstance().getUser().getToken()));
    }

    @Test
    public void registersWithTheSmsCodeThenBrowses() {
        LoginActivity login = openLogin(openMe(), new ShadowActivity.IntentForResult[1]);
        click(login, R.id.btn_register);
        type(login, R.id.tv_username_register, "13900000009");
        click(login, R.id.btn_getyzm_register);
        Backend.waitFor(() -> toast().equals("验证码已发送"));
        String code = server.smsCodes.get("13900000009");
        type(login, R.id.tv_pwd_register, "pass99");
        type(login, R.id.et_confirmpwd_register, "pass98");
        click(login, R.id.btn_login);
        assertEquals("请填写密码和验证码", toast());
        type(login, R.id.tv_yzm_register, "0" + code);
        click(login, R.id.btn_login);
        assertEquals("两次输入的密码不一致", toast());
        type(login, R.id.et_confirmpwd_register, "pass99");
        click(login, R.id.btn_login);
        Backend.waitFor(() -> dialog().equals("验证码错误"));
        assertEquals(null, server.find("members", "phone", "13900000009"));
        type(login, R.id.tv_yzm_register, code);
        click(login, R.id.btn_login);
        Backend.waitFor(() -> fragment(login, RegisterSuccess_Fragment.class) != null);
        assertEquals("pass99", server.find("members", "phone", "13900000009").getString("password"));
        assertEquals("13900000009", MyApplication.getInstance().getUser().getPhone());
        assertEquals(server.find("members", "phone", "13900000009").getString("token"), MyApplication.getInstance().getUser().getToken());
        click(login, R.id.btn_browse_registersuccess);
        Intent browse = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), browse.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetsAForgottenPasswordBySms() {
        LoginActivity login = openLogin(openMe(), new ShadowActivity.IntentForResult[1]);
        click(login, R.id.login_forgetpassword);
        ForgotPassword_Fragment forgot = fragment(login, ForgotPassword_Fragment.class);
        Steps.type(forgot, R.id.et_username_forgetpassword, "13800000003");
        Steps.click(forgot, R.id.tv_getyzm_forgetpassword);
        Backend.waitFor(() -> toast().equals("验证码已发送"));
        String code = server.smsCodes.get("13800000003");
        Steps.type(forgot, R.id.et_newpassword_forgetpassword, "newpass");
        Steps.type(forgot, R.id.et_confirmpassword_forgetpassword, "newpass");
        Steps.click(forgot, R.id.btn_submit_forgetpassword);
        assertEquals("请输入验证码", toast());
        Steps.type(forgot, R.id.et_yzm_forgetpassword, "0" + code);
        Steps.click(forgot, R.id.btn_submit_forgetpassword);
        Backend.waitFor(() -> toast().equals("重置密码失败验证码错误"));
        Steps.type(forgot, R.id.et_yzm_forgetpassword, code);
        Steps.click(forgot, R.id.btn_submit_forgetpassword);
        Backend.waitFor(() -> toast().equals("重置密码成功，请重新尝试登录") && fragment(login, ForgotPassword_Fragment.class) == null);

        type(login, R.id.tv_username_login, "13800000003");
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
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        android.webkit.WebView view = web.findViewById(R.id.webview_activity);
        assertEquals("https://www.service-terms.example/showAgreement", shadowOf(view).getLastLoadedUrl());
        assertTrue(texts(web.getWindow().getDecorView()).contains("易邮币服务协议"));
    }
}
