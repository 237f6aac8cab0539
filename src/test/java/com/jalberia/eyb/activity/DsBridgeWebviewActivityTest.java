package com.jalberia.eyb.activity;

import static com.jalberia.eyb.feature.user.view.Steps.click;
import static com.jalberia.eyb.feature.user.view.Steps.fragment;
import static com.jalberia.eyb.feature.user.view.Steps.logIn;
import static com.jalberia.eyb.feature.user.view.Steps.openMe;
import static com.jalberia.eyb.feature.user.view.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.GoodsSteps;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.feature.topicquestion.view.TopicCommentDialogFragment;
import com.jalberia.eyb.feature.user.view.Steps;
import com.jalberia.eyb.feature.user.view.UserFragment;
import com.jalberia.eyb.stub.StubServer;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The H5 pages get the app's token and can log out; coins, products and gifts bought in H5 end unpaid (billing);
 * share, upload, comment, open an item or a member from H5. Robolectric's WebView runs no JavaScript: the test
 * plays the page, calling the bridge (window._dsbridge.call) as the page's script does, and reads the script the app
 * runs in the page.
 */
@RunWith(RobolectricTestRunner.class)
public class DsBridgeWebviewActivityTest {

    private StubServer server;
    private DsBridgeWebviewActivity page;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        token = logIn("13800000001", "123456").getToken();
        // the VIP page from the "me" page
        MainActivity main = openMe();
        click(fragment(main, UserFragment.class), R.id.user_tab_vip);
        page = Robolectric.buildActivity(DsBridgeWebviewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private WebView web() {
        return page.findViewById(R.id.dwebview);
    }

    /** The page's script calls the app: window._dsbridge.call(method, {"data": data}). */
    private String call(String method, Object data) throws Exception {
        Object bridge = shadowOf(web()).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        org.json.JSONObject arg = new org.json.JSONObject();
        arg.put("data", data == null ? org.json.JSONObject.NULL : data);
        String reply = (String) call.invoke(bridge, method, arg.toString());
        Backend.waitFor(() -> true);
        return reply;
    }

    private static org.json.JSONObject json(Object... kv) throws Exception {
        org.json.JSONObject o = new org.json.JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** The last script the app ran in the page. */
    private String script() {
        return String.valueOf(shadowOf(web()).getLastEvaluatedJavascript());
    }

    @Test
    public void thePageGetsTheTokenAndLogsOut() throws Exception {
        // the page has loaded
        shadowOf(web()).getWebViewClient().onPageFinished(web(), shadowOf(web()).getLastLoadedUrl());
        assertTrue(script().contains("window['saveToken']"));
        assertTrue(script(), script().contains("[\"" + token + "\"]"));
        assertEquals("{\"code\":0,\"data\":\"7［syn call］\"}", call("getToken", "7"));
        assertTrue(script().contains("window['saveToken']") && script().contains(token));

        call("logout", null);
        assertTrue(android.text.TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken()));
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // back from the login screen with a new login: the page gets the new token
        String again = logIn("13800000001", "123456").getToken();
        shadowOf(page).receiveResult(login, 0, null);
        assertTrue(script().contains("window['saveToken']") && script().contains(again));
    }

    @Test
    public void aPageOfAnotherSiteGetsNoTokenAndCannotLogOut() throws Exception {
        String other = "https://other.example/page";
        shadowOf(web()).getWebViewClient().onPageStarted(web(), other, null);
        shadowOf(web()).getWebViewClient().onPageFinished(web(), other);
        call("getToken", "7");
        call("logout", null);
        assertFalse(script(), script().contains(token));
        assertEquals(token, MyApplication.getInstance().getUser_2().getToken());
    }

    @Test
    public void coinsProductsAndGiftsBoughtInTheH5PageEndUnpaid() throws Exception {
        call("coinpay", json("paychannel", "wechat", "money", 100, "token", token));
        Backend.waitFor(() -> "请先安装微信客户端".equals(toast()));
        call("productpay", json("paychannel", "wechat", "product_id", 1, "token", token));
        Backend.waitFor(() -> server.table("qutou_payments").size() == 2);
        // the product's answer has reached the page too (its toast, the second), before the next call's toast is read
        Backend.waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() == 2);
        JSONObject coins = server.table("qutou_payments").getJSONObject(0);
        JSONObject product = server.table("qutou_payments").getJSONObject(1);
        assertEquals("[coin, 100.0, weixin, 0]", java.util.Arrays.asList(coins.getString("what"), coins.getDouble("money"),
                coins.getString("channel"), coins.getIntValue("state")).toString());
        assertEquals("[product, 500.0, 1, 0]", java.util.Arrays.asList(product.getString("what"), product.getDouble("money"),
                product.getIntValue("member_id"), product.getIntValue("state")).toString());

        // a gift that is not there: the server's message
        call("goodspay", json("paychannel", "alipay", "goods_id", 9, "token", token));
        Backend.waitFor(() -> "礼品不存在".equals(toast()));
        assertEquals(2, server.table("qutou_payments").size());
        assertEquals(5000.0, server.byId("members", 1).getDoubleValue("balance"), 0.001);
    }

