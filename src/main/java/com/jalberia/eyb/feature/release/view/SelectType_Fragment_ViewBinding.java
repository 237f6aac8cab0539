/*
 * Connects SelectType_Fragment to its views. The title goes into tv_title, and five views get
 * click listeners that forward to backOnClick, buyOnClick, saleOnClick, topicOnClick and
 * questionOnClick. Each clicked view is kept in a field so that unbind can later detach its
 * listener. unbind nulls target first, so it works once and throws on a second call. The
 * constructor must run on the UI thread against an inflated layout that contains every id, or
 * findRequiredView throws.
 */
package com.jalberia.eyb.feature.release.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class SelectType_Fragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the null check there relies on this.
   */
  private SelectType_Fragment target;

  /**
   * The five clicked views, each kept for unbind to detach.
   */
  private View view2131297498;

  private View view2131297551;

  private View view2131297842;

  private View view2131297916;

  private View view2131297803;

  @UiThread
  public SelectType_Fragment_ViewBinding(final SelectType_Fragment target, View source) {
    this.target = target;

    View view;
    // The title id comes from com.jalberia.ljy.stamp.R while the click ids come from
    // com.jalberia.eyb.R, and each must resolve to a view in source.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_buy_selecttype, "method 'buyOnClick'");
    view2131297551 = view;
    // Debounced, so a click arriving before the main thread re-enables clicks is dropped, and a
    // fast double tap does not open a release screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_sale_selecttype, "method 'saleOnClick'");
    view2131297842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saleOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_topic_selecttype, "method 'topicOnClick'");
    view2131297916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topicOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_question_selecttype, "method 'questionOnClick'");
    view2131297803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.questionOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for clearing tv_title after the field is nulled.
    SelectType_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    // Each anonymous listener captured target, so removing all five lets the fragment be collected
    // even if the views live on.
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297551.setOnClickListener(null);
    view2131297551 = null;
    view2131297842.setOnClickListener(null);
    view2131297842 = null;
    view2131297916.setOnClickListener(null);
    view2131297916 = null;
    view2131297803.setOnClickListener(null);
    view2131297803 = null;
  }
}
