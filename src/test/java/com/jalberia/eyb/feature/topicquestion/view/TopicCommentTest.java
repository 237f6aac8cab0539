/*
 * Robolectric tests for comments and answers on topic 1 and question 1: adding them, replying in a
 * comment's thread, liking, collecting, deleting, muting and sharing. Most tests start with open,
 * which signs a member in and launches MainActivity with extras the way a notice does, then waits
 * for the upload token. Text is entered in the bottom sheet through send. Results are checked both
 * on screen and in the server's topics_reverts, interlocutions_reverts, topics and interlocutions
 * tables, where last gives the newest record. The fixture starts with two records in
 * topics_reverts, and deleting comment 1 also removes record 2.
 */
package com.jalberia.eyb.feature.topicquestion.view;

import static com.jalberia.eyb.Screens.choose;
import static com.jalberia.eyb.Screens.click;
import static com.jalberia.eyb.Screens.confirm;
import static com.jalberia.eyb.Screens.gone;
import static com.jalberia.eyb.Screens.row;
import static com.jalberia.eyb.Screens.sheet;
import static com.jalberia.eyb.Screens.signIn;
import static com.jalberia.eyb.Screens.text;
import static com.jalberia.eyb.Screens.top;
import static com.jalberia.eyb.Screens.type;
import static com.jalberia.eyb.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.R;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.ApiException;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import java.util.List;

