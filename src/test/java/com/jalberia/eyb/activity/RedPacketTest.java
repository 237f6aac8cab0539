package com.jalberia.eyb.activity;

import static com.jalberia.eyb.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.R;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A3: an order's red packet, claimed by sharing it, once per order. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        server.insert("orders", JSON.parseObject("{\"state\":4,\"trade_id\":1,\"buy_user_id\":2,\"trade_user_id\":1,\"real_money\":9810.0}"));
        signIn("13800000002", "abcdef");
    }

    /** The order's share icon opens the red packet page (as OrderDetail_Fragment starts it); the member shares. */
    private Activity_RedPacket share() {
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_MAIN)).get();
        Activity_RedPacket.startActivity(main, 1);
        Activity_RedPacket page = Robolectric.buildActivity(Activity_RedPacket.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(page.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        page.findViewById(R.id.img_before_redpacket_activity).performClick();
        Backend.waitFor(() -> page.findViewById(R.id.rl_redpack_redpacketactivity).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.tv_share_redpacket_activity).performClick();
        Backend.waitFor(() -> page.findViewById(R.id.ll_success_redpacket_activity).getVisibility() == View.VISIBLE);
        return page;
    }

    private static String text(Activity_RedPacket page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void sharingClaimsTheVoucherOnce() {
        Activity_RedPacket page = share();
        assertEquals("恭喜您获得红包", text(page, R.id.tv_title_redpacket_activity));
        assertEquals("¥98.10", text(page, R.id.tv_amount_redpacket_activity));
        assertEquals(2, server.find("vouchers", "order_id", 1).getIntValue("member_id"));

        Activity_RedPacket again = share();
        assertEquals("该订单的红包已经领过了", text(again, R.id.tv_title_redpacket_activity));
        assertEquals(View.GONE, again.findViewById(R.id.tv_amount_redpacket_activity).getVisibility());
        assertEquals(1, server.table("vouchers").size());
    }
}
