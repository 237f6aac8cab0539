/*
 * Wires TopicCommentDialogFragment's image grid and comment field into the fragment's fields,
 * routes the submit button to submitOnClick, and undoes all of it in unbind.
 */
package com.jalberia.eyb.feature.topicquestion.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.widget.MyGridView;
import com.jalberia.ljy.stamp.R;

public class TopicCommentDialogFragment_ViewBinding implements Unbinder {
  private TopicCommentDialogFragment target;

  private View btnSubmitView;

  @UiThread
  public TopicCommentDialogFragment_ViewBinding(final TopicCommentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type, quoting the field name in the message.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", MyGridView.class);
    target.et_content = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_content_addtopiccomment, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_submit_addtopiccomment, "method 'submitOnClick'");
    btnSubmitView = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap calls
    // submitOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentDialogFragment target = this.target;
    // Because target is nulled on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.et_content = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
