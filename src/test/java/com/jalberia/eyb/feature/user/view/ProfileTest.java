/*
 * Exercises the profile editor and the real-name form, both of which upload pictures to the stub
 * server that Backend.fresh resets before each test. Each test logs member 2 in through
 * Steps.logIn, puts a small PNG where the picker finds it, opens the me page and taps a list row
 * to reach its screen. The saved values are then checked in the stub server's members, uploads and
 * userauths rows and in the user that MyApplication keeps.
 */
package com.jalberia.eyb.feature.user.view;

import static com.jalberia.eyb.feature.user.view.Steps.click;
import static com.jalberia.eyb.feature.user.view.Steps.clickItem;
import static com.jalberia.eyb.feature.user.view.Steps.confirm;
import static com.jalberia.eyb.feature.user.view.Steps.dialog;
import static com.jalberia.eyb.feature.user.view.Steps.fragment;
import static com.jalberia.eyb.feature.user.view.Steps.logIn;
import static com.jalberia.eyb.feature.user.view.Steps.openMe;
import static com.jalberia.eyb.feature.user.view.Steps.putPicture;
import static com.jalberia.eyb.feature.user.view.Steps.texts;
import static com.jalberia.eyb.feature.user.view.Steps.toast;
import static com.jalberia.eyb.feature.user.view.Steps.type;
import static com.jalberia.eyb.feature.user.view.Steps.waitFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Profile and avatar, real-name verification: both upload pictures. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    @Test
    public void editsTheProfileAndUploadsTheAvatar() throws Exception {
        logIn("13800000002", "abcdef");
        putPicture("avatar.png");
        MainActivity main = openMe();
        UserFragment me = fragment(main, UserFragment.class);
        clickItem(me, R.id.rv_userfragment, "我的信息");
        PersonalInfo_Fragment info = waitFragment(main, PersonalInfo_Fragment.class);
        // The masked phone number shows that the form has loaded member 2, so the typed values are
        // not overwritten by that load afterwards.
        Backend.waitFor(() -> texts(info.getView()).contains("1380****002"));
        type(info, R.id.et_nickname_personalinfo, "李家小铺");
        type(info, R.id.et_remark_personalinfo, "收藏纸币");
        click(info, R.id.rl_birth_personalinfo);
        android.app.DatePickerDialog birth = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March and the form should show 1990-03-07.
        birth.updateDate(1990, 2, 7);
        birth.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> texts(info.getView()).contains("1990-03-07"));
        // top_right saves the profile, and the member row is checked only after the success toast
        // has appeared.
        click(info, R.id.top_right);
        Backend.waitFor(() -> toast().equals("修改成功"));
        assertEquals("1990-03-07", server.byId("members", 2).getString("birth"));
        assertEquals("李家小铺", server.byId("members", 2).getString("nickname"));
        assertEquals("收藏纸币", server.byId("members", 2).getString("remark"));
        // The me page picks up the new nickname as well.
        Backend.waitFor(() -> texts(me.getView()).contains("李家小铺"));

        click(info, R.id.rl_avater_personalinfo);
        // The avatar tap uploads the picture and stores its URL in the member's image field; while
        // it is still empty, the URL has not been saved yet.
        Backend.waitFor(() -> !server.byId("members", 2).getString("image").isEmpty());
        String image = server.byId("members", 2).getString("image");
        // The last path segment of the image URL is the upload key, so it must match a row in
        // uploads.
        JSONObject file = server.find("uploads", "key", image.substring(image.lastIndexOf('/') + 1));
        assertNotNull(file);
        // The user kept by the app must end up with the same image URL.
        Backend.waitFor(() -> image.equals(MyApplication.getInstance().getUser().getImage()));
    }

    @Test
    public void submitsTheRealNameVerificationWithThreePhotos() throws Exception {
        logIn("13800000002", "abcdef");
        putPicture("idcard.png");
        MainActivity main = openMe();
        clickItem(fragment(main, UserFragment.class), R.id.rv_userfragment, "我的认证");
        Realname_Fragment real = waitFragment(main, Realname_Fragment.class);
        type(real, R.id.et_name_realname, "李小明");
        // This number has 17 digits, one short of the 18 used next, and the app refuses it before
        // asking for the photos.
        type(real, R.id.et_idnumber_realname, "11010119900307803");
        click(real, R.id.tv_submit_realname);
        assertEquals("请输入正确的身份证号", toast());
        type(real, R.id.et_idnumber_realname, "110101199003078031");
        click(real, R.id.tv_submit_realname);
        assertEquals("请选择您的身份证照片", toast());
        int[] masks = {R.id.img_mask_idcard_front_realname, R.id.img_mask_idcard_back_realname, R.id.img_mask_idcard_face_realname};
        // Each tap picks the stored picture and starts its own upload; the three masks are awaited
        // only afterwards, so the uploads may overlap.
        for (int photo : new int[]{R.id.img_idcard_front_realname, R.id.img_idcard_back_realname, R.id.img_idcard_face_realname}) {
            click(real, photo);
        }
        for (int mask : masks) {
            Backend.waitFor(() -> real.getView().findViewById(mask).getVisibility() == View.INVISIBLE);
        }
        String front = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR42mNQaHCAIwbiOABqQw4BANwP1QAAAABJRU5ErkJggg==";
        // A different PNG, so the replacement front photo's upload can be told apart from the
        // earlier ones by its data.
        putPicture("front.png", front); // another picture for the front
        // The test holds the stub server's lock while it picks the new front photo and taps
        // submit; the still-uploading toast shows that the app will not submit while a photo is
        // not yet up.
        synchronized (server) { // a slow network: the new front photo is still on its way
            click(real, R.id.img_idcard_front_realname);
            click(real, R.id.tv_submit_realname);
            assertEquals("请稍候，图像正在上传中", toast());
        }
        // Once the lock is released, the front upload completes and its mask hides, so the next
        // submit is accepted.
        Backend.waitFor(() -> real.getView().findViewById(masks[0]).getVisibility() == View.INVISIBLE);
        click(real, R.id.tv_submit_realname);
        Backend.waitFor(() -> dialog().equals("认证提交成功  1-2个工作日内系统将通知您"));
        confirm();
        JSONObject auth = server.table("userauths").getJSONObject(0);
        assertEquals("李小明", auth.getString("realname"));
        assertEquals("110101199003078031", auth.getString("idcard"));
        // The front URL must point at the upload whose data is the second PNG, so it is the
        // replacement that was sent and not the first front photo.
        assertEquals(server.url() + "qiniu/" + server.find("uploads", "data", front).getString("key"), auth.getString("idcard_zm"));
        assertNotNull(server.find("uploads", "key", auth.getString("idcard_sc").substring(auth.getString("idcard_sc").lastIndexOf('/') + 1)));
        // The submit also sets the member's authe_state to 2; the reopened form then shows its
        // in-progress label, with submit disabled and the saved name filled in.
        assertEquals(2, server.byId("members", 2).getIntValue("authe_state"));

        // The form closes after the dialog is confirmed, and waiting for that keeps the next row
        // tap from reaching a screen that is still covered.
        Backend.waitFor(() -> fragment(main, Realname_Fragment.class) == null);
        clickItem(fragment(main, UserFragment.class), R.id.rv_userfragment, "我的认证");
        Realname_Fragment again = waitFragment(main, Realname_Fragment.class);
        TextView submit = again.getView().findViewById(R.id.tv_submit_realname);
        Backend.waitFor(() -> submit.getText().toString().equals("认证中"));
        assertFalse(submit.isEnabled());
        assertEquals("李小明", ((TextView) again.getView().findViewById(R.id.et_name_realname)).getText().toString());
    }
}
