/*
 * Checks the search screen opened from the home search bar: searching under each tab (items,
 * topics, questions, shops, completed deals), the hot tags, what shows when nothing matches, the
 * member-only gate on completed deals, and the search history kept in the app's database. Tests
 * pick a tab, type words, tap search, read the result fragment, then pop back to the same search
 * view, so one SearchFragment and its View serve several searches in a row. History is read and
 * cleared on a separate thread through offMain, and setUp empties it before each test.
 */
package com.jalberia.eyb.feature.search;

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
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.goods.view.ProductList_Fragment;
import com.jalberia.eyb.feature.home.Screens;
import com.jalberia.eyb.feature.search.persistence.HistorySearchDatabase;
import com.jalberia.eyb.feature.search.persistence.HistorySearchModel;
import com.jalberia.eyb.feature.search.view.SearchFragment;
import com.jalberia.eyb.feature.search.view.SearchResultFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Search items, topics, questions, shops with hot tags and history, completed deals, clear history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        // The returned stub server is not kept; these tests check only screens and the history
        // table.
        Backend.fresh();
        // The app keeps one database for the process: start each test with no history.
        offMain(() -> {
            HistorySearchDatabase.Companion.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).HistorySearchDao().clearHistorySearch();
            return null;
        });
    }

    private static View openSearch(MainActivity main) {
        // Opens search from the home search bar.
        main.findViewById(R.id.ll_content_searchbar_home).performClick();
        return opened(main, SearchFragment.class).getView();
    }

    /** Picks the tab, types the words and taps 搜索. */
    private static void search(View search, String tab, String words) {
        // The tab is chosen first, so the words are searched under it.
        tapText(search, tab);
        ((EditText) search.findViewById(R.id.et_searchbar_layout)).setText(words);
        search.findViewById(R.id.tv_search_layout).performClick();
        // An always-true condition: the call is used only for what waitFor runs before its first
        // check, letting the result screen appear.
        Backend.waitFor(() -> true);
    }

    private static void back(MainActivity main) {
        // Pops synchronously back to the search fragment, whose View the caller keeps using.
        main.getSupportFragmentManager().popBackStackImmediate();
        Backend.waitFor(() -> true);
    }

    /** Room refuses the main thread. */
    private static <T> T offMain(java.util.concurrent.Callable<T> work) throws Exception {
        // FutureTask runs the work on a new thread; get blocks the test until it finishes and
        // wraps any failure in an ExecutionException.
        java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(work);
        new Thread(task).start();
        return task.get();
    }

    /** The words in the app's history table. */
    private static List<String> history(MainActivity main) {
        try {
            return offMain(() -> {
                List<String> keys = new ArrayList<>();
                // blockingFirst takes the first emission of the history list.
                for (HistorySearchModel m : HistorySearchDatabase.Companion.getInstance(main).HistorySearchDao().getSearchList().blockingFirst()) {
                    keys.add(m.getKeys());
                }
                return keys;
            });
        } catch (Exception e) {
            // Rethrown unchecked, so the helper can be called inside waitFor lambdas.
            throw new AssertionError(e);
        }
    }

    @Test
    public void searchesItemsTopicsQuestionsAndShopsAndKeepsTheWords() {
        MainActivity main = Screens.start();
        View search = openSearch(main);
        // Hot tags show before any search has run.
        shows(search, "长城币");
        assertTrue(texts(search).containsAll(List.of("猴票", "车工")));

        // Only items whose names match 车工 are listed; the other seeded item is absent.
        search(search, "藏品", "车工");
        View items = opened(main, ProductList_Fragment.class).getView();
        shows(items, "第三套人民币 车工");
        assertFalse(has(items, "1980年庚申猴票"));
        back(main);
        search(search, "话题", "三版币");
        View topics = opened(main, SearchResultFragment.class).getView();
        shows(topics, "三版币收藏心得");
        assertFalse(has(topics, "纸币收藏怎么入门"));
        back(main);
        // Choosing 问答 and tapping a hot tag searches without typing; the tag still lands in
        // history, which is why 长城币 is among the four words.
        tapText(search, "问答");
        tapText(search, "长城币");
        shows(opened(main, SearchResultFragment.class).getView(), "1980年长城币怎么分辨真假？");
        back(main);
        search(search, "店铺", "钱币");
        View shops = opened(main, SearchResultFragment.class).getView();
        shows(shops, "钱币张");
        assertFalse(has(shops, "老王邮社"));
        back(main);

        // Four searches with four different words give four rows; polled because the history is
        // written after the search.
        Backend.waitFor(() -> history(main).size() == 4);
        assertTrue(history(main).containsAll(List.of("车工", "三版币", "长城币", "钱币")));
        // The history list on the search view shows the words after returning.
        shows(search.findViewById(R.id.rv_searchlayout), "三版币");
    }

    @Test
    public void nothingFoundShowsWhatIsPopular() {
        MainActivity main = Screens.start();
        View search = openSearch(main);
        // No topic matches 金银币, so the page falls back to a heading and popular topics.
        search(search, "话题", "金银币");
        View topics = opened(main, SearchResultFragment.class).getView();
        shows(topics, "大家都在关注的话题");
        shows(topics, "纸币收藏怎么入门");
        back(main);
        // The shop search falls back the same way, to recommended popular shops.
        search(search, "店铺", "金银币");
        View shops = opened(main, SearchResultFragment.class).getView();
        shows(shops, "人气店铺推荐");
        shows(shops, "老王邮社");
    }

    @Test
    public void completedDealsAreForVipMembersOnly() {
        // Member 2 is refused and member 1 gets results below, so only member 1 has the privilege
        // in the seeded data.
        Screens.logIn("13800000002", "abcdef");
        MainActivity main = Screens.start();
        search(openSearch(main), "成交", "邮票");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("成交信息查询只对特权会员开放", dialog.getContentView().getText().toString());
        // The positive button opens a page whose intent carries the member-privilege URL in the
        // "url" extra.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals(Constant.VIPMemebrUrl, vip.getStringExtra("url"));
        // Dismisses the dialog and goes back before logging in as another member.
        dialog.dismiss();
        back(main);

        Screens.logIn("13800000001", "123456");
        // Search is opened again so the next query runs after the new login.
        search(openSearch(main), "成交", "邮票");
        View deals = opened(main, ProductList_Fragment.class).getView();
        shows(deals, "民国孙中山像邮票");
        // Only matching completed deals appear; the other stamp listing is left out.
        assertFalse(has(deals, "文革邮票 毛主席诗词"));
    }

    @Test
    public void clearingTheHistoryEmptiesItsTable() {
        MainActivity main = Screens.start();
        View search = openSearch(main);
        // One search gives one history row.
        search(search, "话题", "猴票");
        back(main);
        Backend.waitFor(() -> history(main).size() == 1);
        shows(search.findViewById(R.id.rv_searchlayout), "猴票");
        // The clear button empties both the table and the list shown on screen.
        search.findViewById(R.id.tv_clear_searchlayout).performClick();
        Backend.waitFor(() -> history(main).isEmpty());
        Backend.waitFor(() -> texts(search.findViewById(R.id.rv_searchlayout)).isEmpty());
        // Clearing also leaves the search box empty.
        assertEquals("", ((EditText) search.findViewById(R.id.et_searchbar_layout)).getText().toString());
    }

    @Test
    public void blankWordsSearchNothingAndKeepNoHistory() {
        MainActivity main = Screens.start();
        View search = openSearch(main);
        // Searching with no words under 藏品.
        search(search, "藏品", "");
        // The content container still holds SearchFragment, so no result page was opened.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_fragment) instanceof SearchFragment);
        assertTrue(history(main).isEmpty());
    }
}
