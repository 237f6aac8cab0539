/*
 * Checks the customer service screen reached from the me tab: dialling the shown number, copying
 * the shown mail address, and sending feedback. The feedback test first submits nothing and
 * expects a toast with no row stored, then stores a real message with the member's id, then leaves
 * the screen before the server answers, expecting the row still stored, the success toast still
 * shown and no crash recorded by Backend.crashes.
 */
package com.jalberia.eyb.feature.setting;

import static com.jalberia.eyb.feature.user.view.Steps.click;
import static com.jalberia.eyb.feature.user.view.Steps.clickItem;
import static com.jalberia.eyb.feature.user.view.Steps.fragment;
import static com.jalberia.eyb.feature.user.view.Steps.logIn;
import static com.jalberia.eyb.feature.user.view.Steps.openMe;
import static com.jalberia.eyb.feature.user.view.Steps.texts;
import static com.jalberia.eyb.feature.user.view.Steps.toast;
import static com.jalberia.eyb.feature.user.view.Steps.type;
import static com.jalberia.eyb.feature.user.view.Steps.waitFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.user.view.UserFragment;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contact customer service, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {

    /**
     * Reassigned in setUp; the feedback test reads its feedbacks table.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    @Test
    public void dialsAndCopiesTheServiceContacts() {
        // No login: the contact screen opens for a logged-out user.
        MainActivity main = openMe();
        clickItem(fragment(main, UserFragment.class), R.id.rv_userfragment, "联系客服");
        ContactFragment contact = waitFragment(main, ContactFragment.class);
        assertTrue(texts(contact.getView()).contains("400-000-0000"));
        // The dial intent carries the number as shown, dashes included.
        click(contact, R.id.tv_phone_contact_setting);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        // Tapping the row copies the address and confirms with a toast.
        click(contact, R.id.rl4_contact_setting);
        assertEquals("复制成功", toast());
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@app.example", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // the row shows the address it copies
        assertTrue(texts(contact.getView().findViewById(R.id.rl4_contact_setting)).contains("service@app.example"));
    }

    @Test
    public void sendsFeedback() {
        // Member 2 logs in, so the stored member_id is 2.
        logIn("13800000002", "abcdef");
        MainActivity main = openMe();
        clickItem(fragment(main, UserFragment.class), R.id.rv_userfragment, "联系客服");
        click(waitFragment(main, ContactFragment.class), R.id.rl_feedback_contact_setting);
        FeedbackFragment feedback = waitFragment(main, FeedbackFragment.class);
        click(feedback, R.id.btn_feedback);
        assertEquals("请输入反馈的内容", toast());
        // An empty submit sends nothing to the server.
        assertEquals(0, server.table("feedbacks").size());
        type(feedback, R.id.et_content_feedback, "希望增加邮票分类");
        click(feedback, R.id.btn_feedback);
        // Success both shows the toast and closes the feedback screen.
        Backend.waitFor(() -> toast().equals("提交成功，感谢您的反馈") && fragment(main, FeedbackFragment.class) == null);
        JSONObject stored = server.table("feedbacks").getJSONObject(0);
        assertEquals("希望增加邮票分类", stored.getString("content"));
        assertEquals(2, stored.getIntValue("member_id"));

        // the user leaves before the server answers: the late answer finds the screen gone
        click(waitFragment(main, ContactFragment.class), R.id.rl_feedback_contact_setting);
        FeedbackFragment left = waitFragment(main, FeedbackFragment.class);
        type(left, R.id.et_content_feedback, "再提一条");
        // The toast count is taken first, so the wait below looks only for a new toast.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        // Taken before the tap; checked empty at the end.
        java.util.List<Throwable> crashes = Backend.crashes();
        // The tap and the back press both run while the test holds the server's lock, so the reply
        // comes after the screen is gone.
        synchronized (server) {
            click(left, R.id.btn_feedback);
            main.onBackPressed();
        }
        Backend.waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        assertEquals("提交成功，感谢您的反馈", toast());
        // The late reply still stores the second row.
        assertEquals(2, server.table("feedbacks").size());
        // Compared as text, so any recorded throwable shows in the failure message.
        assertEquals("[]", crashes.toString());
    }
}
