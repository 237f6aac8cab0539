/*
 * Lists shop backgrounds in a two-column grid and opens ShopInfoFragment for the one tapped.
 * initData asks ShopPresenter for the first page of 20 backgrounds using the current user's token,
 * and the presenter answers through the ShopContract.View callbacks: getBackgroundByPageSuccess
 * fills the adapter, while showLoading and hideLoading drive the swipe-refresh spinner.
 */
package com.jalberia.eyb.feature.shop.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.shop.ShopContract;
import com.jalberia.eyb.feature.shop.ShopPresenter;
import com.jalberia.eyb.feature.shop.adapter.ShopBgAdapter;
import com.jalberia.eyb.feature.shop.model.ShopBgModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.ljy.stamp.R;

public class ShopBgFragment extends BaseMvpFragment<ShopPresenter> implements ShopContract.View {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private ShopBgAdapter shopBgAdapter;
    /**
     * Page number sent with the background request; it starts at 1.
     */
    private int page = 1;

    public static ShopBgFragment newInstance() {
        Bundle args = new Bundle();
        ShopBgFragment fragment = new ShopBgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.layout_recyclerview_toolbar;
    }

    @Override
    protected void initView() {
        top_title.setText("店铺装修");
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
    }

    @Override
    protected void initData() {
        // The token is read from the user held by MyApplication each time this runs.
        mvpPresenter.getBackgroundByPage(MyApplication.getInstance().getUser_2().getToken(),
                page, 20);
        // Created with no data; rows appear once getBackgroundByPageSuccess supplies a list.
        shopBgAdapter = new ShopBgAdapter(null);
        recyclerView.setAdapter(shopBgAdapter);
    }

    @Override
    protected void setupListener() {
        // shopBgAdapter is created in initData, so this listener can only be attached after that
        // has run; a tap passes the clicked item's image and id to ShopInfoFragment.
        shopBgAdapter.setOnItemClickListener((adapter, view, position) -> showFragment(ShopInfoFragment.newInstance(((ShopBgModel.ListBean) shopBgAdapter.getData().get(position)).getImage(),
                ((ShopBgModel.ListBean) shopBgAdapter.getData().get(position)).getId()), getFragmentManager()));
    }

    @OnClick(com.jalberia.eyb.R.id.top_back)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Only the message is shown; the error code is not used.
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter(this);
    }

    @Override
    public void getBackgroundByPageSuccess(ShopBgModel shopBgModel) {
        // setNewData replaces the adapter's whole list, so each successful load shows just that
        // page.
        shopBgAdapter.setNewData(shopBgModel.getList());
    }

    /**
     * The remaining contract callbacks have nothing to do on this screen and stay empty.
     */
    @Override
    public void setBackgroundSuccess() {

    }

    @Override
    public void getUserByIDSuccess(User user) {

    }

    @Override
    public void setJhsSuccess(int state) {

    }

    @Override
    public void addFollowSuccess() {

    }

    @Override
    public void cancelFollowSuccess() {

    }
}