/** Comments and answers, replies in a thread, likes, collecting, deleting. */
@RunWith(RobolectricTestRunner.class)
public class TopicCommentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /** A member opens a topic (type 14) or a question (type 13) as a notice opens it. */
    private Fragment open(String phone, String password, int type, Class<? extends Fragment> screen) {
        // Signs in before launch so the activity starts as that member. Extra type 14 opens a
        // topic and 13 a question, both with id 1.
        signIn(phone, password);
        MainActivity main = Backend.launch(new Intent().putExtra("type", type).putExtra("id", 1)).get();
        Fragment f = top(main, screen);
        // Waits for the upload token on the opened screen, which posting a picture needs; every
        // test that uses open waits for it.
        TopicQuestionTest.waitForUploadToken(f);
        return f;
    }

    private void send(String text) {
        View sheet = sheet();
        // The text goes in unchanged, even when empty, so any refusal comes from the app.
        type(sheet, R.id.et_content_addtopiccomment, text);
        sheet.findViewById(R.id.btn_submit_addtopiccomment).performClick();
    }

    /** The comment rows the detail's list holds (header and footer aside); the list goes back to its top, the header. */
    private static int rows(Fragment detail) {
        RecyclerView list = detail.getView().findViewById(R.id.recyclerview_layout);
        list.scrollToPosition(0); // row() may have scrolled the header out of the screen
        // Counts adapter data, which holds only the comment rows.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Likes a comment on the detail, then opens its thread, which shows the count 1; the like button. */
    private static TextView likeAndOpenThread(Fragment detail, String comment) {
        TextView like = row(detail.getView(), comment).findViewById(R.id.tv_like_comments_topicdetail_item);
        like.performClick();
        // The comment must start with no likes and unselected for the count to read "1" after one
        // tap.
        Backend.waitFor(() -> like.isSelected() && like.getText().toString().equals("1"));
        row(detail.getView(), comment).performClick();
        // The thread page's own like view shows the same count, so the thread reads the stored
        // count.
        assertEquals("1", text(top((MainActivity) detail.getActivity(), TopicCommentDetailFragment.class), R.id.tv_like_comments_topicdetail_item));
        return like;
    }

    private JSONObject last(String table) {
        // Takes the final element as the newest record. An empty table makes the index -1 and
        // throws.
        return (JSONObject) server.table(table).get(server.table(table).size() - 1);
    }

    @Test
    public void commentsOnATopic() {
        Fragment detail = open("13800000001", "123456", 14, TopicDetailFragment.class);
        click(detail, R.id.btn_addcomment_topicdetail);
        send("好帖，收藏了");
        row(detail.getView(), "好帖，收藏了");
        // Two rows: the comment already on the fixture topic plus the new one, matching the "评论2"
        // label.
        assertEquals(2, rows(detail));
        assertEquals("评论2", text(detail, R.id.tv_commentcount_topicdetail));
        JSONObject c = last("topics_reverts");
        assertEquals(1, c.getIntValue("member_id"));
        // A comment made directly on the topic has floor_id 0; a reply inside comment 1's thread
        // records floor_id 1 instead.
        assertEquals(0, c.getIntValue("floor_id"));
    }

    @Test
    public void commentsWithAPicture() throws Exception {
        // The picture is made ready before the screen opens. Picking grid cell 0 adds a cell once
        // the picture is taken, which is the signal to send.
        com.jalberia.eyb.feature.user.view.Steps.putPicture("comment.png");
        Fragment detail = open("13800000001", "123456", 14, TopicDetailFragment.class);
        click(detail, R.id.btn_addcomment_topicdetail);
        android.widget.GridView grid = sheet().findViewById(R.id.gridview);
        int cells = grid.getAdapter().getCount();
        grid.performItemClick(null, 0, 0);
        Backend.waitFor(() -> grid.getAdapter().getCount() > cells);
        send("附图一张");
        Backend.waitFor(() -> "附图一张".equals(last("topics_reverts").getString("content")));
        // The stored images value is the server URL plus "qiniu/" plus the key of the newest
        // upload, so the comment links to the picture just uploaded.
        String key = ((JSONObject) server.table("uploads").get(server.table("uploads").size() - 1)).getString("key");
        assertEquals(server.url() + "qiniu/" + key, last("topics_reverts").getString("images"));
    }

    @Test
    public void answersAQuestion() {
        Fragment detail = open("13800000001", "123456", 13, QuestionDetailFragment.class);
        click(detail, R.id.btn_addcomment_topicdetail);
        send("看字口");
        row(detail.getView(), "看字口");
        assertEquals(2, rows(detail));
        assertEquals("评论2", text(detail, R.id.tv_commentcount_topicdetail));
        // The answer is stored in interlocutions_reverts with interlocution_id 1, the question
        // that was opened.
        assertEquals(1, last("interlocutions_reverts").getIntValue("interlocution_id"));
    }

    @Test
    public void anEmptyCommentIsRefused() {
        Fragment detail = open("13800000001", "123456", 14, TopicDetailFragment.class);
        click(detail, R.id.btn_addcomment_topicdetail);
        send("");
        Backend.waitFor(() -> "请输入评论内容".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal toast shows and the table keeps its two fixture records, so nothing was
        // stored.
        assertEquals(2, server.table("topics_reverts").size());
    }

    @Test
    public void repliesToAReplyInACommentThread() {
        Fragment detail = open("13800000001", "123456", 14, TopicDetailFragment.class);
        // Tapping a comment row opens its thread. Tapping a reply there and choosing "回复" sends to
        // that reply, stored with floor_id 1 and be_revert_id 3.
        row(detail.getView(), "先从流通纸币开始攒").performClick();
        Fragment thread = top((MainActivity) detail.getActivity(), TopicCommentDetailFragment.class);
        row(thread.getView(), "钱币张:我也是").performClick();
        choose("回复");
        send("同意");
        row(thread.getView(), "老王邮社回复钱币张:同意");
        JSONObject c = last("topics_reverts");
        assertEquals(1, c.getIntValue("floor_id"));
        assertEquals(3, c.getIntValue("be_revert_id"));
    }

    @Test
    public void likesACommentOncePerMember() {
        Fragment detail = open("13800000001", "123456", 14, TopicDetailFragment.class);
        TextView like = likeAndOpenThread(detail, "先从流通纸币开始攒");
        // praisers holds member ids; member 1's like makes it [1].
        assertEquals("[1]", server.byId("topics_reverts", 1).getJSONArray("praisers").toString());
        detail.getActivity().onBackPressed();
        // The like view from the detail is used again after going back from the thread; a second
        // tap unlikes, setting the count to 0 and emptying praisers.
        like.performClick();
        Backend.waitFor(() -> !like.isSelected() && like.getText().toString().equals("0"));
        assertEquals("[]", server.byId("topics_reverts", 1).getJSONArray("praisers").toString());
    }

    @Test
    public void collectsAndUncollectsAQuestion() {
        Fragment detail = open("13800000001", "123456", 13, QuestionDetailFragment.class);
        View favorite = detail.getView().findViewById(R.id.tv_favorite_topicdetail);
        row(detail.getView(), "看边齿和长城砖纹");
        favorite.performClick();
        // The favourite view's selected state follows the server; collectors gains member 1 and
        // loses it again.
        Backend.waitFor(favorite::isSelected);
        assertEquals("[1]", server.byId("interlocutions", 1).getJSONArray("collectors").toString());
        favorite.performClick();
        Backend.waitFor(() -> !favorite.isSelected());
        assertEquals("[]", server.byId("interlocutions", 1).getJSONArray("collectors").toString());
    }

    @Test
    public void theAuthorDeletesTheTopicOpenedFromTheirList() {
        // Crashes are gathered from here on; an empty list at the end shows that deleting the open
        // topic threw nothing.
        List<Throwable> crashes = Backend.crashes();
        signIn("13800000003", "qwerty");
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_MAIN)).get();
        MyTopicsTest.lists(main);
        row(MyTopicsTest.shown(main, 0, 0).getView(), "纸币收藏怎么入门").performClick();
        Fragment detail = top(main, TopicDetailFragment.class);
        row(detail.getView(), "先从流通纸币开始攒");
        click(detail, R.id.top_share);
        choose("删除");
        confirm();
        // The detail's view becoming null shows the fragment left after the delete. Topic 1 and
        // every comment with topic_id 1 are then gone from the server.
        Backend.waitFor(() -> detail.getView() == null);
        assertEquals("[]", crashes.toString());
        assertNull(server.byId("topics", 1));
        assertTrue(server.table("topics_reverts").stream().noneMatch(c -> ((JSONObject) c).getIntValue("topic_id") == 1));
    }

    @Test
    public void othersCanDeleteOnlyTheirOwnComment() {
        Fragment detail = open("13800000001", "123456", 14, TopicDetailFragment.class);
        row(detail.getView(), "先从流通纸币开始攒");
        click(detail, R.id.top_share);
        // Member 1 did not write the topic or the comment. The topic menu shows "举报" without "删除",
        // the comment menu shows "回复" without "删除", and nothing is removed.
        Backend.waitFor(() -> withText(com.jalberia.eyb.Screens.dialog().getWindow().getDecorView(), "举报") != null);
        assertNull(withText(com.jalberia.eyb.Screens.dialog().getWindow().getDecorView(), "删除"));
        com.jalberia.eyb.Screens.dialog().dismiss();

        row(detail.getView(), "先从流通纸币开始攒").findViewById(R.id.img_more_topicdetail_item).performClick();
        Backend.waitFor(() -> withText(com.jalberia.eyb.Screens.dialog().getWindow().getDecorView(), "回复") != null);
        assertNull(withText(com.jalberia.eyb.Screens.dialog().getWindow().getDecorView(), "删除"));
        assertNotNull(server.byId("topics", 1));
        assertFalse(server.table("topics_reverts").isEmpty());
    }

    @Test
    public void theCommenterDeletesTheirComment() {
        // This account wrote comment 1; deleting it removes records 1 and 2 from topics_reverts.
        Fragment detail = open("13800000002", "abcdef", 14, TopicDetailFragment.class);
        row(detail.getView(), "先从流通纸币开始攒").findViewById(R.id.img_more_topicdetail_item).performClick();
        choose("删除");
        confirm();
        Backend.waitFor(() -> withText(detail.getView(), "先从流通纸币开始攒") == null);
        assertNull(server.byId("topics_reverts", 1));
        assertNull(server.byId("topics_reverts", 2));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theAuthorMutesACommenterWhoseNextCommentIsRefused() {
        // The topic's author mutes the commenter, which sets a forbidden object on topic 1.
        Fragment detail = open("13800000003", "qwerty", 14, TopicDetailFragment.class);
        row(detail.getView(), "先从流通纸币开始攒").findViewById(R.id.img_more_topicdetail_item).performClick();
        choose("禁言");
        confirm();
        Backend.waitFor(() -> server.byId("topics", 1).getJSONObject("forbidden") != null);
        String token = signIn("13800000002", "abcdef").getToken();
        // The muted member's next comment goes through HttpResultFunc, which turns the refusal
        // into an ApiException with the server's message. Reaching the throw means the comment was
        // accepted. The table stays at two records.
        try {
            RetrofitService.createRetrofitService(API.class).revertTopic(token, 1, "我再说一句", null)
                    .map(new HttpResultFunc()).blockingFirst();
            throw new AssertionError("a muted member commented");
        } catch (ApiException e) {
            assertEquals("您已被禁言，24小时内不能回复", e.getMessage());
        }
        assertEquals(2, server.table("topics_reverts").size());
    }

    @Test
    public void sharesAQuestionLink() {
        Fragment detail = open("13800000001", "123456", 13, QuestionDetailFragment.class);
        row(detail.getView(), "看边齿和长城砖纹");
        click(detail, R.id.top_share);
        choose("分享");
        Intent chooser = shadowOf(detail.getActivity()).getNextStartedActivity();
        // The chooser wraps the send intent under EXTRA_INTENT; its text contains QUESTIONSHARE
        // followed by the question id 1.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(Constant.QUESTIONSHARE + 1));
    }

    @Test
    public void repliesUnderAnAnswerFromItsMenu() {
        Fragment detail = open("13800000001", "123456", 13, QuestionDetailFragment.class);
        // Choosing "回复" from an answer's menu sends a reply under that answer, which opens its
        // thread and stores floor_id 1.
        row(detail.getView(), "看边齿和长城砖纹").findViewById(R.id.img_more_topicdetail_item).performClick();
        choose("回复");
        send("学到了");
        Fragment thread = top((MainActivity) detail.getActivity(), TopicCommentDetailFragment.class);
        row(thread.getView(), "老王邮社:学到了");
        assertEquals(1, last("interlocutions_reverts").getIntValue("floor_id"));
    }

    @Test
    public void likesAnAnswerAndItsThreadShowsTheCount() {
        likeAndOpenThread(open("13800000001", "123456", 13, QuestionDetailFragment.class), "看边齿和长城砖纹");
    }

    @Test
    public void theAskerDeletesTheirReplyAndMutesAnotherInAnAnswersThread() {
        API api = RetrofitService.createRetrofitService(API.class);
        // Seeds two replies in answer 1's thread, one from member 1 and one from the second
        // account, which then opens the question.
        api.revertQuestionComment(signIn("13800000001", "123456").getToken(), 1, 1, null, "学到了").blockingFirst();
        api.revertQuestionComment(signIn("13800000002", "abcdef").getToken(), 1, 1, null, "谢谢").blockingFirst();
        Fragment detail = open("13800000002", "abcdef", 13, QuestionDetailFragment.class);
        row(detail.getView(), "看边齿和长城砖纹").performClick();
        Fragment thread = top((MainActivity) detail.getActivity(), TopicCommentDetailFragment.class);
        // The second account deletes its own reply, leaving two interlocutions_reverts records:
        // the answer and member 1's reply.
        row(thread.getView(), "小李收藏:谢谢").performClick();
        choose("删除");
        gone(thread.getView(), "小李收藏:谢谢");
        assertEquals(2, server.table("interlocutions_reverts").size());
        row(thread.getView(), "老王邮社:学到了").performClick();
        // Muting member 1 from the thread sets a forbidden object on question 1.
        choose("禁言");
        Backend.waitFor(() -> "禁言成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.byId("interlocutions", 1).getJSONObject("forbidden"));
    }
}
