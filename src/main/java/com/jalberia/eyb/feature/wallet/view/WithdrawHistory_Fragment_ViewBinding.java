/*
 * Butter Knife binding for WithdrawHistory_Fragment: the constructor looks up each annotated view
 * by id in the given root and writes it straight into the fragment's fields, then wires the back
 * button to backOnClick. unbind reverses this exactly once, nulling the fields and removing the
 * click listener.
 */
package com.jalberia.eyb.feature.wallet.view;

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

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class WithdrawHistory_Fragment_ViewBinding implements Unbinder {
    private WithdrawHistory_Fragment target;

    private View topBackView;

    @UiThread
    public WithdrawHistory_Fragment_ViewBinding(final WithdrawHistory_Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another view type, and the
        // quoted description names the field in that error.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tv_amount1 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_amount1_withdrawhistory, "field 'tv_amount1'", TextView.class);
        target.tv_amount2 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_amount2_withdrawhistory, "field 'tv_amount2'", TextView.class);
        View view;
        // The back view is kept so unbind can remove its listener later.
        view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
        topBackView = view;
        // The debouncing listener drops a second click that arrives while the first is still
        // pending, so a quick double tap calls backOnClick once.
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
        WithdrawHistory_Fragment target = this.target;
        // target is nulled on the first call, so a second unbind hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_title = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.tv_amount1 = null;
        target.tv_amount2 = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        topBackView.setOnClickListener(null);
        topBackView = null;
    }
}
