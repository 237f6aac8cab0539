/*
 * Binds the activity's title view, both text fields and the image grid from a root view, and
 * routes the submit button's clicks to submitOnClick. The one-argument constructor uses the
 * window's decor view as that root. Every lookup is required, so a missing id or a wrong view type
 * fails at binding rather than later. unbind clears each field and the button listener so they no
 * longer point at the activity.
 */
package com.jalberia.eyb.feature.moderator.view;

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

/**
 * Wires the views and the submit click; the title and grid ids come from
 * com.jalberia.ljy.stamp.R, the other ids from com.jalberia.eyb.R.
 */
public class NoticeReleaseActivity_ViewBinding implements Unbinder {
  private NoticeReleaseActivity target;

  private View btnSubmitView;

  @UiThread
  public NoticeReleaseActivity_ViewBinding(NoticeReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeReleaseActivity_ViewBinding(final NoticeReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_title_noticerelease, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_content_noticerelease, "field 'et_content'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", MyGridView.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_submit_noticerelease, "method 'submitOnClick'");
    btnSubmitView = view;
    // A debounced listener, so a burst of quick taps does not call submitOnClick for each one.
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
    NoticeReleaseActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.et_title = null;
    target.et_content = null;
    target.gridView = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

  }
}
