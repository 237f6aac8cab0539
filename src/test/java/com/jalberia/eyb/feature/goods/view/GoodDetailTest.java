/*
 * Robolectric tests of the item detail screen: what it shows for an item and its seller, how
 * favourite and follow state is stored and read back, and the bar shown to an item's owner. open
 * launches MainActivity with a view intent, as a shared link does, and waits until the
 * GoodDetailFragment on top has adapter rows and laid-out children. GoodActionsTest reuses open to
 * reach the same screen. Each test starts from a fresh StubServer and a login.
 */
package com.jalberia.eyb.feature.goods.view;

import static com.jalberia.eyb.GoodsSteps.await;
import static com.jalberia.eyb.GoodsSteps.loginAs;
import static com.jalberia.eyb.GoodsSteps.shows;
import static com.jalberia.eyb.GoodsSteps.tap;
import static com.jalberia.eyb.GoodsSteps.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jalberia.eyb.Backend;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.goods.adapter.GoodDetailAdapter;
import com.jalberia.eyb.feature.goods.model.GoodDetailMultiModel;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Item detail from a deep link, favourite / unfavourite, follow from the detail. */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailTest {

    /**
     * Replaced in setUp before every test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /** Opens the item the way a shared link does (MainActivity with ?tradeId=) and waits for its detail. */
    static GoodDetailFragment open(int tradeId) {
        // The trade id travels as the tradeId query parameter of the view intent; MainActivity is
        // expected to push the detail for it.
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/h5/trade?tradeId=" + tradeId))).get();
        // Needs both adapter rows and RecyclerView children, since the adapter can be filled
        // before layout gives the list any views to find by id.
        await(() -> {
            GoodDetailFragment f = top(main, GoodDetailFragment.class);
            return f != null && rows(f) > 0 && f.recyclerView.getChildCount() > 0;
        });
        // The fragment found inside the lambda is local to it, so it is looked up again once the
        // wait has passed.
        return top(main, GoodDetailFragment.class);
    }

    static int rows(GoodDetailFragment f) {
        // Returns 0 while no adapter is set, so open's wait keeps polling instead of throwing.
        return f.recyclerView.getAdapter() == null ? 0 : f.recyclerView.getAdapter().getItemCount();
    }

    static boolean has(GoodDetailFragment f, int rowType) {
        // Unlike rows, this casts the adapter and reads its data directly, so the adapter must
        // already be set.
        return ((GoodDetailAdapter) f.recyclerView.getAdapter()).getData().stream().anyMatch(m -> m.getItemType() == rowType);
    }

    @Test
    public void detailShowsTheItemItsSellerAndRecommendations() {
        loginAs(server, 2);
        // the seller's record: two orders sold, one rated good, one bad
        for (int type = 1; type <= 3; type += 2) {
            // The order's generated id is read back so the comment can point at it.
            int order = server.insert("orders", com.alibaba.fastjson.JSON.parseObject("{\"trade_user_id\": 1, \"buy_user_id\": 3}")).getIntValue("id");
            server.insert("comments", com.alibaba.fastjson.JSON.parseObject("{\"to_member_id\": 1, \"order_id\": " + order + ", \"type\": " + type + "}"));
        }
        GoodDetailFragment f = open(1);
        // The type-102 row, which carries the recommendations, is waited for separately because it
        // can arrive after the first rows.
        await(() -> has(f, 102));
        View v = f.getView();
        assertEquals("2", ((TextView) v.findViewById(R.id.tv_memberorder_tradedetail_item)).getText().toString());
        assertEquals("50%", ((TextView) v.findViewById(R.id.tv_goodrate_tradedetail_item)).getText().toString());
        assertTrue(shows(v, "1980年庚申猴票"));
        assertTrue(shows(v, "庚申猴 原胶全品"));
        assertTrue(shows(v, "老王邮社"));
        assertTrue(shows(v, "保真"));
        assertEquals("马上买", ((TextView) v.findViewById(R.id.tv_buy_tradedetail)).getText().toString());
        assertFalse(v.findViewById(R.id.tv_favorite_tradedetail).isSelected());
        // guessYouLike: the other items on sale, not this one
        GoodDetailMultiModel row = ((GoodDetailAdapter) f.recyclerView.getAdapter()).getData().stream()
                .filter(m -> m.getItemType() == 102).findFirst().get();
        assertEquals(2, row.getRecommendListBeans().size());
        // No recommendation may be this item (id 1) or have a trade_type other than 2.
        assertFalse(row.getRecommendListBeans().stream().anyMatch(b -> b.getId() == 1 || b.getTrade_type() != 2));
        // One opening of the detail raises the item's browse count to 1, given that the fresh data
        // starts it at 0.
        assertEquals(1, server.byId("trades", 1).getIntValue("trade_browser_quantity"));
    }

    @Test
    public void favouriteAndFollowAreStoredAndShownAgain() {
        loginAs(server, 3);
        // Counted before opening, so the wait below measures exactly one added row.
        int favorites = server.table("favorites").size();
        GoodDetailFragment f = open(1);
        View fav = f.getView().findViewById(R.id.tv_favorite_tradedetail);
        tap(fav);
        // The favourite view is selected once the server row exists.
        await(() -> server.table("favorites").size() == favorites + 1);
        assertTrue(fav.isSelected());
        TextView follow = f.getView().findViewById(R.id.tv_follow_tradedetail_item);
        assertEquals("关注本店", follow.getText().toString());
        tap(follow);
        await(() -> "已关注".contentEquals(follow.getText()));
        // The follow is stored as the newest row of follows, with follow_id 1.
        assertEquals(1, server.table("follows").getJSONObject(server.table("follows").size() - 1).getIntValue("follow_id"));

        // 我的收藏 lists it on its on-sale page
        MainActivity main = (MainActivity) f.getActivity();
        // Swipes the main pager to page 3, where the favourites entry is expected.
        com.jalberia.eyb.GoodsSteps.swipeTo(main, 3);
        await(() -> main.findViewById(R.id.rl_myfavorite_userfragment) != null);
        tap(main.findViewById(R.id.rl_myfavorite_userfragment));
        await(() -> top(main, com.jalberia.eyb.feature.star.view.MyFavoriteContentFragment.class) != null);
        await(() -> shows(top(main, com.jalberia.eyb.feature.star.view.MyFavoriteContentFragment.class).getView(), "1980年庚申猴票"));

        // a second visit asks isFavorite / isFollow and shows both
        GoodDetailFragment again = open(1);
        await(() -> again.getView().findViewById(R.id.tv_favorite_tradedetail).isSelected()
                && "已关注".contentEquals(((TextView) again.getView().findViewById(R.id.tv_follow_tradedetail_item)).getText()));
        tap(again.getView().findViewById(R.id.tv_favorite_tradedetail));
        // A second tap removes the favourite: the table returns to its starting size and the view
        // is deselected.
        await(() -> server.table("favorites").size() == favorites);
        await(() -> !again.getView().findViewById(R.id.tv_favorite_tradedetail).isSelected());
    }

    @Test
    public void ownItemShowsTheOwnersBar() {
        loginAs(server, 1);
        GoodDetailFragment f = open(2);
        // Member 1 owns trade 2, so the owner's bottom bar is visible and the buyer's bar is gone.
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.rl_bottom2_tradedetail).getVisibility());
        assertEquals(View.GONE, f.getView().findViewById(R.id.ll_bottom_tradedetail).getVisibility());
    }
}
