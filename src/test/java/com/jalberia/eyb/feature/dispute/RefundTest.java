package com.jalberia.eyb.feature.dispute;

import static org.junit.Assert.assertEquals;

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

/** D1, D2, O12-O14: after-sale requests on an order of item 2 (buyer 3, seller 1), refunds and returns. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    private String token(int member) {
        return server.login(server.byId("members", member));
    }

    /** A paid (4) or shipped (5) order. */
    private int order(int state) {
        int id = ((JSONObject) server.call("order/add", "token", token(3), "trade_id", "2", "address_id", "1", "buy_count", "1")).getIntValue("id");
        server.call("balance/getPayByOrder", "token", token(3), "order_id", "" + id, "password", "888888");
        if (state == 5) server.call("order/dmfh", "token", token(1), "id", "" + id);
        return id;
    }

    private JSONObject refund(int id) {
        return server.byId("refundorders", id);
    }

    @Test
    public void buyerAsksForARefundThenWithdrawsIt() {
        int id = order(4);
        OrderScreens app = OrderScreens.startAs(server, 3).show(OrderDetail_Fragment.newInstance(id, false));
        app.click("申请退款").click(R.id.rl1_disputetypeselect).waitFor("申请退款").click(R.id.btn_submit_disputeadd);
        assertEquals("请填写问题描述", OrderScreens.toast());
        app.type(R.id.et_remark_disputeadd, "买重了").click(R.id.btn_submit_disputeadd).waitFor("撤销申请");
        assertEquals(1, refund(1).getIntValue("state"));
        assertEquals(1, server.byId("orders", id).getIntValue("lock_state"));

        app.click("撤销申请").confirm();
        OrderScreens.until(() -> refund(1).getIntValue("state") == 6);
        assertEquals(0, server.byId("orders", id).getIntValue("lock_state"));
    }

    @Test
    public void sellerApprovesARefundAndTheMoneyGoesBack() {
        int id = order(4);
        server.call("refundorder/addRefundOrderByTk", "token", token(3), "id", "" + id, "reason", "不想要了", "remark", "买重了");
        OrderScreens app = OrderScreens.startAs(server, 1).show(OrderDetail_Fragment.newInstance(1, true));
        app.click("同意退款").confirm();
        OrderScreens.until(() -> refund(1).getIntValue("state") == 5);
        assertEquals(800.0, server.byId("members", 3).getDoubleValue("balance"), 0.001);
        assertEquals(98, server.byId("orders", id).getIntValue("state"));
    }

    @Test
    public void returnWithAnAddressPickedGoodsSentBackAndTheirArrivalConfirmed() {
        int id = order(5);
        OrderScreens buyer = OrderScreens.startAs(server, 3).show(OrderDetail_Fragment.newInstance(id, false));
        buyer.click("申请退款").click(R.id.rl2_disputetypeselect).waitFor("申请退货退款")
                .type(R.id.et_remark_disputeadd, "品相与图不符").click(R.id.btn_submit_disputeadd).waitFor("撤销申请");
        assertEquals(2, refund(1).getIntValue("type"));

        OrderScreens seller = OrderScreens.startAs(server, 1).show(OrderDetail_Fragment.newInstance(1, true));
        seller.click("同意退货");
        assertEquals("请选择退货地址", OrderScreens.toast());
        seller.click(R.id.rl_address_refundorder).inRow("王建国", R.id.ll_addresslist_item)
                .waitFor("收货人：王建国　13800000001").type(R.id.et_remark_refundorder, "请用挂号寄回").click("同意退货").confirm();
        OrderScreens.until(() -> refund(1).getIntValue("state") == 2);
        assertEquals("北京市北京市东城区 王府井大街1号", refund(1).getString("fh_address"));
        seller.show(OrderDetail_Fragment.newInstance(1, true)).click("提醒发货");
        OrderScreens.until(() -> server.find("messages", "content", "卖家提醒您寄回货品：文革邮票 毛主席诗词") != null);

        server.call("refundorder/fh", "token", token(3), "id", "1", "deliver_no", "SF123456789012", "deliver_corp", "顺丰速运");
        seller.show(OrderDetail_Fragment.newInstance(1, true)).click("确认收货").confirm();
        OrderScreens.until(() -> refund(1).getIntValue("state") == 5);
        assertEquals(800.0, server.byId("members", 3).getDoubleValue("balance"), 0.001);
    }
}
