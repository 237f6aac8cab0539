package com.jalberia.eyb.feature.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import org.robolectric.android.controller.ActivityController;
import com.jalberia.eyb.feature.home.view.HomeFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** Steps a user takes on the screens of the home area, for the tests. */
public final class Screens {

    private Screens() {
    }

    /** The app started as the launcher starts it, once its home page shows the backend's feed. */
    public static MainActivity start() {
        return start(launch());
    }

    /** Launches the app as the launcher does, with no rows of an earlier test's activity in HomeFragment's pool. */
    public static ActivityController<MainActivity> launch() {
        // HomeFragment keeps its row pool in a static field: a pooled icon or grid row keeps the inner adapter made by
        // an earlier test's page, whose clicks reach that page.
        try {
            java.lang.reflect.Field pool = HomeFragment.class.getDeclaredField("myPool");
            pool.setAccessible(true);
            ((RecyclerView.RecycledViewPool) pool.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return Backend.launch(new Intent(Intent.ACTION_MAIN));
    }

    /** The app started through this controller, once its home page shows the backend's feed. */
    public static MainActivity start(ActivityController<MainActivity> launched) {
        MainActivity main = launched.get();
        Backend.waitFor(() -> home(main) != null && has(home(main).getView(), "全部"));
        return main;
    }

    public static HomeFragment home(MainActivity main) {
        return fragment(main, HomeFragment.class);
    }

    /** Logs a member in as the app does (its own presenter) and keeps the user as after a login. */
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

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    /** The screen on top of the content area, once it is of the given type. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T opened(MainActivity main, Class<T> type) {
        Backend.waitFor(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.content_fragment)));
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    /** Waits until the view shows the text (in any of its TextViews' texts). */
    public static void shows(View view, String text) {
        Backend.waitFor(() -> has(view, text));
    }

    public static boolean has(View view, String text) {
        return view != null && String.join("\n", texts(view)).contains(text);
    }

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

    /** Taps the view with the given id inside the first row of the list that shows the text. */
    public static void tapRow(RecyclerView list, String text, int id) {
        Backend.waitFor(() -> row(list, text) != null);
        View row = row(list, text);
        (id == 0 ? row : row.findViewById(id)).performClick();
        Backend.waitFor(() -> true);
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps the (first) TextView showing exactly this text, or its nearest clickable parent. */
    public static void tapText(View root, String text) {
        Backend.waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Backend.waitFor(() -> true);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
