package com.jalberia.eyb.activity;

import static com.jalberia.eyb.Screens.sheet;
import static com.jalberia.eyb.Screens.signIn;
import static com.jalberia.eyb.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.jalberia.eyb.Backend;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.util.ACache;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Q1, Q3: an H5 page opened from a notice, played as the page plays it: it calls window._dsbridge.call(name, {data})
 * (Robolectric's WebView runs no script), and the app answers through callHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class H5BridgeTest {

    private String token;

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
        token = signIn("13800000001", "123456").getToken();
    }

    /** The article page a notice of type 8 opens. */
    private DsBridgeWebviewActivity page() {
        MainActivity main = Backend.launch(new Intent().putExtra("type", 8).putExtra("id", 3).putExtra("content", "公告")).get();
        Intent web = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DsBridgeWebviewActivity.class, web).setup().get();
    }

    /** What the page's script does: window._dsbridge.call(name, argJson). */
    private static String call(DsBridgeWebviewActivity page, String name, String data) throws Exception {
        WebView web = page.findViewById(R.id.dwebview);
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        return (String) call.invoke(bridge, name, "{\"data\":" + data + "}");
    }

    private static String lastScript(DsBridgeWebviewActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.dwebview)).getLastEvaluatedJavascript();
    }

    @Test
    public void thePageGetsTheTokenAndLogsOut() throws Exception {
        DsBridgeWebviewActivity page = page();
        call(page, "getToken", "\"u1\"");
        Backend.waitFor(() -> lastScript(page) != null && lastScript(page).contains("saveToken"));
        assertTrue(lastScript(page).contains(token));

        call(page, "logout", "null");
        assertNull(MyApplication.getInstance().getUser().getToken());
        assertNull(ACache.get(page).getAsString("user"));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePageOpensAnItemAndAMember() throws Exception {
        DsBridgeWebviewActivity page = page();
        call(page, "trade", "{\"id\":2}");
        Intent item = shadowOf(page).getNextStartedActivity();
        assertEquals(6, item.getIntExtra("type", 0));
        assertEquals(2, item.getIntExtra("id", 0));
        call(page, "member", "{\"id\":3}");
        Intent member = shadowOf(page).getNextStartedActivity();
        assertEquals(20, member.getIntExtra("type", 0));
        assertEquals(3, member.getIntExtra("id", 0));
    }

    @Test
    public void aCommentTypedInTheNativeInputGoesBackToThePage() throws Exception {
        DsBridgeWebviewActivity page = page();
        call(page, "revertArtcle", "{\"articleId\":3,\"token\":\"" + token + "\"}");
        View input = sheet();
        type(input, R.id.et_content_addtopiccomment, "写得好");
        input.findViewById(R.id.btn_submit_addtopiccomment).performClick();
        Backend.waitFor(() -> lastScript(page) != null && lastScript(page).contains("revertArtcle"));
        assertTrue(lastScript(page).contains("[\"写得好\",3,\"" + token + "\"]"));
    }

    @Test
    public void thePageSharesALink() throws Exception {
        DsBridgeWebviewActivity page = page();
        // the user allows reading the pictures the share may attach
        shadowOf(page.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        call(page, "share", "{\"url\":\"http://h5.example/a/3\",\"title\":\"公告\",\"content\":\"内容\",\"image\":\"\"}");
        Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://h5.example/a/3"));
    }
}
