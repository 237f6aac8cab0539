/*
 * Robolectric flash-sale tests, each run against a fresh stub server. offerToFlashSale walks from
 * the user page through 我的藏品 to the first item's 参加活动 button and picks 限时购. One test fills the
 * resulting form and checks the fields written to the trade row. Another shows that the form is
 * refused to a member with no deposit. A third adds the session list directly and edits trade rows
 * so it can check sessions, favoriting before the start, and buying after the start.
 */
package com.jalberia.eyb.feature.flashsale.view;

import static com.jalberia.eyb.GoodsSteps.await;
import static com.jalberia.eyb.GoodsSteps.loginAs;
import static com.jalberia.eyb.GoodsSteps.pick;
import static com.jalberia.eyb.GoodsSteps.row;
import static com.jalberia.eyb.GoodsSteps.shows;
import static com.jalberia.eyb.GoodsSteps.tap;
import static com.jalberia.eyb.GoodsSteps.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.GoodsSteps;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.myproduct.view.MyProductContentFragment;
import com.jalberia.eyb.feature.pay.view.CheckPayFragment;
import com.jalberia.eyb.stub.StubServer;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Flash-sale sessions and items, remind me, put one's item into a flash sale (deposit needed). */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /** 我的藏品 → the on-shelf row of item 2 → 参加活动 → 限时购. */
    static void offerToFlashSale(MainActivity main) {
        GoodsSteps.swipeTo(main, 3);
        await(() -> main.findViewById(R.id.rl_myproduct_userfragment) != null);
        tap(main.findViewById(R.id.rl_myproduct_userfragment));
        await(() -> top(main, MyProductContentFragment.class) != null);
        RecyclerView list = top(main, MyProductContentFragment.class).getView().findViewById(R.id.recyclerview_layout);
        await(() -> list != null && list.getChildCount() > 0 && shows(list.getChildAt(0), "文革邮票 毛主席诗词"));
        ViewGroup bar = list.getChildAt(0).findViewById(R.id.ll_bottom_myproductlist_item);
        tap(bar.getChildAt(0)); // 参加活动
        pick("限时购");
    }

    @Test
    public void ownItemGoesIntoTomorrowsSession() {
        loginAs(server, 1);
        MainActivity main = Backend.launch(new Intent()).get();
        offerToFlashSale(main);
        await(() -> top(main, FlashSaleAddFragment.class) != null);
        View v = top(main, FlashSaleAddFragment.class).getView();
        assertEquals("文革邮票 毛主席诗词", ((TextView) v.findViewById(R.id.tv_title_flashsaleadd)).getText().toString());
        ((EditText) v.findViewById(R.id.et_newprice_flashsaleadd)).setText("120");
        tap(v.findViewById(R.id.btn_submit_flashsaleadd));
        // The original price is 120, as the stored cost_price confirms, so an offer of 120 is
        // refused because it is not below it.
        assertEquals("活动价必须低于原价", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.et_newprice_flashsaleadd)).setText("99");
        ((EditText) v.findViewById(R.id.et_count_flashsaleadd)).setText("2");
        tap(v.findViewById(R.id.btn_submit_flashsaleadd));
        // A valid price and count still need a session to be chosen.
        assertEquals("请选择活动场次", ShadowToast.getTextOfLatestToast());
        // Taps the session row again on every poll until a dialog with items is open, since the
        // first tap may come before the sessions have arrived.
        await(() -> {
            tap(v.findViewById(R.id.rl_limit_flashsaleadd));
            return GoodsSteps.dialog() != null && GoodsSteps.dialog().getItems() != null;
        });
        // This is session 1, which starts at 10:00 on the following day, as the assertions below
        // expect.
        pick("明天 上午场");
        tap(v.findViewById(R.id.btn_submit_flashsaleadd));
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Trade row 2 keeps its old price in cost_price and takes the new price, the count, and
        // the session's id and start time.
        JSONObject t = server.byId("trades", 2);
        assertEquals(1, t.getIntValue("islimit"));
        assertEquals(1, t.getIntValue("limit_id"));
        assertEquals(99.0, t.getDoubleValue("price"), 0);
        assertEquals(120.0, t.getDoubleValue("cost_price"), 0);
        assertEquals(2, t.getIntValue("quantity")); // 2 of 2 left: 已抢0%
        assertEquals(2, t.getIntValue("sy_quantity"));
        // Tomorrow is now plus 86,400,000 ms (24 hours), formatted as year-month-day.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86_400_000L));
        assertEquals(tomorrow + " 10:00:00", t.getString("begin_time"));
    }

    @Test
    public void withoutADepositTheCodeRefuses() {
        loginAs(server, 3);
        // Member 3 is made the owner of trade 3, so that item appears in member 3's product list.
        server.byId("trades", 3).put("member_id", 3);
        MainActivity main = Backend.launch(new Intent()).get();
        GoodsSteps.swipeTo(main, 3);
        await(() -> main.findViewById(R.id.rl_myproduct_userfragment) != null);
        tap(main.findViewById(R.id.rl_myproduct_userfragment));
        await(() -> top(main, MyProductContentFragment.class) != null);
        RecyclerView list = top(main, MyProductContentFragment.class).getView().findViewById(R.id.recyclerview_layout);
        await(() -> list != null && list.getChildCount() > 0);
        tap(((ViewGroup) list.getChildAt(0).findViewById(R.id.ll_bottom_myproductlist_item)).getChildAt(0));
        pick("限时购");
        // A dialog tells the member to get deposit certification first, and the flash-sale form
        // never opens.
        assertTrue(GoodsSteps.dialog().getContentView().getText().toString().contains("您尚未消宝金认证"));
        assertEquals(null, top(main, FlashSaleAddFragment.class));
    }

    @Test
    public void todaysSessionListsItsItemsAndRemindMeStoresIt() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONObject t = server.byId("trades", 3);
        t.put("islimit", 1);
        t.put("limit_id", 2);
        t.put("cost_price", 350.0);
        t.put("price", 299.0);
        // A start at 23:59:58 means the item has not started yet, so its button offers 我想要 rather
        // than buying.
        t.put("begin_time", today + " 23:59:58");
        t.put("end_time", today + " 23:59:59");
        // Trade 1 is put in session 1 for the next day, so it must not appear in today's session 1
        // below.
        JSONObject tomorrows = server.byId("trades", 1); // tomorrow's entry of 上午场
        tomorrows.put("islimit", 1);
        tomorrows.put("limit_id", 1);
        tomorrows.put("begin_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86_400_000L)) + " 10:00:00");
        loginAs(server, 2);
        MainActivity main = Backend.launch(new Intent()).get();
        // the home page's flash-sale block opens the list this way (HomeFragment)
        FlashSaleListFragment list = FlashSaleListFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(R.id.content_fragment, list, "FlashSaleListFragment")
                .addToBackStack("FlashSaleListFragment").commitAllowingStateLoss();
        // Two session rows are expected.
        await(() -> list.getView() != null && ((ViewGroup) list.getView().findViewById(R.id.ll_session_flashsalelist)).getChildCount() == 2);
        ViewGroup sessions = list.getView().findViewById(R.id.ll_session_flashsalelist);
        assertTrue(shows(sessions, "上午场"));
        RecyclerView items = list.getView().findViewById(R.id.recyclerview_layout);
        // the session chosen by default has its items in (the empty view is set by the first answer)
        await(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) items.getAdapter()).getEmptyView() != null);
        tap(sessions.getChildAt(1)); // 晚间场
        await(() -> items.getChildCount() > 0 && shows(items, "第三套人民币 车工"));
        View item = row(items, 0);
        assertEquals("我想要", ((TextView) item.findViewById(R.id.btn_right_flashsalelist_item)).getText().toString());
        int favorites = server.table("favorites").size();
        // Before the start, the button favorites the item: one more row in favorites, with
        // trade_id 3.
        tap(item.findViewById(R.id.btn_right_flashsalelist_item));
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(favorites + 1, server.table("favorites").size());
        assertEquals(3, server.table("favorites").getJSONObject(favorites).getIntValue("trade_id"));

        tap(sessions.getChildAt(0)); // 上午场: nothing in today's
        // Today's session 1 is empty, since its only entry belongs to the next day.
        await(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) items.getAdapter()).getData().isEmpty());

        // once begun, the item's button buys: CheckPay for it, its title included
        t.put("begin_time", today + " 00:00:00");
        // Moving the start to midnight puts the item on sale. Selecting session 2 again reloads
        // it, and the button now leads to CheckPayFragment.
        tap(sessions.getChildAt(1));
        await(() -> items.getChildCount() > 0 && shows(items.getChildAt(0), "抢购中"));
        tap(items.getChildAt(0).findViewById(R.id.btn_right_flashsalelist_item));
        await(() -> top(main, CheckPayFragment.class) != null && top(main, CheckPayFragment.class).getView() != null);
        // The expected text joins three parts with semicolons, and the first part is the item's
        // title.
        assertEquals("第三套人民币 车工;壹角车工 全新;请使用壹邮币担保交易",
                ((TextView) top(main, CheckPayFragment.class).getView().findViewById(R.id.tv_name_product_orderdetail_include)).getText().toString());
    }
}
