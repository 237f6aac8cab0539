/*
 * Shows the nationwide market list and opens a market's detail page when a row is tapped. Loading
 * is delegated to the MarketPresenter built in createPresenter. The presenter reports back through
 * the MarketContract.View methods here, which toggle the refresh spinner, toast errors and replace
 * the adapter's rows. Pull-to-refresh re-requests the whole list, with no paging.
 */
package com.jalberia.eyb.feature.market.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.common.model.MarketListModel;
import com.jalberia.eyb.feature.market.MarketContract;
import com.jalberia.eyb.feature.market.MarketPresenter;
import com.jalberia.eyb.feature.market.adapter.MarketList_Adapter;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.ljy.stamp.R;

import java.util.List;

/**
 * 全国市场列表
 */

public class MarketList_Fragment extends BaseMvpFragment<MarketPresenter>
        implements MarketContract.View {


    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(R.id.top_title)
    TextView top_title;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private MarketList_Adapter marketList_adapter;

    public static MarketList_Fragment newInstance() {
        Bundle bundle = new Bundle();
        MarketList_Fragment marketListFragment = new MarketList_Fragment();
        marketListFragment.setArguments(bundle);
        return marketListFragment;
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.layout_recyclerview_toolbar;
    }

    @Override
    protected MarketPresenter createPresenter() {
        return new MarketPresenter(this);
    }

    @Override
    protected void initView() {
        top_title.setText("全国市场");

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

    }

    @Override
    protected void initData() {
        // The adapter is created here rather than in initView, and setupListener attaches its
        // click handler to it, so initData has to have run before setupListener.
        marketList_adapter = new MarketList_Adapter(null);
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(marketList_adapter);

        mvpPresenter.getRmMarketList();
    }

    @Override
    protected void setupListener() {
        //刷新
        swipeRefreshLayout.setOnRefreshListener(() -> {

            mvpPresenter.getRmMarketList();
        });
        //Item点击事件
        marketList_adapter.setOnItemClickListener((adapter, view, position) -> {
            // 跳转到市场详情
            MarketDetailFragment marketDetailFragment = MarketDetailFragment.newInstance(marketList_adapter.getData().get(position).getId());
            // Adds the detail page on top of the list inside the content_fragment container
            // instead of replacing the list. It is pushed on the back stack under its class simple
            // name, so back returns to this list. commitAllowingStateLoss lets the commit go
            // through even after the activity has saved its state.
            getFragmentManager().beginTransaction().add(com.jalberia.eyb.R.id.content_fragment, marketDetailFragment, marketDetailFragment.getClass().getSimpleName())
                    .addToBackStack(marketDetailFragment.getClass().getSimpleName()).commitAllowingStateLoss();
        });
    }

    @OnClick(R.id.top_back)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Clears both a progress dialog and the refresh spinner, so it works whichever indicator
        // was shown.
        hideProgressDialog();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    public void getRmMarketListSuccess(List<MarketListModel> list) {
        // Replaces every row, so repeated refreshes never duplicate entries.
        marketList_adapter.setNewData(list);
    }
}
