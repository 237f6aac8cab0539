/*
 * Connects TopicCommentDetailFragment's annotated view fields and click methods to the views
 * inside a given root view, and undoes that on unbind. The constructor looks up each required view
 * by id, casts it into the matching field on the target, and wires the like text view and the
 * comment button to lickOnClick and commentOnClick. The two clicked views are kept in fields so
 * unbind can detach their listeners and null every bound field.
 */
package com.jalberia.eyb.feature.topicquestion.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.widget.CustomMemberLayout;
import com.jalberia.ljy.stamp.R;

public class TopicCommentDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TopicCommentDetailFragment target;

  private View view2131297685;

  private View view2131296401;

  @UiThread
  public TopicCommentDetailFragment_ViewBinding(final TopicCommentDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the root view or the view is not of the
    // requested type.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.customMemberLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.custom_memberlayout_topiccommentdetail, "field 'customMemberLayout'", CustomMemberLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_content_topiccommentdetail, "field 'tv_content'", TextView.class);
    target.ll_images = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.ll_images_topiccommentdetail, "field 'll_images'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_like_comments_topicdetail_item, "field 'tv_like' and method 'lickOnClick'");
    target.tv_like = Utils.castView(view, com.jalberia.eyb.R.id.tv_like_comments_topicdetail_item, "field 'tv_like'", TextView.class);
    view2131297685 = view;
    // DebouncingOnClickListener swallows a click that follows another too quickly, so one tap
    // fires lickOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lickOnClick();
      }
    });
    target.tv_reventCount = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_reventcount_comments_topicdetail_item, "field 'tv_reventCount'", TextView.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_comment_topiccommentdetail, "method 'commentOnClick'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail with the exception above
    // instead of running twice.
    this.target = null;

    target.top_title = null;
    target.customMemberLayout = null;
    target.tv_content = null;
    target.ll_images = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tv_like = null;
    target.tv_reventCount = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which keep a
    // reference to the fragment.
    view2131297685.setOnClickListener(null);
    view2131297685 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
  }
}
