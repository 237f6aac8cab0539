/*
 * Binds ChaseCommitDialogFragment's edit text and submit button inside source. Submit clicks go
 * through a debounced listener to submit(), so a quick double tap sends one request. unbind nulls
 * the field, removes the listener and throws if called a second time.
 */
package com.jalberia.eyb.feature.comment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

public class ChaseCommitDialogFragment_ViewBinding implements Unbinder {
  private ChaseCommitDialogFragment target;

  private View view2131297878;

  @UiThread
  public ChaseCommitDialogFragment_ViewBinding(final ChaseCommitDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Binding fails if the layout lacks this id.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content_chasecomment, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_chasecomment, "method 'submit'");
    view2131297878 = view;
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
    ChaseCommitDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;

    view2131297878.setOnClickListener(null);
    view2131297878 = null;
  }
}
