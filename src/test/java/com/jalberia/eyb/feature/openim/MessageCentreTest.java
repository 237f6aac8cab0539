/*
 * Robolectric tests that drive MainActivity's messages tab against a new StubServer from
 * Backend.fresh(). messages() signs in member 1, waits until the chat kit is fully set up, and
 * opens the tab. Incoming chat is produced by sending from a second IM kit instance for member "3"
 * under the same app key, and the test then polls the tab badge, the rows or the kit's
 * conversation list for the result. The kick-out test fires the chat core's disconnect listeners
 * by reflection, then checks the stub server's jpush_devices table, the ACache entries and the
 * login screen.
 */
package com.jalberia.eyb.feature.openim;

import static com.jalberia.eyb.Screens.choose;
import static com.jalberia.eyb.Screens.row;
import static com.jalberia.eyb.Screens.signIn;
import static com.jalberia.eyb.Screens.top;
import static com.jalberia.eyb.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.kit.chat.ChattingActivity;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.LoginActivity;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.feature.openim.view.JPushNoticeFragment;
import com.jalberia.eyb.feature.openim.view.TradeRevertListFragment;
import com.jalberia.eyb.feature.topicquestion.view.TopicDetailFragment;
import com.jalberia.eyb.stub.StubServer;
import com.jalberia.eyb.util.ACache;

