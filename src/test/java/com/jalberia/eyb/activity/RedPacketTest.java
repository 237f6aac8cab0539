/*
 * Checks the red packet reached from a completed order's detail screen. The order is taken to
 * completion through direct server calls. The seller then opens the detail and taps share, and the
 * red packet activity is built from the started intent. The first share must credit member 1's
 * balance with ¥1.28 and write an inout row. A second share of the same order must show the
 * already-claimed title, hide the amount and leave the balance unchanged.
 */
package com.jalberia.eyb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.GoodsSteps;
import com.jalberia.eyb.OrderScreens;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.order.view.OrderDetail_Fragment;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A completed order's red packet: shared from the order, the voucher goes into the wallet once per order. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    /**
     * Fresh for each test from setUp; completedOrder and the balance checks all read and write
     * this one instance.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /**
     * Logs the member with this id in on the server directly and returns its token, so API calls
     * can be made as buyer or seller without going through the screens.
     */
    private String token(int member) {
        return server.login(server.byId("members", member));
    }

    /** Member 3 buys item 2 of member 1 (¥128.00 with postage), pays from the wallet, gets it and confirms. */
    private int completedOrder() {
        String buyer = token(3);
        // order/add returns the new order; only its id is kept, and it is passed as a string to
        // the later calls.
        int id = ((JSONObject) server.call("order/add", "token", buyer, "trade_id", "2", "address_id", "1", "buy_count", "1")).getIntValue("id");
        // The calls follow the order's steps in sequence, each made by the party that owns that
        // step: the buyer pays with the wallet password, the seller (member 1) ships, and the
        // buyer confirms receipt.
        server.call("balance/getPayByOrder", "token", buyer, "order_id", String.valueOf(id), "password", "888888");
        server.call("order/dmfh", "token", token(1), "id", String.valueOf(id));
        server.call("order/qrsh", "token", buyer, "id", String.valueOf(id));
        return id;
    }

    /** The red packet screen opened from the order's share icon, then shared. */
    private static Activity_RedPacket share(OrderScreens app, boolean asksForStorage) {
        app.click(R.id.img_share_orderdetail);
        Intent open = shadowOf(app.activity).getNextStartedActivity();
        // The red packet activity is built from the same intent the share icon started, and setup
        // takes it through create, start and resume.
        Activity_RedPacket packet = Robolectric.buildActivity(Activity_RedPacket.class, open).setup().get();
        // The packet starts closed, and tapping the closed image must reveal the opened layout
        // before the share text can be tapped.
        GoodsSteps.tap(packet.findViewById(R.id.img_before_redpacket_activity));
        assertEquals(View.VISIBLE, packet.findViewById(R.id.rl_redpack_redpacketactivity).getVisibility());
        GoodsSteps.tap(packet.findViewById(R.id.tv_share_redpacket_activity));
        // asksForStorage is true only for the first share in a test. By the second call the
        // permission has been granted to the application, so no request is made.
        if (asksForStorage) {
            // storage not yet allowed: the tap asks for it, and allowing it opens the share panel
            org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(packet).getLastRequestedPermission();
            assertNotNull(asked);
            shadowOf(packet.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            // A new int array is all zeros, which equals PERMISSION_GRANTED for each requested
            // permission and matches the grant just above.
            packet.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        // In both branches a share activity must have been started before the success layout is
        // awaited.
        assertNotNull(shadowOf(packet).getNextStartedActivity());
        OrderScreens.until(() -> packet.findViewById(R.id.ll_success_redpacket_activity).getVisibility() == View.VISIBLE);
        return packet;
    }

    private static String text(Activity_RedPacket packet, int id) {
        return ((TextView) packet.findViewById(id)).getText().toString();
    }

    @Test
    public void sharingACompletedOrderGrantsItsRedPacketOnce() {
        int id = completedOrder();
        // Read before sharing, so the expected balance is before plus 1.28. A balance of 100.00
        // must become 101.28 after the first share and stay at that value after the second.
        double before = server.byId("members", 1).getDoubleValue("balance");
        OrderScreens app = OrderScreens.startAs(server, 1).show(OrderDetail_Fragment.newInstance(id, false));
        // The detail loads asynchronously, so the test waits for the share icon to become visible
        // before tapping it.
        OrderScreens.until(() -> app.top(R.id.img_share_orderdetail).getVisibility() == View.VISIBLE);

        Activity_RedPacket packet = share(app, true);
        assertEquals("恭喜您获得红包", text(packet, R.id.tv_title_redpacket_activity));
        assertEquals("¥1.28", text(packet, R.id.tv_amount_redpacket_activity));
        assertEquals(before + 1.28, server.byId("members", 1).getDoubleValue("balance"), 0.001);
        // The grant is recorded as an inout row of type 7. The row is found by its money value, so
        // no other row may hold 1.28.
        assertEquals(7, server.find("inout", "money", 1.28).getIntValue("yw_type"));

        // once per order
        Activity_RedPacket again = share(app, false);
        // The second share of the same order must not credit again: the title changes, the amount
        // is hidden and the balance check below is unchanged.
        assertEquals("该订单的红包已领取过了", text(again, R.id.tv_title_redpacket_activity));
        assertEquals(View.GONE, again.findViewById(R.id.tv_amount_redpacket_activity).getVisibility());
        assertEquals(before + 1.28, server.byId("members", 1).getDoubleValue("balance"), 0.001);
    }
}
