/*
 * Shows the wallet's income and expense totals above a paged list of entries, loaded 20 at a time
 * through WalletPresenter. initData creates the adapter and asks for page 1, and setupListener
 * adds a load-more callback to that adapter. The presenter answers through
 * getPaginateInAndOutSuccess or onFailure. The page field is shared by these calls: it moves
 * forward before each load-more request and moves back when a later page fails. Most other
 * WalletContract.View callbacks have empty bodies.
 */
package com.jalberia.eyb.feature.wallet.view;

import android.os.Bundle;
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
import com.jalberia.eyb.feature.wallet.adapter.WalletDetail_Adapter;
import com.jalberia.eyb.feature.wallet.model.BankListModel;
import com.jalberia.eyb.feature.wallet.model.CardModel;
import com.jalberia.eyb.feature.wallet.model.InAndOutModel;
import com.jalberia.eyb.feature.wallet.model.WithDrawHistoryModel;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.ljy.stamp.R;

import java.util.List;

public class WalletDetail_Fragment extends BaseMvpFragment<WalletPresenter> implements WalletContract.View {

    /**
     * Builds the fragment with an empty argument Bundle.
     */
    public static WalletDetail_Fragment newInstance() {
        Bundle args = new Bundle();
        WalletDetail_Fragment fragment = new WalletDetail_Fragment();
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.top_title)
    TextView top_title;//标题
    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerview;

    @BindView(com.jalberia.eyb.R.id.tv_income_walletdetail)
    TextView tv_income;
    @BindView(com.jalberia.eyb.R.id.tv_expenses_walletdetail)
    TextView tv_expenses;


    private WalletDetail_Adapter walletDetail_adapter;

    /**
     * Number of the page last requested, starting at 1. setupListener raises it before each
     * load-more request and onFailure lowers it again, so a failed page is requested again on the
     * next load-more.
     */
    private int page = 1;
    @OnClick(com.jalberia.eyb.R.id.top_back)
    protected void backOnClick(){
        getActivity().onBackPressed();
    }
    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
    }
    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.fragment_walletdetail;
    }

    @Override
    protected void initView() {
        top_title.setText(com.jalberia.eyb.R.string.wallet_title);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        //解决滑动不流畅
        recyclerview.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        // The adapter starts with null data, so the list is empty until the first page arrives. It
        // must exist before setupListener runs.
        walletDetail_adapter = new WalletDetail_Adapter(null);
        recyclerview.setAdapter(walletDetail_adapter);
        // Asks for page 1 with 20 rows, using the current user's token.
        mvpPresenter.getPaginateInAndOut(MyApplication.getInstance().getUser_2().getToken(),page,20);
    }

    @Override
    protected void setupListener() {
        // Relies on initData having created the adapter. Each trigger raises page first, for
        // example from 1 to 2, and then requests 20 rows of that page.
        walletDetail_adapter.setOnLoadMoreListener(() -> {
            mvpPresenter.getPaginateInAndOut(MyApplication.getInstance().getUser_2().getToken(),++page,20);
        }, recyclerview);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }


    @Override
    public void onFailure(int responseCode, String msg) {
        ToastUtil.showShort(mActivity,msg);
        // Only a load-more failure is rolled back. If page 3 fails, page drops to 2 and the
        // adapter shows its load-fail state, so the next trigger asks for page 3 again. A failing
        // first page only shows the toast.
        if (page > 1) {
            page--;
            walletDetail_adapter.loadMoreFail();
        }
    }

    @Override
    public void getPaginateInAndOutSuccess(InAndOutModel inAndOutModel) {
        // Both totals come with every page and are rewritten on each response, formatted through
        // the amount_simple string resource.
        tv_income.setText(String.format(getString(com.jalberia.eyb.R.string.amount_simple),inAndOutModel.getIncome()));
        tv_expenses.setText(String.format(getString(com.jalberia.eyb.R.string.amount_simple),inAndOutModel.getExpenses()));

        // The first page replaces whatever the list holds. Later pages are appended, and the
        // load-more state is reset so that another page can be requested.
        if (inAndOutModel.getPaginate().isFirstPage()) {
            walletDetail_adapter.setNewData(inAndOutModel.getPaginate().getList());
        }
        else {
            walletDetail_adapter.addData(inAndOutModel.getPaginate().getList());
            walletDetail_adapter.loadMoreComplete();
        }
        //加载完所有数据
        if(inAndOutModel.getPaginate().isLastPage())
            walletDetail_adapter.loadMoreEnd(true);
        //设置空布局
        if (walletDetail_adapter.getEmptyView() == null) {
            // Inflated on the first response and reused after that, so the empty layout is not set
            // before any data has been requested. The RecyclerView's parent supplies the layout
            // params, and false keeps the view from being attached to it here.
            View emptyView = LayoutInflater.from(getContext()).inflate(com.jalberia.eyb.R.layout.layout_empty, (ViewGroup) recyclerview.getParent(), false);
            walletDetail_adapter.setEmptyView(emptyView);
        }
    }


    @Override
    public void getWithDrawHistorySuccess(WithDrawHistoryModel withDrawHistoryModel) {

    }

    @Override
    public void sendPPMsgSuccess() {

    }

    @Override
    public void resetPPwdSuccess() {

    }

    @Override
    public void getBankListSuccess(List<BankListModel> bankListModels) {

    }

    @Override
    public void bindCardSuccess() {

    }

    @Override
    public void getCardListSuccess(List<CardModel> cardModels) {

    }

    @Override
    public void unBindCardSuccess(int id) {

    }

    @Override
    public void withDrawApplySuccess() {

    }

    @Override
    public void getBalance(double balance) {

    }

    @Override
    public void getPayByCzWechatSuccess(PayModel payModel) {

    }

    @Override
    public void getPayByCzAlipaySuccess(PayModel payModel) {

    }
}
