/*
 * Binds GoodDetailFragment's views under a given root view in the Butter Knife pattern. It fills
 * eight view fields and attaches debouncing click listeners to seven views. Four of those views
 * are also stored in fields, and three (back, chat and the second message view) only get a
 * listener. Two separate message views both call messageOnClick. unbind clears every field and
 * detaches every listener, after which the fragment must not use these views.
 */
package com.jalberia.eyb.feature.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class GoodDetailFragment_ViewBinding implements Unbinder {
  private GoodDetailFragment target;

  /**
   * These fields keep each clicked view, one per listener, only so that unbind can detach the
   * listeners.
   */
  private View view2131297501;

  private View view2131297553;

  private View view2131297641;

  private View view2131297498;

  private View view2131297565;

  private View view2131297698;

  private View view2131297696;

  /**
   * The root view is passed in explicitly, so it must already contain every id looked up below.
   * Each findRequired call throws if its id is absent.
   */
  @UiThread
  public GoodDetailFragment_ViewBinding(final GoodDetailFragment target, View source) {
    this.target = target;

    View view;
    // Ids come from two R classes: com.jalberia.ljy.stamp.R is imported and com.jalberia.eyb.R
    // is written in full. Both sets must resolve inside the same source.
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    // The view is looked up once and then used twice, as the typed top_share field and as the
    // target of shareOnClick. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.top_share, "field 'top_share' and method 'shareOnClick'");
    target.top_share = Utils.castView(view, R.id.top_share, "field 'top_share'", ImageView.class);
    view2131297501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareOnClick();
      }
    });
    // The view with id tv_buy_tradedetail is stored in tv_check, and its clicks call CheckOnClick.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_buy_tradedetail, "field 'tv_check' and method 'CheckOnClick'");
    target.tv_check = Utils.castView(view, com.jalberia.eyb.R.id.tv_buy_tradedetail, "field 'tv_check'", TextView.class);
    view2131297553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CheckOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_favorite_tradedetail, "field 'tv_favorite' and method 'favoriteOnClick'");
    target.tv_favorite = Utils.castView(view, com.jalberia.eyb.R.id.tv_favorite_tradedetail, "field 'tv_favorite'", TextView.class);
    view2131297641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favoriteOnClick();
      }
    });
    // The two bottom containers are only stored and get no listeners here.
    target.ll_bottom = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.ll_bottom_tradedetail, "field 'll_bottom'", LinearLayout.class);
    target.rl_bottom2 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.rl_bottom2_tradedetail, "field 'rl_bottom2'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
    // The back and chat views are not stored in the fragment. Only their listeners are kept, so
    // unbind can detach them.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_chat_tradedetail, "method 'openIMOnClick'");
    view2131297565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openIMOnClick();
      }
    });
    // This view and the next one both call messageOnClick. Each keeps its own field because each
    // listener has to be detached separately.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_message_tradedetail, "method 'messageOnClick'");
    view2131297698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_message2_tradedetail, "method 'messageOnClick'");
    view2131297696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodDetailFragment target = this.target;
    // Clearing target first makes any later call fail here instead of writing into a fragment that
    // has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the fragment is null, so any fragment code that runs
    // after unbind must check before it touches these views.
    target.tv_top_text_center = null;
    target.top_share = null;
    target.tv_check = null;
    target.tv_favorite = null;
    target.ll_bottom = null;
    target.rl_bottom2 = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    // Each listener is removed so the views no longer call into the fragment, and then each
    // reference is dropped.
    view2131297501.setOnClickListener(null);
    view2131297501 = null;
    view2131297553.setOnClickListener(null);
    view2131297553 = null;
    view2131297641.setOnClickListener(null);
    view2131297641 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297565.setOnClickListener(null);
    view2131297565 = null;
    view2131297698.setOnClickListener(null);
    view2131297698 = null;
    view2131297696.setOnClickListener(null);
    view2131297696 = null;
  }
}
