/*
 * Covers the me page and what hangs off it: order counts and profile figures, login prompts when
 * logged out, settings with log-out and password change, refunding the deposit to the wallet, and
 * the invite and VIP entries. Each test starts from a fresh stub server, usually logs a seed
 * member in with Steps.logIn, opens the me page and taps rows by their text. Results are checked
 * on screen, in stub server rows, in the user MyApplication keeps, and in the intents the activity
 * started.
 */
package com.jalberia.eyb.feature.user.view;

import static com.jalberia.eyb.feature.user.view.Steps.click;
import static com.jalberia.eyb.feature.user.view.Steps.clickItem;
import static com.jalberia.eyb.feature.user.view.Steps.confirm;
import static com.jalberia.eyb.feature.user.view.Steps.dialog;
import static com.jalberia.eyb.feature.user.view.Steps.fragment;
import static com.jalberia.eyb.feature.user.view.Steps.logIn;
import static com.jalberia.eyb.feature.user.view.Steps.openMe;
import static com.jalberia.eyb.feature.user.view.Steps.texts;
import static com.jalberia.eyb.feature.user.view.Steps.toast;
import static com.jalberia.eyb.feature.user.view.Steps.type;
import static com.jalberia.eyb.feature.user.view.Steps.waitFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.Constant;
import android.content.Intent;
import com.jalberia.eyb.activity.DsBridgeWebviewActivity;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.LoginActivity;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.setting.AboutFragment;
import com.jalberia.eyb.feature.setting.SettingFragment;
import com.jalberia.eyb.stub.StubServer;
import com.jalberia.eyb.util.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "me" page, settings, log out, change the login password, deposit, invite, VIP. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    /**
     * Replaced in setUp; the tests insert into it, call its API directly and read back the rows
     * the app changed.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /**
     * Inserts an order row straight into the stub server, so the count test need not go through
     * buying; buyer and seller are member ids and state is the raw state code.
     */
    private void order(int buyer, int seller, int state) {
        JSONObject o = new JSONObject();
        o.put("buy_user_id", buyer);
        o.put("trade_user_id", seller);
        o.put("state", state);
        server.insert("orders", o);
    }

    @Test
    public void showsTheMemberAndTheOrderCounts() {
        logIn("13800000001", "123456");
        // Member 1 buys in two orders (states 2 and 8) and sells in one (state 4); the order
        // between members 2 and 3 is not theirs, so the page should show 2 bought and 1 sold.
        order(1, 3, 2);
        order(1, 3, 8);
        order(3, 1, 4);
        order(2, 3, 4);
        JSONObject dispute = new JSONObject();
        dispute.put("dispute_user_id", 1);
        dispute.put("complain_user_id", 3);
        dispute.put("state", 0);
        // One dispute row naming member 1 gives the dispute row of the list its count of 1.
        server.insert("disputes", dispute);
        // Members 2 and 3 each log in for a token and follow member 1 through the API, which gives
        // the fan count of 2 checked below.
        for (int fan = 2; fan <= 3; fan++) server.call("member/addFollow", "token", server.login(server.byId("members", fan)), "follow_id", "1");
        // Setting background 2 for member 1 is what makes getMy_image return that background's
        // path further down.
        server.call("background/setBackground", "token", server.byId("members", 1).getString("token"), "background_id", "2");
        MainActivity main = openMe();
        UserFragment me = fragment(main, UserFragment.class);
        TextView buy = me.getView().findViewById(R.id.tv_buycount_userfragment);
        // The buy count stays hidden until the counts arrive, so its visibility is the signal that
        // it can be read.
        Backend.waitFor(() -> buy.getVisibility() == View.VISIBLE);
        assertEquals("2", buy.getText().toString());
        assertEquals("1", ((TextView) me.getView().findViewById(R.id.tv_salecount_userfragment)).getText().toString());
        assertTrue(texts(me.getView()).contains("老王邮社"));
        Backend.waitFor(() -> texts(me.getView()).contains("粉丝 2    人气 860"));
        // the background chosen in 店铺背景 is the one the page loads
        assertEquals("bg/hongqiang.jpg", MyApplication.getInstance().getUser_2().getMy_image());
        // The row's visible texts are its title followed by the dispute count.
        assertEquals("[我的纠纷, 1]", texts(Steps.row(me, R.id.rv_userfragment, "我的纠纷")).toString());
    }

    @Test
    public void loggedOutTheItemsAskToLogIn() {
        MainActivity main = openMe();
        UserFragment me = fragment(main, UserFragment.class);
        assertTrue(texts(me.getView()).contains("未登录，点击登录"));
        clickItem(me, R.id.rv_userfragment, "我的钱包");
        // Without a login, a wallet tap shows a login prompt, and confirming that prompt starts
        // LoginActivity.
        assertEquals("您还没有登录，请先登录", dialog());
        confirm();
        assertEquals(LoginActivity.class.getName(), org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // settings open without a login, with neither password change nor log-out
        clickItem(me, R.id.rv_userfragment, "设置");
        SettingFragment setting = waitFragment(main, SettingFragment.class);
        assertEquals(View.GONE, setting.getView().findViewById(R.id.btn_logout_setting).getVisibility());
        assertEquals(View.GONE, setting.getView().findViewById(R.id.rl_resetpassword_setting).getVisibility());
    }

    @Test
    public void logsOutFromTheSettings() {
        logIn("13800000001", "123456");
        MainActivity main = openMe();
        UserFragment me = fragment(main, UserFragment.class);
        Backend.waitFor(() -> texts(me.getView()).contains("老王邮社"));
        clickItem(me, R.id.rv_userfragment, "设置");
        SettingFragment setting = waitFragment(main, SettingFragment.class);
        click(setting, R.id.rl_about_setting);
        AboutFragment about = waitFragment(main, AboutFragment.class);
        // The About page is opened from the logged-in settings and shows the app version before
        // the test goes back.
        assertTrue(texts(about.getView()).contains("当前版本：1.0"));
        // Back from About returns to settings, whose log-out button is tapped next.
        click(about, R.id.top_back);
        click(setting, R.id.btn_logout_setting);
        assertEquals("确定退出登录吗？", dialog());
        confirm();
        Backend.waitFor(() -> texts(me.getView()).contains("未登录，点击登录"));
        // Logging out clears the token of the user kept by the app and removes the cached user
        // from ACache.
        assertTrue(TextUtils.isEmpty(MyApplication.getInstance().getUser().getToken()));
        assertNull(ACache.get(main).getAsString("user"));
        // The shop block of the me page is hidden again after log-out.
        assertEquals(View.GONE, me.getView().findViewById(R.id.ll_shop_userinfo).getVisibility());
    }

    @Test
    public void changesTheLoginPasswordAndLogsOut() {
        logIn("13800000002", "abcdef");
        MainActivity main = openMe();
        UserFragment me = fragment(main, UserFragment.class);
        clickItem(me, R.id.rv_userfragment, "设置");
        click(waitFragment(main, SettingFragment.class), R.id.rl_resetpassword_setting);
        ResetPassword_Fragment reset = waitFragment(main, ResetPassword_Fragment.class);
        // The checks run in order: an empty old password first, then new and confirm passwords
        // that differ, and only then the server's check of the old password.
        click(reset, R.id.btn_submit_resetpassword);
        assertEquals("请输入原密码", toast());
        type(reset, R.id.et_oldpassword_resetpassword, "nope");
        type(reset, R.id.et_newpassword_resetpassword, "secret9");
        type(reset, R.id.et_confirmpassword_resetpassword, "secret8");
        click(reset, R.id.btn_submit_resetpassword);
        assertEquals("两次输入的密码不一致", toast());
        type(reset, R.id.et_confirmpassword_resetpassword, "secret9");
        click(reset, R.id.btn_submit_resetpassword);
        // A wrong old password is refused by the server, so its toast arrives later and has to be
        // waited for.
        Backend.waitFor(() -> toast().equals("原密码错误"));
        type(reset, R.id.et_oldpassword_resetpassword, "abcdef");
        click(reset, R.id.btn_submit_resetpassword);
        Backend.waitFor(() -> toast().equals("密码修改成功"));
        // A successful change stores the new password and also logs the member out and starts
        // LoginActivity.
        assertEquals("secret9", server.byId("members", 2).getString("password"));
        assertTrue(TextUtils.isEmpty(MyApplication.getInstance().getUser().getToken()));
        Backend.waitFor(() -> texts(me.getView()).contains("未登录，点击登录"));
        assertEquals(LoginActivity.class.getName(), org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawsThePaidDepositToTheWallet() {
        logIn("13800000001", "123456");
        MainActivity main = openMe();
        clickItem(fragment(main, UserFragment.class), R.id.rv_userfragment, "消保金认证");
        BondStatusFragment bond = waitFragment(main, BondStatusFragment.class);
        TextView amount = bond.getView().findViewById(R.id.tv_bond_bondstatus);
        // Member 1 starts with a deposit of 1000.00, and while it is held the right button stays
        // disabled.
        Backend.waitFor(() -> amount.getText().toString().equals("¥1000.00"));
        assertTrue(!bond.getView().findViewById(R.id.btn_right_bondstatus).isEnabled());
        click(bond, R.id.btn_left_bondstatus);
        assertEquals("确定申请退还消保金吗？退还后店铺将不再显示消保标识。", dialog());
        confirm();
        Backend.waitFor(() -> amount.getText().toString().equals("¥0.00"));
        assertEquals("提现申请成功", toast());
        assertTrue(bond.getView().findViewById(R.id.btn_right_bondstatus).isEnabled());
        // The refunded 1000.00 goes into the balance, which then reads 6000.0, so the seed balance
        // is 5000.0.
        assertEquals(6000.0, server.byId("members", 1).getDoubleValue("balance"), 0.001);
        // The kept user's bond_state drops to 0, matching the right button being enabled again.
        assertEquals(0, MyApplication.getInstance().getUser().getBond_state());
        // The statement shows the deposit coming back
        clickItem(fragment(main, UserFragment.class), R.id.rv_userfragment, "我的钱包");
        click(waitFragment(main, com.jalberia.eyb.feature.wallet.view.MyWalletFragment.class), R.id.tv_detail_walletfragment);
        com.jalberia.eyb.feature.wallet.view.WalletDetail_Fragment statement = waitFragment(main, com.jalberia.eyb.feature.wallet.view.WalletDetail_Fragment.class);
        // The wallet statement lists a deposit-refund line for the same 1000.00.
        Backend.waitFor(() -> texts(statement.getView()).containsAll(java.util.List.of("消保金退回", "¥1000.00")));
    }

    @Test
    public void invitesFriendsWithTheRedPacketLinkAndOpensTheVipPage() {
        logIn("13800000001", "123456");
        MainActivity main = openMe();
        // Storage permissions are granted up front, so the invite tap does not stop at a
        // permission request.
        org.robolectric.Shadows.shadowOf(main.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserFragment me = fragment(main, UserFragment.class);
        clickItem(me, R.id.rv_userfragment, "邀请好友");
        // The invite tap starts a chooser, and its wrapped EXTRA_INTENT carries the share text
        // with the red-packet link.
        Intent chooser = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("分享得红包 " + Constant.SHARE_RED_PACKET_URL, send.getStringExtra(Intent.EXTRA_TEXT));
        // The VIP tab starts DsBridgeWebviewActivity with the VIP page URL in its url extra.
        click(me, R.id.user_tab_vip);
        Intent vip = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DsBridgeWebviewActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(Constant.VIPMemebrUrl, vip.getStringExtra("url"));
        // Building that activity from the same intent checks that its web view really loads the
        // URL it was given.
        DsBridgeWebviewActivity page = org.robolectric.Robolectric.buildActivity(DsBridgeWebviewActivity.class, vip).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.dwebview);
        Backend.waitFor(() -> Constant.VIPMemebrUrl.equals(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()));
    }
}
