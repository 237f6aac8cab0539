/*
 * Exercises the moderator features of a stamp sub-category's item list against the stub backend,
 * signing a member in with GoodsSteps.loginAs before launching MainActivity. The category helper
 * swipes to the categories page and taps a sub-category row to reach ProductList_Fragment, whose
 * header shows the moderator and latest notice. Robolectric does not run activities started with
 * startActivity on its own, so each test takes the next started Intent from the shadow and builds
 * that activity with setup(). The tests cover a member reading notices, member 3 publishing,
 * editing and deleting one, and a category without moderator linking to the H5 application page.
 */
package com.jalberia.eyb.feature.moderator.view;

import static com.jalberia.eyb.GoodsSteps.await;
import static com.jalberia.eyb.GoodsSteps.confirm;
import static com.jalberia.eyb.GoodsSteps.loginAs;
import static com.jalberia.eyb.GoodsSteps.row;
import static com.jalberia.eyb.GoodsSteps.shows;
import static com.jalberia.eyb.GoodsSteps.tap;
import static com.jalberia.eyb.GoodsSteps.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.GoodsSteps;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.DsBridgeWebviewActivity;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.goods.view.ProductList_Fragment;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A category's moderator and latest notice, notices, publish, delete, apply (H5 page). */
@RunWith(RobolectricTestRunner.class)
public class ModeratorTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /** The categories page → 邮票 → the sub-category at row, its item list. */
    static ProductList_Fragment category(MainActivity main, int row) {
        // Index 1 of the main pager is the categories page.
        GoodsSteps.swipeTo(main, 1);
        await(() -> {
            RecyclerView types = main.findViewById(R.id.recview_type);
            // getChildAt(row) returns null until that row is laid out, so the wait is for more
            // than row children, e.g. row 1 needs at least 2.
            return types != null && types.getChildCount() > row;
        });
        // The tap goes to the row's rl_typefragment_item, not to the row's root view.
        tap(((RecyclerView) main.findViewById(R.id.recview_type)).getChildAt(row).findViewById(R.id.rl_typefragment_item));
        await(() -> top(main, ProductList_Fragment.class) != null);
        return top(main, ProductList_Fragment.class);
    }

    @Test
    public void headerShowsTheModeratorAndLatestNoticeWhichOpenInFull() {
        // With grade 4, the moderator's level in the header is expected to read "Lv4".
        server.byId("members", 3).put("grade", 4);
        // Member 2 is not the moderator here, so the header's publish button must stay GONE and
        // notices show no delete control.
        loginAs(server, 2);
        MainActivity main = Backend.launch(new Intent()).get();
        ProductList_Fragment list = category(main, 0);
        await(() -> list.getView().findViewById(R.id.tv_content_header_productlist) != null
                && "发布藏品请如实描述品相".contentEquals(((TextView) list.getView().findViewById(R.id.tv_content_header_productlist)).getText()));
        assertTrue(shows(list.getView(), "钱币张"));
        assertTrue(shows(list.getView(), "Lv4"));
        assertEquals(View.GONE, list.getView().findViewById(R.id.tv_submit_header_productlist).getVisibility());

        tap(list.getView().findViewById(R.id.tv_content_header_productlist));
        // getNextStartedActivity hands over the Intent the header tap started; it is built and run
        // by hand on the next line.
        Intent started = shadowOf(main).getNextStartedActivity();
        NoticeListActivity notices = Robolectric.buildActivity(NoticeListActivity.class, started).setup().get();
        RecyclerView rows = notices.findViewById(R.id.recyclerview_layout);
        await(() -> rows.getChildCount() > 0 && shows(rows, "新中国邮票版块规则"));
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.tv_delete_formnoticelist_item).getVisibility());
        tap(row(rows, 0));
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, shadowOf(notices).getNextStartedActivity())
                .setup().get();
        assertEquals("发布藏品请如实描述品相", ((TextView) detail.findViewById(R.id.tv_content_forumdetail)).getText().toString());
    }

    @Test
    public void moderatorPublishesAndDeletesANotice() {
        loginAs(server, 3);
        MainActivity main = Backend.launch(new Intent()).get();
        ProductList_Fragment list = category(main, 0);
        // The publish button exists before the header data loads, so the wait is on it becoming
        // VISIBLE, not on its presence.
        await(() -> list.getView().findViewById(R.id.tv_submit_header_productlist) != null
                && list.getView().findViewById(R.id.tv_submit_header_productlist).getVisibility() == View.VISIBLE);
        tap(list.getView().findViewById(R.id.tv_submit_header_productlist));
        NoticeReleaseActivity release = Robolectric.buildActivity(NoticeReleaseActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        tap(release.findViewById(R.id.btn_submit_noticerelease));
        // An empty title is refused with a toast before any request; the later wait for two
        // notices shows the seed holds one and nothing was added here.
        assertEquals("请输入公告标题", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.et_title_noticerelease)).setText("十二月交流会");
        ((EditText) release.findViewById(R.id.et_content_noticerelease)).setText("本周六上午九点");
        tap(release.findViewById(R.id.btn_submit_noticerelease));
        await(() -> server.table("notices").size() == 2);
        JSONObject n = server.byId("notices", 2);
        // The notice takes the category's type_id; the same 11 opens the notice list directly
        // below.
        assertEquals(11, n.getIntValue("type_id"));
        assertEquals(3, n.getIntValue("member_id"));
        // With no pictures chosen, images is stored as an empty string.
        assertEquals("", n.getString("images"));
        await(() -> GoodsSteps.dialog() != null);
        confirm();
        // Confirming the success dialog finishes the release screen.
        assertTrue(release.isFinishing());

        Intent open = new Intent(main, NoticeListActivity.class).putExtra("type_id", 11);
        NoticeListActivity notices = Robolectric.buildActivity(NoticeListActivity.class, open).setup().get();
        RecyclerView rows = notices.findViewById(R.id.recyclerview_layout);
        // Row 0 is expected to be the notice just published.
        await(() -> rows.getChildCount() >= 2 && shows(row(rows, 0), "十二月交流会"));
        // edit the text of a notice with pictures: the pictures stay
        String pictures = server.url() + "file/a.jpg," + server.url() + "file/b.jpg";
        // The pictures are put on the server after the list loaded, so the edit screen must carry
        // them through without showing them in the text fields.
        server.byId("notices", 2).put("images", pictures);
        tap(row(rows, 0).findViewById(R.id.tv_edit_formnoticelist_item));
        NoticeReleaseActivity edit = Robolectric.buildActivity(NoticeReleaseActivity.class, shadowOf(notices).getNextStartedActivity())
                .setup().get();
        assertEquals("十二月交流会", ((EditText) edit.findViewById(R.id.et_title_noticerelease)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_title_noticerelease)).setText("十二月交流会（改期）");
        tap(edit.findViewById(R.id.btn_submit_noticerelease));
        await(() -> "十二月交流会（改期）".equals(server.byId("notices", 2).getString("title")));
        assertEquals(pictures, server.byId("notices", 2).getString("images"));
        // The edit changed notice 2 in place instead of adding a notice.
        assertEquals(2, server.table("notices").size());

        // Deleting from the same list that was edited checks that it refreshes after the delete,
        // not only the server's table.
        tap(row(rows, 0).findViewById(R.id.tv_delete_formnoticelist_item));
        confirm();
        await(() -> server.table("notices").size() == 1);
        await(() -> !shows(rows, "十二月交流会"));
    }

    @Test
    public void aCategoryWithoutModeratorOffersTheApplicationPage() {
        loginAs(server, 2);
        MainActivity main = Backend.launch(new Intent()).get();
        ProductList_Fragment list = category(main, 1);
        await(() -> shows(list.getView(), "本分类暂无版主，点击申请成为版主"));
        // The tap goes to the text's parent, which takes the click.
        tap((View) GoodsSteps.textView(list.getView(), "本分类暂无版主，点击申请成为版主").getParent());
        Intent h5 = shadowOf(main).getNextStartedActivity();
        // Only the started component's class is checked; the H5 page itself is not loaded.
        assertEquals(DsBridgeWebviewActivity.class.getName(), h5.getComponent().getClassName());
    }
}
