/*
 * Robolectric tests of the broadcasts MainActivity reacts to: a push registration id, an opened
 * push notification and connectivity changes. Each test launches MainActivity through
 * Backend.launch with a plain ACTION_MAIN intent against the server from Backend.fresh. It then
 * sends a broadcast and checks what followed: the id stored in ACache and on the server, the next
 * activity started, or the latest toast.
 */
package com.jalberia.eyb.receiver;

import static com.jalberia.eyb.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalberia.eyb.Backend;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.topicquestion.view.TopicDetailFragment;
import com.jalberia.eyb.stub.StubServer;
import com.jalberia.eyb.util.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Push registration, a tapped notification, the connectivity toast. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /**
     * Builds the broadcast a tapped notification sends, with the whole payload as one string
     * extra.
     */
    private static Intent opened(String extra) {
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", extra);
    }

    @Test
    public void aRegistrationIsSentToTheServer() {
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_MAIN)).get();
        main.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "reg-42"));
        Backend.waitFor(() -> "reg-42".equals(ACache.get(main).getAsString("jpush_id")));
        // The id also reaches the server's jpush_devices table, where this launch leaves member_id
        // 0.
        assertEquals(0, server.find("jpush_devices", "jregistrationid", "reg-42").getIntValue("member_id"));
    }

    @Test
    public void aTappedNotificationOpensItsTarget() {
        ActivityController<MainActivity> app = Backend.launch(new Intent(Intent.ACTION_MAIN));
        MainActivity main = app.get();
        // The payload nests JSON: the data field of the extra is itself a string holding an object
        // with type 14, content_id 1 and content, so the receiver must parse twice.
        main.sendBroadcast(opened("{\"data\":\"{\\\"type\\\":14,\\\"content_id\\\":1,\\\"content\\\":\\\"新话题\\\"}\"}"));
        Backend.waitFor(() -> true);
        // The receiver starts MainActivity again, passing type, content_id as the id extra, and
        // content; the topic opens only when that intent is fed back through newIntent.
        Intent start = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(14, start.getIntExtra("type", 0));
        assertEquals(1, start.getIntExtra("id", 0));
        assertEquals("新话题", start.getStringExtra("content"));
        app.newIntent(start);
        // The content_id of 1 ends up as the topicId argument of the topic detail fragment on top.
        assertEquals(1, top(main, TopicDetailFragment.class).getArguments().getInt("topicId"));
    }

    @Test
    public void aMalformedNotificationOpensNothing() {
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_MAIN)).get();
        // One payload has no data field and the other is not JSON at all; neither may start an
        // activity.
        main.sendBroadcast(opened("{\"nodata\":1}"));
        main.sendBroadcast(opened("not json"));
        Backend.waitFor(() -> true);
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aConnectivityChangeShowsAToast() {
        // a plain start; the system sends the connectivity broadcasts
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_MAIN)).get();
        Context broadcasts = main.getApplicationContext();
        // The toast depends on both the network type and the state: Wi-Fi connected gives one
        // message, mobile disconnected gives another.
        broadcasts.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        Backend.waitFor(() -> "WIFI网络已连接".equals(ShadowToast.getTextOfLatestToast()));
        broadcasts.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED)));
        Backend.waitFor(() -> "数据网络已断开".equals(ShadowToast.getTextOfLatestToast()));
    }
}
