/*
 * Robolectric tests of the item-detail actions: comments with reply and delete, share and copy
 * link, reporting, a moderator's take-down, and chat with an item card. Each test starts from a
 * fresh StubServer, logs a member in, and opens a detail through GoodDetailTest.open. It then
 * drives the screen with GoodsSteps taps, picks and awaits, and checks both the views and the
 * server tables. The static helpers read the GoodDetailAdapter's data rather than the laid-out
 * views, so rows scrolled off screen still count. Because they poll with await, they can be called
 * right after a tap whose effect arrives later.
 */
package com.jalberia.eyb.feature.goods.view;

import static com.jalberia.eyb.GoodsSteps.await;
import static com.jalberia.eyb.GoodsSteps.loginAs;
import static com.jalberia.eyb.GoodsSteps.pick;
import static com.jalberia.eyb.GoodsSteps.row;
import static com.jalberia.eyb.GoodsSteps.shows;
import static com.jalberia.eyb.GoodsSteps.tap;
import static com.jalberia.eyb.GoodsSteps.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.GoodsSteps;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.goods.adapter.GoodDetailAdapter;
import com.jalberia.eyb.feature.goods.model.GoodDetailMultiModel;
import com.jalberia.eyb.stub.StubServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Item comments, share / copy link, chat with an item card, report an item, moderator take-down. */
@RunWith(RobolectricTestRunner.class)
public class GoodActionsTest {

    /**
     * Replaced in setUp before every test, so rows inserted by one test never reach another.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /**
     * Casts the adapter and reads its list; if the detail has not set an adapter yet, getData is
     * called on null and throws.
     */
    static List<GoodDetailMultiModel> rows(GoodDetailFragment f) {
        return ((GoodDetailAdapter) f.recyclerView.getAdapter()).getData();
    }

    /** The adapter position of the comment row that reads text, once it is there. */
    static int comment(GoodDetailFragment f, String text) {
        // A one-element array, so the lambda passed to await can write the found position back to
        // this method.
        int[] at = {-1};
        await(() -> {
            // Rescans every row on each poll and reads rows(f) again each time, since the
            // adapter's list can be replaced between polls; with duplicate texts the last matching
            // position wins.
            for (int i = 0; i < rows(f).size(); i++) {
                GoodDetailMultiModel m = rows(f).get(i);
                // The type check runs first, so getCommentBean is read only on rows of type 107.
                if (m.getItemType() == 107 && m.getCommentBean().getContent().equals(text)) at[0] = i;
            }
            return at[0] >= 0;
        });
        return at[0];
    }

    /** Types into the comment dialog on screen and sends. */
    static void write(GoodDetailFragment f, String text) {
        // Waits both for the fragment to be added and for its Dialog to exist, because getDialog
        // stays null until the DialogFragment has built it; reading the decor view earlier would
        // throw.
        await(() -> f.getFragmentManager().findFragmentByTag("TopicCommentDialogFragment") != null
                && ((DialogFragment) f.getFragmentManager().findFragmentByTag("TopicCommentDialogFragment")).getDialog() != null);
        View d = ((DialogFragment) f.getFragmentManager().findFragmentByTag("TopicCommentDialogFragment")).getDialog().getWindow().getDecorView();
        ((EditText) d.findViewById(R.id.et_content_addtopiccomment)).setText(text);
        tap(d.findViewById(R.id.btn_submit_addtopiccomment));
    }

    /** Taps 查看更多 and waits until n comments show. */
    static void more(GoodDetailFragment f, int n) {
        // The row of type 109 is the one holding the show-more control; after this wait the loop
        // below stops at the first such row.
        await(() -> rows(f).stream().anyMatch(m -> m.getItemType() == 109));
        int at = 0;
        while (rows(f).get(at).getItemType() != 109) at++;
        tap(row(f.recyclerView, at).findViewById(R.id.rl_showmore_comment_tradedetail_item));
        // Counts only type-107 rows, so n is the number of comments loaded, not the number of
        // rows.
        await(() -> rows(f).stream().filter(m -> m.getItemType() == 107).count() == n);
    }

