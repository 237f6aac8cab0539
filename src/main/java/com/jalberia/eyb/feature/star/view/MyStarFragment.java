/*
 * Shows one paged, pull-to-refresh list of followed accounts or fans, chosen by the type argument.
 * Requests go through StarPresenter, and rows arrive in getStarListSuccess. Tapping a row opens
 * the shop info page, and a row's delete action removes the follow without confirmation. The
 * adapter is created in initData because it needs type, and page is shared between the refresh,
 * load-more and failure paths.
 */
package com.jalberia.eyb.feature.star.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.feature.star.MyFollow_QuickAdapter;
import com.jalberia.eyb.feature.star.StarContract;
import com.jalberia.eyb.feature.star.StarPresenter;
import com.jalberia.eyb.feature.star.model.FavoriteModel;
import com.jalberia.eyb.feature.star.model.StarModel;
import com.jalberia.ljy.stamp.R;

/**
 * Description：我的关注&粉丝
 */

public class MyStarFragment extends BaseMvpFragment<StarPresenter> implements StarContract.View {

  @BindView(R.id.swiperefreshlayout)
  SwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.recyclerview_layout)
  RecyclerView recyclerView;

  private MyFollow_QuickAdapter adapter;

  /**
   * One-based page index: reset on refresh, incremented on load-more, decremented when a load-more
   * fails.
   */
  private int page = 1;

  /**
   * 0 requests the follow list and 1 the fans list; the adapter also receives it to pick its row
   * layout behaviour.
   */
  private int type;

  public static MyStarFragment newInstance(int type) {
    Bundle args = new Bundle();
    args.putInt("type", type);
    MyStarFragment fragment = new MyStarFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    swipeRefreshLayout.setColorSchemeResources(com.jalberia.eyb.R.color.swiperefreshcolor1,
            com.jalberia.eyb.R.color.swiperefreshcolor2,
            com.jalberia.eyb.R.color.swiperefreshcolor3,
            com.jalberia.eyb.R.color.swiperefreshcolor4);
  }

  @Override
  protected void setupListener() {
    swipeRefreshLayout.setOnRefreshListener(() -> {
      page = 1;
      getFollowList();
    });
    // Opens the shop info page for the tapped row's id, through the parent fragment's fragment
    // manager.
    adapter.setOnItemChildClickListener((adapter1, view, position) -> {
      ShopInfoFragment fragment = ShopInfoFragment.newInstance(((StarModel.PaginateBean.ListBean) adapter.getData().get(position)).getId());
      showFragment(fragment, getParentFragment().getFragmentManager());
    });
    // Deletes at once, with no confirm dialog; the position returns in deleteMyStarSuccess.
    adapter.setOnDelListener(position ->
            mvpPresenter.deleteMyStar(MyApplication.getInstance().getUser_2().getToken(), ((StarModel.PaginateBean.ListBean) adapter.getData().get(position)).getId(), position));
    adapter.setOnLoadMoreListener(() -> {
      // If this request fails, onFailure steps page back down.
      page++;
      getFollowList();
    }, recyclerView);
  }

  @Override
  protected void initData() {
    Bundle args = getArguments();
    type = args.getInt("type");
    // Built here rather than in initView because it needs type from the arguments.
    adapter = new MyFollow_QuickAdapter(null, type);
    recyclerView.setAdapter(adapter);
    // Sets the spinner directly, because showLoading is empty in this class.
    swipeRefreshLayout.setRefreshing(true);
    getFollowList();
  }

  public void getFollowList() {
    // A type other than 0 or 1 sends no request, so the spinner stays on.
    if (type == 0) mvpPresenter.getMyStarList(MyApplication.getInstance().getUser_2().getToken(), page, 20);
    else if (type == 1) mvpPresenter.getMyFansList(MyApplication.getInstance().getUser_2().getToken(), page, 20);
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
    swipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public void onFailure(int type, String message) {
    // The adapter's own loading state marks a failed load-more, so only that case rolls page back
    // and shows the retry footer. Any failure then gets a dialog.
    if (adapter.isLoading()) {
      page--;
      adapter.loadMoreFail();
    }
    showFailedDialog(null, message);
  }

  @Override
  protected StarPresenter createPresenter() {
    return new StarPresenter(this);
  }

  @Override
  public int setContentView() {
    return com.jalberia.eyb.R.layout.layout_recyclerview_swipe;
  }

  @Override
  public void getFavoriteListSuccess(FavoriteModel model) {

  }

  @Override
  public void getStarListSuccess(StarModel model) {
    // The first page replaces the rows and later pages append. Once the last page has arrived, no
    // further load-more is triggered.
    if (model.getPaginate().isFirstPage()) {
      adapter.setNewData(model.getPaginate().getList());
    } else {
      adapter.addData(model.getPaginate().getList());
      adapter.loadMoreComplete();
    }
    if (model.getPaginate().isLastPage()) {
      adapter.loadMoreEnd(true);
    }
    // Shown by the adapter only while the list is empty.
    View emptyView = LayoutInflater.from(getContext()).inflate(com.jalberia.eyb.R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
    adapter.setEmptyView(emptyView);
  }

  @Override
  public void deleteTradeSuccess(int position) {

  }

  @Override
  public void deleteMyStarSuccess(int position) {
    // Removes the row at the position passed to deleteMyStar.
    adapter.remove(position);
  }
}
