/*
 * Binds CommentListByOthers_Fragment's title, list and refresh fields to views found under a root
 * view. Clicks on the back view go to backOnClick through a debounced listener. unbind nulls those
 * fields and removes the listener. It may run only once; calling it again throws
 * IllegalStateException.
 */
package com.jalberia.eyb.feature.comment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class CommentListByOthers_Fragment_ViewBinding implements Unbinder {
    private CommentListByOthers_Fragment target;

    /**
     * Back view, kept so unbind can detach its click listener.
     */
    private View view2131297498;

    @UiThread
    public CommentListByOthers_Fragment_ViewBinding(CommentListByOthers_Fragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws here, at bind time, naming the field in
        // the message.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
        view2131297498 = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables itself,
        // so one double tap triggers one back press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backOnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentListByOthers_Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest is what makes a second unbind fail the null check.
        this.target = null;

        target.top_title = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        // Detaching the listener stops the kept view from still calling into the unbound fragment.
        view2131297498.setOnClickListener(null);
        view2131297498 = null;

    }
}
