package com.jalberia.eyb.feature.comment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.OrderScreens;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.comment.view.CommentListByOthers_Fragment;
import com.jalberia.eyb.feature.comment.view.CommentListContent_Fragment;
import com.jalberia.eyb.feature.order.view.OrderDetail_Fragment;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C1-C5: rating a finished order of item 2 (buyer 3, seller 1), a follow-up, and the rating lists. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    private String token(int member) {
        return server.login(server.byId("members", member));
    }

    /** An order of item 2 that buyer 3 has received. */
    private int received() {
        int id = ((JSONObject) server.call("order/add", "token", token(3), "trade_id", "2", "address_id", "1", "buy_count", "1")).getIntValue("id");
        server.call("balance/getPayByOrder", "token", token(3), "order_id", "" + id, "password", "888888");
        server.call("order/dmfh", "token", token(1), "id", "" + id);
        server.call("order/qrsh", "token", token(3), "id", "" + id);
        return id;
    }

    @Test
    public void buyerRatesWithLabelsThenReadsTheRatingAndFollowsUp() {
        int id = received();
        OrderScreens app = OrderScreens.startAs(server, 3).show(OrderDetail_Fragment.newInstance(id, false));
        app.click("立即评价").click("发货快").click("品相好").click(R.id.tv_submit_addcomment);
        OrderScreens.until(() -> OrderScreens.dialog() != null && OrderScreens.dialog().isShowing());
        assertEquals("请输入评价内容", OrderScreens.dialog().getContentView().getText().toString());
        OrderScreens.dialog().dismiss();
        app.type(R.id.et_content_addcomment, "品相很好，发货也快").click(R.id.tv_submit_addcomment);
        OrderScreens.until(() -> server.find("comments", "order_id", id) != null);
        JSONObject c = server.find("comments", "order_id", id);
        assertEquals("发货快,品相好", c.getString("label"));
        assertEquals(1, c.getIntValue("type"));
        assertEquals(1, server.byId("orders", id).getIntValue("trade_user_comment"));
        assertEquals(0L, ((JSONObject) server.call("order/getBuyOrderCountByMember", "token", token(3))).getLongValue("dpjsl"));

        app.show(OrderDetail_Fragment.newInstance(id, false)).click("查看评价").waitFor("品相很好，发货也快")
                .click(R.id.tv_recover_commentdetailfragment);
        DialogFragment chase = (DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag("ChaseCommitDialogFragment");
        ((EditText) chase.getDialog().findViewById(R.id.et_content_chasecomment)).setText("用了一周，依然满意");
        chase.getDialog().findViewById(R.id.tv_submit_chasecomment).performClick();
        app.waitFor("用了一周，依然满意");
        assertEquals(2, server.table("comments").size());
    }

    @Test
    public void ratingsAMemberReceivedAreListedForThemAndForOthers() {
        int id = received();
        server.call("comment/addCommit", "token", token(3), "id", "" + id, "content", "很满意", "label", "发货快", "images", "", "type", "1");
        OrderScreens app = OrderScreens.startAs(server, 1).show(CommentListContent_Fragment.newInstance()).waitFor("很满意");
        // the bad-ratings tab (type 2) asks for none of them
        assertEquals(0, ((JSONObject) server.call("member/myPages", "token", token(1), "type", "2")).getJSONObject("paginate").getJSONArray("list").size());

        OrderScreens.startAs(server, 2).show(CommentListByOthers_Fragment.newInstance(1)).waitFor("很满意");
    }
}
