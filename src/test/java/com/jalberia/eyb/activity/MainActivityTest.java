/*
 * Drives MainActivity under Robolectric against a StubServer that setUp replaces for each test.
 * The tests cover the four pages reached by tapping their tab wrappers, the centre icon with and
 * without a login, and the dialog raised when the server refuses a held token. Page switches and
 * dialogs arrive asynchronously, so the tab and dialog helpers poll through Backend.waitFor before
 * anything is read. A test that needs a logged-in or stale user sets it up before Screens.start,
 * so the activity finds it when it is created.
 */
package com.jalberia.eyb.activity;

import static com.jalberia.eyb.feature.home.Screens.fragment;
import static com.jalberia.eyb.feature.home.Screens.has;
import static com.jalberia.eyb.feature.home.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.home.Screens;
import com.jalberia.eyb.feature.openim.OpenIMFragment;
import com.jalberia.eyb.feature.release.view.SelectType_Fragment;
import com.jalberia.eyb.feature.type.TypeContentFragment;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.feature.user.view.UserFragment;
import com.jalberia.eyb.stub.StubServer;
import com.jalberia.eyb.util.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The start, the four pages by their tabs, the centre button, a held token, the way to log in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MainActivityTest {

    /**
     * Replaced in setUp before each test, so data edited through it, such as a member's nickname,
     * never carries into another test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /**
     * Clicks a tab's wrapper view, then blocks until the main ViewPager reports the expected
     * index. page is the zero-based pager position, which is not the wrapper's number:
     * tab_wrapper3 leads to page 2 and tab_wrapper4 to page 3.
     */
    private static void tab(MainActivity main, int wrapper, int page) {
        main.findViewById(wrapper).performClick();
        Backend.waitFor(() -> ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem() == page);
    }

    /**
     * Waits until the latest dialog Robolectric has recorded is a MaterialDialog that is showing,
     * because otherwise an earlier or hidden dialog could be returned. The cast after the wait
     * rests on that check.
     */
    private static MaterialDialog dialog() {
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void fourPagesByTheirTabsAndLoginFromTheMePage() {
        MainActivity main = Screens.start();
        View home = Screens.home(main).getView();
        shows(home, "2027年生肖邮票发行");
        shows(home, "人气榜");

        tab(main, R.id.tab_wrapper1, 1);
        View types = fragment(main, TypeContentFragment.class).getView();
        shows(types, "钱币");
        shows(types, "新中国邮票");
        // Besides the visible entries, the type page must have cached its full category list in
        // ACache under typeall; this checks a category from that cache.
        assertTrue(ACache.get(main).getAsString("typeall").contains("清代民国邮票"));

        tab(main, R.id.tab_wrapper3, 2);
        assertTrue(has(fragment(main, OpenIMFragment.class).getView(), "聊天"));

        tab(main, R.id.tab_wrapper4, 3);
        View me = fragment(main, UserFragment.class).getView();
        shows(me, "我的钱包");
        Screens.tapText(me, "未登录，点击登录");
        // Tapping the not-logged-in text starts LoginActivity for a result, and its intent is
        // matched by class name.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // Going back to the first tab checks that the pager can return to page 0 after visiting
        // the other pages.
        tab(main, R.id.tab_wrapper0, 0);
    }

    @Test
    public void centreButtonAsksToLogInWithoutAToken() {
        MainActivity main = Screens.start();
        // No user is held in this test, so the centre icon brings up the not_login dialog instead
        // of the publishing screen.
        main.findViewById(R.id.tab_icon2).performClick();
        MaterialDialog dialog = dialog();
        assertEquals(main.getString(R.string.not_login), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void heldTokenRefreshesTheUserAndTheCentreButtonOpensPublishing() {
        Screens.logIn("13800000001", "123456");
        // The stored nickname is changed after logIn, so the wait below can tell a user refreshed
        // at start-up from the one cached at login.
        server.byId("members", 1).put("nickname", "老王邮社总店");
        MainActivity main = Screens.start();
        Backend.waitFor(() -> "老王邮社总店".equals(MyApplication.getInstance().getUser().getNickname()));
        main.findViewById(R.id.tab_icon2).performClick();
        Screens.opened(main, SelectType_Fragment.class);
    }

    @Test
    public void tokenTheBackendNoLongerKnowsAsksToLogInAgain() {
        // A user whose only field is a token this fresh server has not issued, so the start-up
        // refresh is refused and the expired-login dialog appears.
        User stale = new User();
        stale.setToken("no-longer-valid");
        MyApplication.getInstance().setUser(stale);
        MainActivity main = Screens.start();
        MaterialDialog dialog = dialog();
        assertEquals("登录已失效，请重新登录", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
