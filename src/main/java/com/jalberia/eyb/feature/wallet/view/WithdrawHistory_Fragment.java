/*
 * Shows a paged list of withdrawal records with two total amounts above it, asking WalletPresenter
 * for 20 records per request. initView sets up the list layout. initData creates the adapter with
 * its empty view and requests page 1, and setupListener attaches load-more and pull-to-refresh to
 * that same adapter, so it must run after initData. The presenter answers through
 * getWithDrawHistorySuccess, which replaces or appends rows, or through onFailure, which rolls the
 * shared page counter back after a failed load-more.
 */
package com.jalberia.eyb.feature.wallet.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.pay.model.PayModel;
import com.jalberia.eyb.feature.wallet.WalletContract;
import com.jalberia.eyb.feature.wallet.WalletPresenter;
import com.jalberia.eyb.feature.wallet.adapter.WithdrawHistory_Adapter;
import com.jalberia.eyb.feature.wallet.model.BankListModel;
import com.jalberia.eyb.feature.wallet.model.CardModel;
import com.jalberia.eyb.feature.wallet.model.InAndOutModel;
import com.jalberia.eyb.feature.wallet.model.WithDrawHistoryModel;
import com.jalberia.ljy.stamp.R;

import java.util.List;

/**
 * 提现记录页
 */

public class WithdrawHistory_Fragment extends BaseMvpFragment<WalletPresenter> implements WalletContract.View {
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(com.jalberia.eyb.R.id.tv_amount1_withdrawhistory)
    TextView tv_amount1;
    @BindView(com.jalberia.eyb.R.id.tv_amount2_withdrawhistory)
    TextView tv_amount2;

    /**
     * One-based number of the page last requested: load-more raises it, refresh resets it to 1,
     * and a failed load-more lowers it again so that page is retried.
     */
    private int page = 1;

    private WithdrawHistory_Adapter withdrawHistory_adapter;

    /**
     * The argument bundle is empty because the fragment takes no parameters.
     */
    public static WithdrawHistory_Fragment newInstance() {
        Bundle args = new Bundle();
        WithdrawHistory_Fragment fragment = new WithdrawHistory_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected WalletPresenter createPresenter() {
        // The presenter gets this fragment as its view, so its results arrive through the
        // WalletContract.View callbacks below.
        return new WalletPresenter(this);
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.fragment_withdrawhistory;
    }

    @Override
    protected void initView() {
        top_title.setText(com.jalberia.eyb.R.string.withdrawhistory_title);
        // 设置recycleview的布局
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    /**
     * The adapter starts with no rows. The empty layout is inflated against the RecyclerView's
     * parent only for layout params and is not attached, so the adapter alone decides when to show
     * it.
     */
    @Override
    protected void initData() {
        // 设置recyclerview的适配器
        withdrawHistory_adapter = new WithdrawHistory_Adapter(null);
        // 设置空页面显示
        View view = LayoutInflater.from(getContext()).inflate(com.jalberia.eyb.R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
        withdrawHistory_adapter.setEmptyView(view);
        recyclerView.setAdapter(withdrawHistory_adapter);

        // 获取提现历史
        mvpPresenter.getWithDrawHistory(MyApplication.getInstance().getUser_2().getToken(), page, 20);

    }

    @Override
    protected void setupListener() {
        // 加载更多
        withdrawHistory_adapter.setOnLoadMoreListener(() -> {
            // Requests the next block of 20: after pages 1 and 2 have loaded, this asks for page
            // 3.
            page += 1;
            mvpPresenter.getWithDrawHistory(MyApplication.getInstance().getUser_2().getToken(), page, 20);
        }, recyclerView);
        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Refresh restarts from page 1, and getWithDrawHistorySuccess replaces the list when
            // the response is flagged as the first page.
            page = 1;
            mvpPresenter.getWithDrawHistory(MyApplication.getInstance().getUser_2().getToken(), page, 20);
        });
    }

    @Override
    public void showLoading() {
        // The pull-to-refresh spinner is the loading indicator for every request, including
        // load-more.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int code, String msg) {
        showFailedDialog(null, msg);
        // Only a failed load-more undoes the page increment and puts the adapter footer into its
        // failed state. For example, if page 3 fails, page returns to 2 and the next load-more
        // asks for 3 again; a failed first page leaves page at 1.
        if (page > 1) {
            page -= 1;
            withdrawHistory_adapter.loadMoreFail();
        }
    }

    /**
     * 获取提现历史成功
     */
    @Override
    public void getWithDrawHistorySuccess(WithDrawHistoryModel withDrawHistoryModel) {
        // 设置两个总和提现金额
        tv_amount1.setText(String.format(getString(com.jalberia.eyb.R.string.amount_simple), withDrawHistoryModel.getCount().get_$1()));
        // Both totals are rewritten from the count object of every response, so loading a later
        // page refreshes them too.
        tv_amount2.setText(String.format(getString(com.jalberia.eyb.R.string.amount_simple), withDrawHistoryModel.getCount().get_$2()));

        // The response's isFirstPage flag, not the local page field, chooses between replacing and
        // appending rows, and only the append path finishes the footer's loading state.
        if (withDrawHistoryModel.getPaginate().isFirstPage()) {
            withdrawHistory_adapter.setNewData(withDrawHistoryModel.getPaginate().getList());
        } else {
            withdrawHistory_adapter.addData(withDrawHistoryModel.getPaginate().getList());
            withdrawHistory_adapter.loadMoreComplete();
        }

        // Ends load-more on the last page so no further pages are requested until new data
        // replaces the list.
        if (withDrawHistoryModel.getPaginate().isLastPage())
            withdrawHistory_adapter.loadMoreEnd(true);
    }

    @OnClick({com.jalberia.eyb.R.id.top_back})
    protected void backOnClick() {
        // The back button defers to the activity's own back handling.
        getActivity().onBackPressed();
    }

    /**
     * These wallet callbacks have empty bodies because this screen only calls getWithDrawHistory
     * on the presenter.
     */
    @Override
    public void getCardListSuccess(List<CardModel> cards) {

    }

    @Override
    public void unBindCardSuccess(int cardId) {

    }

    @Override
    public void withDrawApplySuccess() {

    }

    @Override
    public void getBalance(double balance) {

    }

    @Override
    public void bindCardSuccess() {

    }

    @Override
    public void sendPPMsgSuccess() {

    }

    @Override
    public void resetPPwdSuccess() {

    }

    @Override
    public void getBankListSuccess(List<BankListModel> lists) {

    }

    @Override
    public void getPayByCzAlipaySuccess(PayModel payModel) {

    }

    @Override
    public void getPayByCzWechatSuccess(PayModel payModel) {

    }

    @Override
    public void getPaginateInAndOutSuccess(InAndOutModel inAndOutModel) {

    }
}
