// Stand-in for the NewbieGuide library (not served): only the members the app calls.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the guide pages one after another over the activity's content: a dimmed layer with holes
 * over the highlighted views and the page's own layout on top. A tap moves to the next page; after
 * the last one the layer goes away. Unless alwaysShow is set, a label's guide is shown only once,
 * remembered in SharedPreferences.
 */
public class Builder {

    private static final String PREFS = "NewbieGuide";

    private final Fragment fragment;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label;
    private boolean alwaysShow;

    public Builder(Fragment fragment) {
        this.fragment = fragment;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public void show() {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || pages.isEmpty()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A null label is stored under an empty key in this stub, whereas NewbieGuide throws
        // IllegalArgumentException when show() is called without a label.
        String key = label == null ? "" : label;
        if (!alwaysShow && prefs.getBoolean(key, false)) {
            return;
        }
        prefs.edit().putBoolean(key, true).apply();
        ViewGroup content = activity.findViewById(android.R.id.content);
        GuideLayout layout = new GuideLayout(activity);
        content.addView(layout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.showPage(0);
    }

    private class GuideLayout extends FrameLayout {

        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private GuidePage page;

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void showPage(int index) {
            page = pages.get(index);
            removeAllViews();
            if (page.getLayoutResId() != 0) {
                LayoutInflater.from(getContext()).inflate(page.getLayoutResId(), this, true);
            }
            setOnClickListener(v -> {
                if (index + 1 < pages.size()) {
                    showPage(index + 1);
                } else if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(this);
                }
            });
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(Color.argb(0xB0, 0, 0, 0));
            int[] own = new int[2];
            getLocationInWindow(own);
            int[] location = new int[2];
            for (View view : page.getHighLights()) {
                if (view == null || !view.isShown()) {
                    continue;
                }
                view.getLocationInWindow(location);
                float left = location[0] - own[0];
                float top = location[1] - own[1];
                canvas.drawRect(new RectF(left, top, left + view.getWidth(), top + view.getHeight()), clearPaint);
            }
            canvas.restoreToCount(saved);
        }
    }
}
