/*
 * Binds the shop popularity fragment's views. The constructor finds each required view by id in
 * the inflated source layout and stores it in the matching field of the fragment; unbind later
 * releases them. Most ids come from this app's R, and two come from the stamp module's R. The
 * fragment's fields are assigned directly, so they must stay visible to this class, and the
 * constructor must run on the UI thread before the fragment reads any of them. unbind works once,
 * so binding again needs a new instance.
 */
package com.jalberia.eyb.feature.popularity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

public class ShopPopularityFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it, and a null value here
   * is how a second unbind is detected.
   */
  private ShopPopularityFragment target;

  /**
   * Each lookup throws when the id is absent from source or the view has another type, and the
   * quoted field name goes into that message. Any layout this fragment inflates must therefore
   * contain all twenty-eight ids.
   */
  @UiThread
  public ShopPopularityFragment_ViewBinding(ShopPopularityFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_shoppopularity, "field 'tabLayout'", TabLayout.class);
    // This id and top_title's come from the com.jalberia.ljy.stamp R class, not this app's R, so
    // those two views must keep their ids in that module's resources.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.jalberia.ljy.stamp.R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
    target.top_title = Utils.findRequiredViewAsType(source, com.jalberia.ljy.stamp.R.id.top_title, "field 'top_title'", TextView.class);
    // From here on all ids are this app's, each with the _shoppopularity suffix, so renaming one
    // in the layout means changing it here too.
    target.img_background = Utils.findRequiredViewAsType(source, R.id.img_background_shoppopularity, "field 'img_background'", ImageView.class);
    target.img_board_level = Utils.findRequiredViewAsType(source, R.id.img_board_level_shoppopularity, "field 'img_board_level'", ImageView.class);
    target.img_current_board = Utils.findRequiredViewAsType(source, R.id.img_cur_board_shoppopularity, "field 'img_current_board'", ImageView.class);
    target.img_nextBoard = Utils.findRequiredViewAsType(source, R.id.img_next_board_shoppopularity, "field 'img_nextBoard'", ImageView.class);
    target.tv_nextscore = Utils.findRequiredViewAsType(source, R.id.tv_nextscore_shoppopularity, "field 'tv_nextscore'", TextView.class);
    target.img_next2 = Utils.findRequiredViewAsType(source, R.id.img_next2_board_shoppopularity, "field 'img_next2'", ImageView.class);
    target.tv_next2Board = Utils.findRequiredViewAsType(source, R.id.tv_next2_board_shoppopularity, "field 'tv_next2Board'", TextView.class);
    target.tv_remain = Utils.findRequiredViewAsType(source, R.id.tv_remain_shoppopularity, "field 'tv_remain'", TextView.class);
    target.tv_tradeQuantity = Utils.findRequiredViewAsType(source, R.id.tv_tradequantity_shoppopularity, "field 'tv_tradeQuantity'", TextView.class);
    target.tv_shopBrowse = Utils.findRequiredViewAsType(source, R.id.tv_shopbrowse_shoppopularity, "field 'tv_shopBrowse'", TextView.class);
    target.tv_browse = Utils.findRequiredViewAsType(source, R.id.tv_browse_shoppopularity, "field 'tv_browse'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans_shoppopularity, "field 'tv_fans'", TextView.class);
    target.tv_tradeFans = Utils.findRequiredViewAsType(source, R.id.tv_tradefans_shoppopularity, "field 'tv_tradeFans'", TextView.class);
    target.tv_tradeMoney = Utils.findRequiredViewAsType(source, R.id.tv_trademoney_shoppopularity, "field 'tv_tradeMoney'", TextView.class);
    target.tv_popularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity_shoppopularity, "field 'tv_popularity'", TextView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank_shoppopularity, "field 'tv_rank'", TextView.class);
    target.tv_fansCircle = Utils.findRequiredViewAsType(source, R.id.tv_fans_circle_shoppopularity, "field 'tv_fansCircle'", TextView.class);
    target.tv_label2 = Utils.findRequiredViewAsType(source, R.id.tv_label2_circle_shoppopularity, "field 'tv_label2'", TextView.class);
    target.tv_circle2 = Utils.findRequiredViewAsType(source, R.id.tv_circle2_shoppopularity, "field 'tv_circle2'", TextView.class);
    target.tv_label3 = Utils.findRequiredViewAsType(source, R.id.tv_label3_circle_shoppopularity, "field 'tv_label3'", TextView.class);
    target.tv_circle3 = Utils.findRequiredViewAsType(source, R.id.tv_circle3_shoppopularity, "field 'tv_circle3'", TextView.class);
    target.ll_others = Utils.findRequiredViewAsType(source, R.id.ll_data_others_shoppopularity, "field 'll_others'", LinearLayout.class);
    target.ll_more_mine = Utils.findRequiredViewAsType(source, R.id.ll_more_mine_shoppopularity, "field 'll_more_mine'", LinearLayout.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label_shoppopularity, "field 'tv_label'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc_shoppopularity, "field 'tv_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopPopularityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields so that a repeat call hits the check above and
    // throws.
    this.target = null;

    // Each of the 28 fields set in the constructor is nulled here. A view added there needs a
    // matching line here, or the fragment keeps a reference to it after unbind.
    target.tabLayout = null;
    target.recyclerView = null;
    target.top_title = null;
    target.img_background = null;
    target.img_board_level = null;
    target.img_current_board = null;
    target.img_nextBoard = null;
    target.tv_nextscore = null;
    target.img_next2 = null;
    target.tv_next2Board = null;
    target.tv_remain = null;
    target.tv_tradeQuantity = null;
    target.tv_shopBrowse = null;
    target.tv_browse = null;
    target.tv_fans = null;
    target.tv_tradeFans = null;
    target.tv_tradeMoney = null;
    target.tv_popularity = null;
    target.tv_rank = null;
    target.tv_fansCircle = null;
    target.tv_label2 = null;
    target.tv_circle2 = null;
    target.tv_label3 = null;
    target.tv_circle3 = null;
    target.ll_others = null;
    target.ll_more_mine = null;
    target.tv_label = null;
    target.tv_desc = null;
  }
}
