/*
 * Connects DeliveryState_Fragment to its inflated layout. The constructor looks up each required
 * view in the source view, assigns it into the fragment's fields, and wires the back button to
 * backOnClick. unbind undoes all of this: it nulls the fields, removes the click listener, and
 * throws if called a second time.
 */
package com.jalberia.eyb.feature.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class DeliveryState_Fragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private DeliveryState_Fragment target;

    /**
     * The back button is kept so unbind can detach its listener.
     */
    private View view2131297498;

    @UiThread
    public DeliveryState_Fragment_ViewBinding(final DeliveryState_Fragment target, View source) {
        this.target = target;

        View view;
        // Throws with a message naming the field if the id is missing from the layout or the view
        // has a different type.
        target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
        target.img_product = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_product_deliverydetail, "field 'img_product'", ImageView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_state_deliverydetail, "field 'tv_state'", TextView.class);
        target.tv_corp = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_corp_deliverydetail, "field 'tv_corp'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_num_deliverydetail, "field 'tv_num'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
        view2131297498 = view;
        // The debouncing listener drops repeat taps that arrive before the previous click has been
        // handled, so backOnClick does not fire twice for one burst.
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
        // target is copied to a local and the field is cleared first, so a second unbind reaches
        // the exception instead of clearing the fields again.
        DeliveryState_Fragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_top_text_center = null;
        target.img_product = null;
        target.tv_state = null;
        target.tv_corp = null;
        target.tv_num = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        // Removing the listener releases the anonymous listener, which holds a reference to the
        // fragment.
        view2131297498.setOnClickListener(null);
        view2131297498 = null;
    }
}
