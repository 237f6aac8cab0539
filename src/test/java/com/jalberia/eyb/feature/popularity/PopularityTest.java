/*
 * Drives the app under Robolectric against a stub backend to check the popularity screens: the
 * leaderboard and its period tabs, a member's own shop page with its figures, level progress and
 * level list, and the reduced page shown for someone else's shop. Each test gets a fresh
 * StubServer, seeds or edits its rows, logs in through Screens and starts the activity, then
 * compares view texts and a private model list with expected values. Lists appear only after
 * loading, so each check on loaded data polls through Backend.waitFor instead of reading once.
 */
package com.jalberia.eyb.feature.popularity;

import static com.jalberia.eyb.feature.home.Screens.opened;
import static com.jalberia.eyb.feature.home.Screens.shows;
import static com.jalberia.eyb.feature.home.Screens.tapText;
import static com.jalberia.eyb.feature.home.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.home.Screens;
import com.jalberia.eyb.feature.popularity.model.PopRankListModel;
import com.jalberia.eyb.feature.popularity.view.PopRankListFragment;
import com.jalberia.eyb.feature.popularity.view.ShopPopularityFragment;
import com.jalberia.eyb.feature.user.view.UserFragment;
import com.jalberia.eyb.stub.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The popularity leaderboard by period, a shop's popularity, rules and levels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PopularityTest {

    /**
     * Reassigned from Backend.fresh() before every test; the tests seed rows, make calls and read
     * tables through it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /** The ranked members as the leaderboard holds them (top three on cards, the rest listed). */
    private static List<String> ranked(PopRankListFragment board) {
        List<String> names = new ArrayList<>();
        try {
            // The top three sit on cards and the rest in a list, so no single view holds the whole
            // order; the fragment's private popRankListModels field is read by reflection instead.
            // A renamed field fails the test as an AssertionError.
            java.lang.reflect.Field f = PopRankListFragment.class.getDeclaredField("popRankListModels");
            f.setAccessible(true);
            @SuppressWarnings("unchecked") List<PopRankListModel> list = (List<PopRankListModel>) f.get(board);
            // Each entry is the rank followed directly by the nickname, so rank 1 gives "1" joined
            // to the name with no separator. A null list yields an empty result, which lets
            // waitFor keep polling until the first load.
            if (list != null) for (PopRankListModel m : list) names.add(m.getRank() + m.getNickname());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return names;
    }

    @Test
    public void leaderboardByPeriodRankedFromTheMembersPopularity() {
        // With 990 points member 2 would lead a board built from live values; the rank of 3
        // asserted below shows the board does not use them.
        server.byId("members", 2).put("popularity", 990);
        Screens.logIn("13800000002", "abcdef");
        MainActivity main = Screens.start();
        tapText(Screens.home(main).getView(), "人气榜");
        PopRankListFragment board = opened(main, PopRankListFragment.class);
        // 我的排名: yesterday's place (150 points: third), not today's
        assertEquals("3", ((TextView) board.getView().findViewById(R.id.tv_rank_popranklist)).getText().toString());
        // The list must match exactly, so both order and rank numbers count. The three orders
        // differ per tab, so each wait below passes only once that tab has reloaded the list.
        Backend.waitFor(() -> ranked(board).equals(List.of("1老王邮社", "2钱币张", "3小李收藏")));
        // Also checks the name is rendered, not only held in the model list.
        shows(board.getView(), "老王邮社");
        tapText(board.getView(), "上月");
        Backend.waitFor(() -> ranked(board).equals(List.of("1钱币张", "2老王邮社", "3小李收藏")));
        tapText(board.getView(), "总排名");
        Backend.waitFor(() -> ranked(board).equals(List.of("1小李收藏", "2老王邮社", "3钱币张")));
    }

    @Test
    public void ownShopPopularityWithItsLevelRulesAndLevels() {
        // the shop's figures, counted from its follows, favourites, views and sales
        for (int fan = 2; fan <= 3; fan++) server.call("member/addFollow", "token", server.login(server.byId("members", fan)), "follow_id", "1");
        // Member 3 adds trade 2, which the page counts as the single item favourite.
        server.call("member/addTrade", "token", server.byId("members", 3).getString("token"), "trade_id", "2");
        // Three detail requests for trade 2 give the three item views.
        for (int view = 0; view < 3; view++) server.call("trade/detailById", "id", "2");
        // One profile request for member 1 gives the single shop visit.
        server.call("member/getUserByID", "member_id", "1");
        // This order row, inserted straight into the table, supplies the 128.0 of received sales
        // money.
        JSONObject sold = new JSONObject();
        sold.put("trade_user_id", 1);
        sold.put("state", 8);
        sold.put("real_money", 128.0);
        server.insert("orders", sold);
        Screens.logIn("13800000001", "123456");
        MainActivity main = Screens.start();
        // The fourth tab holds UserFragment, whose shop data entry opens the popularity page.
        main.findViewById(R.id.tab_wrapper4).performClick();
        View me = Screens.fragment(main, UserFragment.class).getView();
        shows(me, "老王邮社");
        me.findViewById(R.id.tv_shopdata_userfragment).performClick();
        View shop = opened(main, ShopPopularityFragment.class).getView();
        // 860 points: 四星 (600), 140 short of 五星 (1000).
        assertEquals("860", ((android.widget.TextView) shop.findViewById(R.id.tv_circle2_shoppopularity)).getText().toString());
        // published, money of received sales, shop visits, item views, fans, item favourites, yesterday's place
        List<String> figures = new ArrayList<>();
        // The ids are read in the order given in the comment above, so reordering them means
        // reordering the expected list too.
        for (int id : new int[]{R.id.tv_tradequantity_shoppopularity, R.id.tv_trademoney_shoppopularity, R.id.tv_shopbrowse_shoppopularity,
                R.id.tv_browse_shoppopularity, R.id.tv_fans_shoppopularity, R.id.tv_tradefans_shoppopularity, R.id.tv_circle3_shoppopularity}) {
            figures.add(((TextView) shop.findViewById(id)).getText().toString());
        }
        // Worked through: 2 published and place 1 come from the seeded data, 128.0 from the
        // inserted order, 1 shop visit, 3 item views, 2 fans and 1 favourite from the calls above.
        assertEquals(List.of("2", "128.0", "1", "3", "2", "1", "1"), figures);
        shows(shop, "距升级还差140分，下一级：五星");
        shows(shop, "店铺浏览量");
        // The owner's page hides this rank view; the other-shop test checks the opposite split.
        assertFalse(shop.findViewById(R.id.tv_rank_shoppopularity).isShown());
        shows(shop, "违规处罚");
        tapText(shop, "人气值等级");
        // The level list uses a layout from another module, so its id comes from that module's R
        // class.
        RecyclerView levels = shop.findViewById(com.jalberia.ljy.stamp.R.id.recyclerview_layout);
        // Waits until the level list has loaded and shows a level name.
        Backend.waitFor(() -> texts(levels).contains("一钻"));
    }

    @Test
    public void anotherShopsPopularityHidesTheOwnOnlyFigures() {
        Screens.logIn("13800000002", "abcdef");
        // Member 2 opens trade 1 from a share link and goes on to that item's seller.
        MainActivity main = Backend.launch(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("https://www.app.example/h5/trade?tradeId=1"))).get();
        // The detail view exists only after the item loads, so the click waits for it.
        Backend.waitFor(() -> main.findViewById(R.id.tv_shop_tradedetail_item) != null);
        main.findViewById(R.id.tv_shop_tradedetail_item).performClick();
        View seller = opened(main, com.jalberia.eyb.feature.shop.view.ShopInfoFragment.class).getView();
        shows(seller, "老王邮社");
        tapText(seller, "人气");
        View shop = opened(main, ShopPopularityFragment.class).getView();
        shows(shop, "昨日总排名");
        // On another member's page the shop visit count is hidden while 昨日总排名 shows.
        assertFalse(shop.findViewById(R.id.tv_shopbrowse_shoppopularity).isShown());
    }
}
