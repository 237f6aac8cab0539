/*
 * Binds a TopicAndQuestionContentFragment to its layout. Two toolbar labels share one click
 * method, and the ViewPager reports page selections to the fragment. The views and the page
 * listener are held here so unbind can detach exactly what was attached. No view is stored on the
 * fragment.
 */
package com.jalberia.eyb.feature.topicquestion.view;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public final class TopicAndQuestionContentFragment_ViewBinding implements Unbinder {
  private TopicAndQuestionContentFragment target;

  private View topicToolbarView;

  private View questionToolbarView;

  private View viewPagerView;

  /**
   * This is kept so unbind can pass this exact instance to removeOnPageChangeListener. A new
   * listener object would not be found, and the old one would keep calling the fragment.
   */
  private ViewPager.OnPageChangeListener pageChangeListener;

  @UiThread
  public TopicAndQuestionContentFragment_ViewBinding(final TopicAndQuestionContentFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_topic_toolbar, "method 'toolbarOnClick'");
    topicToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so toolbarOnClick can tell the topic label from the
        // question label.
        target.toolbarOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_toolbar, "method 'toolbarOnClick'");
    questionToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarOnClick(p0);
      }
    });
    // The view is cast to ViewPager below, so this id must name a ViewPager or binding fails with
    // a ClassCastException.
    view = Utils.findRequiredView(source, R.id.vp_topicquestion, "method 'OnPageChange'");
    viewPagerView = view;
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p0) {
        target.OnPageChange(p0);
      }

      // Only onPageSelected is forwarded; scroll progress and state changes are ignored.
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;

    topicToolbarView.setOnClickListener(null);
    topicToolbarView = null;
    questionToolbarView.setOnClickListener(null);
    questionToolbarView = null;
    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    viewPagerView = null;
  }
}
