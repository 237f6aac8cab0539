/*
 * Checks how MainActivity turns incoming intents into screens: a view link carrying tradeId,
 * notice intents with an integer type and an id extra, and the two chat action strings. Fragments
 * are found on the support fragment manager with their simple class name as the tag, after a wait
 * for them to be added. Notice types 1, 8, 15 and 16 start DsBridgeWebviewActivity with a URL
 * instead. An unknown type must neither start an activity nor change the back stack. Each test
 * starts from a fresh backend with member 13800000001 signed in.
 */
package com.jalberia.eyb.activity;

import static com.jalberia.eyb.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.jalberia.eyb.Backend;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.feature.dispute.view.DisputeDetail_Fragment;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.feature.order.view.OrderDetail_Fragment;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.feature.topicquestion.view.QuestionDetailFragment;
import com.jalberia.eyb.feature.topicquestion.view.TopicDetailFragment;
import com.jalberia.eyb.feature.user.view.Realname_Fragment;
import com.jalberia.eyb.feature.wallet.view.MyWalletFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A link with a tradeId, the notice types of solveIntent, the chat actions onUserHeadClick and ChatViewClick. */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
        signIn("13800000001", "123456");
    }

    /**
     * Waits until the manager holds a fragment tagged with the class's simple name, then looks it
     * up again to return it. This relies on each screen being added under that tag.
     */
    private static Fragment opened(MainActivity main, Class<? extends Fragment> screen) {
        Backend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(screen.getSimpleName()) != null);
        return main.getSupportFragmentManager().findFragmentByTag(screen.getSimpleName());
    }

    @Test
    public void aLinkWithATradeIdOpensTheItem() {
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("eyb://trade?tradeId=2"))).get();
        // The tradeId query parameter becomes the item fragment's id argument: tradeId=2 gives
        // getInt("id") == 2.
        assertEquals(2, opened(main, GoodDetailFragment.class).getArguments().getInt("id"));
    }

    @Test
    public void eachNoticeTypeOpensItsScreen() {
        ActivityController<MainActivity> app = Backend.launch(new Intent(Intent.ACTION_MAIN));
        MainActivity main = app.get();
        // Pairs of a notice type and the fragment it must open. Each is sent with id 1 to the same
        // running activity through newIntent, so the screens stack up.
        Object[][] routes = {{2, OrderDetail_Fragment.class}, {3, Realname_Fragment.class}, {6, GoodDetailFragment.class},
                {7, DisputeDetail_Fragment.class}, {11, MyWalletFragment.class}, {13, QuestionDetailFragment.class},
                {14, TopicDetailFragment.class}, {20, ShopInfoFragment.class}};
        for (Object[] route : routes) {
            app.newIntent(new Intent().putExtra("type", (int) route[0]).putExtra("id", 1));
            @SuppressWarnings("unchecked") Fragment f = opened(main, (Class<? extends Fragment>) route[1]);
            // Type 2 opens the order as an ordinary order, so isRefundOrder must be false.
            if (f instanceof OrderDetail_Fragment) assertEquals(false, f.getArguments().getBoolean("isRefundOrder"));
        }
        // Popping with flag 1, POP_BACK_STACK_INCLUSIVE, removes the order detail that type 2
        // opened and everything above it. After that, the wait below can only match the fragment
        // that type 10 adds.
        main.getSupportFragmentManager().popBackStackImmediate(OrderDetail_Fragment.class.getSimpleName(), 1);
        app.newIntent(new Intent().putExtra("type", 10).putExtra("id", 4));
        assertEquals(true, opened(main, OrderDetail_Fragment.class).getArguments().getBoolean("isRefundOrder"));

        // Expected URLs by position. Types 1 and 8 append the id 5 to ARTICLE_URL, and types 15
        // and 16 give fixed product and order-detail addresses with nothing appended.
        String[] pages = {Constant.ARTICLE_URL + 5, Constant.ARTICLE_URL + 5, "http://shop.example/product/", "http://shop.example/orderDetails/"};
        int[] types = {1, 8, 15, 16};
        for (int i = 0; i < types.length; i++) {
            app.newIntent(new Intent().putExtra("type", types[i]).putExtra("id", 5).putExtra("content", "公告"));
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(DsBridgeWebviewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(pages[i], web.getStringExtra("url"));
        }
        // Type 99 has no route: the back stack count taken here must stay the same and no activity
        // may be started.
        int before = main.getSupportFragmentManager().getBackStackEntryCount();
        app.newIntent(new Intent().putExtra("type", 99).putExtra("id", 1));
        Backend.waitFor(() -> true);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(before, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void chatActionsOpenTheShopOrTheItem() {
        ActivityController<MainActivity> app = Backend.launch(new Intent(Intent.ACTION_MAIN));
        app.newIntent(new Intent("onUserHeadClick").putExtra("id", 3));
        assertEquals(3, opened(app.get(), ShopInfoFragment.class).getArguments().getInt("member_id"));
        // ChatViewClick's id names an item, while onUserHeadClick's id becomes the shop's
        // member_id argument.
        app.newIntent(new Intent("ChatViewClick").putExtra("id", 1));
        assertNotNull(opened(app.get(), GoodDetailFragment.class));
        assertEquals(1, opened(app.get(), GoodDetailFragment.class).getArguments().getInt("id"));
    }
}
