package com.jalberia.eyb;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.HttpResultFunc;

import org.robolectric.shadows.ShadowDialog;

/** What a user does on the screens: log in, find the screen on top, tap, type, pick from a dialog. */
public final class Screens {

    private Screens() {
    }

    /** Logs a member in through the app's own API and keeps the user as the app keeps it after a login. */
    public static User signIn(String phone, String password) {
        API api = RetrofitService.createRetrofitService(API.class);
        String token = api.loginAction(phone, password).map(new HttpResultFunc<>()).blockingFirst().getToken();
        User user = api.getUser(token).map(new HttpResultFunc<>()).blockingFirst();
        MyApplication.getInstance().setUser(user);
        return user;
    }

    /** The fragment on top of MainActivity's content area, once it is of the given type and has its view. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T top(MainActivity main, Class<T> type) {
        Backend.waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
            return type.isInstance(f) && f.getView() != null;
        });
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    public static View view(Fragment f, int id) {
        Backend.waitFor(() -> f.getView().findViewById(id) != null);
        return f.getView().findViewById(id);
    }

    public static void click(Fragment f, int id) {
        view(f, id).performClick();
    }

    public static String text(Fragment f, int id) {
        return ((TextView) view(f, id)).getText().toString();
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps the entry with this text in the list dialog on top. */
    public static void choose(String item) {
        Backend.waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item) != null);
        ((View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).getParent()).performClick();
    }

    /** Taps the positive button of the MaterialDialog on top. */
    public static void confirm() {
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The view of the input sheet (a BottomSheetDialog) on top. */
    public static View sheet() {
        Backend.waitFor(() -> dialog() instanceof android.support.design.widget.BottomSheetDialog && dialog().isShowing());
        return dialog().getWindow().getDecorView();
    }

    /** The row of a list (a RecyclerView under root) that shows this text, once it is there. */
    public static View row(View root, String text) {
        int[] scroll = {0};
        Backend.waitFor(() -> {
            if (withText(root, text) != null) return true;
            // not on screen (yet): scroll the list through its rows as a user would
            RecyclerView list = root instanceof RecyclerView ? (RecyclerView) root : root.findViewById(R.id.recyclerview_layout);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(scroll[0]++ % list.getAdapter().getItemCount());
            }
            return false;
        });
        View v = withText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Waits, letting the app's clock run, until no view under root shows this text (a removed row's animation ended). */
    public static void gone(View root, String text) {
        Backend.waitFor(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return withText(root, text) == null;
        });
    }

    /** The first TextView under root showing exactly this text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
