/*
 * Robolectric tests of disputes as buyer and as seller, each run against a fresh stub server.
 * Orders, refunds and some disputes are created through direct server calls, and OrderScreens then
 * drives the screens as member 1 or member 3. The tests check rows in the stub's orders,
 * refundorders, disputes and dispute_records tables. They also check list tabs chosen through the
 * TabLayout by index.
 */
package com.jalberia.eyb.feature.dispute.view;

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

/** Open a dispute (buyer and seller side), my disputes and penalties, detail and history, add evidence, withdraw. */
@RunWith(RobolectricTestRunner.class)
public class DisputeTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /**
     * Reuses the member's stored token and logs in through the stub only when the row has none.
     */
    private String token(int member) {
        JSONObject m = server.byId("members", member);
        return m.getString("token") == null ? server.login(m) : m.getString("token");
    }

    /**
     * Row 1 of disputes: the only dispute in tests that raise just one.
     */
    private JSONObject dispute() {
        return server.byId("disputes", 1);
    }

    @Test
    public void theBuyerOpensADisputeReadsItsHistoryAndAddsEvidence() throws Exception {
        int id = order(server, 3, 2, true);
        // rl3 is the dispute-with-refund choice. After the remark is typed, submitting leads to
        // the new dispute's detail.
        OrderScreens app = OrderScreens.startAs(server, 3).show(OrderDetail_Fragment.newInstance(id, false)).click("申请退款")
                .click(R.id.rl3_disputetypeselect).waitFor("我要维权（退款）")
                .type(R.id.et_remark_disputeadd, "卖家失联").click(R.id.btn_submit_disputeadd);
        // The dispute's detail, then its history
        app.waitFor("JF000001").waitFor("钱币张").waitFor("老王邮社");
        // Opening the dispute sets the order's lock_state to 2.
        assertEquals(2, server.byId("orders", id).getIntValue("lock_state"));
        app.click(R.id.tv_history_disputedetail);
        // The first history entry joins the reason and the typed remark after a comma.
        app.waitFor("发起纠纷：拍错了/不想要了，卖家失联");

        // Evidence, then the history shows it
        com.jalberia.eyb.feature.user.view.Steps.putPicture("chat.png");
        app.click(R.id.tv_add_disputehistory).type(R.id.et_content_addrecordfile, "聊天记录为证");
        android.widget.GridView grid = app.top(R.id.gridview);
        grid.performItemClick(null, 0, 0); // the picker hands back the device's picture
        OrderScreens.until(() -> grid.getAdapter().getCount() > 1);
        app.click(R.id.btn_submit_addrecordfile);
        OrderScreens.until(() -> "上传成功".equals(OrderScreens.toast()));
        // Row 1 is the opening entry, so the evidence is stored as row 2; the history count of 2
        // below agrees with this.
        JSONObject record = server.byId("dispute_records", 2);
        assertEquals("聊天记录为证", record.getString("content"));
        assertEquals(1, record.getJSONArray("fileList").size());
        // The file URL is built from the server URL, "qiniu/" and the first upload's key.
        assertEquals(server.url() + "qiniu/" + server.table("uploads").getJSONObject(0).getString("key"),
                record.getJSONArray("fileList").getJSONObject(0).getString("file"));
        // the history reloads with it (scrolled to, as the screen is small)
        android.support.v7.widget.RecyclerView history = app.top(R.id.recyclerview_layout);
        OrderScreens.until(() -> history.getAdapter().getItemCount() == 2);
        history.scrollToPosition(1);
        app.waitFor("聊天记录为证");
    }

    @Test
    public void theSellerDisputesARefundTheBuyerWithdrawsOne() {
        int id = order(server, 3, 2, true);
        // The buyer's refund request is made through the server, so the seller opens refund row 1
        // (flag true) and disputes it.
        server.call("refundorder/addRefundOrderByTk", "token", token(3), "id", String.valueOf(id), "reason", "不想要了", "remark", "拍重了");
        OrderScreens.startAs(server, 1).show(OrderDetail_Fragment.newInstance(1, true)).click("发起纠纷").waitFor("发起纠纷")
                .type(R.id.et_remark_disputeadd, "买家拍下后反悔").click(R.id.btn_submit_disputeadd).waitFor("JF000001");
        assertEquals(1, dispute().getIntValue("dispute_user_id"));
        // The dispute is recorded with member 1 as its raiser and with this reason, although the
        // form never picks one.
        assertEquals("买家不发货", dispute().getString("dispute_reason"));

        // Only whoever raised it may withdraw it; here the buyer raises one on a second order and withdraws it
        int second = order(server, 3, 2, true);
        // This call creates both refund row 2 and dispute row 2, so the detail below is opened
        // with id 2.
        server.call("dispute/addTkAndDispute", "token", token(3), "id", String.valueOf(second), "reason", "卖家迟迟不发货", "remark", "一周未发");
        OrderScreens app = OrderScreens.startAs(server, 3).show(OrderDetail_Fragment.newInstance(2, true)).waitFor("正在纠纷中，请点击底部按钮查看详情");
        app.click("撤销纠纷").confirm();
        // Withdrawing sets the dispute's state to 2 and, as checked below, clears the refund's
        // lock_state.
        OrderScreens.until(() -> server.byId("disputes", 2).getIntValue("state") == 2);
        app.waitFor("撤销申请");
        assertEquals(0, server.byId("refundorders", 2).getIntValue("lock_state"));
    }

    @Test
    public void myDisputesOngoingAndClosedAndMyPenalties() {
        int id = order(server, 3, 2, true);
        server.call("dispute/addTkAndDispute", "token", token(3), "id", String.valueOf(id), "reason", "卖家迟迟不发货", "remark", "一周未发");
        OrderScreens app = OrderScreens.startAs(server, 1).show(DisputeContentFragment.newInstance()).waitFor("文革邮票 毛主席诗词").waitFor("处理中");
        // The buyer cancels the dispute through the server, so it moves from the ongoing tab to
        // the closed tab (index 1).
        server.call("dispute/cancelDispute", "token", token(3), "id", "1");
        ((TabLayout) app.top(R.id.tablayout_vpcontentfragment)).getTabAt(1).select();
        app.waitFor("已完结");

        OrderScreens penalised = OrderScreens.startAs(server, 3).show(DisputeContentFragment.newInstance());
        ((TabLayout) penalised.top(R.id.tablayout_vpcontentfragment)).getTabAt(2).select();
        penalised.waitFor("CF20261201001").waitFor("被处罚人：钱币张");
    }
}
