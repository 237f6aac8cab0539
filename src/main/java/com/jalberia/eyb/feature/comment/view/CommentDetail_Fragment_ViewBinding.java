/*
 * Connects CommentDetail_Fragment's view fields and click methods to views found under a given
 * root view, and disconnects them again. The constructor fills the four view fields and puts
 * debounced click listeners on the back and follow-up views. It keeps those two views so unbind
 * can remove the listeners. unbind may run only once; a second call throws IllegalStateException.
 */
package com.jalberia.eyb.feature.comment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class CommentDetail_Fragment_ViewBinding implements Unbinder {
    private CommentDetail_Fragment target;

    /**
     * Back view, kept only so unbind can detach its listener.
     */
    private View view2131297498;
    /**
     * Follow-up view, kept for the same reason.
     */
    private View view2131297825;


    @UiThread
    public CommentDetail_Fragment_ViewBinding(CommentDetail_Fragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type. The
        // quoted text names the field or method in that error, so the layout must contain all of
        // these views.
        target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
        target.re_recover = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.rl_recover_commentdetailfragment, "field 're_recover'", RelativeLayout.class);
        view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
        view2131297498 = view;
        // The debouncing listener ignores a repeat click that arrives before it re-enables itself,
        // so a double tap runs backOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backOnClick();
            }
        });

        view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_recover_commentdetailfragment, "method 'recoverOnClick'");
        view2131297825 = view;
        // Same debouncing for the follow-up view, which keeps a fast double tap from opening the
        // dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recoverOnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDetail_Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind hit the check above.
        this.target = null;

        target.tv_top_text_center = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.re_recover = null;

        // Removing the listener stops the kept view from still reaching the fragment through the
        // anonymous listener.
        view2131297498.setOnClickListener(null);
        view2131297498 = null;

        view2131297825.setOnClickListener(null);
        view2131297825 = null;

    }
}
