/*
 * Binds CommentListContent_Fragment's title, pager and tab layout fields to views found under a
 * root view. Clicks on the back view are sent to BackOnClick through a debounced listener. unbind
 * nulls those fields and removes the listener. It may run only once; a second call throws
 * IllegalStateException.
 */
package com.jalberia.eyb.feature.comment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class CommentListContent_Fragment_ViewBinding implements Unbinder {
    private CommentListContent_Fragment target;

    /**
     * Back view, kept so unbind can remove its click listener.
     */
    private View view2131297498;


    @UiThread
    public CommentListContent_Fragment_ViewBinding(CommentListContent_Fragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws here, at bind time, so the layout must
        // contain all three views.
        target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.vp_vpcontentfragment, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tablayout_vpcontentfragment, "field 'tabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
        view2131297498 = view;
        // The debouncing listener ignores a repeat click that arrives before it re-enables itself,
        // so a double tap backs out once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.BackOnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentListContent_Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind fail the null check.
        this.target = null;

        target.tv_top_text_center = null;
        target.viewPager = null;
        target.tabLayout = null;

        // Removing the listener stops the kept view from still calling into the unbound fragment.
        view2131297498.setOnClickListener(null);
        view2131297498 = null;

    }
}