import cn.jpush.android.api.JPushInterface;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre, a chat, the conversation menu, push notices, replies to my items, being kicked out. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    /**
     * App key passed to YWAPI.getIMKitInstance for member 3's sender kit and to isBlackContact, so
     * both refer to the same contact "3".
     */
    private static final String KEY = "YOUR_OPENIM_APP_KEY";
    /**
     * Send callback that ignores every outcome, so the tests learn whether a message arrived only
     * from what they poll afterwards.
     */
    private static final com.alibaba.mobileim.channel.event.IWxCallback SENT = new com.alibaba.mobileim.channel.event.IWxCallback() {
        @Override public void onSuccess(Object... result) { }
        @Override public void onError(int code, String info) { }
        @Override public void onProgress(int progress) { }
    };
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new stub server before every test, so rows such as orders, conversations or push
        // bindings never carry over between tests.
        server = Backend.fresh();
    }

    /** Member 1 starts the app, is logged into chat, and opens the messages tab. */
    private OpenIMFragment messages() {
        // Signs in before the launch, so MainActivity starts with member 1's session and its chat
        // login.
        signIn("13800000001", "123456");
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_MAIN)).get();
        // Waits for both the IM kit and its contact head-click listener, so chat login has
        // finished setting up the kit before the tab is opened.
        Backend.waitFor(() -> YWLoginHelper.getInstance().getIMKit() != null
                && YWLoginHelper.getInstance().getIMKit().getContactService().getContactHeadClickListener() != null);
        main.findViewById(R.id.tab_wrapper3).performClick();
        // The fragment and its view appear asynchronously after the click; without this wait,
        // findFirst().get() below could throw because no OpenIMFragment exists yet.
        Backend.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof OpenIMFragment && f.getView() != null));
        return (OpenIMFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OpenIMFragment).findFirst().get();
    }

    /** Taps the clickable view (a row or a header) that shows this text. */
    private static void tap(View root, String text) {
        row(root, text);
        // From the view that shows the text, the loop climbs through parents to the first view
        // with a click listener, so a TextView inside a list row clicks the row's clickable
        // container.
        View v = withText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void theTradeAssistantListsMyNoticesAndOpensTheirTargets() {
        // notifications off: the banner that asks to turn them on heads the list
        shadowOf((NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // Runs after notifications are disabled, so the list is built with the
        // enable-notifications banner at its head.
        OpenIMFragment page = messages();
        // The list must hold a trade comment, a platform notice and a favourite notice, each found
        // by its text.
        row(page.getView(), "还能便宜吗？");
        row(page.getView(), "平台交易规则更新公告");
        row(page.getView(), "您的藏品有人收藏了");
        assertNotNull(withText(page.getView(), "开启通知，不错过每一条消息"));
        // Tapping the favourite notice pushes JPushNoticeFragment, which lists the push notices.
        tap(page.getView(), "您的藏品有人收藏了");
        JPushNoticeFragment notices = top((MainActivity) page.getActivity(), JPushNoticeFragment.class);
        tap(notices.getView(), "您关注的话题有了新评论");
        // The topic-comment notice opens TopicDetailFragment with topicId 1 as its argument.
        assertEquals(1, top((MainActivity) page.getActivity(), TopicDetailFragment.class).getArguments().getInt("topicId"));
    }

    @Test
    public void commentsOnMyItemsOpenTheItem() {
        OpenIMFragment page = messages();
        // The trade-comment row opens the list of replies to the member's items.
        tap(page.getView(), "还能便宜吗？");
        TradeRevertListFragment list = top((MainActivity) page.getActivity(), TradeRevertListFragment.class);
        tap(list.getView(), "还能便宜吗？");
        // Tapping the reply opens GoodDetailFragment for item id 1.
        assertEquals(1, top((MainActivity) page.getActivity(), GoodDetailFragment.class).getArguments().getInt("id"));
    }

    @Test
    public void aMessageFromAnotherMemberShowsUnreadAndOpensTheChat() {
        OpenIMFragment page = messages();
        MainActivity main = (MainActivity) page.getActivity();
        // Member 3 sends text through its own kit to member "1", creating the conversation first
        // if needed.
        YWAPI.getIMKitInstance("3", KEY).getConversationService().getConversationCreater().createConversationIfNotExist("1")
                .getMessageSender().sendMessage(YWMessageChannel.createTextMessage("在吗？猴票还在"), 120, SENT);
        // The red dot on the messages tab icon turns visible once the unread message arrives.
        Backend.waitFor(() -> main.findViewById(R.id.tab_icon3_red).getVisibility() == View.VISIBLE);
        View conversation = row(page.getView(), "在吗？猴票还在");
        // The click goes to the row's rl_content_noticefragment_item view rather than to the row
        // itself.
        conversation.findViewById(R.id.rl_content_noticefragment_item).performClick();
        // Robolectric records the started activity: it must be ChattingActivity with peer id "3",
        // the sender.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("3", chat.getStringExtra(ChattingActivity.EXTRA_PEER_ID));
    }

    @Test
    public void aConversationIsPinnedBlockedAndDeleted() {
        OpenIMFragment page = messages();
        YWAPI.getIMKitInstance("3", KEY).getConversationService().getConversationCreater().createConversationIfNotExist("1")
                .getMessageSender().sendMessage(YWMessageChannel.createTextMessage("你好"), 120, SENT);
        row(page.getView(), "你好").performLongClick();
        choose("置顶消息");
        // With a single conversation, index 0 is the one just pinned.
        Backend.waitFor(() -> YWLoginHelper.getInstance().getIMKit().getConversationService().getConversationList().get(0).isTop());
        row(page.getView(), "你好").performLongClick();
        choose("加入黑名单");
        Backend.waitFor(() -> YWLoginHelper.getInstance().getIMKit().getContactService().isBlackContact("3", KEY));
        row(page.getView(), "你好").performLongClick();
        choose("删除消息");
        // Waits for the row to leave the page, then checks that the kit's conversation list is
        // empty too.
        Backend.waitFor(() -> withText(page.getView(), "你好") == null);
        assertTrue(YWLoginHelper.getInstance().getIMKit().getConversationService().getConversationList().isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void beingKickedOutLogsOutAndUnbindsPush() throws Exception {
        // Puts the current push registration id in ACache before messages() launches the app.
        ACache.get(MyApplication.getInstance()).put("jpush_id", JPushInterface.getRegistrationID(MyApplication.getInstance()));
        OpenIMFragment page = messages();
        MainActivity main = (MainActivity) page.getActivity();
        String device = JPushInterface.getRegistrationID(main);
        // Waits until the stub server's device row for this registration id is bound to member 1,
        // so the later unbind is observable.
        Backend.waitFor(() -> server.find("jpush_devices", "jregistrationid", device) != null
                && server.find("jpush_devices", "jregistrationid", device).getIntValue("member_id") == 1);
        // the chat service drops the connection with code -3: logged in on another device
        java.lang.reflect.Field f = YWLoginHelper.getInstance().getIMKit().getIMCore().getClass().getDeclaredField("connectionListeners");
        f.setAccessible(true);
        for (IYWConnectionListener l : (List<IYWConnectionListener>) f.get(YWLoginHelper.getInstance().getIMKit().getIMCore())) {
            l.onDisconnect(-3, "kicked");
        }
        // Unbinding resets the device row's member_id to 0.
        Backend.waitFor(() -> server.find("jpush_devices", "jregistrationid", device).getIntValue("member_id") == 0);
        assertTrue(main.loginDialog.isShowing());
        // The blindJpush cache flag is "0" and the cached user is removed.
        assertEquals("0", ACache.get(main).getAsString("blindJpush"));
        assertNull(ACache.get(main).getAsString("user"));
        // the me page no longer holds the member: tapping the head goes to log in
        main.findViewById(R.id.tab_wrapper4).performClick();
        Backend.waitFor(() -> main.findViewById(R.id.rl_user_userfragment) != null);
        main.findViewById(R.id.rl_user_userfragment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
