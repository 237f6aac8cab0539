/*
 * Robolectric tests of MainActivity's home page against the stub backend: what it shows, a guide
 * overlay added once, the feed's paging and its 聚划算/全部 toggle, and where each entry leads. Screens
 * starts the activity and finds the home fragment. The helpers here read the feed from the adapter
 * and pop the back stack between taps. The tall screen set by @Config lets more of the page lay
 * out, so taps by text can find their views.
 */
package com.jalberia.eyb.feature.home;

import static com.jalberia.eyb.feature.home.Screens.has;
import static com.jalberia.eyb.feature.home.Screens.opened;
import static com.jalberia.eyb.feature.home.Screens.shows;
import static com.jalberia.eyb.feature.home.Screens.tapText;
import static com.jalberia.eyb.feature.home.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.DsBridgeWebviewActivity;
import com.jalberia.eyb.activity.LoginActivity;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.article.view.ArticleContentFragment;
import com.jalberia.eyb.feature.flashsale.view.FlashSaleListFragment;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.feature.goods.view.ProductList_Fragment;
import com.jalberia.eyb.feature.home.model.HomeMultiModel;
import com.jalberia.eyb.feature.market.view.MarketList_Fragment;
import com.jalberia.eyb.feature.openim.view.JPushNoticeFragment;
import com.jalberia.eyb.feature.popularity.view.PopRankListFragment;
import com.jalberia.eyb.feature.search.view.SearchFragment;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.feature.topicquestion.view.TopicDetailFragment;
import com.jalberia.eyb.stub.StubServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The home page from the backend's data, its entries open their targets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTest {

    /**
     * Replaced in setUp before every test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    private static RecyclerView list(MainActivity main) {
        // Uses the recyclerview_layout id from the com.jalberia.ljy.stamp R class, not from the
        // app's R.
        return Screens.home(main).getView().findViewById(com.jalberia.ljy.stamp.R.id.recyclerview_layout);
    }

    /** The items of the feed as the adapter holds them (the feed is longer than the screen). */
    private static List<String> feed(MainActivity main) {
        List<String> names = new ArrayList<>();
        // Reads adapter data instead of views, so the whole loaded feed counts; only type-104 rows
        // are kept, by their trade's product name.
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(main).getAdapter()).getData()) {
            HomeMultiModel m = (HomeMultiModel) o;
            if (m.getItemType() == 104) names.add(m.getTradeBean().getProduct_name());
        }
        return names;
    }

    private static void back(MainActivity main) {
        // popBackStackImmediate removes the top fragment at once, before the next tap looks for
        // the home views.
        main.getSupportFragmentManager().popBackStackImmediate();
        Backend.waitFor(() -> true);
    }

    private static Intent started(MainActivity main) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call returns
        // the next activity started.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homePageShowsTheBackendsDataAndTheGuideOnce() {
        // A flash-sale session that starts in two minutes.
        long now = System.currentTimeMillis();
        // The session begins two minutes from now and ends three minutes from now; the label shows
        // the begin time cut to HH:mm, so a begin of 14:32:05 must read "下场 14:32开始".
        SimpleDateFormat hms = new SimpleDateFormat("HH:mm:ss");
        // Clears the seeded sessions so only this one decides the label.
        server.table("limits").clear();
        JSONObject session = new JSONObject();
        session.put("name", "下午场");
        session.put("begin", hms.format(new Date(now + 120_000)));
        session.put("end", hms.format(new Date(now + 180_000)));
        session.put("day", 1);
        server.insert("limits", session);
        server.byId("articles", 2).put("seq", 10);

        MainActivity main = Screens.start();
        View home = Screens.home(main).getView();
        List<String> t = texts(home);
        assertTrue(t.containsAll(List.of("趣投", "话题", "问答", "推荐", "分类", "市场", "我的店铺", "邀请好友")));
        assertTrue(t.indexOf("纸币收藏入门") < t.indexOf("2027年生肖邮票发行")); // the ticker by seq, 10 before 3
        assertFalse(t.contains("平台交易规则更新公告"));
        assertTrue(t.contains("三版币收藏心得"));
        assertTrue(t.indexOf("老王邮社") < t.indexOf("钱币张") && t.indexOf("钱币张") < t.indexOf("小李收藏"));
        assertTrue(t.contains("下场 " + hms.format(new Date(now + 120_000)).substring(0, 5) + "开始"));
        // The banner's first child is its ViewPager, whose adapter must hold two adverts.
        assertEquals(2, ((ViewPager) ((ConvenientBanner<?>) home.findViewById(R.id.convenientBanner)).getChildAt(0)).getAdapter().getCount());
        // The self-run shop's newest item, then the feed: items for sale, newest first (no buy requests, nothing sold).
        assertTrue(t.contains("文革邮票 毛主席诗词:信销票一枚"));
        assertEquals(List.of("第三套人民币 车工", "文革邮票 毛主席诗词", "1980年庚申猴票"), feed(main));

        ViewGroup content = main.findViewById(android.R.id.content);
        // The guide is added to android.R.id.content after start: one child more once the main
        // looper has idled for a second.
        int before = content.getChildCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before + 1, content.getChildCount());
        // A second start must not add it again: the child count stays as it was.
        MainActivity again = Screens.start();
        int shown = ((ViewGroup) again.findViewById(android.R.id.content)).getChildCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(shown, ((ViewGroup) again.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void feedTogglesToJuhuasuanAndPages() {
        // Twelve copies of trade 2 with new names and dates; with the items already on sale the
        // feed holds 15 rows, a first page of 10 and then 5 more.
        for (int i = 1; i <= 12; i++) {
            JSONObject t = JSONObject.parseObject(server.byId("trades", 2).toJSONString());
            t.put("product_name", "纪念邮票 " + i);
            t.put("created_date", "2026-11-" + (10 + i) + " 10:00:00");
            server.insert("trades", t);
        }
        ActivityController<MainActivity> first = Screens.launch();
        MainActivity main = Screens.start(first);
        assertEquals(10, feed(main).size());
        // An advert's page opened over the app and closed again: the home page stops and resumes, and scrolling on
        // appends the next page to the rows shown rather than asking for the first page again and replacing them.
        List<Object> firstPage = new ArrayList<>(((BaseQuickAdapter<?, ?>) list(main).getAdapter()).getData());
        // Keeps only the feed rows, for the containsAll check after the stop and resume.
        firstPage.removeIf(row -> ((HomeMultiModel) row).getItemType() != 104);
        // Runs the activity through pause, stop, restart and resume, the cycle an advert page
        // opened over the app causes.
        first.pause().stop().restart().resume();
        list(main).scrollToPosition(list(main).getAdapter().getItemCount() - 1);
        Backend.waitFor(() -> feed(main).size() == 15);
        assertTrue(((BaseQuickAdapter<?, ?>) list(main).getAdapter()).getData().containsAll(firstPage));
        list(main).scrollToPosition(0);

        tapText(Screens.home(main).getView(), "聚划算");
        // 聚划算 narrows the feed to a single item; 全部 then reloads the first page of 10.
        Backend.waitFor(() -> feed(main).equals(List.of("1980年庚申猴票")));
        tapText(Screens.home(main).getView(), "全部");
        Backend.waitFor(() -> feed(main).size() == 10);

        RecyclerView list = list(main);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Backend.waitFor(() -> feed(main).size() == 15);
        // After the second page, the copy with the earliest date is last, at index 14.
        assertEquals("纪念邮票 1", feed(main).get(14));

        // The member leaves with back twice and opens the app again in the same process: the rows scrolled into
        // HomeFragment's shared pool report their taps to the new page.
        main.onBackPressed();
        // After two backs the activity is destroyed and a new one launched with ACTION_MAIN in the
        // same test process, so static state carries over.
        main.onBackPressed();
        first.pause().stop().destroy();
        MainActivity again = Screens.start(Backend.launch(new Intent(Intent.ACTION_MAIN)));
        // tapRow finds the row by its text and taps the given view; the new page must open trade
        // 3's detail.
        Screens.tapRow(list(again), "第三套人民币 车工:壹角车工 全新", R.id.ll_content_productlist_homefragment_item);
        assertEquals(3, opened(again, GoodDetailFragment.class).getArguments().getInt("id"));
    }

    @Test
    public void advertsAndIconsOpenTheirH5Pages() {
        MainActivity main = Screens.start();
        ViewPager banner = (ViewPager) ((ViewGroup) Screens.home(main).getView().findViewById(R.id.convenientBanner)).getChildAt(0);
        banner.getChildAt(0).performClick();
        Intent advert = started(main);
        assertEquals(DsBridgeWebviewActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals(Constant.ADVERT_URL + 1, advert.getStringExtra("url"));
        assertEquals("冬季邮品拍卖会", advert.getStringExtra("title"));
        banner.setCurrentItem(1);
        Backend.waitFor(() -> banner.getChildCount() == 2);
        banner.getChildAt(1).performClick();
        assertEquals("https://www.app.example/vip", started(main).getStringExtra("url"));

        tapText(Screens.home(main).getView(), "趣投");
        assertEquals(Constant.IndexUrl, started(main).getStringExtra("url"));
        tapText(Screens.home(main).getView(), "邀请好友");
        Intent earn = started(main);
        assertEquals(Constant.EarnUrl, earn.getStringExtra("url"));
        assertEquals("邀请好友", earn.getStringExtra("title"));
    }

    @Test
    public void entriesOpenTheirScreens() {
        server.table("indeximages").getJSONObject(1).put("trade_type", 1); // the coins' buy requests
        // Clears the cached grid so the home page asks the backend for it again.
        com.jalberia.eyb.common.Singletons.getInstance().setGridMenuImagesModels(null); // a new process has no grid cached
        MainActivity main = Screens.start();
        View home = Screens.home(main).getView();

        tapText(home, "话题");
        shows(opened(main, ArticleContentFragment.class).getView(), "三版币收藏心得");
        back(main);
        tapText(home, "问答");
        shows(opened(main, ArticleContentFragment.class).getView(), "1980年长城币怎么分辨真假？");
        back(main);
        tapText(home, "推荐");
        View recommended = opened(main, ProductList_Fragment.class).getView();
        shows(recommended, "1980年庚申猴票");
        assertFalse(has(recommended, "第三套人民币 车工"));
        back(main);
        tapText(home, "市场");
        shows(opened(main, MarketList_Fragment.class).getView(), "马甸邮币卡市场");
        back(main);
        tapText(home, "分类");
        // 分类 switches the main pager to page 1 instead of pushing a fragment; tab_wrapper0 brings
        // it back to page 0.
        Backend.waitFor(() -> ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem() == 1);
        main.findViewById(R.id.tab_wrapper0).performClick();
        Backend.waitFor(() -> ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem() == 0);

        // The first grid image is the stamps category: its items, not the coins'.
        RecyclerView grid = null;
        // Finds the first laid-out row of view type 109, whose inner list uses the stamp R id;
        // grid stays null if no such row is laid out.
        for (int i = 0; i < list(main).getChildCount() && grid == null; i++) {
            if (list(main).getChildViewHolder(list(main).getChildAt(i)).getItemViewType() == 109) {
                grid = list(main).getChildAt(i).findViewById(com.jalberia.ljy.stamp.R.id.recyclerview_layout);
            }
        }
        grid.getChildAt(0).performClick();
        View stamps = opened(main, ProductList_Fragment.class).getView();
        shows(stamps, "文革邮票 毛主席诗词");
        assertFalse(has(stamps, "第三套人民币 车工"));
        back(main);
        // The second tile, set to trade_type 1 above, must list a buy request.
        grid.getChildAt(1).performClick();
        shows(opened(main, ProductList_Fragment.class).getView(), "求购 1980年长城币");
        back(main);

        tapText(home, "资讯");
        shows(opened(main, ArticleContentFragment.class).getView(), "2027年生肖邮票发行");
        back(main);
        tapText(home, "更多");
        shows(opened(main, ArticleContentFragment.class).getView(), "纸币收藏怎么入门");
        back(main);
        tapText(home, "三版币收藏心得");
        // The topic entry opens TopicDetailFragment with topicId 2 in its arguments.
        assertEquals(2, opened(main, TopicDetailFragment.class).getArguments().getInt("topicId"));
        back(main);
        tapText(home, "人气榜");
        opened(main, PopRankListFragment.class);
        back(main);
        tapText(home, "钱币张");
        opened(main, ShopInfoFragment.class);
        back(main);
        tapText(home, "限时抢购");
        opened(main, FlashSaleListFragment.class);
        back(main);
        Screens.tapRow(list(main), "第三套人民币 车工:壹角车工 全新", R.id.ll_content_productlist_homefragment_item);
        assertEquals(3, opened(main, GoodDetailFragment.class).getArguments().getInt("id"));
        back(main);
        main.findViewById(R.id.ll_content_searchbar_home).performClick();
        opened(main, SearchFragment.class);
    }

    @Test
    public void bellAndOwnShopNeedALogin() {
        MainActivity main = Screens.start();
        main.findViewById(R.id.top_notifications).performClick();
        // Without a login the bell shows a MaterialDialog with the not_login text; its positive
        // button must start LoginActivity.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.not_login), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        dialog.dismiss();
        tapText(Screens.home(main).getView(), "我的店铺");
        // 我的店铺 without a login shows a new dialog and pushes nothing onto the back stack.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(main.getSupportFragmentManager().getBackStackEntryCount() == 0);

        // After logging in, the bell and 我的店铺 open their screens instead of the dialog.
        Screens.logIn("13800000001", "123456");
        main.findViewById(R.id.top_notifications).performClick();
        opened(main, JPushNoticeFragment.class);
        back(main);
        tapText(Screens.home(main).getView(), "我的店铺");
        opened(main, ShopInfoFragment.class);
    }
}
