/*
 * Robolectric tests of a category's item list: its default order, price and credit sorts, keyword
 * search, and how a new sort resets paging. openFirstCategory logs in member 2, swipes
 * MainActivity to its category page and taps the first category. ids reads the list adapter's
 * data, so rows off screen count. sort opens the sort popup and picks an entry by position.
 */
package com.jalberia.eyb.feature.goods.view;

import static com.jalberia.eyb.GoodsSteps.await;
import static com.jalberia.eyb.GoodsSteps.loginAs;
import static com.jalberia.eyb.GoodsSteps.tap;
import static com.jalberia.eyb.GoodsSteps.top;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.GoodsSteps;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.stub.StubServer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A category's item list: newest first, sorted by price, searched by keyword */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    /**
     * Replaced in setUp before every test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    @SuppressWarnings("unchecked")
    static List<Integer> ids(ProductList_Fragment f) {
        // Reads the adapter's whole data list mapped to item ids, in list order.
        RecyclerView rv = f.getView().findViewById(R.id.recyclerview_layout);
        return ((BaseQuickAdapter<TradeListModel.ListBean, ?>) rv.getAdapter()).getData().stream().map(TradeListModel.ListBean::getId)
                .collect(Collectors.toList());
    }

    static void sort(ProductList_Fragment f, int choice) {
        tap(f.getView().findViewById(R.id.rl_sort_toptype));
        // Takes the latest popup window from the shadow application, so it must run right after
        // the tap that opens it; performItemClick passes choice as both position and id.
        ListView sorts = shadowOf(f.getActivity().getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_sort_listview);
        sorts.performItemClick(null, choice, choice);
    }

    /** Member 2 opens the first category of the 分类 page (新中国邮票). */
    private ProductList_Fragment openFirstCategory() {
        loginAs(server, 2);
        MainActivity main = Backend.launch(new Intent()).get();
        GoodsSteps.swipeTo(main, 1);
        // Waits for the category grid to have child views before tapping its first one.
        await(() -> main.findViewById(R.id.recview_type) != null && ((RecyclerView) main.findViewById(R.id.recview_type)).getChildCount() > 0);
        tap(((RecyclerView) main.findViewById(R.id.recview_type)).getChildAt(0).findViewById(R.id.rl_typefragment_item));
        await(() -> top(main, ProductList_Fragment.class) != null);
        return top(main, ProductList_Fragment.class);
    }

    @Test
    public void categoryListSortsAndSearches() {
        // Moves trade 3 into the same category as trades 1 and 2; the default order is then newest
        // first, 3, 2, 1.
        server.byId("trades", 3).put("type_id", 11); // a third 新中国邮票 item, by another seller
        ProductList_Fragment f = openFirstCategory();
        await(() -> ids(f).equals(java.util.Arrays.asList(3, 2, 1)));

        sort(f, 1); // 价格升序
        await(() -> ids(f).equals(java.util.Arrays.asList(2, 3, 1)));
        sort(f, 2); // 价格降序
        await(() -> ids(f).equals(java.util.Arrays.asList(1, 3, 2)));
        sort(f, 3); // 信用降序: 老王邮社 120 before 钱币张 60
        // Only the last place is asserted, because trade 3's seller has the lower credit, while
        // trades 1 and 2 share a seller and their order is left open.
        await(() -> ids(f).get(2) == 3);

        ((EditText) f.getView().findViewById(R.id.et_searchbar_productlist)).setText("猴");
        // Setting the text is expected to search without a submit; only trade 1 matches.
        await(() -> ids(f).equals(java.util.Collections.singletonList(1)));
    }

    @Test
    public void aNewSortAfterLoadingMoreShowsOnlyItsFirstPage() {
        // The copies are priced 1001 to 1022, all above trade 2, so an ascending sort starts with
        // trade 2 and then the copies from 1001 up. Once 20 ids are held the loop stops adding, so
        // the list is exactly the expected first page.
        List<Integer> cheapest = new java.util.ArrayList<>(java.util.Collections.singletonList(2)); // 2 at 120 first
        for (int i = 1; i <= 22; i++) { // 24 items in all: a second page of 4
            // Each copy is parsed from trade 2's JSON string, so it is a separate object that
            // receives its own id on insert.
            com.alibaba.fastjson.JSONObject t = com.alibaba.fastjson.JSONObject.parseObject(server.byId("trades", 2).toJSONString());
            t.put("price", 1000 + i);
            t.put("created_date", String.format("2026-11-01 10:%02d:00", i));
            int id = server.insert("trades", t).getIntValue("id");
            if (cheapest.size() < 20) cheapest.add(id);
        }
        ProductList_Fragment f = openFirstCategory();
        // The first page holds 20 rows; scrolling to the last row loads a second page, for 24 in
        // all.
        await(() -> ids(f).size() == 20);
        RecyclerView list = f.getView().findViewById(R.id.recyclerview_layout);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> ids(f).size() == 24);
        list.scrollToPosition(0); // back up to the sort menu of the header
        await(() -> f.getView().findViewById(R.id.rl_sort_toptype) != null);

        // The new sort must replace the 24 loaded rows with its own first page of 20, not append
        // to them.
        sort(f, 1); // 价格升序: its first 20, none of the newest-first rows left
        await(() -> ids(f).equals(cheapest));
    }
}
