/*
 * Robolectric tests of the order detail screen for buyer and seller, on orders created with
 * OrderListTest.order against a new StubServer. detail() opens OrderDetail_Fragment as a member
 * through OrderScreens and waits for the order's code, so later clicks act on a loaded screen.
 * Some tests change server state with server.call (paying, shipping) before acting in the UI, and
 * every assertion reads order, trade, member or message rows straight from the stub server. The
 * order states checked are 9 after a cancel, 4 once paid and 8 after receipt.
 */
package com.jalberia.eyb.feature.order.view;

import static com.jalberia.eyb.feature.order.view.OrderListTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.OrderScreens;
import com.jalberia.eyb.R;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Order detail and contact, cancel, change price, reminders, confirm receipt, the order log. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    private JSONObject o(int id) {
        // Reads the row anew on each call, so assertions see the state after the screen's
        // requests.
        return server.byId("orders", id);
    }

    private OrderScreens detail(int member, int id) {
        // Waits for the order code to appear, which shows the detail has loaded.
        return OrderScreens.startAs(server, member).show(OrderDetail_Fragment.newInstance(id, false)).waitFor(o(id).getString("code"));
    }

    @Test
    public void opensTheDetailFromTheListAndCallsTheSeller() {
        // An unpaid order of buyer 3 for trade 2.
        int id = order(server, 3, 2, false);
        OrderScreens app = OrderScreens.startAs(server, 3);
        // Me tab, then the bought-orders list, waiting for the item's title.
        app.click(R.id.tab_wrapper4).waitFor("我的钱包").click(R.id.rl_buy_userfragment).waitFor("文革邮票 毛主席诗词");
        // Clicks the row holding the unpaid order's 去支付 action, which opens its detail.
        app.inRow("去支付", R.id.rl_salefragment_adapter_item);
        // The detail shows the code, the ¥128.00 price, the seller's shop and the recipient.
        app.waitFor(o(id).getString("code")).waitFor("¥128.00").waitFor("老王邮社").waitFor("收货人：张明");
        app.click(R.id.rl_phone_zixun_orderdetail);
        Intent dial = Shadows.shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The seller's phone number is dialled through ACTION_DIAL, not called directly.
        assertEquals("tel:13800000001", dial.getDataString());
        app.click(R.id.rl_zixun_openim_tradeingdetail); // chat (the IM stand-in's chat screen) with the seller
        assertEquals("13800000001", Shadows.shadowOf(app.activity).getNextStartedActivity().getStringExtra("phone"));

        // a long press on the address copies it
        app.top(R.id.rl_address_orderdetail).performLongClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) app.activity.getSystemService("clipboard");
        // The copied text must contain the street address.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("文三路100号"));
    }

    @Test
    public void theBuyerCancelsAnUnpaidOrder() {
        int id = order(server, 3, 2, false);
        detail(3, id).click("取消订单").confirm().waitFor("订单已取消");
        // Cancelling sets state 9 and returns the unit to stock: trade 2 is back to 5 (PayTest's
        // two-item order leaves 3 of them).
        assertEquals(9, o(id).getIntValue("state"));
        assertEquals(5, server.byId("trades", 2).getIntValue("sy_quantity"));
    }

    @Test
    public void cancellingAnOrderPaidMeanwhileShowsTheServersMessage() {
        int id = order(server, 3, 2, false);
        OrderScreens app = detail(3, id);
        // The order is paid on the server while the screen still shows it unpaid.
        server.call("balance/getPayByOrder", "token", server.byId("members", 3).getString("token"), "order_id", String.valueOf(id), "password", "888888");
        // The cancel is refused: the server's message appears in the dialog, and the state stays 4
        // (paid).
        app.click("取消订单").confirm();
        OrderScreens.until(() -> OrderScreens.dialog().getContentView() != null
                && "订单状态已改变，请刷新".equals(OrderScreens.dialog().getContentView().getText().toString()));
        assertEquals(4, o(id).getIntValue("state"));
    }

    @Test
    public void theSellerChangesPriceAndPostage() {
        int id = order(server, 3, 2, false);
        // Member 1, the seller, opens the price editor.
        OrderScreens app = detail(1, id).click("修改价格");
        app.type(R.id.et_changemoney_editprice, "100").type(R.id.et_changefreight_editprice, "5").click(R.id.tv_submit_editprice).confirm();
        OrderScreens.until(() -> "改价成功".equals(OrderScreens.toast()));
        // real_money is the new price plus postage: 100 + 5 = 105, with change_money holding the
        // 100.
        assertEquals(105.0, o(id).getDoubleValue("real_money"), 0.001);
        assertEquals(100.0, o(id).getDoubleValue("change_money"), 0.001);
    }

    @Test
    public void anEmptyPriceIsRefusedBeforeSending() {
        int id = order(server, 3, 2, false);
        detail(1, id).click("修改价格").type(R.id.et_changemoney_editprice, "").click(R.id.tv_submit_editprice);
        // The empty amount is refused with a toast before any request, so real_money stays at the
        // original 128.
        assertEquals("请输入订单金额", OrderScreens.toast());
        assertEquals(128.0, o(id).getDoubleValue("real_money"), 0.001);
    }

    @Test
    public void remindersReachTheOtherPartysTradeAssistant() {
        int id = order(server, 3, 2, true);
        // The buyer's shipping reminder becomes a message row for member 1, keyed by the order id
        // in content_id.
        detail(3, id).click("提醒发货");
        OrderScreens.until(() -> "已提醒对方发货".equals(OrderScreens.toast()));
        assertEquals(1, server.find("messages", "content_id", id).getIntValue("member_id"));

        // Ships the order on the server as member 1, so the seller can remind the buyer to take
        // receipt.
        server.call("order/dmfh", "token", server.login(server.byId("members", 1)), "id", String.valueOf(id));
        detail(1, id).click("提醒收货");
        OrderScreens.until(() -> "已提醒对方收货".equals(OrderScreens.toast()));
        // The receipt reminder reaches member 3.
        assertTrue(server.table("messages").stream().anyMatch(m -> ((JSONObject) m).getIntValue("member_id") == 3));
    }

    @Test
    public void theBuyerConfirmsReceiptAndTheSellerIsPaid() {
        int id = order(server, 3, 2, true);
        server.call("order/dmfh", "token", server.login(server.byId("members", 1)), "id", String.valueOf(id));
        // Confirming receipt leaves the screen offering a review.
        detail(3, id).click("确认收货").confirm().waitFor("立即评价");
        assertEquals(8, o(id).getIntValue("state"));
        // 5128.0 is the seller's balance after the 128.00 payment is credited.
        assertEquals(5128.0, server.byId("members", 1).getDoubleValue("balance"), 0.001);
    }

    @Test
    public void theOrderLogListsEachStep() {
        int id = order(server, 3, 2, true);
        OrderScreens app = detail(3, id).click(R.id.rl_ordernum_orderdetail);
        // The log lists the order's creation and the wallet payment of 128.0; tapping the number
        // copies it.
        app.waitFor("买家下单").waitFor("买家已用钱包付款128.0元").click(R.id.tv_ordernum_orderstatus);
        android.content.ClipboardManager clip = (android.content.ClipboardManager) app.activity.getSystemService("clipboard");
        // The clipboard holds exactly the order code, with a success toast.
        assertEquals(o(id).getString("code"), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", OrderScreens.toast());
    }
}
