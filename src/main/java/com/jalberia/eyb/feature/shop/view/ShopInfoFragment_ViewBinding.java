/*
 * Connects the views of the shop info screen to a ShopInfoFragment. The constructor looks up each
 * id in the inflated source view, stores typed views in the fragment's fields and attaches
 * debounced click listeners that call the fragment's handler methods. References to every clicked
 * view are kept here so that unbind can later detach their listeners and clear the fragment's
 * fields. The constructor runs once, on the UI thread, and unbind may be called only once per
 * binding.
 */
package com.jalberia.eyb.feature.shop.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class ShopInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released,
   * which unbind checks for.
   */
  private ShopInfoFragment target;

  /**
   * Each of these holds a view that got a click listener, so unbind can remove it; several of
   * them, such as saleView or lockView, have no matching field on the fragment and are reachable
   * only through this reference.
   */
  private View topShareView;
  private View followView;
  private View shopCardView;
  private View saleView;
  private View buyView;
  private View topicView;
  private View questionView;
  private View selectBgView;
  private View popView;
  private View authView;
  private View commentView;
  private View lockView;

  @UiThread
  public ShopInfoFragment_ViewBinding(final ShopInfoFragment target, View source) {
    this.target = target;

    View view;
    // top_title and top_share come from the imported stamp R class, while the rest use
    // com.jalberia.eyb.R. Both sets must resolve to ids in the same inflated layout.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    // top_share is both a field and a click target, so it is found once and then cast instead of
    // using findRequiredViewAsType, letting the same View also be kept in topShareView.
    view = Utils.findRequiredView(source, R.id.top_share, "field 'top_share' and method 'shareOnClick'");
    target.top_share = Utils.castView(view, R.id.top_share, "field 'top_share'", ImageView.class);
    topShareView = view;
    // The debouncing listener forwards the tap to shareOnClick; that handler takes no argument, so
    // the clicked view p0 is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareOnClick();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.swiperefresh_shopinfo, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.rv_shopinfo, "field 'recyclerView'", RecyclerView.class);
    target.img_bg = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_bg_shopinfo, "field 'img_bg'", ImageView.class);
    target.img_avater = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_avater_shopinfo, "field 'img_avater'", ImageView.class);
    // Same find-then-cast pattern as top_share: tv_follow becomes a field and also routes its
    // clicks to followOnClick.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_follow_shopinfo, "field 'tv_follow' and method 'followOnClick'");
    target.tv_follow = Utils.castView(view, com.jalberia.eyb.R.id.tv_follow_shopinfo, "field 'tv_follow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followOnClick();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_name_shopinfo, "field 'tv_name'", TextView.class);
    target.tv_renqi = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_renqi_shopinfo, "field 'tv_renqi'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_fans_shopinfo, "field 'tv_fans'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_remark_shopinfo, "field 'tv_remark'", TextView.class);
    target.rl_preview = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.rl_preview_shopinfo, "field 'rl_preview'", RelativeLayout.class);
    target.img_levelstate = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_levelstate_shopinfo, "field 'img_levelstate'", ImageView.class);
    target.img_authstate = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_authstate_shopinfo, "field 'img_authstate'", ImageView.class);
    target.img_bondstate = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_bondstate_shopinfo, "field 'img_bondstate'", ImageView.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.img_shopcard_shopinfo, "field 'img_shopCard' and method 'shopCardOnClick'");
    target.img_shopCard = Utils.castView(view, com.jalberia.eyb.R.id.img_shopcard_shopinfo, "field 'img_shopCard'", ImageView.class);
    shopCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopCardOnClick();
      }
    });
    target.img_userCollecter = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_user_collecter, "field 'img_userCollecter'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.appbarlayout_shopinfo, "field 'appBarLayout'", AppBarLayout.class);
    // The four menu tabs (sale, buy, topic, question) all call menuOnClick with the tapped view,
    // which is how that one handler can tell which tab was pressed; none of them gets its own
    // single field.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_sale_shopinfo, "method 'menuOnClick'");
    saleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_buy_shopinfo, "method 'menuOnClick'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_topic_shopinfo, "method 'menuOnClick'");
    topicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_question_shopinfo, "method 'menuOnClick'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuOnClick(p0);
      }
    });
    // The remaining five views are click-only: their handlers take no argument and the views are
    // not stored on the fragment, only in the holder fields of this class.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_selectbg_shopinfo, "method 'setBackground'");
    selectBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBackground();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_pop_shopinfo, "method 'popOnClick'");
    popView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.popOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_auth_shopinfo, "method 'authOnClick'");
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_comment_shopinfo, "method 'commentOnClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_lock_shopinfo, "method 'lockOnClick'");
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lockOnClick();
      }
    });
    // The same four menu views found above are looked up again, as TextViews, into tvMenus; array
    // index follows argument order, so 0 is sale, 1 buy, 2 topic and 3 question, and reordering
    // these lines changes which tab each index means.
    target.tvMenus = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_sale_shopinfo, "field 'tvMenus'", TextView.class), 
        Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_buy_shopinfo, "field 'tvMenus'", TextView.class), 
        Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_topic_shopinfo, "field 'tvMenus'", TextView.class), 
        Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_question_shopinfo, "field 'tvMenus'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before any other work, so any later call to
    // unbind finds null and fails at the check.
    ShopInfoFragment target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the fragment, including the tvMenus array, so the
    // fragment no longer references these views.
    target.top_title = null;
    target.top_share = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.img_bg = null;
    target.img_avater = null;
    target.tv_follow = null;
    target.tv_name = null;
    target.tv_renqi = null;
    target.tv_fans = null;
    target.tv_remark = null;
    target.rl_preview = null;
    target.img_levelstate = null;
    target.img_authstate = null;
    target.img_bondstate = null;
    target.img_shopCard = null;
    target.img_userCollecter = null;
    target.appBarLayout = null;
    target.tvMenus = null;

    // Each listener is an anonymous class capturing target, so it is removed from its view before
    // the holder reference is dropped; otherwise a later tap on that view would still call into
    // the fragment.
    topShareView.setOnClickListener(null);
    topShareView = null;
    followView.setOnClickListener(null);
    followView = null;
    shopCardView.setOnClickListener(null);
    shopCardView = null;
    saleView.setOnClickListener(null);
    saleView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    topicView.setOnClickListener(null);
    topicView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    selectBgView.setOnClickListener(null);
    selectBgView = null;
    popView.setOnClickListener(null);
    popView = null;
    authView.setOnClickListener(null);
    authView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    lockView.setOnClickListener(null);
    lockView = null;
  }
}