    @Test
    public void commentReplyAndDelete() {
        // Five comments by member 3 on trade 1, inserted before the detail opens so they arrive
        // with its first load.
        for (String text : new String[]{"品相如何", "有邮戳吗", "包邮吗", "能刀吗", "多少钱出"}) {
            JSONObject c = new JSONObject();
            c.put("trade_id", 1);
            c.put("member_id", 3);
            c.put("content", text);
            c.put("created_date", "2026-12-16 10:00:00");
            server.insert("tradereverts", c);
        }
        // Read after the inserts, so the later asserts hold whatever rows the fresh backend
        // already had.
        int comments = server.table("tradereverts").size();
        loginAs(server, 2);
        GoodDetailFragment f = GoodDetailTest.open(1);
        more(f, 6);

        // The message control on the detail brings up the comment dialog that write then fills.
        tap(f.getView().findViewById(R.id.tv_message_tradedetail));
        write(f, "还有货吗");
        comment(f, "还有货吗");
        // Exactly one server row is added by the send.
        assertEquals(comments + 1, server.table("tradereverts").size());
        // page 1 is shown again, and 查看更多 reaches all 7
        more(f, 7);

        // reply to the other member's comment
        tap(row(f.recyclerView, comment(f, "多少钱出")).findViewById(R.id.rl_content_comment_tradedetail));
        // pick chooses an entry from the menu that tapping a comment opens.
        pick("回复");
        write(f, "九千可以吗");
        int reply = comment(f, "九千可以吗");
        // The reply stores the answered member's name as be_revert, and the row renders it in
        // front of the text in the form checked below.
        assertEquals("钱币张", rows(f).get(reply).getCommentBean().getBe_revert());
        assertTrue(shows(row(f.recyclerView, reply), "回复钱币张:九千可以吗"));

        // delete one's own
        tap(row(f.recyclerView, reply).findViewById(R.id.rl_content_comment_tradedetail));
        // Deleting the reply removes its row from the list and its server row, so the table is
        // back to comments + 1, holding only the first new comment.
        pick("删除");
        await(() -> rows(f).stream().noneMatch(m -> m.getItemType() == 107 && "九千可以吗".equals(m.getCommentBean().getContent())));
        assertEquals(comments + 1, server.table("tradereverts").size());
    }

