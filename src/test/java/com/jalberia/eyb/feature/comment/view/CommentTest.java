/*
 * Robolectric tests of rating orders, each run against a fresh stub server. received() takes a new
 * order through the server's shipping call with member 1's token and then its receipt call with
 * member 3's token, so the order waits for a rating. rate() posts a good rating for it without the
 * UI. The tests then drive OrderScreens as buyer or seller and check stub tables, toasts and
 * dialogs.
 */
package com.jalberia.eyb.feature.comment.view;

import static com.jalberia.eyb.feature.order.view.OrderListTest.order;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;

import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.OrderScreens;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.order.view.OrderDetail_Fragment;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rate a finished order, my ratings, an order's ratings, a follow-up rating, ratings another member received. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /**
     * Reuses the token already stored on the member's row and logs the member in through the stub
     * only when no token is stored yet.
     */
    private String token(int member) {
        JSONObject m = server.byId("members", member);
        return m.getString("token") == null ? server.login(m) : m.getString("token");
    }

    /** An order of member 3 from member 1, received: waiting for ratings. */
    private int received() {
        // Receipt is confirmed only after the order has been shipped, so these two calls must run
        // in this order.
        int id = order(server, 3, 2, true);
        server.call("order/dmfh", "token", token(1), "id", String.valueOf(id));
        server.call("order/qrsh", "token", token(3), "id", String.valueOf(id));
        return id;
    }

    private void rate(int id) {
        // Type 1 is the kind that shows as 好评 in the lists, while type 2 shows as 差评, as the last
        // test checks.
        server.call("comment/addCommit", "token", token(3), "id", String.valueOf(id), "content", "品相很好", "label", "发货快", "type", "1");
    }

    /** The list page of a tab of my ratings. */
    private static android.view.View page(OrderScreens app, int type) {
        // Searches the top-level fragments for the ratings container, then searches its child
        // pages for the one whose "type" argument matches. It returns null while that page does
        // not exist yet, so callers poll until it appears.
        for (android.support.v4.app.Fragment tabs : app.activity.getSupportFragmentManager().getFragments())
            if (tabs instanceof CommentListContent_Fragment)
                for (android.support.v4.app.Fragment f : tabs.getChildFragmentManager().getFragments())
                    if (f.getArguments().getInt("type") == type) return f.getView();
        return null;
    }

    @Test
    public void theBuyerRatesWithUpToThreeLabels() throws Exception {
        int id = received();
        OrderScreens app = OrderScreens.startAs(server, 3).show(OrderDetail_Fragment.newInstance(id, false)).click("立即评价");
        // The fourth label is refused with the toast below, so only the first three are stored,
        // joined by commas in the order they were tapped.
        app.click("发货快").click("品相好").click("描述相符").click("包装仔细");
        assertEquals("标签最多只能选3个哦", OrderScreens.toast());
        com.jalberia.eyb.feature.user.view.Steps.putPicture("stamp.png");
        android.widget.GridView grid = app.top(R.id.gridview);
        // The grid's count rises above 1 once the picture put on the device joins it.
        grid.performItemClick(null, 0, 0); // the picker hands back the device's picture
        OrderScreens.until(() -> grid.getAdapter().getCount() > 1);
        app.type(R.id.et_content_addcomment, "邮票品相一流").click(R.id.tv_submit_addcomment);
        OrderScreens.until(() -> server.byId("comments", 1) != null && "提交成功".equals(OrderScreens.toast()));
        JSONObject c = server.byId("comments", 1);
        // The stored image is the server URL plus "qiniu/" plus the key of the first upload, so
        // the picture went through the stub upload before the rating was sent.
        assertEquals(server.url() + "qiniu/" + server.table("uploads").getJSONObject(0).getString("key"), c.getString("images"));
        assertEquals("发货快,品相好,描述相符", c.getString("label"));
        assertEquals(1, c.getIntValue("type"));
        assertEquals(1, server.byId("orders", id).getIntValue("trade_user_comment"));
        // The buyer's count of orders waiting for a rating falls back to 0, because this was the
        // only such order.
        assertEquals(0L, ((JSONObject) server.call("order/getBuyOrderCountByMember", "token", token(3))).getLongValue("dpjsl"));
    }

    @Test
    public void aBadRatingWithoutTextIsRefusedWithTheServersMessage() {
        int id = received();
        OrderScreens app = OrderScreens.startAs(server, 3).show(OrderDetail_Fragment.newInstance(id, false)).click("立即评价");
        // A bad rating with no text reaches the server. Its refusal comes back as dialog text
        // rather than a toast, and the order's rating flag stays 0.
        app.click(R.id.tv_type2_addcomment).waitFor("发货慢").click(R.id.tv_submit_addcomment);
        OrderScreens.until(() -> OrderScreens.dialog() != null && OrderScreens.dialog().getContentView() != null
                && "请输入评价内容".equals(OrderScreens.dialog().getContentView().getText().toString()));
        assertEquals(0, server.byId("orders", id).getIntValue("trade_user_comment"));
    }

    @Test
    public void theOrdersRatingsAndAFollowUp() {
        int id = received();
        rate(id);
        OrderScreens app = OrderScreens.startAs(server, 3).show(OrderDetail_Fragment.newInstance(id, false)).click("查看评价");
        app.waitFor("钱币张　好评").waitFor("品相很好").click(R.id.tv_recover_commentdetailfragment);
        // The follow-up form is the latest dialog shown.
        android.app.Dialog chase = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) chase.findViewById(R.id.et_content_chasecomment)).setText("用了一周依然满意");
        chase.findViewById(R.id.tv_submit_chasecomment).performClick();
        OrderScreens.until(() -> "追评成功".equals(OrderScreens.toast()));
        // Row 1 holds the original rating, so the follow-up is stored as row 2 with chase set to
        // 1.
        assertEquals(1, server.byId("comments", 2).getIntValue("chase"));
        app.waitFor("用了一周依然满意");
    }

    @Test
    public void myRatingsByKindAndTheRatingsAMemberReceived() {
        rate(received());
        // The second received order gets a bad rating with no label, so member 1 has one rating of
        // each kind.
        server.call("comment/addCommit", "token", token(3), "id", String.valueOf(received()), "content", "发货太慢", "type", "2");
        OrderScreens seller = OrderScreens.startAs(server, 1).show(CommentListContent_Fragment.newInstance())
                .waitFor("钱币张　好评").waitFor("钱币张　差评");
        ((TabLayout) seller.top(R.id.tablayout_vpcontentfragment)).getTabAt(2).select();
        OrderScreens.until(() -> page(seller, 2) != null && OrderScreens.find(page(seller, 2), "发货太慢") != null);
        assertEquals(null, OrderScreens.find(page(seller, 2), "品相很好"));

        // Another member looks at the seller's ratings
        OrderScreens.startAs(server, 3).show(CommentListByOthers_Fragment.newInstance(1)).waitFor("评价记录").waitFor("品相很好");
    }
}
