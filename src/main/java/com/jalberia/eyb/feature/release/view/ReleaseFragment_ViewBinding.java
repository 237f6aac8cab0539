/*
 * Binds the views of the release (publish) screen to fields on ReleaseFragment and routes its
 * clicks and product-name edits to fragment methods. The constructor resolves each required view,
 * assigns typed fields, and attaches a text watcher or debouncing click listeners. Views that
 * carry listeners are kept in fields so unbind can detach them. The title and recycler ids come
 * from the R class imported at the top, and the other ids from the fully qualified
 * com.jalberia.eyb.R, so each id must exist in the class named on its line.
 */
package com.jalberia.eyb.feature.release.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.jalberia.ljy.stamp.R;

public class ReleaseFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; null after unbind, which makes a second unbind throw.
     */
    private ReleaseFragment target;

    private View view2131296626;
    /**
     * The watcher instance is kept because removeTextChangedListener needs the same object that
     * was added.
     */
    private TextWatcher view2131296626TextWatcher;
    private View view2131297302;
    private View view2131297498;
    private View view2131297267;
    private View view2131297231;
    private View view2131297303;
    private View view2131297264;
    private View view2131296419;

    /**
     * Any required id missing from source, or of the wrong type, fails here with the quoted
     * description.
     */
    @UiThread
    public ReleaseFragment_ViewBinding(final ReleaseFragment target, View source) {
        this.target = target;

        target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
        // The product-name field is both an injected field and a listener target. It is found once
        // as a View and then cast, so both uses share one lookup.
        view2131296626 = Utils.findRequiredView(source, com.jalberia.eyb.R.id.et_product_name_release, "field 'et_productname' and method 'nameOnTextChanged'");
        target.et_productname = Utils.castView(view2131296626, com.jalberia.eyb.R.id.et_product_name_release, "field 'et_productname'", EditText.class);
        view2131296626TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.nameOnTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view2131296626).addTextChangedListener(view2131296626TextWatcher);
        target.et_title = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_title_release, "field 'et_title'", EditText.class);
        // The type-name row is likewise both a field and the trigger for typenameOnClick.
        view2131297302 = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_typename_release, "field 'rl_typename' and method 'typenameOnClick'");
        target.rl_typename = Utils.castView(view2131297302, com.jalberia.eyb.R.id.rl_typename_release, "field 'rl_typename'", RelativeLayout.class);
        view2131297302.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.typenameOnClick();
            }
        });
        target.tv_typename = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_typename_release, "field 'tv_typename'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_unit_releasefragment, "field 'tv_unit'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_price_release, "field 'tv_price'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
        target.ll_lables = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.ll_lables_release, "field 'll_lables'", LinearLayout.class);
        target.flexboxLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.flexboxlayout_release, "field 'flexboxLayout'", FlexboxLayout.class);
        // The views from here on are click targets only, with no field on the fragment. Each one
        // calls a no-argument method, debounced against rapid repeat taps.
        view2131297498 = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'exitOnClick'");
        view2131297498.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exitOnClick();
            }
        });
        view2131297267 = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_product_name_release, "method 'nameOnClick'");
        view2131297267.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nameOnClick();
            }
        });
        view2131297231 = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_content_release, "method 'contentOnClick'");
        view2131297231.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.contentOnClick();
            }
        });
        view2131297303 = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_unity_release, "method 'unityOnClick'");
        view2131297303.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.unityOnClick();
            }
        });
        view2131297264 = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_price_release, "method 'priceOnClick'");
        view2131297264.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.priceOnClick();
            }
        });
        // The release button calls releaseOnClick; it is the last listener attached and the last
        // one removed in unbind.
        view2131296419 = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_release, "method 'releaseOnClick'");
        view2131296419.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.releaseOnClick();
            }
        });
    }

    /**
     * Subclasses overriding this must call super. The target is captured and cleared before any
     * other work, so a repeated call stops at the check without touching the already-nulled view
     * fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReleaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to views of the torn-down layout.
        target.tv_top_text_center = null;
        target.et_productname = null;
        target.et_title = null;
        target.rl_typename = null;
        target.tv_typename = null;
        target.tv_unit = null;
        target.tv_price = null;
        target.recyclerView = null;
        target.ll_lables = null;
        target.flexboxLayout = null;

        ((TextView) view2131296626).removeTextChangedListener(view2131296626TextWatcher);
        view2131296626TextWatcher = null;
        view2131296626 = null;
        view2131297302.setOnClickListener(null);
        view2131297302 = null;
        view2131297498.setOnClickListener(null);
        view2131297498 = null;
        view2131297267.setOnClickListener(null);
        view2131297267 = null;
        view2131297231.setOnClickListener(null);
        view2131297231 = null;
        view2131297303.setOnClickListener(null);
        view2131297303 = null;
        view2131297264.setOnClickListener(null);
        view2131297264 = null;
        view2131296419.setOnClickListener(null);
        view2131296419 = null;
    }
}
