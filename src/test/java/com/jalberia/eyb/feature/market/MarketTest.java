/*
 * Walks from the home page through the market list into one market's dealers and on to a dealer's
 * shop, against the stub backend. Each step taps visible text with Screens.tapText, waits with
 * opened until the next fragment is on top of the content area, and waits for its texts with
 * shows. The 1600dp-tall window gives the lists more room to lay out rows, and shows only finds
 * texts in views that are laid out.
 */
package com.jalberia.eyb.feature.market;

import static com.jalberia.eyb.feature.home.Screens.opened;
import static com.jalberia.eyb.feature.home.Screens.shows;
import static com.jalberia.eyb.feature.home.Screens.tapText;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.jalberia.eyb.Backend;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.home.Screens;
import com.jalberia.eyb.feature.market.view.MarketDetailFragment;
import com.jalberia.eyb.feature.market.view.MarketList_Fragment;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The market list, a market's dealers and a dealer's shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MarketTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts from the StubServer that Backend.fresh()
        // returns.
        server = Backend.fresh();
    }

    @Test
    public void marketsTheirDealersAndADealersShop() {
        // A member who joins a market is listed among its dealers.
        server.byId("markets", 1).getJSONArray("member_ids").add(2);
        // The seed change is made before start, so the first fetches already see it.
        MainActivity main = Screens.start();
        tapText(Screens.home(main).getView(), "市场");
        View markets = opened(main, MarketList_Fragment.class).getView();
        shows(markets, "卢工邮币卡市场");
        shows(markets, "北三环马甸桥");
        tapText(markets, "马甸邮币卡市场");
        View dealers = opened(main, MarketDetailFragment.class).getView();
        shows(dealers, "小李收藏");
        shows(dealers, "钱币张");
        tapText(dealers, "钱币张");
        // The shop is chosen by its member_id argument, which must be 3 for the dealer shown as
        // 钱币张.
        assertEquals(3, opened(main, ShopInfoFragment.class).getArguments().getInt("member_id"));
    }
}