    @Test
    public void sharesCommentsUploadsAndOpensAnItemOrAMember() throws Exception {
        Steps.allowPictures();
        call("share", json("url", "https://www.app.example/h5/topic/1", "title", "邮票展", "content", "春季邮票展", "image", ""));
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals("邮票展 https://www.app.example/h5/topic/1",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // a comment typed in the app's input sheet goes back to the page's script
        call("revertArtcle", json("articleId", 5, "token", token));
        TopicCommentDialogFragment input = (TopicCommentDialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(TopicCommentDialogFragment.class.getSimpleName());
        ((EditText) input.getDialog().findViewById(R.id.et_content_addtopiccomment)).setText("好文章");
        GoodsSteps.tap(input.getDialog().findViewById(R.id.btn_submit_addtopiccomment));
        Backend.waitFor(() -> script().contains("window['revertArtcle']"));
        assertTrue(script(), script().contains("[\"好文章\",5,\"" + token + "\"]"));

        // a picture: picked, uploaded, its key handed to the page. The user first leaves the picker with nothing
        // picked: the upload token that asked for has arrived when they pick one the next time (the picker here
        // answers at once, sooner than a token could)
        call("uploadImg", null);
        Backend.waitFor(() -> !page.getToken_qiniu().isEmpty());
        Steps.putPicture("h5.png");
        call("uploadImg", null);
        Backend.waitFor(() -> script().contains("window['saveImg']"));
        String key = server.table("uploads").getJSONObject(0).getString("key");
        assertTrue(script(), script().contains("[[\"" + key + "\"]]"));
        // two pictures picked at once (the new one first): each is uploaded once, and one call gives the page both keys
        String one = script();
        Steps.putPicture("h5b.png", "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGM4o6SEFTEMLQkAvM5EAT6yk8sAAAAASUVORK5CYII=");
        call("uploadImg", null);
        Backend.waitFor(() -> !script().equals(one));
        assertEquals(2, server.table("uploads").size());
        String other = server.table("uploads").getJSONObject(1).getString("key");
        assertTrue(script(), script().contains("window['saveImg']") && script().contains("[[\"" + other + "\",\"" + key + "\"]]"));

        call("member", json("id", 3));
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals("[20, 3]", java.util.Arrays.asList(shop.getIntExtra("type", 0), shop.getIntExtra("id", 0)).toString());
        call("trade", json("id", 3));
        MainActivity main = Backend.launch(shadowOf(page).getNextStartedActivity()).get();
        GoodsSteps.await(() -> GoodsSteps.top(main, GoodDetailFragment.class) != null);
        assertEquals(3, GoodsSteps.top(main, GoodDetailFragment.class).getArguments().getInt("id"));
    }
}
