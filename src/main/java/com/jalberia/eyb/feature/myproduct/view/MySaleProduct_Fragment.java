/*
 * Shows the current user's trades in a pull-to-refresh list and lets the user push a chosen trade
 * to the member passed in at creation. initData builds an empty adapter, turns on the spinner and
 * asks MyProductPresenter for the first page. The presenter answers through the
 * MyProductContract.View callbacks here. getTradeByUserIDSuccess fills or extends the list, and
 * showLoading/hideLoading drive the spinner. A row tap calls pushTrade, and pushTradeSuccess shows
 * a dialog whose confirm button pops this fragment off the back stack.
 */
package com.jalberia.eyb.feature.myproduct.view;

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

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.feature.myproduct.MyProductContract;
import com.jalberia.eyb.feature.myproduct.MyProductPresenter;
import com.jalberia.eyb.feature.myproduct.adapter.MySaleProductFragment_QuickAdapter;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.ljy.stamp.R;

public class MySaleProduct_Fragment extends BaseMvpFragment<MyProductPresenter> implements MyProductContract.View {


    @BindView(R.id.top_title)
    TextView top_title;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;

    private MySaleProductFragment_QuickAdapter adapter;

    private int member_id;

    public MySaleProduct_Fragment() {
        // Required empty public constructor
    }


    /**
     * The member id travels in the argument bundle so it survives fragment recreation. initData
     * calls getArguments() without a null check, so a fragment built with the plain constructor
     * has no bundle to read it from.
     */
    public static MySaleProduct_Fragment newInstance(int member_id) {
        Bundle args = new Bundle();
        args.putInt("member_id", member_id);
        MySaleProduct_Fragment fragment = new MySaleProduct_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.layout_recyclerview_toolbar;
    }

    @Override
    protected void initView() {
        top_title.setText("我出售的");

    }

    @Override
    protected void initData() {
        // This must run before setupListener's click handler fires, since the handler sends
        // member_id with each push.
        this.member_id=getArguments().getInt("member_id");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data; the first successful load replaces its contents with
        // setNewData.
        adapter = new MySaleProductFragment_QuickAdapter(null);
        recyclerView.setAdapter(adapter);

        // The spinner is switched on by hand because the request starts here; hideLoading switches
        // it off again.
        swipeRefreshLayout.setRefreshing(true);
        mvpPresenter.getMySaleTrade(MyApplication.getInstance().getUser_2().getToken(), 1, 2,1);
    }

    @Override
    protected void setupListener() {
        // The position indexes the adapter's current data list, so after paging it still maps to
        // the tapped row's trade id.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            mvpPresenter.pushTrade(adapter.getData().get(position).getId(),member_id,MyApplication.getInstance().getUser_2().getToken());
        });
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
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    public void refreshTradeSuccess() {

    }

    @Override
    public void downTradeSuccess(int pos) {

    }

    @Override
    public void delTradeSuccess(int pos) {

    }

    @Override
    protected MyProductPresenter createPresenter() {
        return new MyProductPresenter(this);
    }

    /**
     * A first page replaces the whole list. Later pages are appended and end the pending
     * load-more. A last page also stops further load-more requests.
     */
    @Override
    public void getTradeByUserIDSuccess(TradeListModel model) {
        if (model.isFirstPage())
            adapter.setNewData(model.getList());
        else {
            adapter.addData(model.getList());
            adapter.loadMoreComplete();
        }
        if (model.isLastPage())
            adapter.loadMoreEnd();
        // The inflater is given the RecyclerView's parent only to build layout params; passing
        // false keeps the view unattached, so the adapter alone decides when to show it.
        View view = LayoutInflater.from(getContext()).inflate(com.jalberia.eyb.R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(view);
    }

    @Override
    public void setJhsSuccess(int id) {

    }

    @Override
    public void pushTradeSuccess() {
        new MaterialDialog.Builder(mActivity)
                .title("提示")
                .content("系统将该藏品的出售信息推送给对方，为了尽快促成双方的交易成功，建议您尽快与对方电联确认")
                .positiveText("知道了")
                .onPositive((dialog, which) -> {
                    // Leaving the screen only after the user acknowledges keeps the advice dialog
                    // visible until dismissed.
                    getFragmentManager().popBackStack();
                })
                .show();
    }
}
