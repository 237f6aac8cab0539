/*
 * Connects ShopCardDialogFragment's annotated fields and click methods to views found under a root
 * view, and undoes this on unbind. The constructor looks up each view by ID, assigns the six view
 * fields, and attaches listeners that forward to close, createShopCard, saveImage, makeShopCard
 * and shareOnClick. The three share buttons pass the clicked view so shareOnClick can tell them
 * apart. Each clicked view is kept in a private field so unbind can later remove its listener, and
 * unbind may run only once.
 */
package com.jalberia.eyb.feature.shop.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

public class ShopCardDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private ShopCardDialogFragment target;

    /**
     * Views carrying click listeners, kept only so unbind can detach them.
     */
    private View view2131297859;
    private View view2131297845;
    private View view2131296797;
    private View view2131296402;
    private View view2131297942;
    private View view2131297569;
    private View view2131297802;

    @UiThread
    public ShopCardDialogFragment_ViewBinding(final ShopCardDialogFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups fail when a view is missing from source or has another type, so the
        // layout must contain every bound view.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shopcard, "field 'recyclerView'", RecyclerView.class);
        target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share_shopcard, "field 'll_share'", LinearLayout.class);
        target.ll_templete = Utils.findRequiredViewAsType(source, R.id.ll_templete_shopcard, "field 'll_templete'", LinearLayout.class);
        target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share_shopcard, "field 'img_share'", ImageView.class);
        // tv_save is both a field and a click target, so it is found once as a View, cast to
        // TextView, and remembered for unbind.
        view = Utils.findRequiredView(source, R.id.tv_save_shopcard, "field 'tv_save' and method 'saveImage'");
        target.tv_save = Utils.castView(view, R.id.tv_save_shopcard, "field 'tv_save'", TextView.class);
        view2131297845 = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap calls saveImage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shopcard_shopcard, "field 'tv_shopcard' and method 'makeShopCard'");
        target.tv_shopcard = Utils.castView(view, R.id.tv_shopcard_shopcard, "field 'tv_shopcard'", TextView.class);
        view2131297859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.makeShopCard();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close_shopcard, "method 'close'");
        view2131296797 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_createcard_shopcard, "method 'createShopCard'");
        view2131296402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createShopCard();
            }
        });
        // p0 is the clicked view, whose ID shareOnClick switches on.
        view = Utils.findRequiredView(source, R.id.tv_wechat_shopcard, "method 'shareOnClick'");
        view2131297942 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_circel_shopcard, "method 'shareOnClick'");
        view2131297569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq_shopcard, "method 'shareOnClick'");
        view2131297802 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareOnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCardDialogFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the fragment's references to the dialog's views.
        target.recyclerView = null;
        target.ll_share = null;
        target.ll_templete = null;
        target.img_share = null;
        target.tv_save = null;
        target.tv_shopcard = null;

        // Removing the listeners stops the views from calling into the fragment after unbind.
        view2131297845.setOnClickListener(null);
        view2131297845 = null;
        view2131297859.setOnClickListener(null);
        view2131297859 = null;
        view2131296797.setOnClickListener(null);
        view2131296797 = null;
        view2131296402.setOnClickListener(null);
        view2131296402 = null;
        view2131297942.setOnClickListener(null);
        view2131297942 = null;
        view2131297569.setOnClickListener(null);
        view2131297569 = null;
        view2131297802.setOnClickListener(null);
        view2131297802 = null;
    }
}
