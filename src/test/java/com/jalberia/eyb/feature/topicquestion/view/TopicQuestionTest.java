package com.jalberia.eyb.feature.topicquestion.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.R;
import com.jalberia.eyb.SignedIn;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** TQ1-TQ4: publishing a topic or a question and reading one with its comments. */
@RunWith(RobolectricTestRunner.class)
public class TopicQuestionTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /** The fragment on top of MainActivity's content area, once its view is there. */
    static Fragment top(MainActivity main, Class<? extends Fragment> type) {
        Backend.waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
            return type.isInstance(f) && f.getView() != null;
        });
        return main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    static void waitForUploadToken(Object fragment) {
        Backend.waitFor(() -> {
            try {
                java.lang.reflect.Field field = fragment.getClass().getDeclaredField("qiniuToken");
                field.setAccessible(true);
                return field.get(fragment) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Opens the publish picker with the centre button and picks one kind. */
    private Fragment release(MainActivity main, int kind, Class<? extends Fragment> screen) {
        main.findViewById(R.id.tab_icon2).performClick();
        click(top(main, com.jalberia.eyb.feature.release.view.SelectType_Fragment.class), kind);
        Fragment f = top(main, screen);
        waitForUploadToken(f);
        return f;
    }

    @Test
    public void asksAQuestionAndReadsItWithItsAnswers() {
        SignedIn.as("13800000001", "123456");
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_MAIN)).get();
        Fragment form = release(main, R.id.tv_question_selecttype, QuestionReleaseFragment.class);
        ((EditText) form.getView().findViewById(R.id.et_title_questionrelease)).setText("清代龙票有收的吗？");
        click(form, R.id.btn_submit_questionrelease);

        Fragment detail = top(main, QuestionDetailFragment.class);
        Backend.waitFor(() -> detail.getView().findViewById(R.id.tv_content_topicdetail) != null);
        assertEquals("清代龙票有收的吗？", text(detail, R.id.tv_content_topicdetail));
        assertEquals("评论0", text(detail, R.id.tv_commentcount_topicdetail));
        JSONObject q = server.byId("interlocutions", 2);
        assertEquals(1, q.getIntValue("member_id"));
    }

    @Test
    public void aQuestionWithoutTextIsRefused() {
        SignedIn.as("13800000001", "123456");
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_MAIN)).get();
        Fragment form = release(main, R.id.tv_question_selecttype, QuestionReleaseFragment.class);
        click(form, R.id.btn_submit_questionrelease);
        Backend.waitFor(() -> "请输入问答标题".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.table("interlocutions").size());
    }

    @Test
    public void aTopicWithoutCoverIsRefused() {
        SignedIn.as("13800000001", "123456");
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_MAIN)).get();
        Fragment form = release(main, R.id.tv_topic_selecttype, TopicReleaseFragment.class);
        ((EditText) form.getView().findViewById(R.id.et_title_topicrelease)).setText("标题");
        ((EditText) form.getView().findViewById(R.id.et_content_topicrelease)).setText("正文");
        click(form, R.id.btn_submit_topicrelease);
        Backend.waitFor(() -> "请选择封面".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.table("topics").size());
    }

    @Test
    public void readsATopicWithItsComments() {
        MainActivity main = Backend.launch(new Intent().putExtra("type", 14).putExtra("id", 1)).get();
        Fragment detail = top(main, TopicDetailFragment.class);
        Backend.waitFor(() -> detail.getView().findViewById(R.id.tv_title_topicdetail) != null);
        assertEquals("纸币收藏怎么入门", text(detail, R.id.tv_title_topicdetail));
        assertEquals("评论1", text(detail, R.id.tv_commentcount_topicdetail));
        Backend.waitFor(() -> detail.getView().findViewById(R.id.tv_content_commentstopicdetail_item) != null);
        assertEquals("先从流通纸币开始攒", text(detail, R.id.tv_content_commentstopicdetail_item));
        assertTrue(detail.getView().findViewById(R.id.top_share).getVisibility() == View.VISIBLE);
    }
}
