/*
 * Connects NoticeDetailActivity's five view fields to views in a given root, and clears them again
 * on unbind. The one-argument constructor uses the activity window's decor view as that root. Each
 * lookup throws if the id is absent or the view has the wrong type, so the layout must contain all
 * five ids.
 */
package com.jalberia.eyb.feature.moderator.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    // top_title uses the imported com.jalberia.ljy.stamp R, and the other four use the fully
    // qualified com.jalberia.eyb R.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_title_forumdetail, "field 'tv_title'", TextView.class);
    target.tv_createDate = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_createdate_forumdetail, "field 'tv_createDate'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_content_forumdetail, "field 'tv_content'", TextView.class);
    target.ll_images = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.ll_images_forumdetail, "field 'll_images'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.tv_title = null;
    target.tv_createDate = null;
    target.tv_content = null;
    target.ll_images = null;
  }
}
