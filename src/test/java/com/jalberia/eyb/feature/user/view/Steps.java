package com.jalberia.eyb.feature.user.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.login.LoginContract;
import com.jalberia.eyb.feature.login.LoginPresenter;
import com.jalberia.eyb.feature.user.model.LoginModel;
import com.jalberia.eyb.feature.user.model.User;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps the account tests share: log in as the app keeps a member, open the "me" page, read the screen. */
public final class Steps {

    private Steps() {
    }

    /** Logs a seed member in through the app's LoginPresenter and keeps the user as LoginActivity does. */
    public static User logIn(String phone, String password) {
        User[] user = new User[1];
        LoginPresenter[] presenter = new LoginPresenter[1];
        presenter[0] = new LoginPresenter(new LoginContract.View() {
            @Override public void loginSuccess(String token) { presenter[0].getUser(token); }
            @Override public void registerSuccess(User u) { }
            @Override public void sendMsgSuccess() { }
            @Override public void needBindPhoneByWechat(LoginModel model) { }
            @Override public void getUserSuccess(User u) { user[0] = u; }
            @Override public void showLoading() { }
            @Override public void hideLoading() { }
            @Override public void onFailure(int code, String msg) { throw new AssertionError(msg); }
        });
        presenter[0].loginAction(phone, password);
        Backend.waitFor(() -> user[0] != null);
        MyApplication.getInstance().setUser(user[0]);
        return user[0];
    }

    /** Starts the app and taps the "me" tab. */
    public static MainActivity openMe() {
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_MAIN)).get();
        main.findViewById(R.id.tab_wrapper4).performClick();
        Backend.waitFor(() -> true);
        Backend.waitFor(() -> fragment(main, UserFragment.class) != null);
        return main;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return (T) f;
        }
        return null;
    }

    /** Waits for a fragment of the type to show, as showFragment adds it. */
    public static <T extends Fragment> T waitFragment(FragmentActivity activity, Class<T> type) {
        Backend.waitFor(() -> fragment(activity, type) != null);
        return fragment(activity, type);
    }

    public static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        Backend.waitFor(() -> true);
    }

    /** The row of a list that shows the title, scrolled into view. */
    public static View row(Fragment f, int list, String title) {
        android.support.v7.widget.RecyclerView rv = f.getView().findViewById(list);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            Backend.waitFor(() -> true);
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 5000);
            android.support.v7.widget.RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(title)) return holder.itemView;
        }
        throw new AssertionError("no row " + title);
    }

    /** Taps the row of a list that shows the title. */
    public static void clickItem(Fragment f, int list, String title) {
        row(f, list, title).performClick();
        Backend.waitFor(() -> true);
    }

    public static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    /** The texts of the visible TextViews under a view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The content of the dialog that shows last (MaterialDialog), or "" when none shows. */
    public static String dialog() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (!(d instanceof MaterialDialog) || !d.isShowing()) return "";
        TextView content = ((MaterialDialog) d).getContentView();
        return content == null ? "" : content.getText().toString();
    }

    /** Presses the positive button of the dialog that shows last. */
    public static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        Backend.waitFor(() -> true);
    }

    /** A small PNG put in the device's Pictures folder (where the picker finds it), as taken on the device. */
    public static void putPicture(String name) throws java.io.IOException {
        putPicture(name, "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGM4IScHRwzEcQCxYxBBO0tjggAAAABJRU5ErkJggg==");
    }

    /** The same, with this PNG (Base64): a picture that differs from another one's. */
    public static void putPicture(String name, String base64Png) throws java.io.IOException {
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        byte[] png = java.util.Base64.getDecoder().decode(base64Png);
        java.nio.file.Files.write(new java.io.File(dir, name).toPath(), png);
        allowPictures();
    }

    /** The camera and the device's storage allowed to the app, as its user allows them. */
    public static void allowPictures() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
