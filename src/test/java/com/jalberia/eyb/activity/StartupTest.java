/*
 * Checks the side effects of MainActivity's start-up against a fresh StubServer. These are storing
 * and registering the push id, binding a cached push id to the signed-in member, refreshing the
 * user, and logging into chat. The tests also cover the double back press that exits, the dialog
 * for an expired token, and the banner shown for a trade published through the server's broker.
 * Most of these effects happen on other threads, so each check polls with Backend.waitFor instead
 * of asserting at once.
 */
package com.jalberia.eyb.activity;

import static com.jalberia.eyb.Screens.signIn;
import static com.jalberia.eyb.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.feature.openim.YWLoginHelper;
import com.jalberia.eyb.network.mqtt.MQTTHelper;
import com.jalberia.eyb.stub.StubServer;
import com.jalberia.eyb.util.ACache;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** Start-up with a held token, back twice to exit, an expired token; the new-listing banner. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    @Test
    public void startsWithAHeldTokenRegistersPushAndLogsIntoChat() {
        signIn("13800000001", "123456");
        server.byId("members", 1).put("nickname", "老王邮社旗舰店");
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_MAIN)).get();
        String pushId = JPushInterface.getRegistrationID(main);
        // Start-up stores the push registration id in ACache under jpush_id, and the wait ends
        // once the cached value matches JPushInterface's.
        Backend.waitFor(() -> pushId.equals(ACache.get(main).getAsString("jpush_id")));
        // The server row for this device is expected to carry member_id 0, unlike the cached-id
        // test below, where the member is bound.
        assertEquals(0, server.find("jpush_devices", "jregistrationid", pushId).getIntValue("member_id"));
        Backend.waitFor(() -> "老王邮社旗舰店".equals(MyApplication.getInstance().getUser().getNickname()));
        // Chat login counts as done once the IM kit's contact service has a head-click listener
        // set.
        Backend.waitFor(() -> YWLoginHelper.getInstance().getIMKit().getContactService().getContactHeadClickListener() != null);
    }

    @Test
    public void aCachedPushIdIsBoundToTheMember() {
        signIn("13800000002", "abcdef");
        ACache.get(MyApplication.getInstance()).put("jpush_id", "device-7");
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_MAIN)).get();
        // blindJpush set to 1 in ACache marks the cached id as bound. After that, the server row
        // for device-7 must name member 2, the member signed in here.
        Backend.waitFor(() -> "1".equals(ACache.get(main).getAsString("blindJpush")));
        assertEquals(2, server.find("jpush_devices", "jregistrationid", "device-7").getIntValue("member_id"));
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_MAIN)).get();
        main.onBackPressed();
        assertEquals("再按一次以退出", ShadowToast.getTextOfLatestToast());
        // The first press only shows the toast, and the activity finishes only on the second
        // press.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void anExpiredTokenAsksToLogInAgain() throws Exception {
        signIn("13800000001", "123456");
        // Resetting the server after sign-in leaves the held token unknown to it, so the start-up
        // refresh is refused and the login dialog appears.
        server.reset();
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_MAIN)).get();
        Backend.waitFor(() -> main.loginDialog != null && main.loginDialog.isShowing());
        main.loginDialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Two seconds of the app's threads and the broker at work. */
    private static void settle() {
        // Backend.waitFor keeps polling until the real clock passes end, which leaves other
        // threads two seconds of wall time to run.
        long end = System.currentTimeMillis() + 2000;
        Backend.waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void aNewListingShowsItsBannerThatOpensIt() throws Exception {
        // back twice leaves the app; opened again in the same process
        ActivityController<MainActivity> first = Backend.launch(new Intent(Intent.ACTION_MAIN));
        first.get().onBackPressed();
        first.get().onBackPressed();
        // The first activity goes through pause, stop and destroy before a second one is launched,
        // as happens when the app is reopened.
        first.pause().stop().destroy();
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_MAIN)).get();
        View banner = main.findViewById(R.id.ll_reminder_home);
        // frames wait for the clock, so the banner's animation stays where it starts (showing)
        ShadowChoreographer.setPaused(true);
        JSONObject trade = server.byId("trades", 3);
        // the broker has the app's subscription once the client is connected
        long end = System.currentTimeMillis() + 10_000;
        // Publishing repeats every 300 ms, with pending work run before and after each sleep,
        // until the banner is visible or ten seconds have passed. If the banner never shows, the
        // assert below fails.
        while (banner.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            server.publishTrade(trade);
            Backend.waitFor(() -> true);
            Thread.sleep(300);
            Backend.waitFor(() -> true);
        }
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("壹角车工 全新", ((TextView) main.findViewById(R.id.tv_title_reminder_home)).getText().toString());
        // one more listing is queued once
        settle();
        // The queue size is read after settling, so listings from the loop above have all arrived.
        // One more publish must then add exactly one entry.
        int queued = MQTTHelper.getInstance().getMqttTradeModels().size();
        server.publishTrade(trade);
        settle();
        assertEquals(queued + 1, MQTTHelper.getInstance().getMqttTradeModels().size());
        banner.performClick();
        // Frames resume and the main looper is advanced six seconds, so the banner's animation and
        // the click's navigation finish before the top fragment is read.
        ShadowChoreographer.setPaused(false);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        GoodDetailFragment detail = top(main, GoodDetailFragment.class);
        // The banner opens the trade that was published: trade 3 gives the id argument 3.
        assertEquals(3, detail.getArguments().getInt("id"));
    }
}
