/*
 * Robolectric tests of the article tabs opened from the home screen, each run against a stub
 * backend that setUp replaces before every test. The tab helper taps a tab title and returns the
 * view of the child ArticleFragment that is now visible, and the tests look for stub titles in
 * that view. One test adds twenty news articles and checks that scrolling the news list to its end
 * loads a second page. The other checks that tapping an article starts DsBridgeWebviewActivity
 * with the article's URL and title, and that the activity's web view loads that URL.
 */
package com.jalberia.eyb.feature.article;

import static com.jalberia.eyb.feature.home.Screens.has;
import static com.jalberia.eyb.feature.home.Screens.opened;
import static com.jalberia.eyb.feature.home.Screens.shows;
import static com.jalberia.eyb.feature.home.Screens.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.DsBridgeWebviewActivity;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.article.view.ArticleContentFragment;
import com.jalberia.eyb.feature.article.view.ArticleFragment;
import com.jalberia.eyb.feature.home.Screens;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The news / topics / Q&A / notices / help tabs with paging, an article in the H5 activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ArticleTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /**
     * Waits with a condition that is already true, then scans the tab container's child fragments
     * for the ArticleFragment whose user-visible hint is set; if none is set, it throws an
     * AssertionError naming the title.
     */
    private static View tab(MainActivity main, ArticleContentFragment tabs, String title) {
        tapText(tabs.getView(), title);
        Backend.waitFor(() -> true);
        for (android.support.v4.app.Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f instanceof ArticleFragment) return f.getView();
        }
        throw new AssertionError("no tab " + title);
    }

    @Test
    public void tabsListTheirCategoriesAndPage() {
        // Twenty type-4 articles join the news category. The test expects 20 rows after the first
        // load and 22 after the next page, so the category then holds 22 in all.
        for (int i = 1; i <= 20; i++) {
            JSONObject a = new JSONObject();
            a.put("type", 4);
            a.put("title", "邮市周报 第" + i + "期");
            // The day part runs from 11 for i = 1 to 30 for i = 20, so each inserted article has
            // its own creation time.
            a.put("created_date", "2026-11-" + (10 + i) + " 08:00:00");
            server.insert("articles", a);
        }
        MainActivity main = Screens.start();
        tapText(Screens.home(main).getView(), "资讯");
        ArticleContentFragment tabs = opened(main, ArticleContentFragment.class);
        View news = tab(main, tabs, "资讯");
        shows(news, "2027年生肖邮票发行");
        // The notices title must not appear in the news tab; it is expected under 公告 further down.
        assertFalse(has(news, "平台交易规则更新公告"));
        RecyclerView list = news.findViewById(com.jalberia.ljy.stamp.R.id.recyclerview_layout);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Backend.waitFor(() -> adapter.getData().size() == 20);
        // The next page is expected once the last row has been scrolled into view.
        list.scrollToPosition(adapter.getItemCount() - 1);
        Backend.waitFor(() -> adapter.getData().size() == 22);

        shows(tab(main, tabs, "话题"), "三版币收藏心得");
        shows(tab(main, tabs, "问答"), "1980年长城币怎么分辨真假？");
        shows(tab(main, tabs, "公告"), "平台交易规则更新公告");
        shows(tab(main, tabs, "帮助"), "如何发布藏品");
    }

    @Test
    public void anArticleOpensInTheH5Activity() {
        MainActivity main = Screens.start();
        tapText(Screens.home(main).getView(), "资讯");
        View news = tab(main, opened(main, ArticleContentFragment.class), "资讯");
        tapText(news, "纸币收藏入门");
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The article 纸币收藏入门 is expected at Constant.ARTICLE_URL with id 2 appended. The same
        // intent then builds the web activity, whose web view must load that URL.
        assertEquals(Constant.ARTICLE_URL + 2, intent.getStringExtra("url"));
        assertEquals("纸币收藏入门", intent.getStringExtra("title"));
        DsBridgeWebviewActivity page = Robolectric.buildActivity(DsBridgeWebviewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.dwebview);
        assertEquals(Constant.ARTICLE_URL + 2, shadowOf(web).getLastLoadedUrl());
    }
}
