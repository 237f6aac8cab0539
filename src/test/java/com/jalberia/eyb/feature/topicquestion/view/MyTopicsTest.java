/*
 * Robolectric test for the "我的话题" lists of topics and questions. The member first creates, replies
 * to and collects entries through the API. The app is then launched and the lists are opened from
 * the "me" tab. The content fragment hosts TopicAndQuestionListFragment pages keyed by "type" (0
 * topics, 1 questions) and "pos" (0 mine, 1 joined, 2 collected). page finds a displayed page by
 * those arguments anywhere in the fragment tree, and shown waits for it.
 */
package com.jalberia.eyb.feature.topicquestion.view;

import static com.jalberia.eyb.Screens.row;
import static com.jalberia.eyb.Screens.signIn;
import static com.jalberia.eyb.Screens.top;
import static com.jalberia.eyb.Screens.withText;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jalberia.eyb.Backend;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My topics and questions, started, joined and collected, as the member's own actions made them; a question opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyTopicsTest {

    @Before
    public void setUp() throws Exception {
        // No server handle is kept; this test works only through the API and the screens.
        Backend.fresh();
    }

    /** The list page of the given type (0 topics, 1 questions) and tab (0 mine, 1 joined, 2 collected). */
    private static Fragment page(FragmentManager fm, int type, int pos) {
        // Depth-first search: each fragment is tested and then its children; only added fragments'
        // child managers are searched. The first match with a view is returned, or null while none
        // exists yet.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof TopicAndQuestionListFragment && f.getArguments().getInt("type") == type
                    && f.getArguments().getInt("pos") == pos && f.getView() != null) return f;
            Fragment inner = f.isAdded() ? page(f.getChildFragmentManager(), type, pos) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    static Fragment shown(MainActivity main, int type, int pos) {
        // waitFor polls until the page exists, and then the search runs once more to return it.
        Backend.waitFor(() -> page(main.getSupportFragmentManager(), type, pos) != null);
        return page(main.getSupportFragmentManager(), type, pos);
    }

    /** The member opens 我的话题 from the me tab. */
    static TopicAndQuestionContentFragment lists(MainActivity main) {
        // The "me" tab is tapped first and the topics entry only after it exists. top is read
        // straight after the click, so the content fragment must already be on top by then.
        main.findViewById(R.id.tab_wrapper4).performClick();
        Backend.waitFor(() -> main.findViewById(R.id.user_tab_topic) != null);
        main.findViewById(R.id.user_tab_topic).performClick();
        return top(main, TopicAndQuestionContentFragment.class);
    }

    @Test
    public void listsWhatTheMemberStartedJoinedAndCollected() {
        String token = signIn("13800000002", "abcdef").getToken();
        API api = RetrofitService.createRetrofitService(API.class);
        // Creates a new topic, replies to topic 1 and collects topic 1 and question 1. This makes
        // the new topic appear under mine and topic 1 under joined and collected.
        api.createTopic(token, "", "邮票的保存", "护邮袋和干燥剂").blockingFirst();
        api.revertTopic(token, 1, "顶一下", null).blockingFirst();
        api.addTopicCollet(token, 1).blockingFirst();
        api.addQuestionCollet(token, 1).blockingFirst();

        MainActivity main = Backend.launch(new Intent(Intent.ACTION_MAIN)).get();
        TopicAndQuestionContentFragment lists = lists(main);
        TabLayout tabs = lists.getView().findViewById(R.id.tablayout_topicquestion);

        Fragment mine = shown(main, 0, 0);
        row(mine.getView(), "邮票的保存");
        // A topic the member only replied to must not appear under mine.
        assertNull(withText(mine.getView(), "纸币收藏怎么入门"));
        tabs.getTabAt(1).select();
        row(shown(main, 0, 1).getView(), "纸币收藏怎么入门");
        tabs.getTabAt(2).select();
        row(shown(main, 0, 2).getView(), "纸币收藏怎么入门");

        // The questions toggle switches the pages to type 1, and pos 0 is shown first.
        lists.getView().findViewById(R.id.tv_question_toolbar).performClick();
        row(shown(main, 1, 0).getView(), "1980年长城币怎么分辨真假？");
        tabs.getTabAt(2).select();
        row(shown(main, 1, 2).getView(), "1980年长城币怎么分辨真假？");

        // Goes back and reopens the lists to get a new content fragment, then opens the collected
        // question from it. The detail must show the same title.
        main.onBackPressed();
        TopicAndQuestionContentFragment again = lists(main);
        again.getView().findViewById(R.id.tv_question_toolbar).performClick();
        ((TabLayout) again.getView().findViewById(R.id.tablayout_topicquestion)).getTabAt(2).select();
        row(again.getView(), "1980年长城币怎么分辨真假？").performClick();
        QuestionDetailFragment detail = top(main, QuestionDetailFragment.class);
        row(detail.getView(), "1980年长城币怎么分辨真假？");
    }
}
