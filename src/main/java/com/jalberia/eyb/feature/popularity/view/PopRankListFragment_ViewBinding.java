/*
 * Connects PopRankListFragment to its inflated layout through ButterKnife's Unbinder contract. The
 * constructor looks up every view field, wires the four clickable rows and reads one string.
 * unbind reverses this and may run once afterwards. The four row views are also kept here, so
 * unbind can detach their listeners after the fragment's own fields are nulled.
 */
package com.jalberia.eyb.feature.popularity.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

/**
 * Binds the views and click handlers of PopRankListFragment's layout. top_title and
 * recyclerview_layout come from com.jalberia.ljy.stamp.R; every other id comes from
 * com.jalberia.eyb.R.
 */
public class PopRankListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind detects a second
   * call.
   */
  private PopRankListFragment target;

  /**
   * Kept apart from target.rl_top1 because unbind nulls the fragment's field first but still needs
   * the view to remove its listener.
   */
  private View rlTop1View;

  private View rlTop2View;

  private View rlTop3View;

  /**
   * The my-rank row has no matching field on the fragment, so this reference is the only one that
   * lets unbind clear its listener.
   */
  private View rlMyrankView;

  /**
   * Each findRequiredView call throws when the id is absent from source or the view has the wrong
   * type, and the error names the field or method from its description string. A layout change
   * therefore fails at bind time rather than as a later null.
   */
  @UiThread
  public PopRankListFragment_ViewBinding(final PopRankListFragment target, View source) {
    this.target = target;

    // Reused for each clickable row below, holding one row at a time between lookup, cast and
    // listener setup.
    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tablayout_popranklist, "field 'tablayout'", TabLayout.class);
    target.img_avater = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_avater_popranklist, "field 'img_avater'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_name_popranklist, "field 'tv_name'", TextView.class);
    target.tv_popularity = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_popularity_popranklist, "field 'tv_popularity'", TextView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_rank_popranklist, "field 'tv_rank'", TextView.class);
    target.img_avaterTop1 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_top1_popranklist, "field 'img_avaterTop1'", ImageView.class);
    target.tv_rankTop1 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_rank_top1_popranklist, "field 'tv_rankTop1'", TextView.class);
    target.tv_nameTop1 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_name_top1_popranklist, "field 'tv_nameTop1'", TextView.class);
    target.tv_popularityTop1 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_popularity_top1_popranklist, "field 'tv_popularityTop1'", TextView.class);
    target.img_levelTop1 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_level_top1_popranklist, "field 'img_levelTop1'", ImageView.class);
    target.img_avaterTop2 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_top2_popranklist, "field 'img_avaterTop2'", ImageView.class);
    target.tv_rankTop2 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_rank_top2_popranklist, "field 'tv_rankTop2'", TextView.class);
    target.tv_nameTop2 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_name_top2_popranklist, "field 'tv_nameTop2'", TextView.class);
    target.tv_popularityTop2 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_popularity_top2_popranklist, "field 'tv_popularityTop2'", TextView.class);
    target.img_levelTop2 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_level_top2_popranklist, "field 'img_levelTop2'", ImageView.class);
    target.img_avaterTop3 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_top3_popranklist, "field 'img_avaterTop3'", ImageView.class);
    target.tv_rankTop3 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_rank_top3_popranklist, "field 'tv_rankTop3'", TextView.class);
    target.tv_nameTop3 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_name_top3_popranklist, "field 'tv_nameTop3'", TextView.class);
    target.tv_popularityTop3 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_popularity_top3_popranklist, "field 'tv_popularityTop3'", TextView.class);
    target.img_levelTop3 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_level_top3_popranklist, "field 'img_levelTop3'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
    // The top-three rows share popRankOnClick and pass the clicked view, so the fragment has to
    // tell the rows apart by that view. DebouncingOnClickListener drops a repeat click that
    // arrives before its re-enable runs on the main thread, so a quick double tap calls the
    // handler once.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_top1_popranklist, "field 'rl_top1' and method 'popRankOnClick'");
    target.rl_top1 = Utils.castView(view, com.jalberia.eyb.R.id.rl_top1_popranklist, "field 'rl_top1'", RelativeLayout.class);
    rlTop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.popRankOnClick(p0
        );
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_top2_popranklist, "field 'rl_top2' and method 'popRankOnClick'");
    target.rl_top2 = Utils.castView(view, com.jalberia.eyb.R.id.rl_top2_popranklist, "field 'rl_top2'", RelativeLayout.class);
    rlTop2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.popRankOnClick(p0
        );
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_top3_popranklist, "field 'rl_top3' and method 'popRankOnClick'");
    target.rl_top3 = Utils.castView(view, com.jalberia.eyb.R.id.rl_top3_popranklist, "field 'rl_top3'", RelativeLayout.class);
    rlTop3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.popRankOnClick(p0
        );
      }
    });
    // Only a click handler is bound for this row; the description names just the method, and
    // myRankOnClick takes no view argument.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_myrank_popranklist, "method 'myRankOnClick'");
    rlMyrankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.myRankOnClick();
      }
    });
    // The string is resolved once through the layout's context, so the field keeps the text for
    // the configuration current at bind time.
    Context context = source.getContext();
    target.sPopularity = context.getResources().getString(com.jalberia.eyb.R.string.popularity);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopRankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the fragment's references to the layout, so the views are not
    // held past the life of the view hierarchy.
    target.top_title = null;
    target.tablayout = null;
    target.img_avater = null;
    target.tv_name = null;
    target.tv_popularity = null;
    target.tv_rank = null;
    target.img_avaterTop1 = null;
    target.tv_rankTop1 = null;
    target.tv_nameTop1 = null;
    target.tv_popularityTop1 = null;
    target.img_levelTop1 = null;
    target.img_avaterTop2 = null;
    target.tv_rankTop2 = null;
    target.tv_nameTop2 = null;
    target.tv_popularityTop2 = null;
    target.img_levelTop2 = null;
    target.img_avaterTop3 = null;
    target.tv_rankTop3 = null;
    target.tv_nameTop3 = null;
    target.tv_popularityTop3 = null;
    target.img_levelTop3 = null;
    target.recyclerView = null;
    target.rl_top1 = null;
    target.rl_top2 = null;
    target.rl_top3 = null;

    // Removing the listeners matters because each anonymous listener captures target. Leaving them
    // set would keep the fragment reachable from the views.
    rlTop1View.setOnClickListener(null);
    rlTop1View = null;
    rlTop2View.setOnClickListener(null);
    rlTop2View = null;
    rlTop3View.setOnClickListener(null);
    rlTop3View = null;
    rlMyrankView.setOnClickListener(null);
    rlMyrankView = null;
  }
}
