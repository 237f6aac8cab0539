package com.jalberia.eyb.feature.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.OrderScreens;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.order.view.InputExpressInfo_Fragment;
import com.jalberia.eyb.feature.order.view.OrderDetail_Fragment;
import com.jalberia.eyb.feature.order.view.SaleContentFragment;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** O1-O11: the order life cycle between buyer 3 and seller 1 (item 2), through the order screens. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    private String token(int member) {
        return server.login(server.byId("members", member));
    }

    /** An order of item 2 by member 3, taken to: 2 unpaid, 4 paid, 5 shipped by courier. */
    private int order(int state) {
        int id = ((JSONObject) server.call("order/add", "token", token(3), "trade_id", "2", "address_id", "1", "buy_count", "1")).getIntValue("id");
        if (state >= 4) server.call("balance/getPayByOrder", "token", token(3), "order_id", "" + id, "password", "888888");
        if (state >= 5) server.call("order/fh", "token", token(1), "id", "" + id, "deliver_no", "SF123456789012", "deliver_corp", "顺丰速运");
        return id;
    }

    private JSONObject get(int id) {
        return server.byId("orders", id);
    }

    @Test
    public void buyerListsOrdersWithBadgesOpensOneAndCancelsIt() {
        int unpaid = order(2);
        order(4);
        OrderScreens app = OrderScreens.startAs(server, 3).show(SaleContentFragment.newInstance(1));
        app.waitFor("去支付").waitFor("提醒发货");
        OrderScreens.until(() -> {
            TabLayout.Tab tab = ((TabLayout) app.top(R.id.tablayout_vpcontentfragment)).getTabAt(1);
            return tab.getCustomView() != null && OrderScreens.find(tab.getCustomView(), "1") != null;
        });
        app.inRow("去支付", R.id.rl_salefragment_adapter_item).waitFor("等待买家付款").waitFor(get(unpaid).getString("code"));
        app.click("取消订单").confirm().waitFor("订单已取消");
        assertEquals(9, get(unpaid).getIntValue("state"));
        assertEquals(4, server.byId("trades", 2).getIntValue("sy_quantity"));
    }

    @Test
    public void sellerChangesThePriceOfAnUnpaidOrder() {
        int id = order(2);
        OrderScreens app = OrderScreens.startAs(server, 1).show(OrderDetail_Fragment.newInstance(id, false));
        app.click("修改价格").type(R.id.et_changemoney_editprice, "100").type(R.id.et_changefreight_editprice, "5")
                .click(R.id.tv_submit_editprice).confirm();
        OrderScreens.until(() -> get(id).getDoubleValue("real_money") == 105.0);
        app.waitFor("¥105.00");
    }

    @Test
    public void buyerRemindsToShipThenConfirmsReceipt() {
        int id = order(4);
        OrderScreens app = OrderScreens.startAs(server, 3).show(OrderDetail_Fragment.newInstance(id, false));
        app.click("提醒发货");
        OrderScreens.until(() -> "已提醒对方发货".equals(OrderScreens.toast()));
        assertEquals(1, server.find("messages", "content_id", id).getIntValue("member_id"));

        server.call("order/dmfh", "token", token(1), "id", "" + id);
        app.show(OrderDetail_Fragment.newInstance(id, false)).click("确认收货").confirm();
        OrderScreens.until(() -> get(id).getIntValue("state") == 8);
        assertEquals(5128.0, server.byId("members", 1).getDoubleValue("balance"), 0.001);
        app.waitFor("买家已确认收货，请发表评论");
    }

    @Test
    public void sellerShipsFaceToFaceOrByAScannedCourierNumber() {
        int face = order(4);
        int courier = order(4);
        OrderScreens app = OrderScreens.startAs(server, 1).show(OrderDetail_Fragment.newInstance(face, false));
        app.click("确认发货");
        OrderScreens.dialog().getCustomView().findViewById(R.id.rl_type_face_expresstype_layout).performClick();
        app.confirm();
        OrderScreens.until(() -> get(face).getIntValue("state") == 5);
        assertEquals(1, get(face).getIntValue("fh_type"));

        app.show(OrderDetail_Fragment.newInstance(courier, false)).click("确认发货");
        OrderScreens.dialog().getCustomView().findViewById(R.id.rl_type_online_expresstype_layout).performClick();
        OrderScreens.idle();
        app.type(R.id.et_deliver_num_inputexpressinfo, "12345").click(R.id.tv_delivery_corp_inputexpressinfo).pick("顺丰速运")
                .click(R.id.tv_submit_inputexpressinfo);
        assertEquals("快递单号长度过短，请检查输入", OrderScreens.toast());
        // the scanner hands back the number; the courier is found from it
        InputExpressInfo_Fragment input = (InputExpressInfo_Fragment) app.activity.getSupportFragmentManager()
                .findFragmentByTag("InputExpressInfo_Fragment");
        app.type(R.id.et_deliver_num_inputexpressinfo, "");
        input.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "YT1234567890123"));
        app.waitFor("圆通速递").waitFor("YT1234567890123").click(R.id.tv_submit_inputexpressinfo);
        OrderScreens.until(() -> get(courier).getIntValue("state") == 5);
        assertEquals("圆通速递", get(courier).getString("deliver_corp"));
        assertEquals("YT1234567890123", get(courier).getString("deliver_no"));
    }

    @Test
    public void sellerBooksACourierPickupByPhone() {
        int id = order(4);
        OrderScreens app = OrderScreens.startAs(server, 1).show(OrderDetail_Fragment.newInstance(id, false));
        app.click("预约物流").click("顺丰");
        Intent dial = org.robolectric.Shadows.shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95338", dial.getDataString());
    }

    @Test
    public void sellerCorrectsTheNumberThenTracksAndReadsTheLog() {
        int id = order(5);
        OrderScreens app = OrderScreens.startAs(server, 1).show(OrderDetail_Fragment.newInstance(id, false));
        app.click("修改单号").type(R.id.et_deliver_num_inputexpressinfo, "SF210987654321").click(R.id.tv_submit_inputexpressinfo);
        OrderScreens.until(() -> "SF210987654321".equals(get(id).getString("deliver_no")));

        app.show(OrderDetail_Fragment.newInstance(id, false)).waitFor("提醒收货").click(R.id.rl_wuliu_orderdetail)
                .waitFor("【顺丰速运】已揽收，单号SF210987654321").waitFor("已揽收");
        app.show(OrderDetail_Fragment.newInstance(id, false)).waitFor("提醒收货").click(R.id.rl_ordernum_orderdetail)
                .waitFor("买家下单").waitFor("卖家已发货，顺丰速运 SF123456789012").click(R.id.tv_ordernum_orderstatus);
        assertEquals("复制成功", OrderScreens.toast());
    }
}
