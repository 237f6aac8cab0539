/*
 * Connects a QuestionDetailFragment to its inflated layout. The constructor looks up five views
 * into the fragment's fields and routes three views to the fragment's click methods, and unbind
 * undoes both. The click views are also kept here, because unbind must detach their listeners
 * after the fragment's own references are cleared. Binding runs on the UI thread against an
 * existing layout, and unbind may run only once.
 */
package com.jalberia.eyb.feature.topicquestion.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class QuestionDetailFragment_ViewBinding implements Unbinder {
  private QuestionDetailFragment target;

  private View topShareView;

  private View favoriteView;

  private View addCommentView;

  @UiThread
  public QuestionDetailFragment_ViewBinding(final QuestionDetailFragment target, View source) {
    this.target = target;

    View view;
    // The findRequiredView helpers throw an exception built from the quoted description if the id
    // is absent or the view has another type, so a layout change shows up at bind time.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_share, "field 'top_right' and method 'moreOnClick'");
    target.top_right = Utils.castView(view, R.id.top_share, "field 'top_right'", ImageView.class);
    topShareView = view;
    // The debouncing listener keeps a rapid second tap from calling moreOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favorite_topicdetail, "field 'tv_favorite' and method 'changeFavorite'");
    target.tv_favorite = Utils.castView(view, R.id.tv_favorite_topicdetail, "field 'tv_favorite'", TextView.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFavorite();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Only a click method is bound for this id, so the fragment gets no field for this button.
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
  @CallSuper
  public void unbind() {
    // Clearing target before the rest makes a second unbind throw instead of working on an already
    // released fragment.
    QuestionDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.top_right = null;
    target.tv_favorite = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Detaching the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reach it.
    topShareView.setOnClickListener(null);
    topShareView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
  }
}
