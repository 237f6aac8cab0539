/*
 * Connects a UserFragment to the views of an inflated layout and detaches them again. The
 * constructor looks up ten views and stores them straight into the fragment's fields. It then
 * finds eight clickable views, keeps each in a field of its own, and gives each a debouncing
 * listener that calls a fragment method. unbind must follow exactly once: it clears the fragment's
 * fields, removes the eight listeners and drops every kept reference, and a second call throws.
 */
package com.jalberia.eyb.feature.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.widget.CustomMemberLayout;
import com.jalberia.ljy.stamp.R;

public class UserFragment_ViewBinding implements Unbinder {
	/**
	 * Fragment whose fields get filled. unbind sets it to null, which is how a repeated unbind is
	 * detected.
	 */
	private UserFragment target;

	/**
	 * The clickable views are kept here only so unbind can remove their listeners later. Each is
	 * written once, in the constructor.
	 */
	private View view2131297305;
	private View view2131297860;
	private View view2131297252;
	private View view2131297283;
	private View view2131297217;
	private View view2131297251;
	private View view2131297985;
	private View view2131297986;

	/**
	 * Must run on the UI thread, with source being a view tree that holds every id used below.
	 * Each required lookup throws if its id is absent, and the quoted description names the field
	 * or method in that error. A missing view therefore stops binding partway, leaving the
	 * fragment only partly filled.
	 */
	@UiThread
	public UserFragment_ViewBinding(final UserFragment target, View source) {
		this.target = target;

		// One scratch variable, reused for each clickable view before that view is copied into its
		// own field.
		View view;
		// This id comes from the imported R class, while every other id below is taken from
		// com.jalberia.eyb.R.
		target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
		target.top_back = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.top_back, "field 'top_back'", ImageView.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.swiperefresh_user, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		target.img_userBackground = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_userbg_userfragment, "field 'img_userBackground'", ImageView.class);
		target.ll_shop = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.ll_shop_userinfo, "field 'll_shop'", LinearLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.rv_userfragment, "field 'recyclerView'", RecyclerView.class);
		target.tv_salecount = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_salecount_userfragment, "field 'tv_salecount'", TextView.class);
		target.tv_buycount = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_buycount_userfragment, "field 'tv_buycount'", TextView.class);
		target.appBarLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.appbarlayout_user, "field 'appBarLayout'", AppBarLayout.class);
		target.customMemberLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.custom_memberlayout_userfragment, "field 'customMemberLayout'", CustomMemberLayout.class);
		// Click views are looked up without a type cast, since only setOnClickListener is needed.
		// DebouncingOnClickListener ignores a click that comes right after another handled one, so
		// a quick double tap calls userOnClick once.
		view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_user_userfragment, "method 'userOnClick'");
		view2131297305 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.userOnClick();
			}
		});
		view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_shopdata_userfragment, "method 'shopDataOnClick'");
		view2131297860 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.shopDataOnClick();
			}
		});
		// The four tab rows below share tabOnClick and pass the clicked view v. That view is the
		// only thing that tells the fragment which row was tapped.
		view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_myproduct_userfragment, "method 'tabOnClick'");
		view2131297252 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.tabOnClick(v);
			}
		});
		view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_sale_userfragment, "method 'tabOnClick'");
		view2131297283 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.tabOnClick(v);
			}
		});
		view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_buy_userfragment, "method 'tabOnClick'");
		view2131297217 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.tabOnClick(v);
			}
		});
		view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_myfavorite_userfragment, "method 'tabOnClick'");
		view2131297251 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.tabOnClick(v);
			}
		});
		// The topic and VIP tabs each have their own handler with no arguments, unlike the four
		// rows above.
		view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.user_tab_topic, "method 'topicOnClick'");
		view2131297985 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.topicOnClick();
			}
		});
		view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.user_tab_vip, "method 'vipOnClick'");
		view2131297986 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.vipOnClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		UserFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The field is cleared before anything else, so the object counts as unbound from here on,
		// while the local copy is still used below.
		this.target = null;

		target.tv_top_text_center = null;
		target.top_back = null;
		target.swipeRefreshLayout = null;
		target.img_userBackground = null;
		target.ll_shop = null;
		target.recyclerView = null;
		target.tv_salecount = null;
		target.tv_buycount = null;
		target.appBarLayout = null;
		target.customMemberLayout = null;

		// Each anonymous listener holds the fragment through the captured target parameter.
		// Removing the listener lets the view stop referencing the fragment, and the kept view is
		// then dropped too.
		view2131297305.setOnClickListener(null);
		view2131297305 = null;
		view2131297860.setOnClickListener(null);
		view2131297860 = null;
		view2131297252.setOnClickListener(null);
		view2131297252 = null;
		view2131297283.setOnClickListener(null);
		view2131297283 = null;
		view2131297217.setOnClickListener(null);
		view2131297217 = null;
		view2131297251.setOnClickListener(null);
		view2131297251 = null;
		view2131297985.setOnClickListener(null);
		view2131297985 = null;
		view2131297986.setOnClickListener(null);
		view2131297986 = null;
	}
}
