package com.jalberia.eyb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.login.LoginContract;
import com.jalberia.eyb.feature.login.LoginPresenter;
import com.jalberia.eyb.feature.user.model.LoginModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.stub.StubServer;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Taps through the app's screens for the order, pay and wallet tests. */
public final class OrderScreens {

    public final MainActivity activity;

    private OrderScreens(MainActivity activity) {
        this.activity = activity;
    }

    /** A seed member logged in as the app keeps a login (token from the server, member/getUser's member), then the app started. */
    public static OrderScreens startAs(StubServer server, int memberId) {
        String token = server.login(server.byId("members", memberId));
        User[] user = new User[1];
        new LoginPresenter(new LoginContract.View() {
            @Override public void loginSuccess(String t) { }
            @Override public void registerSuccess(User u) { }
            @Override public void sendMsgSuccess() { }
            @Override public void needBindPhoneByWechat(LoginModel model) { }
            @Override public void getUserSuccess(User u) { user[0] = u; }
            @Override public void showLoading() { }
            @Override public void hideLoading() { }
            @Override public void onFailure(int code, String msg) { }
        }).getUser(token);
        until(() -> user[0] != null);
        MyApplication.getInstance().setUser(user[0]);
        return new OrderScreens(Backend.launch(new Intent()).get());
    }

    /** Opens a screen as its menu entry or button does: added over the pages into content_fragment. */
    public OrderScreens show(Fragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.content_fragment, fragment, tag)
                .addToBackStack(tag).commitAllowingStateLoss();
        idle();
        return this;
    }

    /** The topmost visible view showing exactly this text. */
    public View view(String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    public OrderScreens waitFor(String text) {
        try {
            until(() -> view(text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" among " + texts(activity.getWindow().getDecorView()), e);
        }
        return this;
    }

    static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Taps the text: the click reaches the nearest view that listens for it, as a touch does. */
    public OrderScreens click(String text) {
        waitFor(text);
        View v = view(text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
        return this;
    }

    public OrderScreens click(int id) {
        until(() -> top(id) != null);
        top(id).performClick();
        idle();
        return this;
    }

    /** The view with this id in the topmost fragment that has one. */
    @SuppressWarnings("unchecked")
    public <T extends View> T top(int id) {
        java.util.List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            View root = fragments.get(i).getView();
            View v = root == null ? null : root.findViewById(id);
            if (v != null) return (T) v;
        }
        return activity.findViewById(id);
    }

    /** Taps the view with this id in the list row that shows the text. */
    public OrderScreens inRow(String text, int id) {
        until(() -> row(activity.getWindow().getDecorView(), text) != null);
        row(activity.getWindow().getDecorView(), text).findViewById(id).performClick();
        idle();
        return this;
    }

    public OrderScreens type(int id, String text) {
        until(() -> top(id) != null);
        EditText e = top(id);
        e.setText(text);
        idle();
        return this;
    }

    public static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the latest dialog's positive button. */
    public OrderScreens confirm() {
        until(() -> dialog() != null && dialog().isShowing());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        return this;
    }

    /** Picks the item with this text in the latest list dialog. */
    public OrderScreens pick(String item) {
        until(() -> dialog() != null && dialog().isShowing() && find(dialog().getWindow().getDecorView(), item) != null);
        View row = find(dialog().getWindow().getDecorView(), item);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
        row.performClick();
        idle();
        return this;
    }

    /** The text of the dialog the app shows (a message, not the loading indicator). */
    public static String dialogText() {
        until(() -> dialog() != null && dialog().isShowing() && dialog().getContentView() != null
                && !"请稍候...".contentEquals(dialog().getContentView().getText()));
        return dialog().getContentView().getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the main looper run a frame (layout and animation callbacks wait for the clock). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    /** Runs frames (and lets the io threads work) until the condition holds, at most 10 s. */
    public static void until(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The topmost list row (a RecyclerView's child) showing the text. */
    public static View row(View root, String text) {
        if (root.getVisibility() != View.VISIBLE || !(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            View found = group instanceof android.support.v7.widget.RecyclerView ? find(child, text) != null ? child : null
                    : row(child, text);
            if (found != null) return found;
        }
        return null;
    }

    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return root instanceof TextView && text.contentEquals(((TextView) root).getText()) ? root : null;
    }
}
