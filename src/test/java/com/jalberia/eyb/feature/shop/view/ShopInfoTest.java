/*
 * Robolectric tests for the shop page from two sides, each run against a server taken fresh in
 * setUp. A second member opens the seller's shop from an item detail, sees the shop's details and
 * items, follows and unfollows, and switches to the buy-requests tab. The owner opens their own
 * shop from the "me" page and recommends their newest item; the change is then checked both in the
 * trades record and through a direct API query. items is the shared wait that makes a shop item
 * list readable row by row.
 */
package com.jalberia.eyb.feature.shop.view;

import static com.jalberia.eyb.GoodsSteps.confirm;
import static com.jalberia.eyb.GoodsSteps.await;
import static com.jalberia.eyb.GoodsSteps.loginAs;
import static com.jalberia.eyb.GoodsSteps.shows;
import static com.jalberia.eyb.GoodsSteps.tap;
import static com.jalberia.eyb.GoodsSteps.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.stub.StubServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member's shop, follow / unfollow there, recommend one's own item to 聚划算. */
@RunWith(RobolectricTestRunner.class)
public class ShopInfoTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /**
     * Returns once the adapter exists, holds exactly n items and at least n row views are laid
     * out. Both counts are needed, since data can arrive before rows are bound, and getChildAt
     * reads only laid-out rows; the adapter must be a BaseQuickAdapter or the cast fails.
     */
    static RecyclerView items(ShopInfoFragment f, int n) {
        RecyclerView list = f.getView().findViewById(R.id.rv_shopinfo);
        await(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == n && list.getChildCount() >= n);
        return list;
    }

    @Test
    public void sellersShopFromTheItemDetailAndFollow() {
        loginAs(server, 2);
        // Member 2 opens trade 1 by link; the shop reached from it belongs to its seller, member
        // 1, as the buy-tab note below relies on.
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/h5/trade?tradeId=1"))).get();
        await(() -> top(main, GoodDetailFragment.class) != null
                && top(main, GoodDetailFragment.class).getView().findViewById(R.id.tv_shop_tradedetail_item) != null);
        tap(top(main, GoodDetailFragment.class).getView().findViewById(R.id.tv_shop_tradedetail_item));
        await(() -> top(main, ShopInfoFragment.class) != null);
        ShopInfoFragment f = top(main, ShopInfoFragment.class);
        await(() -> "老王邮社".contentEquals(((TextView) f.getView().findViewById(R.id.tv_name_shopinfo)).getText()));
        assertTrue(shows(f.getView(), "专营新中国邮票"));
        RecyclerView list = items(f, 2);
        assertTrue(shows(list, "1980年庚申猴票"));
        // On another member's shop the row's bottom action bar is GONE; only the owner gets those
        // actions.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ll_bottom_shopinfo_item).getVisibility());

        TextView follow = f.getView().findViewById(R.id.tv_follow_shopinfo);
        // The follows table starts empty, so one tap adds exactly one row with the label "已关注",
        // and a second tap removes it and restores "关注".
        await(() -> "关注".contentEquals(follow.getText()));
        tap(follow);
        await(() -> "已关注".contentEquals(follow.getText()));
        assertEquals(1, server.table("follows").size());
        tap(follow);
        await(() -> "关注".contentEquals(follow.getText()));
        assertTrue(server.table("follows").isEmpty());

        // buy requests tab: member 1 has none
        tap(f.getView().findViewById(R.id.tv_buy_shopinfo));
        // The buy tab reuses the same RecyclerView and adapter, so the tab switch shows as its
        // data emptying.
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }

    @Test
    public void ownShopRecommendsAnItemTo聚划算() {
        loginAs(server, 1);
        MainActivity main = Backend.launch(new Intent()).get();
        com.jalberia.eyb.GoodsSteps.swipeTo(main, 3);
        await(() -> main.findViewById(R.id.rl_user_userfragment) != null);
        tap(main.findViewById(R.id.rl_user_userfragment));
        await(() -> top(main, ShopInfoFragment.class) != null);
        ShopInfoFragment f = top(main, ShopInfoFragment.class);
        // On the owner's shop the follow button reads "编辑", which confirms the page was opened as
        // one's own.
        assertEquals("编辑", ((TextView) f.getView().findViewById(R.id.tv_follow_shopinfo)).getText().toString());
        RecyclerView list = items(f, 2);
        // item 2 (newest, not yet in 聚划算) offers the recommendation
        View row = list.getChildAt(0);
        assertTrue(shows(row, "文革邮票 毛主席诗词"));
        // The recommend action asks for confirmation first; the trades record changes only after
        // confirm.
        tap(row.findViewById(R.id.tv_jhs_shopinfo_item));
        confirm();
        await(() -> server.byId("trades", 2).getIntValue("isjhs") == 1);

        // Queries the API directly for trade_type 2 with isjhs "1"; after trade 2 is added the
        // result holds two trades. blockingFirst waits for the first answer on the test thread.
        Map<String, String> jhs = new HashMap<>();
        jhs.put("isjhs", "1");
        jhs.put("trade_type", "2");
        assertEquals(2, RetrofitService.createRetrofitService(API.class).tradegetAll(jhs).blockingFirst().getData().getList().size());
    }
}