    @Test
    public void copyLinkAndShare() {
        loginAs(server, 2);
        GoodDetailFragment f = GoodDetailTest.open(1);
        // The share control opens a menu; the report and moderator tests use entries from the same
        // menu.
        tap(f.getView().findViewById(R.id.top_share));
        pick("复制分享链接");
        ClipboardManager cm = (ClipboardManager) f.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the share URL constant with the trade id appended, SHARE_TRADE_URL +
        // "1" for trade 1.
        assertEquals(Constant.SHARE_TRADE_URL + 1, cm.getPrimaryClip().getItemAt(0).getText().toString());

        // The two storage permissions are granted before the share entry is picked, which is then
        // expected to start a chooser.
        shadowOf(f.getActivity().getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(f.getView().findViewById(R.id.top_share));
        pick("分享");
        // The started intent is a chooser wrapping the send intent in EXTRA_INTENT, so the text
        // and subject are read from the inner intent.
        Intent chooser = shadowOf(f.getActivity()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(Constant.SHARE_TRADE_URL + 1));
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).contains("【出售】1980年庚申猴票"));
    }

    @Test
    public void reportNeedsAReasonAndIsStored() {
        loginAs(server, 2);
        // Opens trade 3, so the stored target_id must be 3.
        GoodDetailFragment f = GoodDetailTest.open(3);
        tap(f.getView().findViewById(R.id.top_share));
        pick("举报");
        await(() -> top(f.getActivity(), ReportFragment.class) != null);
        View r = top(f.getActivity(), ReportFragment.class).getView();
        // Submitting before any reason is chosen must only show the prompt toast; the reason row
        // is tapped afterwards.
        tap(r.findViewById(R.id.top_right));
        assertEquals("请选择举报内容", ShadowToast.getTextOfLatestToast());
        // the row the user taps reads the reason that is sent
        assertTrue(shows(r.findViewById(R.id.rl_reason3_report), "虚假诈骗"));
        tap(r.findViewById(R.id.rl_reason3_report));
        ((EditText) r.findViewById(R.id.et_content_report)).setText("图片是网上找的");
        tap(r.findViewById(R.id.top_right));
        // The send is asynchronous, so the test waits for the success toast before reading the
        // complains table.
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Index 0 expects the fresh backend to hold no complaint rows, so the one just sent is the
        // first.
        JSONObject c = server.table("complains").getJSONObject(0);
        assertEquals("trade", c.getString("kind"));
        assertEquals(3, c.getIntValue("target_id"));
        assertEquals("虚假诈骗", c.getString("reason"));
        assertEquals("图片是网上找的", c.getString("remark"));
        assertEquals(2, c.getIntValue("member_id"));
    }

    @Test
    public void categoryModeratorTakesAnItemDown() {
        loginAs(server, 2);
        // As member 2 the share menu must not offer the take-down entry; the same item is then
        // opened as member 3.
        GoodDetailFragment other = GoodDetailTest.open(1);
        tap(other.getView().findViewById(R.id.top_share));
        assertFalse(GoodsSteps.dialog().getItems().contains("版主下架藏品"));

        loginAs(server, 3); // moderator of 新中国邮票
        GoodDetailFragment f = GoodDetailTest.open(1);
        tap(f.getView().findViewById(R.id.top_share));
        pick("版主下架藏品");
        // The take-down entry starts an activity, so the intent is captured and the activity is
        // built with that same intent to keep its extras.
        Intent started = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(DownTradeByModeratorActivity.class.getName(), started.getComponent().getClassName());
        DownTradeByModeratorActivity down = Robolectric.buildActivity(DownTradeByModeratorActivity.class, started).setup().get();
        tap(down.findViewById(R.id.btn_submit_downtrade));
        // Submitting with no reason selected shows a prompt; the reason at adapter position 1 is
        // tapped next.
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        android.support.v7.widget.RecyclerView reasons = down.findViewById(R.id.rv_downtrade);
        tap(row(reasons, 1));
        tap(down.findViewById(R.id.btn_submit_downtrade));
        // The activity finishes with RESULT_OK once the server has stored state 2 and the close
        // reason for the chosen row.
        await(() -> shadowOf(down).getResultCode() == Activity.RESULT_OK);
        assertEquals(2, server.byId("trades", 1).getIntValue("state"));
        assertEquals("非本版贴", server.byId("trades", 1).getString("close_reason"));

        // back on the detail: the item can no longer be bought
        shadowOf(f.getActivity()).receiveResult(started, Activity.RESULT_OK, null);
        await(() -> "藏品已失效".contentEquals(((android.widget.TextView) f.getView().findViewById(R.id.tv_buy_tradedetail)).getText()));
    }

    @Test
    public void chatWithTheSellerSendsTheItemCard() {
        loginAs(server, 2);
        GoodDetailFragment f = GoodDetailTest.open(1);
        tap(f.getView().findViewById(R.id.tv_chat_tradedetail));
        // The chat intent carries the seller's phone as the "phone" extra and targets
        // ChattingActivity.
        Intent chat = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals("13800000001", chat.getStringExtra("phone"));
        assertEquals(com.alibaba.mobileim.kit.chat.ChattingActivity.class.getName(), chat.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(com.alibaba.mobileim.kit.chat.ChattingActivity.class, chat).setup().get();
        // Waits for the item-card button, because the card appears after the chat activity is set
        // up.
        await(() -> page.findViewById(R.id.btn_send_good_url) != null);
        assertTrue(shows(page.getWindow().getDecorView(), "1980年庚申猴票"));
        tap(page.findViewById(R.id.btn_send_good_url));
        // Sending hides the card container; the next assert checks that neither the button nor the
        // item name is still shown.
        await(() -> page.findViewById(R.id.ll_good_flow).getVisibility() == View.GONE);
        // the card and its button leave the screen
        assertFalse(page.findViewById(R.id.btn_send_good_url).isShown() || page.findViewById(R.id.goodname_item_good_flow).isShown());
        // Reads the messages loaded for conversation "1" through the IM kit and treats the last
        // one as the message just sent.
        java.util.List<com.alibaba.mobileim.conversation.YWMessage> sent = com.jalberia.eyb.feature.openim.YWLoginHelper.getInstance().getIMKit()
                .getConversationService().getConversationCreater().createConversationIfNotExist("1").getMessageLoader().getLoadedMessages();
        // The message body is JSON: type 1, with an info object holding the item id and product
        // name.
        JSONObject card = com.alibaba.fastjson.JSON.parseObject(sent.get(sent.size() - 1).getMessageBody().getContent());
        assertEquals(1, card.getIntValue("type"));
        assertEquals(1, card.getJSONObject("info").getIntValue("id"));
        assertEquals("1980年庚申猴票", card.getJSONObject("info").getString("product_name"));
    }
}
