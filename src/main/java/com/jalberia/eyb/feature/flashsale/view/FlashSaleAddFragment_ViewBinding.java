/*
 * Connects FlashSaleAddFragment's annotated fields and click handlers to its inflated layout. The
 * constructor looks up each required view and assigns it to the fragment, then wires the session
 * row and submit button to limitSelect and submit. unbind reverses this: it clears the fragment's
 * view fields and both click listeners so they are not held after the views go away.
 */
package com.jalberia.eyb.feature.flashsale.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class FlashSaleAddFragment_ViewBinding implements Unbinder {
  private FlashSaleAddFragment target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view2131297249;

  private View view2131296432;

  @UiThread
  public FlashSaleAddFragment_ViewBinding(final FlashSaleAddFragment target, View source) {
    this.target = target;

    View view;
    // top_title comes from the com.jalberia.ljy.stamp R class, matching the fragment's
    // annotation. The other ids come from com.jalberia.eyb.R.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type. A layout change therefore fails at bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_title_flashsaleadd, "field 'tv_title'", TextView.class);
    target.tv_typename = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_typename_flashsaleadd, "field 'tv_typename'", TextView.class);
    target.tv_unitname = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_unitname_flashsaleadd, "field 'tv_unitname'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_price_flashsaleadd, "field 'tv_price'", TextView.class);
    target.et_newPrice = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_newprice_flashsaleadd, "field 'et_newPrice'", EditText.class);
    target.et_count = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_count_flashsaleadd, "field 'et_count'", EditText.class);
    target.et_deliveryMoney = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_deliverymoney_flashsaleadd, "field 'et_deliveryMoney'", EditText.class);
    target.tv_limitName = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_limitname_flashsaleadd, "field 'tv_limitName'", TextView.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_limit_flashsaleadd, "method 'limitSelect'");
    view2131297249 = view;
    // DebouncingOnClickListener drops a click that follows another debounced click too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitSelect();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_submit_flashsaleadd, "method 'submit'");
    view2131296432 = view;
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
    FlashSaleAddFragment target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.tv_title = null;
    target.tv_typename = null;
    target.tv_unitname = null;
    target.tv_price = null;
    target.et_newPrice = null;
    target.et_count = null;
    target.et_deliveryMoney = null;
    target.tv_limitName = null;

    // Listeners are removed before the stored views are dropped, so neither view can call back
    // into the fragment after unbinding.
    view2131297249.setOnClickListener(null);
    view2131297249 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
  }
}
