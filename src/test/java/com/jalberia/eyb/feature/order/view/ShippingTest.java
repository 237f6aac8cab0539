/*
 * Robolectric tests of how the seller ships a paid order and how the buyer then tracks it, on
 * orders from OrderListTest.order against a new StubServer. shipping() opens the order detail as
 * member 1, taps 确认发货 and waits for the shipping-type dialog; tapInDialog clicks a view inside
 * that dialog and idles the looper, so the chosen form is shown before the next step. Shipping
 * moves the order from state 4 (paid) to 5, and the tests check the stored courier, number and
 * shipping type.
 */
package com.jalberia.eyb.feature.order.view;

import static com.jalberia.eyb.feature.order.view.OrderListTest.order;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.OrderScreens;
import com.jalberia.eyb.R;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Ship face to face or by courier (typed or scanned), correct the number, book a pickup, track. */
@RunWith(RobolectricTestRunner.class)
public class ShippingTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    private JSONObject o(int id) {
        // Reads the order row anew, so polls observe changes made by the screen's requests.
        return server.byId("orders", id);
    }

    /** The seller (member 1) on the detail of a paid order of member 3, the shipping choice open. */
    private OrderScreens shipping(int id) {
        // Member 1 sells trade 2, so only that member can ship member 3's orders.
        OrderScreens app = OrderScreens.startAs(server, 1).show(OrderDetail_Fragment.newInstance(id, false)).click("确认发货");
        // The shipping-type dialog appears asynchronously after the click.
        OrderScreens.until(() -> OrderScreens.dialog() != null && OrderScreens.dialog().isShowing());
        return app;
    }

    private static void tapInDialog(int id) {
        OrderScreens.dialog().getView().findViewById(id).performClick();
        // Idles so the click's result is handled before the caller's next step.
        OrderScreens.idle();
    }

    @Test
    public void shipsFaceToFace() {
        int id = order(server, 3, 2, true);
        OrderScreens app = shipping(id);
        tapInDialog(R.id.rl_type_face_expresstype_layout);
        app.confirm();
        // Polls because the request finishes asynchronously after the confirmation.
        OrderScreens.until(() -> o(id).getIntValue("state") == 5);
        // Face-to-face shipping is stored as fh_type 1.
        assertEquals(1, o(id).getIntValue("fh_type"));
    }

    @Test
    public void shipsByCourierWithATypedNumberThenCorrectsItAndTheBuyerTracksIt() {
        int id = order(server, 3, 2, true);
        OrderScreens app = shipping(id);
        tapInDialog(R.id.rl_type_online_expresstype_layout);
        app.waitFor("填写物流信息");
        // The courier field starts empty and shows only its hint.
        assertEquals("请选择快递公司", String.valueOf(app.<android.widget.TextView>top(R.id.tv_delivery_corp_inputexpressinfo).getHint()));
        app.click(R.id.tv_delivery_corp_inputexpressinfo).pick("顺丰速运")
                .type(R.id.et_deliver_num_inputexpressinfo, "SF123456789012").click(R.id.tv_submit_inputexpressinfo);
        // Waits for both the state change and the success toast.
        OrderScreens.until(() -> o(id).getIntValue("state") == 5 && "发货成功".equals(OrderScreens.toast()));
        // The picked courier name is stored as deliver_corp.
        assertEquals("顺丰速运", o(id).getString("deliver_corp"));

        // The number was wrong
        app.waitFor("修改单号").click("修改单号").type(R.id.et_deliver_num_inputexpressinfo, "SF123456789013")
                .click(R.id.tv_submit_inputexpressinfo);
        // Correcting reuses the same form; the wait ends once the new number is stored and the
        // form has closed.
        OrderScreens.until(() -> "SF123456789013".equals(o(id).getString("deliver_no")) && app.view("填写物流信息") == null);

        // The buyer follows the parcel
        OrderScreens buyer = OrderScreens.startAs(server, 3).show(OrderDetail_Fragment.newInstance(id, false)).waitFor("确认收货");
        // The buyer's tracking screen shows the courier and the corrected number in its trace
        // line.
        buyer.click(R.id.rl_wuliu_orderdetail).waitFor("物流详情").waitFor("已揽收").waitFor("【顺丰速运】已揽收，单号SF123456789013");
    }

    @Test
    public void aScannedNumberFillsTheCourierFromTheNumbersForm() {
        int id = order(server, 3, 2, true);
        OrderScreens app = shipping(id);
        tapInDialog(R.id.rl_type_online_expresstype_layout);
        app.waitFor("填写物流信息").click(R.id.tv_scan_inputexpressinfo);
        // the scanner answers as zxing's CaptureActivity does
        Fragment input = app.activity.getSupportFragmentManager().findFragmentByTag("InputExpressInfo_Fragment");
        // Delivers the scan result straight to the form's onActivityResult, with the request code
        // and extras zxing's scanner returns.
        input.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "YT1234567890123").putExtra("SCAN_RESULT_FORMAT", "CODE_128"));
        OrderScreens.until(() -> "已为您自动填写快递信息，请检查无误后提交".equals(OrderScreens.toast()));
        // The courier 圆通速递 is filled in from the scanned number alone, and submitting stores both.
        app.waitFor("圆通速递").click(R.id.tv_submit_inputexpressinfo);
        OrderScreens.until(() -> "YT1234567890123".equals(o(id).getString("deliver_no")));
        assertEquals("圆通速递", o(id).getString("deliver_corp"));
    }

    @Test
    public void anUnknownNumberAsksBeforeSubmittingAndAShortOneIsRefused() {
        int id = order(server, 3, 2, true);
        OrderScreens app = shipping(id);
        tapInDialog(R.id.rl_type_online_expresstype_layout);
        app.waitFor("填写物流信息").click(R.id.tv_delivery_corp_inputexpressinfo).pick("中通快递")
                .type(R.id.et_deliver_num_inputexpressinfo, "12345").click(R.id.tv_submit_inputexpressinfo);
        // A five-character number is refused locally with a toast before any request.
        assertEquals("快递单号长度过短，请检查输入", OrderScreens.toast());
        app.type(R.id.et_deliver_num_inputexpressinfo, "ABC98765").click(R.id.tv_submit_inputexpressinfo);
        OrderScreens.until(() -> OrderScreens.dialog().getContentView() != null
                && "未识别出单号 ABC98765 的快递公司，请核对单号".equals(OrderScreens.dialog().getContentView().getText().toString()));
        // Until confirmed, nothing is sent: the order stays paid (4).
        assertEquals(4, o(id).getIntValue("state"));
        app.confirm();
        // Confirming submits anyway and the order ships.
        OrderScreens.until(() -> o(id).getIntValue("state") == 5);
    }

    @Test
    public void booksACourierPickupByPhone() {
        int id = order(server, 3, 2, true);
        OrderScreens app = OrderScreens.startAs(server, 1).show(OrderDetail_Fragment.newInstance(id, false)).click("预约物流");
        // The pickup list shows couriers with their phone numbers, 95338 among them.
        android.view.View row = app.waitFor("95338").view("顺丰");
        while (!row.hasOnClickListeners()) row = (android.view.View) row.getParent();
        row.performClick();
        Intent dial = Shadows.shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Booking dials the courier's number rather than sending a request.
        assertEquals("tel:95338", dial.getDataString());
    }
}
