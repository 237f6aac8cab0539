/*
 * Binds the views of the price-entry layout to fields on PriceDialogFragment and routes its input
 * events to the fragment. The events come from a free-freight switch, ten digit keys, a
 * decimal-point key, a delete key and a submit key. The constructor finds each required view in
 * the source view and assigns the typed fields. It keeps every view that carries a listener in its
 * own field, so unbind can detach exactly those listeners later. Construct once per inflated view
 * and call unbind once when that view goes away; a second unbind throws.
 */
package com.jalberia.eyb.feature.release.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

public class PriceDialogFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled in. unbind sets this to null, and that null is what makes a
     * repeated unbind fail instead of silently running twice.
     */
    private PriceDialogFragment target;

    /**
     * Views that received a listener, kept only so unbind can remove the listener and drop the
     * reference; the names are used as they stand.
     */
    private View view2131297433;
    private View view2131297742;
    private View view2131297743;
    private View view2131297744;
    private View view2131297745;
    private View view2131297746;
    private View view2131297747;
    private View view2131297748;
    private View view2131297749;
    private View view2131297750;
    private View view2131297741;
    private View view2131297767;
    private View view2131297617;
    private View view2131297885;

    /**
     * Utils.findRequiredViewAsType and findRequiredView fail with the quoted field or method
     * description when the id is absent from source or the view has the wrong type. A layout
     * missing any of these ids therefore fails here, at bind time, rather than later with a null
     * field.
     */
    @UiThread
    public PriceDialogFragment_ViewBinding(final PriceDialogFragment target, View source) {
        this.target = target;

        target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count_pricereleasefragment_layout, "field 'et_count'", EditText.class);
        target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price_pricereleasefragment_layout, "field 'et_price'", EditText.class);
        target.et_freight = Utils.findRequiredViewAsType(source, R.id.et_freight_pricereleasefragment_layout, "field 'et_freight'", EditText.class);
        target.et_maxprice = Utils.findRequiredViewAsType(source, R.id.et_maxprice_pricereleasefragment_layout, "field 'et_maxprice'", EditText.class);
        target.et_minprice = Utils.findRequiredViewAsType(source, R.id.et_minprice_pricereleasefragment_layout, "field 'et_minprice'", EditText.class);
        target.rl_freight = Utils.findRequiredViewAsType(source, R.id.rl_freight_pricereleasefragment_layout, "field 'rl_freight'", RelativeLayout.class);
        target.rl_swt_freefreight = Utils.findRequiredViewAsType(source, R.id.rl_freefreight_pricereleasefragment_layout, "field 'rl_swt_freefreight'", RelativeLayout.class);
        target.rl_price = Utils.findRequiredViewAsType(source, R.id.rl_price_pricereleasefragment_layout, "field 'rl_price'", RelativeLayout.class);
        target.rl_pricerange = Utils.findRequiredViewAsType(source, R.id.rl_pricerange_pricereleasefragment_layout, "field 'rl_pricerange'", RelativeLayout.class);
        target.swt_freefreight = Utils.findRequiredViewAsType(source, R.id.swt_freefreight_pricereleasefragment_layout, "field 'swt_freefreight'", CompoundButton.class);
        // The same switch is looked up a second time as a plain View, so the checked listener can
        // be attached and later removed through the stored field.
        view2131297433 = Utils.findRequiredView(source, R.id.swt_freefreight_pricereleasefragment_layout, "method 'swtFreeFreight'");
        ((CompoundButton) view2131297433).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.swtFreeFreight(isChecked);
            }
        });
        // All ten digit keys share onViewClicked(v) and pass the clicked view. The fragment must
        // tell the keys apart by v's id, so a new digit key needs a matching branch there.
        view2131297742 = Utils.findRequiredView(source, R.id.tv_num1_pricereleasefragment_layout, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread after the current one, so a fast double tap on a key invokes the target once.
        view2131297742.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131297743 = Utils.findRequiredView(source, R.id.tv_num2_pricereleasefragment_layout, "method 'onViewClicked'");
        view2131297743.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131297744 = Utils.findRequiredView(source, R.id.tv_num3_pricereleasefragment_layout, "method 'onViewClicked'");
        view2131297744.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131297745 = Utils.findRequiredView(source, R.id.tv_num4_pricereleasefragment_layout, "method 'onViewClicked'");
        view2131297745.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131297746 = Utils.findRequiredView(source, R.id.tv_num5_pricereleasefragment_layout, "method 'onViewClicked'");
        view2131297746.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131297747 = Utils.findRequiredView(source, R.id.tv_num6_pricereleasefragment_layout, "method 'onViewClicked'");
        view2131297747.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131297748 = Utils.findRequiredView(source, R.id.tv_num7_pricereleasefragment_layout, "method 'onViewClicked'");
        view2131297748.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131297749 = Utils.findRequiredView(source, R.id.tv_num8_pricereleasefragment_layout, "method 'onViewClicked'");
        view2131297749.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131297750 = Utils.findRequiredView(source, R.id.tv_num9_pricereleasefragment_layout, "method 'onViewClicked'");
        view2131297750.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The zero key is wired last but behaves exactly like the other digit keys.
        view2131297741 = Utils.findRequiredView(source, R.id.tv_num0_pricereleasefragment_layout, "method 'onViewClicked'");
        view2131297741.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Point, delete and submit call no-argument methods, so the fragment does not learn which
        // view fired.
        view2131297767 = Utils.findRequiredView(source, R.id.tv_point_pricereleasefragment_layout, "method 'pointOnClick'");
        view2131297767.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pointOnClick();
            }
        });
        view2131297617 = Utils.findRequiredView(source, R.id.tv_delete_pricereleasefragment_layout, "method 'deleteOnClick'");
        view2131297617.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteOnClick();
            }
        });
        view2131297885 = Utils.findRequiredView(source, R.id.tv_submit_pricereleasefragment_layout, "method 'submit'");
        view2131297885.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the injected fields stops the fragment from holding views from a layout that has
        // been torn down.
        target.et_count = null;
        target.et_price = null;
        target.et_freight = null;
        target.et_maxprice = null;
        target.et_minprice = null;
        target.rl_freight = null;
        target.rl_swt_freefreight = null;
        target.rl_price = null;
        target.rl_pricerange = null;
        target.swt_freefreight = null;

        ((CompoundButton) view2131297433).setOnCheckedChangeListener(null);
        view2131297433 = null;
        view2131297742.setOnClickListener(null);
        view2131297742 = null;
        view2131297743.setOnClickListener(null);
        view2131297743 = null;
        view2131297744.setOnClickListener(null);
        view2131297744 = null;
        view2131297745.setOnClickListener(null);
        view2131297745 = null;
        view2131297746.setOnClickListener(null);
        view2131297746 = null;
        view2131297747.setOnClickListener(null);
        view2131297747 = null;
        view2131297748.setOnClickListener(null);
        view2131297748 = null;
        view2131297749.setOnClickListener(null);
        view2131297749 = null;
        view2131297750.setOnClickListener(null);
        view2131297750 = null;
        view2131297741.setOnClickListener(null);
        view2131297741 = null;
        view2131297767.setOnClickListener(null);
        view2131297767 = null;
        view2131297617.setOnClickListener(null);
        view2131297617 = null;
        view2131297885.setOnClickListener(null);
        view2131297885 = null;
    }
}
