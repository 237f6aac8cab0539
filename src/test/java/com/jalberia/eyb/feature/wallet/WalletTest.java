/*
 * Robolectric tests that drive the app's wallet, card, withdrawal, top-up and deposit screens
 * through OrderScreens against a StubServer, then check the on-screen text, toasts and dialogs
 * together with the rows that server holds. Each test starts the app as a seeded member. Member 3
 * has a balance of 800 and a bound ICBC card. Member 2 has 200, no real-name verification and the
 * phone 13800000002. Where a step is not what the test is about, it goes straight to the server
 * through server.call, and screens opened afterwards read the state it left.
 */
package com.jalberia.eyb.feature.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.OrderScreens;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.pay.view.BondPayFragment;
import com.jalberia.eyb.feature.wallet.view.CardList_Fragment;
import com.jalberia.eyb.feature.wallet.view.MyWalletFragment;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Balance, statement, payment password by SMS, cards, withdrawals, top-up, the deposit. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets the server Backend.fresh returns, and the later asserts on balances of
        // 800 and 200 assume no other test's withdrawals or payments remain in it.
        server = Backend.fresh();
    }

    private JSONObject member(int id) {
        return server.byId("members", id);
    }


    @Test
    public void balanceAndStatementShowTheWalletsMovements() {
        OrderScreens app = OrderScreens.startAs(server, 3);
        String token = member(3).getString("token");
        // The order is placed and paid through the server with member 3's payment password 888888,
        // not through the screens, so the wallet only has to show the result.
        int order = ((JSONObject) server.call("order/add", "token", token, "trade_id", "2", "address_id", "1", "buy_count", "1")).getIntValue("id");
        server.call("balance/getPayByOrder", "token", token, "order_id", String.valueOf(order), "password", "888888");
        // 800 before the payment minus the 128 that the statement lists gives the ¥672.00 waited
        // for here.
        app.show(MyWalletFragment.newInstance()).waitFor("¥672.00");
        app.click(R.id.tv_detail_walletfragment).waitFor("钱包支付").waitFor("¥-128.00");
    }

    @Test
    public void setsThePaymentPasswordBySms() {
        OrderScreens app = OrderScreens.startAs(server, 2);
        app.show(MyWalletFragment.newInstance()).click(R.id.rl_setwalletpwd_walletfragment).click(R.id.tv_sendyzm_setwalletpwd);
        // This waits until the stub has recorded a code for member 2's phone; the final submit
        // reads that code from smsCodes.
        OrderScreens.until(() -> server.smsCodes.get("13800000002") != null);
        // the app has the answer too (its toast), before the next toast is read
        OrderScreens.until(() -> "验证码已发送".equals(OrderScreens.toast()));
        // The first submit carries a made-up code and a confirmation that differs, and what comes
        // back is the mismatch toast, not a complaint about the code.
        app.type(R.id.et_yzm_setwalletpwd, "000000x").type(R.id.et_newpassword_setwalletpwd, "135790")
                .type(R.id.et_confirmpwd_setwalletpwd, "135799").click(R.id.btn_submit_setwalletpwd);
        assertEquals("两次密码输入不一致", OrderScreens.toast());
        app.type(R.id.et_confirmpwd_setwalletpwd, "135790").click(R.id.btn_submit_setwalletpwd);
        // Once the passwords match, the made-up code is refused in a dialog, which has to be
        // dismissed before typing again.
        assertEquals("验证码错误", OrderScreens.dialogText());
        OrderScreens.dialog().dismiss();

        app.type(R.id.et_yzm_setwalletpwd, server.smsCodes.get("13800000002")).click(R.id.btn_submit_setwalletpwd);
        OrderScreens.until(() -> "135790".equals(member(2).getString("pay_password")));
        // the app now knows a password is set: PayFragment asks for it instead of sending to this screen
        OrderScreens.until(() -> "1".equals(com.jalberia.eyb.MyApplication.getInstance().getUser_2().getPp()));
        assertEquals("设置成功", OrderScreens.toast());
    }

    @Test
    public void addsACardAndUnbindsIt() {
        OrderScreens app = OrderScreens.startAs(server, 3);
        // Rows read bank name, two spaces, then the branch in parentheses; member 3's seeded ICBC
        // row must show before the add screen opens.
        app.show(CardList_Fragment.newInstance()).waitFor("中国工商银行  (工商银行杭州西湖支行)").click(R.id.tv_addcard_banklist);
        // This submit has no bank address picked and card numbers ending in 2 and 3, and the
        // card-number mismatch toast is what comes back.
        app.click(R.id.tv_bankname_bindcard).pick("中国建设银行")
                .type(R.id.et_openbankname_bindcard, "建设银行杭州西湖支行").type(R.id.et_name_bindcard, "张明")
                .type(R.id.et_card_bindcard, "6217000000000000002").type(R.id.et_confirmcard_bindcard, "6217000000000000003")
                .click(R.id.tv_submit_bindcard);
        assertEquals("卡号输入不一致", OrderScreens.toast());
        app.click(R.id.tv_openbankaddress_bindcard).pick("浙江省").pick("杭州市").pick("西湖区")
                .type(R.id.et_confirmcard_bindcard, "6217000000000000002").click(R.id.tv_submit_bindcard);
        app.waitFor("中国建设银行  (建设银行杭州西湖支行)");
        JSONObject card = server.find("cards", "code", "6217000000000000002");
        assertEquals("西湖区", card.getString("district"));

        app.inRow("中国建设银行  (建设银行杭州西湖支行)", R.id.tv_unbind_cardlist_item).confirm();
        OrderScreens.until(() -> server.find("cards", "code", "6217000000000000002") == null
                && app.view("中国建设银行  (建设银行杭州西湖支行)") == null);
    }

    @Test
    public void withdrawsToAChosenCardAndListsTheRequest() {
        OrderScreens app = OrderScreens.startAs(server, 3);
        app.show(MyWalletFragment.newInstance()).click(R.id.rl_withdraw_walletfragment).waitFor("可提现余额 ¥800.00");
        // The over-limit toast follows the typing alone, with no submit, so the amount is checked
        // against 800 as it is entered.
        app.type(R.id.et_amount_withdrawapply, "5000");
        assertEquals("提现金额不能超过可提现余额¥800.00", OrderScreens.toast());
        app.click(R.id.rl_bindcard_withdrawapply).inRow("中国工商银行  (工商银行杭州西湖支行)", R.id.rl_content_cardlist)
                .waitFor("卡号：6222020000000000001").type(R.id.et_amount_withdrawapply, ".").click(R.id.tv_submit_withdrawapply);
        assertEquals("请输入提现金额", OrderScreens.toast());
        assertNull(server.find("withdraws", "member_id", 3));
        app.type(R.id.et_amount_withdrawapply, "100").click(R.id.tv_submit_withdrawapply);
        assertEquals("大约需要1-2个工作日，请耐心等待。", OrderScreens.dialogText());
        // 800 − 100 = 700: the balance drops when the request is accepted, while the history still
        // marks it 未打款.
        assertEquals(700.0, member(3).getDoubleValue("balance"), 0.001);
        OrderScreens.dialog().dismiss();
        app.click(R.id.tv_withdrawhistory_withdrawapply).waitFor("¥100.00").waitFor("未打款");
    }

    @Test
    public void withdrawingWithoutRealNameBringsTheVerificationPrompt() {
        OrderScreens app = OrderScreens.startAs(server, 2);
        // Member 2 gets a card through mywallet/addBank with form fields prefixed memberBank., so
        // the UI part starts at the withdraw screen with a card to pick.
        server.call("mywallet/addBank", "token", member(2).getString("token"), "memberBank.code", "6222020000000000009",
                "memberBank.bank", "中国银行", "memberBank.open_bank", "中国银行北京分行", "memberBank.name", "李四");
        app.show(MyWalletFragment.newInstance()).click(R.id.rl_withdraw_walletfragment).waitFor("可提现余额 ¥200.00")
                .click(R.id.rl_bindcard_withdrawapply).inRow("中国银行  (中国银行北京分行)", R.id.rl_content_cardlist)
                .type(R.id.et_amount_withdrawapply, "50").click(R.id.tv_submit_withdrawapply);
        assertEquals("您尚未认证，请先进行实名认证", OrderScreens.dialogText());
        assertEquals(200.0, member(2).getDoubleValue("balance"), 0.001);
    }

    @Test
    public void topUpThroughWeChatReachesNoPayerAndTheBalanceStays() {
        OrderScreens app = OrderScreens.startAs(server, 3);
        // No WeChat client is installed under Robolectric, so the top-up stops at the install
        // prompt and member 3 keeps 800.
        app.show(MyWalletFragment.newInstance()).click(R.id.rl_recharge_walletfragment)
                .type(R.id.et_amount_recharge, "50").click(R.id.rl_wechat_recharge).confirm();
        OrderScreens.until(() -> "请先安装微信客户端".equals(OrderScreens.toast()));
        assertEquals(800.0, member(3).getDoubleValue("balance"), 0.001);
    }

    @Test
    public void paysTheDepositFromTheWallet() {
        // The balance is raised to 1000 before the app starts so the deposit can come from it; the
        // final 112 means 888 was taken.
        member(3).put("balance", 1000.0);
        OrderScreens app = OrderScreens.startAs(server, 3);
        app.show(BondPayFragment.newInstance()).click(R.id.rl_balance_bondpay).click(R.id.btn_submit_bondpay)
                .type(R.id.et_password_paypassword, "888888");
        OrderScreens.until(() -> member(3).getIntValue("bond_state") == 1);
        assertEquals(112.0, member(3).getDoubleValue("balance"), 0.001);
        assertNotNull(server.find("inout", "yw_type", 8));
        assertNull(server.find("inout", "yw_type", 9));
    }
}
