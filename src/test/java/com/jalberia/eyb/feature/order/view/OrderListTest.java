package com.jalberia.eyb.feature.order.view;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.OrderScreens;
import com.jalberia.eyb.R;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bought and sold orders by state, with the tabs' badge counts. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /** A new order of the buyer (1 or 3, who have an address and a payment password), paid from the wallet if asked. */
    public static int order(StubServer server, int buyer, int trade, boolean pay) {
        JSONObject m = server.byId("members", buyer);
        String token = m.getString("token") == null ? server.login(m) : m.getString("token");
        JSONObject a = server.find("addresses", "member_id", buyer);
        int id = ((JSONObject) server.call("order/add", "token", token, "trade_id", String.valueOf(trade),
                "address_id", a.getString("id"), "buy_count", "1")).getIntValue("id");
        if (pay) server.call("balance/getPayByOrder", "token", token, "order_id", String.valueOf(id), "password", m.getString("pay_password"));
        return id;
    }

    /** The badge of a tab: the text of the count view the screen puts after the title, or "" when it shows none. */
    private static String badge(OrderScreens app, int tab) {
        TabLayout tabs = app.top(R.id.tablayout_vpcontentfragment);
        ViewGroup v = (ViewGroup) tabs.getTabAt(tab).getCustomView();
        TextView count = (TextView) v.getChildAt(v.getChildCount() - 1);
        return count.getVisibility() == android.view.View.VISIBLE ? count.getText().toString() : "";
    }

    /** The view of the list page at a tab position. */
    static android.view.View page(OrderScreens app, int position) {
        SaleContentFragment lists = (SaleContentFragment) app.activity.getSupportFragmentManager().findFragmentByTag("SaleContentFragment");
        for (android.support.v4.app.Fragment f : lists.getChildFragmentManager().getFragments())
            if (((SaleContentFragment.SaleInnerFragment) f).position == position) return f.getView();
        return null;
    }

    @Test
    public void boughtOrdersByStateWithBadges() {
        order(server, 3, 2, false);
        order(server, 3, 2, true);
        int refunded = order(server, 3, 2, true);
        server.call("refundorder/addRefundOrderByTk", "token", server.byId("members", 3).getString("token"), "id",
                String.valueOf(refunded), "reason", "卖家迟迟不发货", "remark", "等了一周");
        order(server, 1, 3, true); // member 3 sold one: not on the bought page
        OrderScreens app = OrderScreens.startAs(server, 3);
        app.click(R.id.tab_wrapper4).waitFor("我的钱包").click(R.id.rl_buy_userfragment).waitFor("去支付").waitFor("提醒发货");
        OrderScreens.until(() -> "3".equals(badge(app, 0)));
        assertEquals("1", badge(app, 1));
        assertEquals("2", badge(app, 2));
        assertEquals("", badge(app, 3));
        assertEquals("1", badge(app, 5));
        app.waitFor("退款/退货中");

        // the 待发货 tab lists the paid order only
        ((TabLayout) app.top(R.id.tablayout_vpcontentfragment)).getTabAt(2).select();
        OrderScreens.until(() -> page(app, 2) != null && OrderScreens.find(page(app, 2), "提醒发货") != null);
        assertEquals(null, OrderScreens.find(page(app, 2), "去支付"));

        // the refund tab lists the refund request
        ((TabLayout) app.top(R.id.tablayout_vpcontentfragment)).getTabAt(5).select();
        OrderScreens.until(() -> page(app, 5) != null && OrderScreens.find(page(app, 5), "待卖家确认") != null);
    }

    @Test
    public void soldOrdersShowTheSellersActions() {
        order(server, 3, 2, false);
        order(server, 3, 2, true);
        OrderScreens app = OrderScreens.startAs(server, 1);
        app.click(R.id.tab_wrapper4).waitFor("我的钱包").click(R.id.rl_sale_userfragment).waitFor("修改价格").waitFor("确认发货");
        OrderScreens.until(() -> "2".equals(badge(app, 0)));
        assertEquals("1", badge(app, 2));
    }

    /** A row whose state has no actions (3, 付款中) shows none, though its recycled row showed another order's. */
    @Test
    public void aRowWithoutActionsShowsNoneAfterTheListReloads() {
        int unpaid = order(server, 3, 2, false);
        order(server, 3, 2, true);
        OrderScreens app = OrderScreens.startAs(server, 1);
        app.click(R.id.tab_wrapper4).waitFor("我的钱包").click(R.id.rl_sale_userfragment).waitFor("修改价格").waitFor("确认发货");
        OrderScreens.until(() -> page(app, 1) != null && OrderScreens.find(page(app, 1), "修改价格") != null);
        // meanwhile the buyer's payment is under way; back on 全部 the list reloads into the rows it has
        server.byId("orders", unpaid).put("state", 3);
        TabLayout tabs = app.top(R.id.tablayout_vpcontentfragment);
        tabs.getTabAt(1).select();
        OrderScreens.until(() -> OrderScreens.find(page(app, 1), "修改价格") == null);
        tabs.getTabAt(0).select();
        OrderScreens.until(() -> OrderScreens.row(page(app, 0), "付款中") != null);
        android.view.View row = OrderScreens.row(page(app, 0), "付款中");
        assertEquals(android.view.View.GONE, row.findViewById(R.id.tv_left_orderlist_item).getVisibility());
        assertEquals(android.view.View.GONE, row.findViewById(R.id.tv_right_orderlist_item).getVisibility());
        assertEquals("确认发货", ((TextView) OrderScreens.row(page(app, 0), "待发货").findViewById(R.id.tv_right_orderlist_item)).getText().toString());
    }
}
