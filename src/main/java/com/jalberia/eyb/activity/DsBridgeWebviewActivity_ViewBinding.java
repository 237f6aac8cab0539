/*
 * Links DsBridgeWebviewActivity's top_back view to its backOnclick method through a debounced
 * click listener. It keeps that view so unbind can remove the listener later. The target field
 * doubles as the bound flag: it is set in the constructor and cleared by unbind.
 */
package com.jalberia.eyb.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

public final class DsBridgeWebviewActivity_ViewBinding implements Unbinder {
    private DsBridgeWebviewActivity target;
    private View view2131297498;

    @UiThread
    public DsBridgeWebviewActivity_ViewBinding(DsBridgeWebviewActivity activity) {
        // Searches from the window's decor view, so the layout must already be set or the required
        // lookup throws.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DsBridgeWebviewActivity_ViewBinding(final DsBridgeWebviewActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.top_back, "method 'backOnclick'");
        this.view2131297498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backOnclick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds the target already null and throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.view2131297498.setOnClickListener(null);
            this.view2131297498 = null;
        }
    }
}
