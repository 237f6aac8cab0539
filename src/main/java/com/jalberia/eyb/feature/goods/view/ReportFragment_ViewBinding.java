/*
 * Connects ReportFragment's fields and handlers to views under the given root: it finds each view
 * by id, assigns the fragment's view fields, and attaches click listeners and a text watcher that
 * call back into the fragment. The constructor needs the inflated layout. unbind detaches every
 * listener and clears those fields, so the fragment's views must not be used after it. Each view
 * that gets a listener is kept in its own field so unbind can remove exactly what was added.
 */
package com.jalberia.eyb.feature.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.widget.MyGridView;
import com.jalberia.ljy.stamp.R;

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  /**
   * Views that received a listener are held only so unbind can detach them.
   */
  private View view2131297500;

  private TextWatcher view2131296602TextWatcher;

  private View view2131296602;

  private View view2131297498;

  private View view2131297270;

  private View view2131297271;

  private View view2131297272;

  private View view2131297273;

  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error naming the field or method when an id is missing
    // from the layout, so a layout change shows up at bind time.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_right, "field 'top_right' and method 'submitOnClick'");
    target.top_right = Utils.castView(view, com.jalberia.eyb.R.id.top_right, "field 'top_right'", TextView.class);
    view2131297500 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, which keeps a double
    // tap from calling submitOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.et_content_report, "field 'et_content' and method 'contentChanged'");
    target.et_content = Utils.castView(view, com.jalberia.eyb.R.id.et_content_report, "field 'et_content'", EditText.class);
    view2131296602 = view;
    // Only onTextChanged forwards to the fragment. The watcher is kept in a field so unbind can
    // remove this exact instance.
    view2131296602TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.contentChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296602TextWatcher);
    target.tv_contentLength = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_contentlength_report, "field 'tv_contentLength'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", MyGridView.class);
    // The back view gets a handler but no field in the fragment.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    // All four reason rows share reasonSelect, which tells them apart by the clicked view's id.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_reason1_report, "method 'reasonSelect'");
    view2131297270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reasonSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_reason2_report, "method 'reasonSelect'");
    view2131297271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reasonSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_reason3_report, "method 'reasonSelect'");
    view2131297272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reasonSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_reason4_report, "method 'reasonSelect'");
    view2131297273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reasonSelect(p0);
      }
    });
    // The array follows the order of the ids 1 to 4, which reasonSelect relies on when it indexes
    // rb_reasons.
    target.rb_reasons = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.rb_reason1_report, "field 'rb_reasons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.rb_reason2_report, "field 'rb_reasons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.rb_reason3_report, "field 'rb_reasons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.rb_reason4_report, "field 'rb_reasons'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears target first, so a second unbind throws instead of running again.
    ReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so they stop holding the view tree.
    target.top_title = null;
    target.top_right = null;
    target.et_content = null;
    target.tv_contentLength = null;
    target.gridView = null;
    target.rb_reasons = null;

    // Detaches each listener before dropping the reference, so the views no longer call into the
    // fragment.
    view2131297500.setOnClickListener(null);
    view2131297500 = null;
    ((TextView) view2131296602).removeTextChangedListener(view2131296602TextWatcher);
    view2131296602TextWatcher = null;
    view2131296602 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297270.setOnClickListener(null);
    view2131297270 = null;
    view2131297271.setOnClickListener(null);
    view2131297271 = null;
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
  }
}
