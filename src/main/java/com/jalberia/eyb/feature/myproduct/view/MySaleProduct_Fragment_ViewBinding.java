/*
 * Wires MySaleProduct_Fragment to its inflated layout. The constructor looks up the title, refresh
 * layout and list by id, stores them in the fragment's fields, and routes back-button clicks to
 * backOnClick. unbind clears those fields and the click listener so the fragment no longer holds
 * the views.
 */
package com.jalberia.eyb.feature.myproduct.view;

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

public class MySaleProduct_Fragment_ViewBinding implements Unbinder {
    private MySaleProduct_Fragment target;

    private View view8;

    @UiThread
    public MySaleProduct_Fragment_ViewBinding(final MySaleProduct_Fragment target, View source) {
        this.target = target;


        // findRequiredViewAsType fails at bind time if an id is missing or has the wrong type, so
        // layout mismatches surface immediately rather than as later nulls.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);


        view8 = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back calls
        // backOnClick once.
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backOnClick();
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        MySaleProduct_Fragment target = this.target;
        // A null target means unbind already ran; a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_title = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;


        // The listener is removed because it captures the target fragment; keeping it would let
        // the view keep the fragment alive.
        view8.setOnClickListener(null);
        view8 = null;

    }
}
