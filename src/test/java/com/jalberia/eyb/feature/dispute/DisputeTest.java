package com.jalberia.eyb.feature.dispute;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.OrderScreens;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.dispute.view.DisputeContentFragment;
import com.jalberia.eyb.feature.order.view.OrderDetail_Fragment;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D3-D6, O15: disputes on an order of item 2 (buyer 3, seller 1): open, read, add evidence, list, withdraw. */
@RunWith(RobolectricTestRunner.class)
public class DisputeTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    private String token(int member) {
        return server.login(server.byId("members", member));
    }

    private int paidOrder() {
        int id = ((JSONObject) server.call("order/add", "token", token(3), "trade_id", "2", "address_id", "1", "buy_count", "1")).getIntValue("id");
        server.call("balance/getPayByOrder", "token", token(3), "order_id", "" + id, "password", "888888");
        return id;
    }

    private JSONObject dispute() {
        return server.byId("disputes", 1);
    }

    @Test
    public void buyerOpensADisputeReadsItsHistoryAndAddsEvidence() {
        int id = paidOrder();
        OrderScreens app = OrderScreens.startAs(server, 3).show(OrderDetail_Fragment.newInstance(id, false));
        app.click("申请退款").click(R.id.rl3_disputetypeselect).waitFor("我要维权（退款）")
                .type(R.id.et_remark_disputeadd, "卖家一直不发货").click(R.id.btn_submit_disputeadd);
        OrderScreens.until(() -> dispute() != null);
        app.waitFor(dispute().getString("code")).waitFor("钱币张").waitFor("老王邮社");
        assertEquals(2, server.byId("orders", id).getIntValue("lock_state"));

        app.click(R.id.tv_history_disputedetail).waitFor("发起纠纷：" + dispute().getString("dispute_reason") + "，卖家一直不发货")
                .click(R.id.tv_add_disputehistory).type(R.id.et_content_addrecordfile, "聊天记录为证").click(R.id.btn_submit_addrecordfile);
        OrderScreens.until(() -> server.find("dispute_records", "content", "聊天记录为证") != null);
    }

    @Test
    public void sellerOpensADisputeOnARefundAndItIsListedUntilWithdrawn() {
        int id = paidOrder();
        server.call("refundorder/addRefundOrderByTk", "token", token(3), "id", "" + id, "reason", "不想要了", "remark", "");
        OrderScreens seller = OrderScreens.startAs(server, 1).show(OrderDetail_Fragment.newInstance(1, true));
        seller.click("发起纠纷").waitFor("买家不发货").type(R.id.et_remark_disputeadd, "已发货却要退款").click(R.id.btn_submit_disputeadd);
        OrderScreens.until(() -> dispute() != null);
        assertEquals(1, server.byId("refundorders", 1).getIntValue("lock_state"));

        seller.show(DisputeContentFragment.newInstance()).waitFor("文革邮票 毛主席诗词").waitFor("处理中");
        // withdrawn from the refund order's detail by the member who opened it
        seller.show(OrderDetail_Fragment.newInstance(1, true)).click("撤销纠纷").confirm();
        OrderScreens.until(() -> dispute().getIntValue("state") == 2);
        assertEquals(0, server.byId("refundorders", 1).getIntValue("lock_state"));
        assertEquals(1, server.byId("orders", id).getIntValue("lock_state"));
    }

    @Test
    public void penaltiesAreListed() {
        OrderScreens app = OrderScreens.startAs(server, 2).show(DisputeContentFragment.newInstance());
        ((android.support.v4.view.ViewPager) app.top(R.id.vp_vpcontentfragment)).setCurrentItem(2);
        app.waitFor("CF000001");
    }
}
