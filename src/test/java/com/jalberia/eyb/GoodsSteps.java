package com.jalberia.eyb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.stub.StubServer;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Steps the goods tests share: a logged-in member, the texts a screen shows, the dialogs a user taps. */
public final class GoodsSteps {

    private GoodsSteps() {
    }

    /** A small PNG stored under this key as its seller uploaded it; the address it is served at. */
    public static String uploadedPicture(StubServer server, String key) {
        com.alibaba.fastjson.JSONObject file = new com.alibaba.fastjson.JSONObject();
        file.put("key", key);
        file.put("mime", "image/png");
        file.put("data", "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGM4o6SEFTEMLQkAvM5EAT6yk8sAAAAASUVORK5CYII=");
        server.insert("uploads", file);
        return server.url() + "qiniu/" + key;
    }

    /**
     * Like Backend.waitFor, but lets the main looper's clock run on as well, so that the frames the screens ask for
     * (layout of a ViewPager page, a RecyclerView's new rows) are drawn while the app's threads work.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs a member in on the backend and keeps the user as the app does after its login (member/getUser). */
    public static User loginAs(StubServer server, int memberId) {
        String token = server.login(server.byId("members", memberId));
        User user = RetrofitService.createRetrofitService(API.class).getUser(token).blockingFirst().getData();
        MyApplication.getInstance().setUser(user);
        return user;
    }

    /**
     * Taps a view. ButterKnife's click listeners ignore taps until a runnable they post has run; a test that ends
     * before it runs would leave every later test's taps ignored, so the flag is set back first.
     */
    public static void tap(View view) {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** The row view of a RecyclerView at an adapter position, scrolled into view. */
    public static View row(android.support.v7.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Swipes MainActivity's pager to a page (3: the "me" page). */
    public static void swipeTo(FragmentActivity main, int page) {
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.main_viewpager)).setCurrentItem(page);
    }

    /** The fragment on top of R.id.content_fragment, if it is of the given class. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T top(FragmentActivity activity, Class<T> type) {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        return type.isInstance(f) && f.getView() != null ? (T) f : null;
    }

    /** Every visible text under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The visible TextView under a view that reads text. */
    public static TextView textView(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    public static boolean shows(View view, String text) {
        for (String t : texts(view)) if (t.contains(text)) return true;
        return false;
    }

    /** The dialog on screen, as MaterialDialog. */
    public static MaterialDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MaterialDialog && d.isShowing() ? (MaterialDialog) d : null;
    }

    /** Taps the list item of the dialog on screen that reads text. */
    public static void pick(String text) {
        MaterialDialog d = dialog();
        int i = d.getItems().indexOf(text);
        if (i < 0) throw new AssertionError("no item " + text + " in " + d.getItems());
        await(() -> d.getRecyclerView().getChildCount() > i);
        tap(d.getRecyclerView().getChildAt(i));
        await(() -> true);
    }

    /** Taps the positive button of the dialog on screen. */
    public static void confirm() {
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
    }
}
