/*
 * Robolectric tests for the follow/fan pages and the favourite-items pages of the "me" page. Each
 * test first builds server state by calling server endpoints as given members, using tokens from
 * token, then logs member 2 in and navigates there. The pages are ViewPager tabs whose child
 * fragments are told apart by an int argument, and page waits until the wanted one shows n rows.
 * Row actions such as unfollow, chat, open, delete and buy are then checked against the server
 * tables, started intents and the fragments placed on top.
 */
package com.jalberia.eyb.feature.star.view;

import static com.jalberia.eyb.GoodsSteps.await;
import static com.jalberia.eyb.GoodsSteps.confirm;
import static com.jalberia.eyb.GoodsSteps.dialog;
import static com.jalberia.eyb.GoodsSteps.loginAs;
import static com.jalberia.eyb.GoodsSteps.shows;
import static com.jalberia.eyb.GoodsSteps.tap;
import static com.jalberia.eyb.GoodsSteps.texts;
import static com.jalberia.eyb.GoodsSteps.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.GoodsSteps;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.feature.openim.YWLoginHelper;
import com.jalberia.eyb.feature.pay.view.CheckPayFragment;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.feature.user.view.Steps;
import com.jalberia.eyb.feature.user.view.UserFragment;
import com.jalberia.eyb.stub.StubServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** Following and fans, unfollow; favourite items: remove, buy, chat. */
@RunWith(RobolectricTestRunner.class)
public class StarTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    private String token(int member) {
        // Logs the member in on the server side and returns its token, so set-up calls can act as
        // that member before the app starts.
        return server.login(server.byId("members", member));
    }

    /** Starts the app and opens the "me" page. */
    private static UserFragment me(MainActivity main) {
        GoodsSteps.swipeTo(main, 3);
        // Waits for UserFragment after the swipe to page index 3, since the fragment is attached
        // only after that.
        await(() -> Steps.fragment(main, UserFragment.class) != null);
        return Steps.fragment(main, UserFragment.class);
    }

    /** The list of a pager's page (a child fragment of the given class and argument), once it shows n rows. */
    private static RecyclerView page(Fragment content, int index, String arg, int value, int n) {
        ((ViewPager) content.getView().findViewById(R.id.vp_vpcontentfragment)).setCurrentItem(index);
        // A one-slot array lets the lambda store what it finds. Every poll rescans the child
        // fragments because the pager creates them lazily, and the last match with a view wins.
        // Every child with a view must have arguments, or getInt throws.
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            for (Fragment f : content.getChildFragmentManager().getFragments()) {
                if (f.getView() != null && f.getArguments().getInt(arg) == value) {
                    list[0] = f.getView().findViewById(R.id.recyclerview_layout);
                }
            }
            // Done only once the adapter holds exactly n items and n rows are laid out, so callers
            // can find rows by text.
            return list[0] != null && ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().size() == n && list[0].getChildCount() >= n;
        });
        return list[0];
    }

    private static View row(RecyclerView list, String text) {
        // Searches only laid-out child views, so a row scrolled off screen is not found; a failed
        // search throws AssertionError naming the text.
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    @Test
    public void followsAndFansUnfollowAndOpenAShop() {
        // Member 3 follows member 2, and member 2 follows members 1 and 3. This gives member 2 two
        // follows and one fan, and three follows records in total.
        server.call("member/addFollow", "token", token(3), "follow_id", "2");
        String mine = token(2);
        server.call("member/addFollow", "token", mine, "follow_id", "1");
        server.call("member/addFollow", "token", mine, "follow_id", "3");
        loginAs(server, 2);
        MainActivity main = Backend.launch(new Intent()).get();
        Steps.clickItem(me(main), R.id.rv_userfragment, "关注粉丝");
        await(() -> top(main, MyStarContentFragment.class) != null);
        MyStarContentFragment content = top(main, MyStarContentFragment.class);

        RecyclerView follows = page(content, 0, "type", 0, 2);
        assertTrue(shows(row(follows, "老王邮社"), "专营新中国邮票"));
        // unfollowed meanwhile on another device: the server's message, the row stays
        server.call("member/cancelFollow", "token", mine, "follow_id", "3");
        // The follow to member 3 was just cancelled on the server, so this unfollow gets the
        // server's error message in a dialog and the list keeps both rows.
        tap(row(follows, "钱币张").findViewById(R.id.img_delete_mystar_item));
        await(() -> dialog() != null);
        assertEquals("您未关注该店铺", dialog().getContentView().getText().toString());
        dialog().dismiss();
        assertEquals(2, ((BaseQuickAdapter<?, ?>) follows.getAdapter()).getData().size());
        tap(row(follows, "老王邮社").findViewById(R.id.img_delete_mystar_item));
        // The unfollow of member 1 succeeds, leaving only member 3's follow of member 2 in the
        // table and one row on the page.
        await(() -> server.table("follows").size() == 1 && ((BaseQuickAdapter<?, ?>) follows.getAdapter()).getData().size() == 1);

        // The fans tab is index 1 with argument type 1; tapping its single row opens that member's
        // ShopInfoFragment.
        RecyclerView fans = page(content, 1, "type", 1, 1);
        tap(row(fans, "钱币张").findViewById(R.id.rl_content_myfollow_item));
        await(() -> top(main, ShopInfoFragment.class) != null
                && "钱币张".contentEquals(((TextView) top(main, ShopInfoFragment.class).getView().findViewById(R.id.tv_name_shopinfo)).getText()));
    }

    @Test
    public void favouritesOnSaleAndExpiredRemoveBuyAndChat() {
        String mine = token(2);
        // Member 2 favourites trades 1, 2 and 3, and member 1 takes trade 2 down. The on-sale tab
        // (state 1) should show two rows and the expired tab (state 2) one row.
        for (String trade : new String[]{"1", "2", "3"}) server.call("member/addTrade", "token", mine, "trade_id", trade);
        server.call("trade/downTrade", "token", token(1), "id", "2");
        loginAs(server, 2);
        MainActivity main = Backend.launch(new Intent()).get();
        tap(me(main).getView().findViewById(R.id.rl_myfavorite_userfragment));
        await(() -> top(main, MyFavoriteContentFragment.class) != null);
        MyFavoriteContentFragment content = top(main, MyFavoriteContentFragment.class);

        RecyclerView onSale = page(content, 0, "state", 1, 2);
        View monkey = row(onSale, "1980年庚申猴票");
        // texts lists the labels of the bottom bar's children in order, shown in List.toString
        // form.
        assertEquals("[删除, 联系卖家, 马上买]", texts(monkey.findViewById(R.id.ll_bottom_myproductlist_item)).toString());

        // chat with the seller: the chatting page for member 1, with the item's card above it
        tap(row(onSale, "1980年庚申猴票").findViewById(R.id.btn_chat_myfavorite));
        // The chat button starts ChattingActivity with peer id "1", the seller's member id, and
        // the seller's phone number as an extra.
        Intent chat = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra(ChattingActivity.EXTRA_PEER_ID));
        assertEquals("13800000001", chat.getStringExtra("phone"));
        // the card sent from the chat names the item
        Activity page = Robolectric.buildActivity(ChattingActivity.class, chat).setup().get();
        tap(page.findViewById(R.id.btn_send_good_url));
        await(() -> page.findViewById(R.id.ll_good_flow).getVisibility() == View.GONE);
        List<YWMessage> sent = YWLoginHelper.getInstance().getIMKit().getConversationService()
                .getConversationCreater().createConversationIfNotExist("1").getMessageLoader().getLoadedMessages();
        assertEquals(1, JSON.parseObject(sent.get(sent.size() - 1).getMessageBody().getContent()).getJSONObject("info").getIntValue("id"));

        // the row opens the item
        onSale.getChildAt(0).performClick();
        await(() -> top(main, GoodDetailFragment.class) != null);
        assertEquals(3, top(main, GoodDetailFragment.class).getArguments().getInt("id"));
        main.onBackPressed();

        // delete the first row, then buy on the row that moved up before the list is drawn again
        // (frames wait for the clock): CheckPay for that row's item, its title included
        tap(row(onSale, "第三套人民币 车工").findViewById(R.id.btn_delete_myfavorite));
        await(() -> dialog() != null);
        assertEquals("您确定要删除么", dialog().getContentView().getText().toString());
        // With frames paused the deletion reaches the adapter data but the drawn rows are not laid
        // out again. The buy tap below therefore hits a row view bound before the deletion, and
        // the title check shows the order page got the item that row shows.
        ShadowChoreographer.setPaused(true);
        confirm();
        Backend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.find("favorites", "trade_id", 3));
        tap(row(onSale, "1980年庚申猴票").findViewById(R.id.btn_buy_myfavorite));
        // Frames are resumed before waiting for CheckPayFragment, so its view can be laid out.
        ShadowChoreographer.setPaused(false);
        await(() -> top(main, CheckPayFragment.class) != null && top(main, CheckPayFragment.class).getView() != null);
        assertEquals("1980年庚申猴票;庚申猴 原胶全品;请使用壹邮币担保交易",
                ((TextView) top(main, CheckPayFragment.class).getView().findViewById(R.id.tv_name_product_orderdetail_include)).getText().toString());
        main.onBackPressed();
        // After going back, only trade 1 remains in the on-sale data.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) onSale.getAdapter()).getData().size());

        // taken down: only deleting is offered
        RecyclerView expired = page(content, 1, "state", 2, 1);
        // A taken-down favourite offers only the delete action.
        assertEquals("[删除]", texts(row(expired, "文革邮票 毛主席诗词").findViewById(R.id.ll_bottom_myproductlist_item)).toString());
    }
}
