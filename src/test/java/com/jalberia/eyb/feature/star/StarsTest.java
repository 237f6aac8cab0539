package com.jalberia.eyb.feature.star;

import static com.jalberia.eyb.Screens.confirm;
import static com.jalberia.eyb.Screens.row;
import static com.jalberia.eyb.Screens.signIn;
import static com.jalberia.eyb.Screens.top;
import static com.jalberia.eyb.Screens.withText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.jalberia.eyb.Backend;
import com.jalberia.eyb.R;
import com.jalberia.eyb.Screens;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.pay.view.CheckPayFragment;
import com.jalberia.eyb.feature.star.view.MyFavoriteContentFragment;
import com.jalberia.eyb.feature.star.view.MyFavoriteFragment;
import com.jalberia.eyb.feature.star.view.MyStarContentFragment;
import com.jalberia.eyb.feature.star.view.MyStarFragment;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ST1 following and fans, unfollow; ST2 favourite items: remove one, buy one. */
@RunWith(RobolectricTestRunner.class)
public class StarsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /** Member 1 on the me page. */
    private MainActivity me() {
        signIn("13800000001", "123456");
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_MAIN)).get();
        main.findViewById(R.id.tab_wrapper4).performClick();
        Backend.waitFor(() -> main.findViewById(R.id.rl_myfavorite_userfragment) != null);
        return main;
    }

    private static <T extends Fragment> T page(Fragment parent, Class<T> type, String arg, int value) {
        Backend.waitFor(() -> parent.getChildFragmentManager().getFragments().stream().anyMatch(
                f -> type.isInstance(f) && f.getArguments().getInt(arg) == value && f.getView() != null));
        return type.cast(parent.getChildFragmentManager().getFragments().stream().filter(
                f -> type.isInstance(f) && f.getArguments().getInt(arg) == value).findFirst().get());
    }

    @Test
    public void listsFollowingAndFansAndUnfollows() {
        MainActivity main = me();
        row(main.findViewById(R.id.rv_userfragment), "关注粉丝").performClick();
        MyStarContentFragment stars = top(main, MyStarContentFragment.class);
        MyStarFragment following = page(stars, MyStarFragment.class, "type", 0);
        row(following.getView(), "钱币张").findViewById(R.id.img_delete_mystar_item).performClick();
        Backend.waitFor(() -> server.table("follows").size() == 1);
        Screens.gone(following.getView(), "钱币张");
        ((TabLayout) stars.getView().findViewById(R.id.tablayout_vpcontentfragment)).getTabAt(1).select();
        row(page(stars, MyStarFragment.class, "type", 1).getView(), "小李收藏");
    }

    @Test
    public void removesAFavouriteAndBuysOne() {
        server.table("favorites").add(com.alibaba.fastjson.JSON.parseObject(
                "{\"id\":2,\"member_id\":1,\"trade_id\":4,\"created_date\":\"2026-12-16 10:00:00\"}"));
        MainActivity main = me();
        main.findViewById(R.id.rl_myfavorite_userfragment).performClick();
        MyFavoriteContentFragment favourites = top(main, MyFavoriteContentFragment.class);
        MyFavoriteFragment onSale = page(favourites, MyFavoriteFragment.class, "state", 1);
        withText(row(onSale.getView(), "求购 1980年长城币"), "删除").performClick();
        confirm();
        Backend.waitFor(() -> server.table("favorites").size() == 1);
        Screens.gone(onSale.getView(), "求购 1980年长城币");
        // an item for sale (trade_type 2) can be bought from here
        withText(row(onSale.getView(), "第三套人民币 车工"), "马上买").performClick();
        CheckPayFragment pay = top(main, CheckPayFragment.class);
        assertEquals(3, ((com.jalberia.eyb.feature.goods.model.TradeDetailByID) pay.getArguments().getParcelable("tradeByID")).getId());
    }
}
