/*
 * Connects three clickable views of TopicDetailFragment to its moreOnClick, changeFavorite and
 * addComment methods: the share icon, the favorite toggle and the add-comment button. No fields
 * are injected. The views are kept only so unbind can detach their listeners.
 */
package com.jalberia.eyb.feature.topicquestion.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public final class TopicDetailFragment_ViewBinding implements Unbinder {
  private TopicDetailFragment target;

  private View topShareView;

  private View favoriteView;

  private View addCommentView;

  @UiThread
  public TopicDetailFragment_ViewBinding(final TopicDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source, and the message names the target method.
    view = Utils.findRequiredView(source, R.id.top_share, "method 'moreOnClick'");
    topShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favorite_topicdetail, "method 'changeFavorite'");
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFavorite();
      }
    });
    // This id comes from the app's R class, while the other two come from the imported R class.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_addcomment_topicdetail, "method 'addComment'");
    addCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addComment();
      }
    });
  }

  @Override
  public void unbind() {
    TopicDetailFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners releases the anonymous classes that hold a reference to the fragment.
    topShareView.setOnClickListener(null);
    topShareView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
  }
}
