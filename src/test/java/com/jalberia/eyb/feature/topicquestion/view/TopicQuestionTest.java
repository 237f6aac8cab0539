/*
 * Drives the publish and detail screens of topics and questions through Robolectric against a stub
 * server that Backend.fresh resets before each test. The release helper signs member 1 in, opens
 * the publish picker from the centre tab, picks one kind and waits until the form holds its upload
 * token. Each publishing test then fills the form, submits, and checks both the detail screen that
 * takes the form's place and the rows the stub server stored. The reading tests launch
 * MainActivity with a type and id extra to open a detail screen directly, and the refusal tests
 * check the toast and that no row was added.
 */
package com.jalberia.eyb.feature.topicquestion.view;

import static com.jalberia.eyb.Screens.click;
import static com.jalberia.eyb.Screens.signIn;
import static com.jalberia.eyb.Screens.text;
import static com.jalberia.eyb.Screens.top;
import static com.jalberia.eyb.Screens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalberia.eyb.Backend;
import com.jalberia.eyb.R;
import com.jalberia.eyb.Screens;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.common.PreviewImageDialog;
import com.jalberia.eyb.feature.release.view.SelectType_Fragment;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Publishing a topic or a question and reading one with its comments. */
@RunWith(RobolectricTestRunner.class)
public class TopicQuestionTest {

    /**
     * Replaced in setUp, so each test sees only the seed rows plus what it inserts; the tests read
     * its tables and rows to check what the app sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /**
     * Blocks until the given fragment's private qiniuToken field is non-null, reading it by
     * reflection. It is static and package-visible, so other tests in this package can reuse it.
     * If the field cannot be found or read, the lookup fails with an AssertionError instead of
     * being treated as not ready yet.
     */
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

