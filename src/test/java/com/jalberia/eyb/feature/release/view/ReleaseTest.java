/*
 * Exercises publishing from the centre tab: choosing the sale type, filling the sale form with
 * category, unit, price dialog, name, title and a label, then checking the stored trade row, the
 * share intent and that the new item heads both list endpoints. Other tests cover what the form
 * refuses (no category, a price of only a point), the price dialog keeping free freight when
 * reopened, the login prompt shown to a logged-out user, and answering another member's buy
 * request. Every test starts from a fresh StubServer, drives views through GoodsSteps tap and
 * await, and reads the backend's tables to confirm what the app sent.
 */
package com.jalberia.eyb.feature.release.view;

import static com.jalberia.eyb.GoodsSteps.await;
import static com.jalberia.eyb.GoodsSteps.loginAs;
import static com.jalberia.eyb.GoodsSteps.pick;
import static com.jalberia.eyb.GoodsSteps.tap;
import static com.jalberia.eyb.GoodsSteps.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.GoodsSteps;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.feature.type.TypeContentFragment;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.stub.StubServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choose what to publish, publish a sale item (no photos: those are tested with the profile's uploads), share it. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseTest {

    /**
     * Reassigned in setUp; tests read its trades and trade_pushes tables to see what the app
     * submitted.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /** From the centre button to the sale form, with the labels and the upload token loaded. */
    static ReleaseFragment openSaleForm(MainActivity main) {
        // The centre icon opens the type picker, whose sale option opens the form.
        tap(main.findViewById(R.id.tab_icon2));
        await(() -> top(main, SelectType_Fragment.class) != null);
        tap(top(main, SelectType_Fragment.class).getView().findViewById(R.id.tv_sale_selecttype));
        // Three children in the label row means the labels have loaded; the publish test later
        // taps child 1 of that row.
        await(() -> {
            ReleaseFragment f = top(main, ReleaseFragment.class);
            return f != null && ((ViewGroup) f.getView().findViewById(R.id.flexboxlayout_release)).getChildCount() == 3;
        });
        // and with the upload token, which the form asks for when it opens
        await(() -> {
            try {
                // The token lives in a private field, so it is read by reflection and polled until
                // non-null, keeping a submit from running ahead of the token request. A renamed
                // field fails as an AssertionError.
                java.lang.reflect.Field token = ReleaseFragment.class.getDeclaredField("token_qiniu");
                token.setAccessible(true);
                return token.get(top(main, ReleaseFragment.class)) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // Looked up again because the lambdas above do not hand their fragment out.
        return top(main, ReleaseFragment.class);
    }

    @Test
    public void publishesASaleItemThatShowsInTheLists() {
        // Member 3 logs in, so the stored row must carry member_id 3.
        loginAs(server, 3);
        MainActivity main = Backend.launch(new Intent()).get();
        ReleaseFragment f = openSaleForm(main);
        View v = f.getView();

        // category from the category tree used as picker
        tap(v.findViewById(R.id.rl_typename_release));
        // The check guards both a null fragment and an empty list, since the tree opens and then
        // loads its rows.
        await(() -> {
            TypeContentFragment t = top(main, TypeContentFragment.class);
            RecyclerView list = t == null ? null : t.getView().findViewById(R.id.recview_type);
            return list != null && list.getChildCount() > 0;
        });
        // Picks the first category row, which the form then shows by name and stores as type_id
        // 11.
        tap(((RecyclerView) top(main, TypeContentFragment.class).getView().findViewById(R.id.recview_type)).getChildAt(0).findViewById(R.id.rl_typefragment_item));
        // Picking returns to the form, which must be on top again before its text is read.
        await(() -> top(main, ReleaseFragment.class) != null);
        assertEquals("新中国邮票", ((TextView) v.findViewById(R.id.tv_typename_release)).getText().toString());

        tap(v.findViewById(R.id.rl_unity_release));
        // Picks the unit 套, stored below as unit_id 2.
        pick("套");

        tap(v.findViewById(R.id.rl_price_release));
        // Matching on the count field makes sure the latest dialog is the price dialog and not
        // another one.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_count_pricereleasefragment_layout) != null);
        Dialog price = ShadowDialog.getLatestDialog();
        // a sale item has one price, no range
        assertEquals(View.GONE, price.findViewById(R.id.rl_pricerange_pricereleasefragment_layout).getVisibility());
        ((EditText) price.findViewById(R.id.et_count_pricereleasefragment_layout)).setText("2");
        ((EditText) price.findViewById(R.id.et_price_pricereleasefragment_layout)).setText("88");
        ((EditText) price.findViewById(R.id.et_freight_pricereleasefragment_layout)).setText("5");
        // Count 2, price 88 and freight 5; price and freight are checked on the row as 88.0 and
        // 5.0.
        tap(price.findViewById(R.id.tv_submit_pricereleasefragment_layout));
        // The form holds the price values only once the dialog has closed.
        await(() -> !price.isShowing());

        ((EditText) v.findViewById(R.id.et_product_name_release)).setText("1992年 壬申猴 小版");
        ((EditText) v.findViewById(R.id.et_title_release)).setText("原胶无折");
        // Selects the middle of the three loaded labels, stored below as the labels text.
        tap(((ViewGroup) v.findViewById(R.id.flexboxlayout_release)).getChildAt(1));
        tap(v.findViewById(R.id.btn_release));
        // The success page opens once the server has accepted the form.
        await(() -> top(main, ReleaseSuccess_Fragment.class) != null);

        // The new trade is the last row of the table.
        JSONObject t = server.table("trades").getJSONObject(server.table("trades").size() - 1);
        assertEquals(3, t.getIntValue("member_id"));
        // trade_type 2 is also what the buy-request test expects for a new sale item.
        assertEquals(2, t.getIntValue("trade_type"));
        assertEquals(11, t.getIntValue("type_id"));
        assertEquals(2, t.getIntValue("unit_id"));
        assertEquals(88.0, t.getDoubleValue("price"), 0);
        assertEquals(5.0, t.getDoubleValue("deliver_money"), 0);
        assertEquals("全品", t.getString("labels"));
        assertEquals(1, t.getIntValue("state"));

        // The success page shares the new item
        tap(top(main, ReleaseSuccess_Fragment.class).getView().findViewById(R.id.tv_wechat_releasesuccess));
        // The share goes through a chooser, so the text is read from the intent carried in
        // EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must contain the share URL followed by the new trade's id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(Constant.SHARE_TRADE_URL + t.getIntValue("id")));

        // the newest item heads trade/getAll and the member's items
        Map<String, String> all = new HashMap<>();
        // Calls the same API interface the app uses, filtered to trade_type 2, and blocks on the
        // first emission.
        all.put("trade_type", "2");
        TradeListModel list = RetrofitService.createRetrofitService(API.class).tradegetAll(all).blockingFirst().getData();
        // Newest first: the trade just published is at index 0.
        assertEquals(t.getIntValue("id"), list.getList().get(0).getId());
        assertEquals("1992年 壬申猴 小版", list.getList().get(0).getProduct_name());
        TradeListModel mine = RetrofitService.createRetrofitService(API.class)
                .getTradeByUser(server.byId("members", 3).getString("token"), "1", null, 1, 20).blockingFirst().getData();
        assertEquals(t.getIntValue("id"), mine.getList().get(0).getId());
    }

    /** The price dialog reopened after 包邮 was chosen shows 包邮 on and asks no freight; a lone point is no price. */
    @Test
    public void reopenedPriceDialogKeepsFreeFreight() {
        loginAs(server, 3);
        MainActivity main = Backend.launch(new Intent()).get();
        View v = openSaleForm(main).getView();
        tap(v.findViewById(R.id.rl_price_release));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_count_pricereleasefragment_layout) != null);
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_count_pricereleasefragment_layout)).setText("1");
        ((EditText) price.findViewById(R.id.et_price_pricereleasefragment_layout)).setText("88");
        // Turns free freight on, so no freight is typed before submitting.
        tap(price.findViewById(R.id.swt_freefreight_pricereleasefragment_layout));
        tap(price.findViewById(R.id.tv_submit_pricereleasefragment_layout));
        await(() -> !price.isShowing());

        tap(v.findViewById(R.id.rl_price_release));
        // The second open shows a different dialog instance, so the switch state asserted below
        // must come from the form, not from a reused dialog.
        await(() -> ShadowDialog.getLatestDialog() != price && ShadowDialog.getLatestDialog().isShowing());
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(((CompoundButton) again.findViewById(R.id.swt_freefreight_pricereleasefragment_layout)).isChecked());
        assertEquals(View.GONE, again.findViewById(R.id.rl_freight_pricereleasefragment_layout).getVisibility());
        ((EditText) again.findViewById(R.id.et_price_pricereleasefragment_layout)).setText(".");
        tap(again.findViewById(R.id.tv_submit_pricereleasefragment_layout));
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesAFormWithoutCategory() {
        loginAs(server, 3);
        MainActivity main = Backend.launch(new Intent()).get();
        ReleaseFragment f = openSaleForm(main);
        // Counted first, so an unchanged size proves no trade was sent.
        int before = server.table("trades").size();
        // Submits the freshly opened form with no category picked.
        tap(f.getView().findViewById(R.id.btn_release));
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.table("trades").size());
    }

    @Test
    public void centreButtonAsksALoggedOutUserToLogIn() {
        // No login before launch.
        MainActivity main = Backend.launch(new Intent()).get();
        tap(main.findViewById(R.id.tab_icon2));
        // The login prompt appears and the type picker never opens.
        assertNotNull(GoodsSteps.dialog());
        assertEquals(null, top(main, SelectType_Fragment.class));
    }

    /** On another member's buy request, 我有货 offers one of one's items, or a new one. */
    @Test
    public void answersABuyRequestWithAnItemOnSale() {
        // Member 1 logs in and opens trade 4 from a link.
        loginAs(server, 1);
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.app.example/h5/trade?tradeId=4"))).get();
        // The button reads 我有货 only on someone else's buy request; the wait also needs the detail
        // page on top.
        await(() -> top(main, com.jalberia.eyb.feature.goods.view.GoodDetailFragment.class) != null
                && "我有货".contentEquals(((TextView) main.findViewById(R.id.tv_buy_tradedetail)).getText()));
        tap(main.findViewById(R.id.tv_buy_tradedetail));
        await(() -> top(main, SelectSaleType_Fragment.class) != null);
        // The 我有货 option opens the member's own list of items on sale.
        tap(top(main, SelectSaleType_Fragment.class).getView().findViewById(R.id.tv_have_selecttype));
        await(() -> top(main, com.jalberia.eyb.feature.myproduct.view.MySaleProduct_Fragment.class) != null);
        RecyclerView mine = top(main, com.jalberia.eyb.feature.myproduct.view.MySaleProduct_Fragment.class).getView()
                .findViewById(R.id.recyclerview_layout);
        // Waits for at least two rows and checks the second by its text before tapping it.
        await(() -> mine.getChildCount() >= 2 && com.jalberia.eyb.GoodsSteps.shows(mine.getChildAt(1), "1980年庚申猴票"));
        tap(mine.getChildAt(1));
        // Tapping the item sends one push; waiting on the row count keeps the asserts below from
        // reading too early.
        await(() -> server.table("trade_pushes").size() == 1);
        JSONObject push = server.table("trade_pushes").getJSONObject(0);
        assertEquals(1, push.getIntValue("trade_id"));
        assertEquals(2, push.getIntValue("push_member_id"));
        // A confirmation dialog follows the push; confirming returns to the type picker.
        await(() -> com.jalberia.eyb.GoodsSteps.dialog() != null);
        com.jalberia.eyb.GoodsSteps.confirm();
        await(() -> top(main, SelectSaleType_Fragment.class) != null);

        // 我没有: a new sale item for the requester
        tap(top(main, SelectSaleType_Fragment.class).getView().findViewById(R.id.tv_donthave_selecttype));
        await(() -> top(main, ReleaseFragment.class) != null);
        // The new form gets trade_type 2 and member_id 2, the member the push above went to.
        assertEquals(2, top(main, ReleaseFragment.class).getArguments().getInt("trade_type"));
        assertEquals(2, top(main, ReleaseFragment.class).getArguments().getInt("member_id"));
    }
}
