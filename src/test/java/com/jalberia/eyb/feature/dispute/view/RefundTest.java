package com.jalberia.eyb.feature.dispute.view;

import static com.jalberia.eyb.feature.order.view.OrderListTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** Choose an after-sale action, ask for a refund or a return, cancel it, the seller approves, goods sent back. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /** The refund as a whole request left it (the server changes its state before the money under its lock). */
    private JSONObject refund() {
        synchronized (server) {
            JSONObject f = server.byId("refundorders", 1);
            return f == null ? null : (JSONObject) f.clone();
        }
    }

    private String token(int member) {
        JSONObject m = server.byId("members", member);
        return m.getString("token") == null ? server.login(m) : m.getString("token");
    }

    /** The buyer (member 3) on the after-sale form of the action with this row id, from the order's detail. */
    private OrderScreens afterSale(int id, String button, int action) {
        OrderScreens app = OrderScreens.startAs(server, 3).show(OrderDetail_Fragment.newInstance(id, false)).click(button);
        OrderScreens.until(() -> app.top(action) != null);
        return app.click(action);
    }

    private OrderScreens refundDetail(int member) {
        return OrderScreens.startAs(server, member).show(OrderDetail_Fragment.newInstance(1, true));
    }

    @Test
    public void asksForARefundThenCancelsIt() {
        int id = order(server, 3, 2, true);
        OrderScreens app = afterSale(id, "申请退款", R.id.rl1_disputetypeselect).waitFor("申请退款")
                .click(R.id.tv_reason_disputeadd).pick("卖家迟迟不发货")
                .type(R.id.et_remark_disputeadd, "等了一周").click(R.id.btn_submit_disputeadd);
        // the refund's own detail follows
        app.waitFor("买家申请退款");
        assertEquals("提交成功", OrderScreens.toast());
        assertEquals("卖家迟迟不发货", refund().getString("reason"));
        assertEquals(1, server.byId("orders", id).getIntValue("lock_state"));

        // The buyer changes their mind
        app.click("撤销申请").confirm();
        OrderScreens.until(() -> refund().getIntValue("state") == 6);
        assertEquals(0, server.byId("orders", id).getIntValue("lock_state"));
    }

    @Test
    public void anEmptyDescriptionIsRefusedBeforeSending() {
        int id = order(server, 3, 2, true);
        afterSale(id, "申请退款", R.id.rl1_disputetypeselect).waitFor("申请退款").click(R.id.btn_submit_disputeadd);
        assertEquals("请填写问题描述", OrderScreens.toast());
        assertEquals(null, refund());
    }

    @Test
    public void theSellerApprovesARefundAndTheMoneyGoesBack() {
        int id = order(server, 3, 2, true);
        server.call("refundorder/addRefundOrderByTk", "token", token(3), "id", String.valueOf(id), "reason", "不想要了", "remark", "拍重了");
        refundDetail(1).click("同意退款").confirm();
        OrderScreens.until(() -> refund().getIntValue("state") == 5);
        assertEquals(800.0, server.byId("members", 3).getDoubleValue("balance"), 0.001);
    }

    @Test
    public void aReturnIsApprovedWithAnAddressSentBackAndReceived() throws Exception {
        int id = order(server, 3, 2, true);
        server.call("order/dmfh", "token", token(1), "id", String.valueOf(id));
        OrderScreens form = afterSale(id, "申请退款", R.id.rl2_disputetypeselect).waitFor("申请退货退款");
        // Beside it, the shipped order offers a return with a dispute (type 4)
        assertTrue(com.jalberia.eyb.GoodsSteps.shows(form.top(R.id.rl4_disputetypeselect), "申请纠纷（退货退款）"));
        // the goods' state is chosen from the list (the second entry is state 2)
        form.<android.widget.Spinner>top(R.id.spin_fhstate_disputeadd).setSelection(1);
        // Meanwhile: the buyer confirms receipt and the seller is paid; the return is of a received order
        server.call("order/qrsh", "token", token(3), "id", String.valueOf(id));
        // two different pictures of the goods (equal files would be one upload), picked from the device
        com.jalberia.eyb.feature.user.view.Steps.putPicture("front.png");
        com.jalberia.eyb.feature.user.view.Steps.putPicture("back.png",
                "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGM4o6SEFTEMLQkAvM5EAT6yk8sAAAAASUVORK5CYII=");
        android.widget.GridView grid = form.top(R.id.gridview_disputeadd);
        grid.performItemClick(null, 0, 0);
        OrderScreens.until(() -> grid.getAdapter().getCount() > 2);
        form.type(R.id.et_remark_disputeadd, "品相与描述不符").click(R.id.btn_submit_disputeadd);
        OrderScreens.until(() -> refund() != null);
        assertEquals(2, refund().getIntValue("type"));
        assertEquals(2, refund().getIntValue("fh_state"));
        // both stored, under the keys of the two uploads
        assertEquals(java.util.Set.of(server.table("uploads").getJSONObject(0).getString("key"), server.table("uploads").getJSONObject(1).getString("key")),
                java.util.Set.of(refund().getString("images").split(",")));

        // The seller needs a return address first, picked from the address list
        OrderScreens seller = refundDetail(1).click("同意退货");
        assertEquals("请选择退货地址", OrderScreens.toast());
        seller.click(R.id.rl_address_refundorder).inRow("王建国", R.id.ll_addresslist_item).click("同意退货").confirm();
        OrderScreens.until(() -> refund().getIntValue("state") == 2);
        assertEquals("北京市北京市东城区 王府井大街1号", refund().getString("fh_address"));
        refundDetail(1).click("提醒发货");
        OrderScreens.until(() -> server.table("messages").stream().anyMatch(m -> ((JSONObject) m).getString("content").startsWith("卖家提醒您寄回货品")));

        // The buyer sends the goods back and reminds the seller; the seller confirms their arrival
        OrderScreens buyer = refundDetail(3).click("填写退货物流").click(R.id.tv_delivery_corp_inputexpressinfo).pick("顺丰速运")
                .type(R.id.et_deliver_num_inputexpressinfo, "SF123456789099").click(R.id.tv_submit_inputexpressinfo);
        OrderScreens.until(() -> refund().getIntValue("state") == 3);
        buyer.click("提醒收货");
        OrderScreens.until(() -> server.table("messages").stream().anyMatch(m -> ((JSONObject) m).getString("content").startsWith("买家提醒您确认收到退货")));
        refundDetail(1).click("确认收货").confirm();
        OrderScreens.until(() -> refund().getIntValue("state") == 5);
        assertEquals(9, server.byId("orders", id).getIntValue("state"));
        // the buyer has the money back, taken back from the seller: each as before the order
        assertEquals(800.0, server.byId("members", 3).getDoubleValue("balance"), 0.001);
        assertEquals(5000.0, server.byId("members", 1).getDoubleValue("balance"), 0.001);
        // the bought list shows it as cancelled
        OrderScreens.startAs(server, 3).click(R.id.tab_wrapper4).waitFor("我的钱包").click(R.id.rl_buy_userfragment).waitFor("已取消");
    }
}
