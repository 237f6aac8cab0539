/*
 * Connects the fragment for entering shipment details to its layout. The constructor finds three
 * views and stores them in the fragment's fields. It also gives four views debounced click
 * listeners that call fragment methods. The views that only carry a listener are kept in this
 * class, because unbind needs them to detach those listeners. Call unbind once, after the
 * constructor has finished.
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

public class InputExpressInfo_Fragment_ViewBinding implements Unbinder {
  private InputExpressInfo_Fragment target;

  private View tvDeliverCorpView;
  private View tvSubmitInputexpressinfoView;
  private View topBackView;
  private View tvScanInputexpressinfoView;

  @UiThread
  public InputExpressInfo_Fragment_ViewBinding(final InputExpressInfo_Fragment target, View source) {
    this.target = target;

    View view;
    // top_title comes from the imported R, while every other id comes from com.jalberia.eyb.R. If
    // a view is missing or has the wrong type, ButterKnife throws an IllegalStateException that
    // quotes the description string.
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_delivery_corp_inputexpressinfo, "field 'tv_deliver_corp' and method 'selectCorp'");
    target.tv_deliver_corp = Utils.castView(view, com.jalberia.eyb.R.id.tv_delivery_corp_inputexpressinfo, "field 'tv_deliver_corp'", TextView.class);
    tvDeliverCorpView = view;
    // The anonymous listener captures the constructor's final target parameter, not the field.
    // Clearing this.target therefore does not stop it; only removing the listener in unbind does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCorp();
      }
    });
    target.et_deliver_num = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_deliver_num_inputexpressinfo, "field 'et_deliver_num'", EditText.class);
    // This view has no field in the fragment, so its only binding is the listener, and only this
    // class holds a reference to it.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_submit_inputexpressinfo, "method 'submitOnClick'");
    tvSubmitInputexpressinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_scan_inputexpressinfo, "method 'scanOnClick'");
    tvScanInputexpressinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputExpressInfo_Fragment target = this.target;
    // A second call to unbind fails here, because the first call already set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_text_center = null;
    target.tv_deliver_corp = null;
    target.et_deliver_num = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // captured target.
    tvDeliverCorpView.setOnClickListener(null);
    tvDeliverCorpView = null;
    tvSubmitInputexpressinfoView.setOnClickListener(null);
    tvSubmitInputexpressinfoView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    tvScanInputexpressinfoView.setOnClickListener(null);
    tvScanInputexpressinfoView = null;
  }
}
