/*
 * Routes TopicReleaseFragment's back button to backOnClick and its submit button to topicSuccess.
 * Both views are kept only so unbind can clear their listeners.
 */
package com.jalberia.eyb.feature.topicquestion.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

public final class TopicReleaseFragment_ViewBinding implements Unbinder {
  private TopicReleaseFragment target;

  private View backView;

  private View submitView;

  @UiThread
  public TopicReleaseFragment_ViewBinding(final TopicReleaseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_back, "method 'backOnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_topicrelease, "method 'topicSuccess'");
    submitView = view;
    // Because the listener is debounced, a fast double tap on submit reaches topicSuccess only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topicSuccess();
      }
    });
  }

  @Override
  public void unbind() {
    TopicReleaseFragment target = this.target;
    // Throws on a repeat unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
