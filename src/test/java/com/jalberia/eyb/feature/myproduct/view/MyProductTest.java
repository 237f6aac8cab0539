/*
 * Drives member 1's 我的藏品 pages against the stub backend. open goes from the "me" tab to
 * MyProductContentFragment, page switches its ViewPager and waits until the child
 * MyProductFragment for that state has loaded and laid out a given number of rows, and press taps
 * a button in a row's bottom bar by its text. After each action the tests check the server's
 * tables: a bump reorders trade/getAll, take-down sets state 2, delete sets -1, editing keeps the
 * item's id while uploading its picture again, and re-publishing adds a new trade.
 */
package com.jalberia.eyb.feature.myproduct.view;

import static com.jalberia.eyb.GoodsSteps.confirm;
import static com.jalberia.eyb.GoodsSteps.await;
import static com.jalberia.eyb.GoodsSteps.loginAs;
import static com.jalberia.eyb.GoodsSteps.pick;
import static com.jalberia.eyb.GoodsSteps.shows;
import static com.jalberia.eyb.GoodsSteps.tap;
import static com.jalberia.eyb.GoodsSteps.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.feature.release.view.ReleaseFragment;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.stub.StubServer;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My items by state, bump, take down, delete, share, edit and re-publish. */
@RunWith(RobolectricTestRunner.class)
public class MyProductTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /** From the "me" tab to 我的藏品. */
    static MyProductContentFragment open(MainActivity main) {
        // Index 3 of the main pager is the "me" tab that holds the 我的藏品 entry.
        com.jalberia.eyb.GoodsSteps.swipeTo(main, 3);
        await(() -> main.findViewById(R.id.rl_myproduct_userfragment) != null);
        tap(main.findViewById(R.id.rl_myproduct_userfragment));
        await(() -> top(main, MyProductContentFragment.class) != null);
        return top(main, MyProductContentFragment.class);
    }

    /** The list of the page at index, once it shows n rows. */
    static RecyclerView page(MyProductContentFragment c, int index, int n) {
        ((ViewPager) c.getView().findViewById(R.id.vp_vpcontentfragment)).setCurrentItem(index);
        // The fragment is looked up on every poll because the page's fragment and view may not
        // exist yet when setCurrentItem returns; a page at index i lists state i + 1, e.g. index 1
        // lists state 2, the state take-down sets.
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            for (android.support.v4.app.Fragment f : c.getChildFragmentManager().getFragments()) {
                if (f instanceof MyProductFragment && f.getArguments().getInt("state") == index + 1 && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recyclerview_layout);
                }
            }
            // Both counts are checked: the adapter's data can arrive before the rows are laid out,
            // and callers use getChildAt up to n - 1.
            return list[0] != null && ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().size() == n && list[0].getChildCount() >= n;
        });
        return list[0];
    }

    /** Taps the row's button that reads text. */
    static void press(RecyclerView list, int row, String text) {
        // Every child of the bar is cast to TextView, so the bar must hold only text buttons.
        ViewGroup bar = list.getChildAt(row).findViewById(R.id.ll_bottom_myproductlist_item);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (text.contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                bar.getChildAt(i).performClick();
                return;
            }
        }
        // Failing fast here names the missing button instead of a later wait timing out.
        throw new AssertionError("no button " + text);
    }

    static int firstOfGetAll() {
        // Asks the API directly, not through the UI, and blocks until the first response;
        // trade_type 2 lists the items whose first id is returned.
        return RetrofitService.createRetrofitService(API.class).tradegetAll(new HashMap<>(java.util.Collections.singletonMap("trade_type", "2"))).blockingFirst().getData()
                .getList().get(0).getId();
    }

    @Test
    public void bumpTakeDownAndDelete() {
        loginAs(server, 1);
        MainActivity main = Backend.launch(new Intent()).get();
        MyProductContentFragment c = open(main);
        RecyclerView onShelf = page(c, 0, 2);
        View first = onShelf.getChildAt(0);
        assertTrue(shows(first, "文革邮票 毛主席诗词"));
        assertTrue(shows(onShelf.getChildAt(1), "1980年庚申猴票"));
        // Before any bump, trade 3 heads the list.
        assertEquals(3, firstOfGetAll());

        // The bumped item heads trade/getAll
        press(onShelf, 1, "刷新");
        await(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        // After bumping row 1, trade 1 heads getAll, which shows row 1 is trade 1.
        assertEquals(1, firstOfGetAll());

        // Take down through 更多 → 下架 and its confirmation
        press(onShelf, 0, "更多");
        pick("下架");
        confirm();
        // The wait is on the adapter's data, since the on-shelf list drops from 2 to 1 only after
        // the server answers.
        await(() -> ((BaseQuickAdapter<?, ?>) onShelf.getAdapter()).getData().size() == 1);
        // Row 0 was trade 2; taking it down leaves it on the server with state 2.
        assertEquals(2, server.byId("trades", 2).getIntValue("state"));

        // The taken-down page lists it; 彻底删除 removes it for good
        RecyclerView down = page(c, 1, 1);
        assertTrue(shows(down.getChildAt(0), "文革邮票 毛主席诗词"));
        press(down, 0, "彻底删除");
        confirm();
        await(() -> ((BaseQuickAdapter<?, ?>) down.getAdapter()).getData().isEmpty());
        // Deleting keeps the trade in the table with state -1, and the member's own listing then
        // holds just 1 item.
        assertEquals(-1, server.byId("trades", 2).getIntValue("state"));
        TradeListModel mine = RetrofitService.createRetrofitService(API.class)
                .getTradeByUser(server.byId("members", 1).getString("token"), null, null, 1, 20).blockingFirst().getData();
        assertEquals(1, mine.getList().size());
    }

    @Test
    public void soldPageListsItemsWithNothingLeft() {
        // With nothing left (sy_quantity 0), trade 1 is expected on the page at index 2.
        server.byId("trades", 1).put("sy_quantity", 0);
        loginAs(server, 1);
        MainActivity main = Backend.launch(new Intent()).get();
        RecyclerView sold = page(open(main), 2, 1);
        assertTrue(shows(sold.getChildAt(0), "1980年庚申猴票"));
        // Rows on that page still carry the bottom bar of buttons.
        assertNotNull(sold.getChildAt(0).findViewById(R.id.ll_bottom_myproductlist_item));
    }

    /** Edit an item from 更多 → 编辑 (its picture downloaded and uploaded again, its labels kept); share one's item. */
    @Test
    public void editAndShareAnItem() throws Exception {
        // the item's photo, as uploaded by its seller, and its labels
        String picture = com.jalberia.eyb.GoodsSteps.uploadedPicture(server, "monkey.png");
        // Trade 2 is row 0 of the on-shelf page, the row shared and edited below.
        server.byId("trades", 2).put("images", picture);
        server.byId("trades", 2).put("trade_images", picture);
        server.byId("trades", 2).put("labels", "保真,包退");
        loginAs(server, 1);
        MainActivity main = Backend.launch(new Intent()).get();
        MyProductContentFragment c = open(main);
        RecyclerView onShelf = page(c, 0, 2);
        press(onShelf, 0, "分享");
        // The started Intent wraps the send Intent in EXTRA_INTENT; its text must hold
        // SHARE_TRADE_URL followed by the id 2.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(Constant.SHARE_TRADE_URL + 2));

        press(onShelf, 0, "更多");
        // Holding the server's monitor makes any code that locks the same object wait until the
        // form has opened and laid out.
        synchronized (server) { // a slow network: the backend answers once the form is laid out
            pick("编辑");
            await(() -> top(main, ReleaseFragment.class) != null && !main.getWindow().getDecorView().isLayoutRequested());
        }
        // After the lock is released, half a second of real time passes before the form's fields
        // are read.
        Thread.sleep(500);
        View form = top(main, ReleaseFragment.class).getView();
        assertEquals("文革邮票 毛主席诗词", ((EditText) form.findViewById(R.id.et_product_name_release)).getText().toString());
        assertEquals("新中国邮票", ((TextView) form.findViewById(R.id.tv_typename_release)).getText().toString());
        // the photo is downloaded into the form (before the add button) and 请稍候... closes
        await(() -> ((RecyclerView) form.findViewById(R.id.recyclerview_layout)).getAdapter().getItemCount() == 2
                && !ShadowDialog.getLatestDialog().isShowing());
        // The count before submitting lets the test show that editing adds no trade.
        int seeded = server.table("trades").size();
        ((EditText) form.findViewById(R.id.et_title_release)).setText("信销票一枚 邮戳清晰");
        // Submitting waits until the label chips and the picture item are in the form, so the
        // request carries both.
        await(() -> ((ViewGroup) form.findViewById(R.id.flexboxlayout_release)).getChildCount() > 0
                && ((RecyclerView) form.findViewById(R.id.recyclerview_layout)).getAdapter().getItemCount() == 2);
        tap(form.findViewById(R.id.btn_release));
        await(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("信销票一枚 邮戳清晰", server.byId("trades", 2).getString("title"));
        assertEquals("保真,包退", server.byId("trades", 2).getString("labels"));
        // the picture came down as the image it is, went up again, and is kept as an address
        com.alibaba.fastjson.JSONObject again = server.table("uploads").getJSONObject(1);
        // The second upload is the one the edit made; its base64 data must decode to bytes ImageIO
        // can read, or this is null.
        assertNotNull(javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(java.util.Base64.getDecoder().decode(again.getString("data")))));
        // The picture is kept as the server's address plus "qiniu/" plus the upload's key.
        assertEquals(server.url() + "qiniu/" + again.getString("key"), server.byId("trades", 2).getString("trade_images"));
        assertEquals(seeded, server.table("trades").size());
    }

    /** Re-publish a taken-down item: a new item on shelf replaces it. */
    @Test
    public void republishATakenDownItem() {
        // State 2 puts trade 2 on the taken-down page.
        server.byId("trades", 2).put("state", 2);
        loginAs(server, 1);
        MainActivity main = Backend.launch(new Intent()).get();
        RecyclerView down = page(open(main), 1, 1);
        press(down, 0, "重新发布");
        // Filled label chips show the form has been populated from the old item.
        await(() -> top(main, ReleaseFragment.class) != null
                && ((ViewGroup) top(main, ReleaseFragment.class).getView().findViewById(R.id.flexboxlayout_release)).getChildCount() > 0);
        // The new trade is expected to take the next id after the current count.
        int next = server.table("trades").size() + 1;
        tap(top(main, ReleaseFragment.class).getView().findViewById(R.id.btn_release));
        await(() -> server.byId("trades", next) != null);
        assertEquals("文革邮票 毛主席诗词", server.byId("trades", next).getString("product_name"));
        assertEquals(1, server.byId("trades", next).getIntValue("state"));
        // The old trade is left with state -1 once its replacement is published.
        assertEquals(-1, server.byId("trades", 2).getIntValue("state"));
    }
}
