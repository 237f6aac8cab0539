/*
 * Connects CheckPayFragment's view fields to views found in the given root view and forwards
 * listener events to its handler methods. The constructor does every lookup and listener
 * registration at once, and a lookup throws with a message naming the field or method when the id
 * is absent or the view has the wrong type. Views that carry a listener are also kept in fields
 * here so that unbind can detach them. unbind clears the fragment's view fields and removes those
 * listeners, and it may succeed only once.
 */
package com.jalberia.eyb.feature.pay.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class CheckPayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the binding as already released.
   */
  private CheckPayFragment target;

  /**
   * The count edit text, kept with its watcher so unbind can remove exactly that watcher.
   */
  private View view2131296604;

  private TextWatcher view2131296604TextWatcher;

  /**
   * Each of these holds a clickable view so unbind can clear its listener.
   */
  private View view2131297498;

  private View view2131297201;

  private View view2131297250;

  private View view2131296395;

  private View view2131296416;

  private View view2131297879;

  private View view2131297281;

  @UiThread
  public CheckPayFragment_ViewBinding(final CheckPayFragment target, View source) {
    this.target = target;

    View view;
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.tv_receivername = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_receivername_checkpay, "field 'tv_receivername'", TextView.class);
    target.tv_receiveraddress = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_receiveraddress_checkpay, "field 'tv_receiveraddress'", TextView.class);
    target.img_product = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_product_orderdetail_include, "field 'img_product'", ImageView.class);
    target.tv_name_product = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_name_product_orderdetail_include, "field 'tv_name_product'", TextView.class);
    target.tv_price_product = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_price_product_orderdetail_include, "field 'tv_price_product'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_freight_product_orderdetail_include, "field 'tv_freight'", TextView.class);
    target.tv_freight_checkpay = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_freight_checkpay, "field 'tv_freight_checkpay'", TextView.class);
    target.img_avater = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_avater_checkpay, "field 'img_avater'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_name_checkpay, "field 'tv_name'", TextView.class);
    target.tv_totalamount = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_totalamount_checkpay, "field 'tv_totalamount'", TextView.class);
    target.tv_totalamount2 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_totalmoney_checkpay, "field 'tv_totalamount2'", TextView.class);
    // Looked up once and then cast, because the same view is both the et_count field and the
    // source of countChange events, and the description names both for the error message.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.et_count_checkpay, "field 'et_count' and method 'countChange'");
    target.et_count = Utils.castView(view, com.jalberia.eyb.R.id.et_count_checkpay, "field 'et_count'", EditText.class);
    view2131296604 = view;
    // Only onTextChanged forwards to countChange, passing the full current text; the before and
    // after callbacks do nothing.
    view2131296604TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.countChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296604TextWatcher);
    target.et_remark = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_remark_checkpay, "field 'et_remark'", EditText.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
    view2131297498 = view;
    // Debouncing listeners ignore a click that arrives right after another, so a fast double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_address_checkpay, "method 'addressOnClick'");
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_member_checkpay, "method 'memberOnClick'");
    view2131297250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.memberOnClick();
      }
    });
    // Add and reduce both call changeQuantity with the clicked view, which tells them apart by id.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_add, "method 'changeQuantity'");
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeQuantity(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_reduce, "method 'changeQuantity'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeQuantity(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_submit_checkpayfragment, "method 'submit'");
    view2131297879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_safety_checkpay, "method 'safetyOnClick'");
    view2131297281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.safetyOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPayFragment target = this.target;
    // A second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views after unbinding.
    target.tv_top_text_center = null;
    target.tv_receivername = null;
    target.tv_receiveraddress = null;
    target.img_product = null;
    target.tv_name_product = null;
    target.tv_price_product = null;
    target.tv_freight = null;
    target.tv_freight_checkpay = null;
    target.img_avater = null;
    target.tv_name = null;
    target.tv_totalamount = null;
    target.tv_totalamount2 = null;
    target.et_count = null;
    target.et_remark = null;

    ((TextView) view2131296604).removeTextChangedListener(view2131296604TextWatcher);
    view2131296604TextWatcher = null;
    view2131296604 = null;

    // Each listener is cleared so these views no longer hold handlers that reach the fragment.
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131297250.setOnClickListener(null);
    view2131297250 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131297879.setOnClickListener(null);
    view2131297879 = null;
    view2131297281.setOnClickListener(null);
    view2131297281 = null;
  }
}
