/*
 * Connects SelectSaleType_Fragment to its views. The title text view goes into tv_title, and the
 * back button and the two choice views get click listeners that call backOnClick, dontHave and
 * didHave. Each clicked view is held in a field until unbind removes its listener and clears it.
 */
package com.jalberia.eyb.feature.release.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class SelectSaleType_Fragment_ViewBinding implements Unbinder {
  private SelectSaleType_Fragment target;

  private View view2131297498;

  private View view2131297633;

  private View view2131297665;

  /**
   * Must run on the UI thread with source as the inflated layout; a missing id makes
   * findRequiredView throw, naming the bound method in the quoted text.
   */
  @UiThread
  public SelectSaleType_Fragment_ViewBinding(final SelectSaleType_Fragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
    view2131297498 = view;
    // The listener captures target, so the fragment stays reachable from the view until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_donthave_selecttype, "method 'dontHave'");
    view2131297633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dontHave();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_have_selecttype, "method 'didHave'");
    view2131297665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didHave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSaleType_Fragment target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    // Clearing the listeners frees the views of their references to the fragment before the fields
    // themselves are dropped.
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297633.setOnClickListener(null);
    view2131297633 = null;
    view2131297665.setOnClickListener(null);
    view2131297665 = null;
  }
}
