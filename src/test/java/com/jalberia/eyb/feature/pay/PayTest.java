/*
 * Robolectric tests of checkout and payment for member 3 (wallet ¥800.00, payment password 888888)
 * and member 2, against a new StubServer. checkPay builds CheckPayFragment from the
 * trade/detailById response as the item screen does; submitting it creates the order and leads to
 * PayFragment, while newOrder creates an unpaid order directly so PayFragment can be opened on it.
 * Several tests change server rows after a screen has loaded (stock, balance, payment) to check
 * that the screen shows the server's refusal. Paid orders reach state 4 and unpaid ones stay at 2.
 */
package com.jalberia.eyb.feature.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.OrderScreens;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.goods.model.TradeDetailByID;
import com.jalberia.eyb.feature.order.view.OrderDetail_Fragment;
import com.jalberia.eyb.feature.pay.view.CheckPayFragment;
import com.jalberia.eyb.feature.pay.view.PayFragment;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Confirm an order (picking its address), pay it from the wallet or (unpaid) through WeChat. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /** The item as its detail screen hands it to CheckPay (the "buy" button). */
    private CheckPayFragment checkPay(int tradeId) {
        Object trade = server.call("trade/detailById", "id", String.valueOf(tradeId));
        // Round-trips the server's response through JSON to turn it into the TradeDetailByID model
        // the fragment takes.
        return CheckPayFragment.newInstance(JSON.parseObject(JSON.toJSONString(trade), TradeDetailByID.class));
    }

    private JSONObject order(int id) {
        // Reads the row anew on each call, so polls observe the server's changes.
        return server.byId("orders", id);
    }

    private String token(int member) {
        // Called only after OrderScreens.startAs for that member; OrderListTest.order instead
        // falls back to server.login when the token is null.
        return server.byId("members", member).getString("token");
    }


    @Test
    public void confirmsAnOrderPicksAnAddressAndPaysFromTheWallet() {
        OrderScreens app = OrderScreens.startAs(server, 3);
        // Adds a second, non-default address (ismr "0"), so the checkout still starts on the
        // default one.
        server.call("address/saveAndUpdate", "token", token(3), "realname", "张明公司", "phone", "13900000003",
                "area", "浙江省杭州市西湖区", "address", "学院路9号", "ismr", "0");
        app.show(checkPay(2)).waitFor("收货人：张明　13800000003");
        // Picking 张明公司 from the address list replaces the recipient line.
        app.click(R.id.rl_address_checkpay).inRow("张明公司", R.id.ll_addresslist_item).waitFor("收货人：张明公司　13900000003");
        // btn_add raises the count to 2 before the remark and submit.
        app.click(R.id.btn_add).type(R.id.et_remark_checkpay, "请用护邮袋").click(R.id.tv_submit_checkpayfragment);
        // In a new stub server the first order gets id 1; ¥248.00 is the total the pay screen
        // shows for it.
        OrderScreens.until(() -> order(1) != null && app.view("¥248.00") != null);
        JSONObject o = order(1);
        assertEquals(2, o.getIntValue("buy_count"));
        assertEquals("请用护邮袋", o.getString("remark"));
        assertEquals("张明公司", o.getString("fh_name"));
        // The order takes its two units from stock at creation: trade 2 drops from 5 to 3.
        assertEquals(3, server.byId("trades", 2).getIntValue("sy_quantity"));

        // the wallet covers it: the payment password dialog, then the order is paid and the money moved
        app.waitFor("¥800.00");
        // The balance box is checked because the ¥800.00 wallet covers the total.
        OrderScreens.until(() -> app.<android.widget.CheckBox>top(R.id.cb_balance_payfragment).isChecked());
        app.click(R.id.tv_submit_payfragment).type(R.id.et_password_paypassword, "888888");
        OrderScreens.until(() -> order(1).getIntValue("state") == 4);
        // Paying moves the money out of the wallet: 800 − 248 = 552.
        assertEquals(552.0, server.byId("members", 3).getDoubleValue("balance"), 0.001);
        // The wallet ledger records −248 under the order's code.
        assertEquals(-248.0, server.find("inout", "ordercode", o.getString("code")).getDoubleValue("money"), 0.001);
        // After payment the app moves to the order detail.
        OrderScreens.until(() -> app.activity.getSupportFragmentManager().findFragmentByTag("OrderDetail_Fragment") != null);
        assertEquals("支付成功", OrderScreens.toast());
    }

    @Test
    public void withoutRealNameTheServersCode501BringsTheVerificationPrompt() {
        OrderScreens app = OrderScreens.startAs(server, 2);
        server.call("address/saveAndUpdate", "token", token(2), "realname", "李四", "phone", "13800000002",
                "area", "北京市北京市东城区", "address", "东四1号", "ismr", "1");
        // Member 2 is not verified; the server's code 501 turns into the verification prompt.
        app.show(checkPay(3)).waitFor("收货人：李四　13800000002").click(R.id.tv_submit_checkpayfragment);
        assertEquals("您尚未认证，请先进行实名认证", OrderScreens.dialogText());
        // No order row is created when the server refuses.
        assertTrue(server.table("orders").isEmpty());
    }

    @Test
    public void stockSoldMeanwhileIsRefusedWithTheServersMessage() {
        OrderScreens app = OrderScreens.startAs(server, 3);
        app.show(checkPay(1)).waitFor("收货人：张明　13800000003");
        // Stock runs out on the server after the screen has loaded.
        server.byId("trades", 1).put("sy_quantity", 0);
        app.click(R.id.tv_submit_checkpayfragment);
        // The dialog shows the server's stock message, including the remaining count 0.
        assertEquals("库存不足，仅剩0件", OrderScreens.dialogText());
    }

    private int newOrder() {
        // An unpaid order of member 3 for one unit of trade 2.
        Object made = server.call("order/add", "token", token(3), "trade_id", "2", "address_id", "1", "buy_count", "1");
        return ((JSONObject) made).getIntValue("id");
    }

    @Test
    public void wrongPasswordAndShortBalanceAreRefusedWithTheServersMessage() {
        OrderScreens app = OrderScreens.startAs(server, 3);
        int id = newOrder();
        app.show(PayFragment.newInstance(id)).waitFor("¥128.00").waitFor("¥800.00");
        app.click(R.id.tv_submit_payfragment).type(R.id.et_password_paypassword, "123456");
        // A wrong password is refused with the server's message in a dialog, which is then
        // dismissed.
        assertEquals("支付密码错误", OrderScreens.dialogText());
        OrderScreens.dialog().dismiss();

        // the balance was spent elsewhere after the screen loaded
        server.byId("members", 3).put("balance", 100.0);
        // The balance is now 100, below the 128 price, so the correct password is refused with
        // 余额不足.
        app.click(R.id.tv_submit_payfragment).type(R.id.et_password_paypassword, "888888");
        OrderScreens.until(() -> "余额不足".equals(OrderScreens.dialogText()));
        // Nothing changes: the order stays unpaid (2) and the balance stays at 100.
        assertEquals(2, order(id).getIntValue("state"));
        assertEquals(100.0, server.byId("members", 3).getDoubleValue("balance"), 0.001);
    }

    @Test
    public void weChatPayReachesNoPayerAndTheOrderStaysUnpaid() {
        OrderScreens app = OrderScreens.startAs(server, 3);
        int id = newOrder();
        app.show(PayFragment.newInstance(id)).waitFor("¥128.00").waitFor("¥800.00");
        // Unchecks the wallet and chooses WeChat before submitting.
        app.click(R.id.cb_balance_payfragment).click(R.id.rl_wechat_payfragment).click(R.id.tv_submit_payfragment);
        // No WeChat client is installed in the test, so the app shows a toast instead of paying.
        OrderScreens.until(() -> "请先安装微信客户端".equals(OrderScreens.toast()));
        assertEquals(2, order(id).getIntValue("state"));
        // The server still answers the WeChat prepay request for this order.
        assertNotNull(server.call("weixin/getPayByOrder", "token", token(3), "order_id", String.valueOf(id), "ispay", "1"));

        // WeChat's return (its pay callback activity) with a failed payment: the order detail shows it unpaid
        com.tencent.mm.opensdk.modelpay.PayResp resp = new com.tencent.mm.opensdk.modelpay.PayResp();
        // ERR_COMM marks the payment as failed.
        resp.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_COMM;
        // Builds the WeChat callback activity and passes it the failed response, as WeChat would
        // on return.
        org.robolectric.Robolectric.buildActivity(com.jalberia.ljy.stamp.wxapi.WXPayEntryActivity.class).create().get().onResp(resp);
        // The app shows the order detail as awaiting payment, with a failure toast.
        app.waitFor("等待买家付款");
        assertEquals("支付失败", OrderScreens.toast());
    }

    @Test
    public void alipayReachesNoPayerAndTheOrderStaysUnpaid() {
        OrderScreens app = OrderScreens.startAs(server, 3);
        int id = newOrder();
        app.show(PayFragment.newInstance(id)).waitFor("¥128.00").waitFor("¥800.00");
        app.click(R.id.cb_balance_payfragment).click(R.id.rl_alipay_payfragment).click(R.id.tv_submit_payfragment);
        // Alipay reaches no payer either, so the app lands on the awaiting-payment detail and the
        // order stays at state 2.
        app.waitFor("等待买家付款");
        assertEquals(2, order(id).getIntValue("state"));
    }
}
