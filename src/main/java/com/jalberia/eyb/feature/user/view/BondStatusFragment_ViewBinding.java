/*
 * Connects BondStatusFragment to its layout for ButterKnife. The constructor looks up the title,
 * the amount text and both buttons in source, stores them in the fragment's fields, and sends
 * debounced clicks to leftOnClick and rightOnClick. unbind nulls those fields and detaches both
 * listeners, and it may run only once.
 */
package com.jalberia.eyb.feature.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class BondStatusFragment_ViewBinding implements Unbinder {
  private BondStatusFragment target;

  private View view2131296410;

  private View view2131296421;

  @UiThread
  public BondStatusFragment_ViewBinding(final BondStatusFragment target, View source) {
    this.target = target;

    View view;
    // top_title resolves through the imported com.jalberia.ljy.stamp R, and the other views
    // through the fully named com.jalberia.eyb.R. This matches the ids used in the fragment's
    // annotations.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.tv_bond = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_bond_bondstatus, "field 'tv_bond'", TextView.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_left_bondstatus, "field 'btn_left' and method 'leftOnClick'");
    target.btn_left = Utils.castView(view, com.jalberia.eyb.R.id.btn_left_bondstatus, "field 'btn_left'", Button.class);
    // Each button view is also kept in its own field so that unbind can clear its listener.
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_right_bondstatus, "field 'btn_right' and method 'rightOnClick'");
    target.btn_right = Utils.castView(view, com.jalberia.eyb.R.id.btn_right_bondstatus, "field 'btn_right'", Button.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BondStatusFragment target = this.target;
    // Nulling target first means a repeat call throws here rather than reaching view fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.tv_bond = null;
    target.btn_left = null;
    target.btn_right = null;

    // The constructor always sets both view fields, because findRequiredView throws otherwise, so
    // detaching here does not meet null on the first unbind.
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
