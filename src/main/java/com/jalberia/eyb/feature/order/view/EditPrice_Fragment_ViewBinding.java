/*
 * Wires an EditPrice_Fragment to its inflated layout. The constructor looks up the title and the
 * two inputs into the fragment's fields and attaches click listeners that call BackOnClick,
 * moneyOnClick, freightOnClick and submit. It keeps each clicked view so unbind can detach those
 * listeners and clear every reference. The top_title id resolves through the imported stamp R
 * class, and the other ids are qualified with the app's own R.
 */
package com.jalberia.eyb.feature.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class EditPrice_Fragment_ViewBinding implements Unbinder {
  private EditPrice_Fragment target;

  /**
   * Held only so unbind can clear this view's listener.
   */
  private View view2131297498;

  private View view2131297220;

  private View view2131297219;

  private View view2131297880;

  @UiThread
  public EditPrice_Fragment_ViewBinding(final EditPrice_Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the view is absent or has another type,
    // so the layout must contain every one of these ids.
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.et_changemoney = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_changemoney_editprice, "field 'et_changemoney'", EditText.class);
    target.et_changefreight = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_changefreight_editprice, "field 'et_changefreight'", EditText.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
    view2131297498 = view;
    // The debouncing listener ignores a tap that comes right after another on any bound view. A
    // quick double tap on submit therefore opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_changemoney_editprice, "method 'moneyOnClick'");
    view2131297220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moneyOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_changefreight_editprice, "method 'freightOnClick'");
    view2131297219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.freightOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_submit_editprice, "method 'submit'");
    view2131297880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPrice_Fragment target = this.target;
    // unbind works once. target is cleared right after this check, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_text_center = null;
    target.et_changemoney = null;
    target.et_changefreight = null;

    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297220.setOnClickListener(null);
    view2131297220 = null;
    view2131297219.setOnClickListener(null);
    view2131297219 = null;
    view2131297880.setOnClickListener(null);
    view2131297880 = null;
  }
}
