/*
 * Binds ProductList_Fragment's views under a root view in the Butter Knife pattern: a drawer with
 * a filter panel, the list, pull-to-refresh, a floating button, a flexbox, and a search bar with a
 * clear icon. Click handlers are attached through debouncing listeners. The search EditText
 * instead gets a TextWatcher that forwards every text change. The cancel and check items in the
 * drawer share drawerOnClick and pass in the clicked view. unbind clears the fields, detaches the
 * click listeners and removes the watcher.
 */
package com.jalberia.eyb.feature.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.jalberia.eyb.R;

public class ProductList_Fragment_ViewBinding implements Unbinder {
  private ProductList_Fragment target;

  /**
   * These View fields keep each view that has a listener, so unbind can detach them.
   */
  private View view2131297558;

  private View view2131297566;

  private View view2131296647;

  private View view2131296632;

  /**
   * Kept so unbind can remove this exact watcher. TextView holds a list of watchers, and setting a
   * click listener to null does not remove one.
   */
  private TextWatcher view2131296632TextWatcher;

  private View view2131296794;

  private View view2131297286;

  private View view2131297498;

  @UiThread
  public ProductList_Fragment_ViewBinding(final ProductList_Fragment target, View source) {
    this.target = target;

    View view;
    // Ids come from com.jalberia.eyb.R and com.jalberia.ljy.stamp.R. All of them must exist in
    // source.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout_toptype, "field 'drawerLayout'", DrawerLayout.class);
    target.filter_right = Utils.findRequiredViewAsType(source, R.id.filter_right, "field 'filter_right'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.jalberia.ljy.stamp.R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_item_drawer, "field 'tv_cancel' and method 'drawerOnClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel_item_drawer, "field 'tv_cancel'", TextView.class);
    view2131297558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so drawerOnClick can tell the cancel item from the
        // check item. Both items route to the same method.
        target.drawerOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_item_drawer, "field 'tv_check' and method 'drawerOnClick'");
    target.tv_check = Utils.castView(view, R.id.tv_check_item_drawer, "field 'tv_check'", TextView.class);
    view2131297566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawerOnClick(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.jalberia.ljy.stamp.R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The floating button is stored as a field and also wired to topOnClick. castView throws if
    // the view is not a FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.fab_toptype, "field 'floatingActionButton' and method 'topOnClick'");
    target.floatingActionButton = Utils.castView(view, R.id.fab_toptype, "field 'floatingActionButton'", FloatingActionButton.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topOnClick();
      }
    });
    target.flexboxLayout_unit = Utils.findRequiredViewAsType(source, R.id.flexboxlayout_drawlayout, "field 'flexboxLayout_unit'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.et_searchbar_productlist, "field 'et_search' and method 'searchBarOnTextChanged'");
    target.et_search = Utils.castView(view, R.id.et_searchbar_productlist, "field 'et_search'", EditText.class);
    view2131296632 = view;
    // Only onTextChanged forwards, passing the new text to searchBarOnTextChanged. It fires on
    // every edit, including text set in code, such as when the search bar is cleared.
    view2131296632TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.searchBarOnTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296632TextWatcher);
    // The clear icon is stored in a field and also wired to clearSearchBar.
    view = Utils.findRequiredView(source, R.id.img_clear_search_productlist, "field 'img_clear_search' and method 'clearSearchBar'");
    target.img_clear_search = Utils.castView(view, R.id.img_clear_search_productlist, "field 'img_clear_search'", ImageView.class);
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchBar();
      }
    });
    // The search bar container and the back view get only listeners and have no fields on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.rl_searchbar_productlist, "method 'openSearchBar'");
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearchBar();
      }
    });
    // Here top_back comes from com.jalberia.eyb.R, the same R class as most ids in this binding.
    view = Utils.findRequiredView(source, R.id.top_back, "method 'BackOnClick'");
    view2131297498 = view;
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
    ProductList_Fragment target = this.target;
    // A repeated unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's bound fields become null from here on, so fragment code that runs later must
    // not assume they are set.
    target.drawerLayout = null;
    target.filter_right = null;
    target.recyclerView = null;
    target.tv_cancel = null;
    target.tv_check = null;
    target.swipeRefreshLayout = null;
    target.floatingActionButton = null;
    target.flexboxLayout_unit = null;
    target.et_search = null;
    target.img_clear_search = null;

    view2131297558.setOnClickListener(null);
    view2131297558 = null;
    view2131297566.setOnClickListener(null);
    view2131297566 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    ((TextView) view2131296632).removeTextChangedListener(view2131296632TextWatcher);
    // The watcher is removed from the EditText before this, since it would otherwise keep calling
    // searchBarOnTextChanged. Only then are the watcher and the view references dropped.
    view2131296632TextWatcher = null;
    view2131296632 = null;
    // The remaining click listeners are detached in the same way, and then their references are
    // released.
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
  }
}
