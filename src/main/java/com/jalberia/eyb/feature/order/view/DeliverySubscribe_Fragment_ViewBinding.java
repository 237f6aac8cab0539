/*
 * Binds DeliverySubscribe_Fragment to its layout. It assigns the title, list and refresh views and
 * routes back-button taps through a debouncing listener to backOnClick. unbind clears everything
 * and refuses a second call.
 */
package com.jalberia.eyb.feature.order.view;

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

public class DeliverySubscribe_Fragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind to mark the binding as released.
     */
    private DeliverySubscribe_Fragment target;

    /**
     * Kept so unbind can remove the back button's listener.
     */
    private View view2131297498;

    @UiThread
    public DeliverySubscribe_Fragment_ViewBinding(final DeliverySubscribe_Fragment target, View source) {
        this.target = target;

        View view;
        // Fails with a message naming the field if the view is missing or of the wrong type.
        target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
        view2131297498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backOnClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clearing target before the fields makes a repeated unbind throw.
        DeliverySubscribe_Fragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_top_text_center = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        // Detaching the listener drops its reference to the fragment.
        view2131297498.setOnClickListener(null);
        view2131297498 = null;
    }
}