    /** Member 1 opens the publish picker with the centre button and picks one kind. */
    private Fragment release(int kind, Class<? extends Fragment> screen) {
        // Signing in before the launch means MainActivity starts with this member already kept by
        // the app.
        signIn("13800000001", "123456");
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_MAIN)).get();
        // tab_icon2 is the centre button that brings up SelectType_Fragment; click then taps the
        // chosen kind's view inside that picker.
        main.findViewById(R.id.tab_icon2).performClick();
        click(top(main, SelectType_Fragment.class), kind);
        Fragment f = top(main, screen);
        // Waiting here lets every caller assume the upload token is present before it picks
        // pictures or submits.
        waitForUploadToken(f);
        return f;
    }

    @Test
    public void asksAQuestionAndReadsIt() throws Exception {
        // putPicture stores the picture and grants the permissions, and the next line denies them
        // again, so the first grid tap has to go through the permission request.
        com.jalberia.eyb.feature.user.view.Steps.putPicture("question.png");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fragment form = release(R.id.tv_question_selecttype, QuestionReleaseFragment.class);
        type(form.getView(), R.id.et_title_questionrelease, "清代龙票有收的吗？");
        // the first tap on the picture grid asks for the camera and storage; once allowed, the gallery opens
        android.widget.GridView grid = (android.widget.GridView) Screens.view(form, R.id.gridview);
        // With the permissions denied, this tap at position 0 only records a permission request,
        // which is read back on the next line.
        grid.performItemClick(null, 0, 0);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = org.robolectric.Shadows.shadowOf(form.getActivity()).getLastRequestedPermission();
        com.jalberia.eyb.feature.user.view.Steps.allowPictures();
        // An int array of zeros is PERMISSION_GRANTED for every requested permission, so this
        // replays the user allowing all of them; allowPictures just before makes the app's own
        // permission checks agree with that answer.
        form.getActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // The grid grows from one cell to two once the picture from the gallery has been added.
        Backend.waitFor(() -> grid.getAdapter().getCount() == 2);
        click(form, R.id.btn_submit_questionrelease);

        // Submitting puts the detail screen of the new question on top of the same MainActivity.
        Fragment detail = top((MainActivity) form.getActivity(), QuestionDetailFragment.class);
        assertEquals("清代龙票有收的吗？", text(detail, R.id.tv_content_topicdetail));
        assertEquals("评论0", text(detail, R.id.tv_commentcount_topicdetail));
        // The new question is row 2 of interlocutions, one after the single seeded row, and it
        // belongs to member 1, who signed in.
        assertEquals(1, server.byId("interlocutions", 2).getIntValue("member_id"));
    }

    @Test
    public void publishesATopicWithAnUploadedCoverAndReadsIt() throws Exception {
        com.jalberia.eyb.feature.user.view.Steps.putPicture("cover.png");
        Fragment form = release(R.id.tv_topic_selecttype, TopicReleaseFragment.class);
        // Tapping the cover area picks the stored picture and starts its upload.
        click(form, R.id.rl_img_topicrelease);
        // The mask turning INVISIBLE marks the end of the upload on screen, and also waiting for a
        // row in uploads makes sure the stub server holds the file before its key is read below.
        Backend.waitFor(() -> Screens.view(form, R.id.img_mask_topicrelease).getVisibility() == View.INVISIBLE
                && !server.table("uploads").isEmpty());
        type(form.getView(), R.id.et_title_topicrelease, "我的猴票收藏");
        type(form.getView(), R.id.et_content_topicrelease, "十年攒下的几枚");
        click(form, R.id.btn_submit_topicrelease);

        Fragment detail = top((MainActivity) form.getActivity(), TopicDetailFragment.class);
        assertEquals("我的猴票收藏", text(detail, R.id.tv_title_topicdetail));
        // The cover stored with the last topic must equal the stub server's qiniu path plus the
        // key of the first upload, so the topic carries the uploaded file's URL.
        assertEquals(server.url() + "qiniu/" + ((com.alibaba.fastjson.JSONObject) server.table("uploads").get(0)).getString("key"),
                ((com.alibaba.fastjson.JSONObject) server.table("topics").get(server.table("topics").size() - 1)).getString("cover"));
    }

    @Test
    public void aQuestionWithoutTextIsRefused() {
        // The title is left empty, so the submit tap should stop inside the app with a toast.
        Fragment form = release(R.id.tv_question_selecttype, QuestionReleaseFragment.class);
        click(form, R.id.btn_submit_questionrelease);
        Backend.waitFor(() -> "请输入问答标题".equals(ShadowToast.getTextOfLatestToast()));
        // Only the one seeded question remains, so nothing was stored for the refused submit.
        assertEquals(1, server.table("interlocutions").size());
    }

    @Test
    public void aTopicWithoutCoverIsRefused() {
        Fragment form = release(R.id.tv_topic_selecttype, TopicReleaseFragment.class);
        // Counted before submitting, so the check holds whatever number of topics the seed has.
        int before = server.table("topics").size();
        type(form.getView(), R.id.et_title_topicrelease, "标题");
        type(form.getView(), R.id.et_content_topicrelease, "正文");
        click(form, R.id.btn_submit_topicrelease);
        // Title and content are both filled in, so the refusal comes from the missing cover alone.
        Backend.waitFor(() -> "请选择封面".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.table("topics").size());
    }

    @Test
    public void readsATopicWithItsComments() {
        // Extras type 14 with id 1 open topic 1's detail screen directly; type 13 is used below to
        // open a question.
        MainActivity main = Backend.launch(new Intent().putExtra("type", 14).putExtra("id", 1)).get();
        Fragment detail = top(main, TopicDetailFragment.class);
        assertEquals("纸币收藏怎么入门", text(detail, R.id.tv_title_topicdetail));
        assertEquals("评论1", text(detail, R.id.tv_commentcount_topicdetail));
        assertEquals("先从流通纸币开始攒", text(detail, R.id.tv_content_commentstopicdetail_item));
        assertEquals(View.VISIBLE, Screens.view(detail, R.id.top_share).getVisibility());
    }

    @Test
    public void readsAQuestionWithItsAnswers() {
        // The seeded question is moved to member 1, so its footer lists that member's items.
        server.byId("interlocutions", 1).put("member_id", 1); // asked by 老王邮社, whose item is in 聚划算
        MainActivity main = Backend.launch(new Intent().putExtra("type", 13).putExtra("id", 1)).get();
        Fragment detail = top(main, QuestionDetailFragment.class);
        assertEquals("1980年长城币怎么分辨真假？", text(detail, R.id.tv_content_topicdetail));
        assertEquals("看边齿和长城砖纹", text(detail, R.id.tv_content_commentstopicdetail_item));
        // the asker's items below the answers
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) Screens.view(detail, R.id.recyclerview_layout);
        // The footer view is looked up only after each poll scrolls to the last position, because
        // a row that is off screen is not found by findViewById.
        Backend.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            View items = list.findViewById(R.id.rv_inner_questiondetail_footer);
            return items != null && com.jalberia.eyb.GoodsSteps.shows(items, "1980年庚申猴票");
        });
    }

    @Test
    public void previewsATopicsCoverFullScreen() {
        // A cover on the stub server's files path gives the preview a single image to show.
        server.byId("topics", 1).put("cover", server.url() + "files/cover.png");
        MainActivity main = Backend.launch(new Intent().putExtra("type", 14).putExtra("id", 1)).get();
        Fragment detail = top(main, TopicDetailFragment.class);
        click(detail, R.id.img_cover_topicdetail);
        // The preview is a dialog fragment added under the tag previewDialog, and its view exists
        // only after it has been created, hence the second wait.
        Backend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("previewDialog") != null);
        PreviewImageDialog preview = (PreviewImageDialog) main.getSupportFragmentManager().findFragmentByTag("previewDialog");
        Backend.waitFor(() -> preview.getView() != null);
        android.support.v4.view.ViewPager pages = preview.getView().findViewById(R.id.preview_pager);
        // One page for the single cover, and the dialog's pic_path argument carries the same URL
        // that the topic row was given.
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals(server.url() + "files/cover.png", preview.getArguments().getStringArrayList("pic_path").get(0));
    }
}
