/*
 * Shows the shops of one market as a paged list and opens a shop's page when a row is tapped. The
 * market id is passed through newInstance's arguments and read in initData. That id is used for
 * the first request and again by the pull-to-refresh and load-more listeners.
 * getClientListByMarketId is the single loader. It replaces or appends rows depending on the page
 * flags in the response, and it moves the shared page counter back when a load-more fails.
 */
package com.jalberia.eyb.feature.market.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.base.BaseFragment;
import com.jalberia.eyb.feature.common.model.ClientByMarketID;
import com.jalberia.eyb.feature.market.adapter.TopMarket_QuickAdapter;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.ljy.stamp.R;

import java.io.IOException;

/**
 * 市场详情界面
 *
 */

public class MarketDetailFragment extends BaseFragment {

    @BindView(R.id.top_title)
    TextView tv_top_text_center;
    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Market id read from the "id" argument in initData; the refresh and load-more lambdas read
     * this field when they fire, not when they are registered.
     */
    private int id;

    /**
     * Page last requested, starting at 1: refresh resets it to 1, load-more pre-increments it, and
     * a failed load-more steps it back.
     */
    private int page = 1;
    private TopMarket_QuickAdapter adapter;

    /**
     * Stores marketId under the "id" key that initData reads back, so the fragment should be
     * created through this factory.
     */
    public static MarketDetailFragment newInstance(int marketId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", marketId);
        MarketDetailFragment marketDetailFragment = new MarketDetailFragment();
        marketDetailFragment.setArguments(bundle);
        return marketDetailFragment;
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.layout_recyclerview_toolbar;
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(com.jalberia.eyb.R.string.market_detail_title);
        tv_top_text_center.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // Starts with no rows; data arrives only through setNewData or addData in
        // getClientListByMarketId.
        adapter = new TopMarket_QuickAdapter(null);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setupListener() {

        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            getClientListByMarketId(id, page);
        });

        //adapter item 点击事件
        adapter.setOnItemClickListener((adapter1, view, position) -> {

            showFragment(ShopInfoFragment.newInstance(adapter.getData().get(position).getId()), getActivity().getSupportFragmentManager());

        });

        adapter.setOnLoadMoreListener(() -> {
            // Pre-increment, so after page 1 the first load-more asks for page 2; onFailure undoes
            // the increment if that request fails.
            getClientListByMarketId(id, ++page);
        }, recyclerView);


    }

    @Override
    protected void initData() {
        id = getArguments().getInt("id");

        swipeRefreshLayout.setRefreshing(true);
        //获取市场详情
        getClientListByMarketId(id, page);

    }

    @OnClick(R.id.top_back)
    public void BackOnClick() {
        getActivity().onBackPressed();
    }

    /**
     * 读取市场详情
     *
     * @param id
     * @param pageNo
     */
    private void getClientListByMarketId(int id, int pageNo) {
        // Requests 20 rows per page for the market; HttpResultFunc yields the ClientByMarketID
        // that onSuccess receives.
        RetrofitService.createRetrofitService(API.class).getClientListByMarketId(id, pageNo, 20)
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<>())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<ClientByMarketID>() {
                    @Override
                    public void onSuccess(ClientByMarketID clientByMarketID) throws IOException {
                        // The first page, including the one after pull-to-refresh, replaces all
                        // rows; later pages are appended and the load-more footer is released for
                        // the next page.
                        if (clientByMarketID.isFirstPage()) {//第一页

                            adapter.setNewData(clientByMarketID.getList());
                        } else {
                            adapter.addData(clientByMarketID.getList());
                            adapter.loadMoreComplete();
                        }

                        // When the response flags the last page, load-more is ended so no further
                        // page is requested.
                        if (clientByMarketID.isLastPage()) {//最后一页
                            adapter.loadMoreEnd(true);
                        }
                        adapter.setEmptyView(com.jalberia.eyb.R.layout.layout_empty);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtil.showShort(mActivity, message);
                        // Only a load-more failure rolls page back: a failed request for page 3
                        // leaves page at 2, so the next scroll asks for page 3 again. A failed
                        // first load leaves page at 1.
                        if (pageNo > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }));
    }


}
