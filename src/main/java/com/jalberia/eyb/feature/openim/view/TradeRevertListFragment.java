/*
 * Shows the user's message list, fetched from the server with the user's token, 20 entries per
 * page, in a RecyclerView with swipe-to-refresh and load-more. initView sets the title and layout
 * manager, and initData creates and binds the adapter and requests page 1. setupListener
 * dereferences that adapter, so it needs initData to have run first. The page field is shared
 * state: refresh resets it to 1, load-more advances it, and a failed later page moves it back.
 * Tapping an entry opens the goods detail for its trade ID.
 */
package com.jalberia.eyb.feature.openim.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.base.BaseFragment;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.feature.openim.adapter.TradeRevertListAdapter;
import com.jalberia.eyb.feature.openim.model.TradeRevertListModel;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.ljy.stamp.R;

import java.io.IOException;

public class TradeRevertListFragment extends BaseFragment {

    /**
     * No arguments are needed; the bundle is set empty.
     */
    public static TradeRevertListFragment newInstance() {
        Bundle args = new Bundle();
        TradeRevertListFragment fragment = new TradeRevertListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.top_title)
    TextView top_title;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;

    private TradeRevertListAdapter tradeRevertListAdapter;

    /**
     * Page number of the latest request, starting at 1.
     */
    private int page = 1;

    @Override
    protected void initView() {
        top_title.setText("留言");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initData() {

        // The adapter starts with no data, and it is bound before setEmptyView because the empty
        // layout is inflated against the bound RecyclerView.
        tradeRevertListAdapter = new TradeRevertListAdapter(null);
        tradeRevertListAdapter.bindToRecyclerView(recyclerView);
        tradeRevertListAdapter.setEmptyView(com.jalberia.eyb.R.layout.layout_empty);
        getTradeRevertList(page);

    }

    @Override
    protected void setupListener() {

        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            getTradeRevertList(page);
        });

        // Pre-increment: with page at 2, the field becomes 3 and page 3 is requested.
        tradeRevertListAdapter.setOnLoadMoreListener(() -> getTradeRevertList(++page), recyclerView);

        tradeRevertListAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            TradeRevertListModel.ListBean listBean = tradeRevertListAdapter.getData().get(i);
            showFragment(GoodDetailFragment.newInstance(listBean.getTrade_id()), getFragmentManager());
        });

    }

    /**
     * The parameter shadows the field, so the callbacks below read the requested page, while the
     * failure path writes the field through TradeRevertListFragment.this.
     */
    private void getTradeRevertList(int page) {

        // The refresh spinner is shown for every request, load-more included, and onCompleted
        // hides it.
        swipeRefreshLayout.setRefreshing(true);

        RetrofitService.createRetrofitService(API.class)
                .getMyTradeRevertList(MyApplication.getInstance().getUser_2().getToken(), page, 20)
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<>())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<TradeRevertListModel>() {

                    @Override
                    public void onSuccess(TradeRevertListModel model) throws IOException {

                        // Results that arrive after the fragment is detached are dropped, so the
                        // adapter is not updated for a screen that is gone.
                        if (!isAdded()) return;
                        // The server's first-page flag, not the requested number, decides between
                        // replacing the list and appending to it.
                        if (model.isFirstPage()) {
                            tradeRevertListAdapter.setNewData(model.getList());
                        } else {
                            tradeRevertListAdapter.addData(model.getList());
                            tradeRevertListAdapter.loadMoreComplete();
                        }
                        // On the last page, further load-more is switched off.
                        if (model.isLastPage()) {
                            tradeRevertListAdapter.loadMoreEnd();
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed later page is asked for again on the next load-more.
                        if (page > 1) {
                            // Example: load-more asks for page 3 and fails, so the field returns
                            // to 2 and the next load-more requests 3 again; a failed page 1 leaves
                            // the field as is and only shows the dialog.
                            TradeRevertListFragment.this.page = page - 1;
                            tradeRevertListAdapter.loadMoreFail();
                        }
                        showFailedDialog(null, msg);
                    }

                    @Override
                    public void onCompleted() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }));
    }

    @Override
    public int setContentView() {
        // The layout must contain the top_title, swiperefreshlayout and recyclerview_layout views
        // that the binding class looks up.
        return com.jalberia.eyb.R.layout.layout_recyclerview_toolbar;
    }

}
