/*
 * Wires the back and submit buttons of a QuestionReleaseFragment layout to backOnClick and
 * submitOnClick through debounced click listeners, and unbind removes both listeners. No view is
 * stored on the fragment itself.
 */
package com.jalberia.eyb.feature.topicquestion.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

public final class QuestionReleaseFragment_ViewBinding implements Unbinder {
  private QuestionReleaseFragment target;

  private View backView;

  private View submitView;

  @UiThread
  public QuestionReleaseFragment_ViewBinding(final QuestionReleaseFragment target, View source) {
    this.target = target;

    View view;
    // A missing id fails at once with an exception that names the method from the description
    // string.
    view = Utils.findRequiredView(source, R.id.top_back, "method 'backOnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_questionrelease, "method 'submitOnClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here because the first one set target to null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
