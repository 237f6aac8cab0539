/*
 * Binds the fragment's three views and its back and submit clicks from the inflated view, and
 * unbind undoes that. Clicks go through DebouncingOnClickListener, which ignores a tap arriving
 * right after another, so a double tap on submit does not call submitOnClick twice. The two
 * clickable views are kept so their listeners can be cleared later.
 */
package com.jalberia.eyb.feature.dispute.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.widget.MyGridView;
import com.jalberia.ljy.stamp.R;

public class AddRecordFile_Fragment_ViewBinding implements Unbinder {
  private AddRecordFile_Fragment target;

  private View viewTopBack;

  private View viewSubmit;

  @UiThread
  public AddRecordFile_Fragment_ViewBinding(final AddRecordFile_Fragment target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the layout lacks the view, so a missing id fails at
    // bind time instead of later with a null field.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", MyGridView.class);
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_content_addrecordfile, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
    viewTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BackOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_submit_addrecordfile, "method 'submitOnClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRecordFile_Fragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.tv_top_text_center = null;
    target.et_content = null;

    // Clearing listeners stops the views from holding the fragment after unbind.
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
