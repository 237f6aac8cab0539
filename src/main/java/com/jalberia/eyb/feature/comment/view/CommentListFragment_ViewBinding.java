/*
 * Binds the fragment's four view fields from the inflated layout, connects the back button to
 * BackOnClick, and clears all of it again in unbind. The constructor looks up each required view
 * by id and type, and it keeps the back button so that unbind can remove its click listener.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.jalberia.eyb.feature.comment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class CommentListFragment_ViewBinding implements Unbinder {
  private CommentListFragment target;

  private View view2131297498;

  @UiThread
  public CommentListFragment_ViewBinding(final CommentListFragment target, View source) {
    this.target = target;

    View view;
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
    view2131297498 = view;
    // The debouncing listener ignores clicks that follow one another too quickly, so a double tap
    // calls BackOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call fails at the null check above it.
    this.target = null;

    target.tv_top_text_center = null;
    target.swipeRefreshLayout = null;
    target.toolbar = null;
    target.recyclerView = null;

    // Removes the listener so the back button no longer holds a reference to the fragment.
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
  }
}
