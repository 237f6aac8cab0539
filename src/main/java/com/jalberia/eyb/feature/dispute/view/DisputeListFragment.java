/*
 * Shows a paged, pull-to-refresh list whose content is chosen by the "pos" argument: 0 and 1 ask
 * the presenter for dispute lists filtered by type "0" or "1,2", and 2 asks for the penalty list.
 * initData reads pos, builds both adapters, attaches only the one pos needs and requests page 1.
 * setupListener dereferences both adapters, so it needs initData to have run first. Refresh resets
 * the shared page counter and load-more bumps it. The success callbacks replace or append rows and
 * stop paging on the last page, and onFailure undoes a failed page bump. Tapping a row opens order
 * or dispute details on top of this screen.
 */
package com.jalberia.eyb.feature.dispute.view;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.dispute.DisputeContract;
import com.jalberia.eyb.feature.dispute.DisputePresenter;
import com.jalberia.eyb.feature.dispute.adapter.DisputeListFragment_QuickAdapter;
import com.jalberia.eyb.feature.dispute.adapter.PenaltyList_Adapter;
import com.jalberia.eyb.feature.dispute.model.DisputeDetailModel;
import com.jalberia.eyb.feature.dispute.model.DisputeModel;
import com.jalberia.eyb.feature.dispute.model.PenaltyListModel;
import com.jalberia.eyb.feature.order.view.OrderDetail_Fragment;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.ljy.stamp.R;

//列表同用这个

/**
 * 申诉列表
 */
public class DisputeListFragment extends BaseMvpFragment<DisputePresenter> implements DisputeContract.View {

    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Backs the dispute lists (pos 0 and 1) and is the only adapter given an item click listener.
     */
    private DisputeListFragment_QuickAdapter adapter;
    /**
     * Backs the penalty list (pos 2); it gets no click listener, so its rows do nothing when
     * tapped.
     */
    private PenaltyList_Adapter penaltyList_adapter;
    /**
     * Selects the list shown: 0 and 1 are dispute lists with different type filters, 2 is the
     * penalty list.
     */
    private int pos;

    /**
     * One-based page number shared by refresh, load-more and failure rollback; both adapters use
     * it, but only one is attached at a time.
     */
    private int page = 1;


    /**
     * Keeps pos in the arguments bundle rather than a field so initData can read it back whenever
     * the fragment is set up.
     */
    public static DisputeListFragment newInstance(int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        DisputeListFragment disputeListFragment = new DisputeListFragment();
        disputeListFragment.setArguments(bundle);
        return disputeListFragment;
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.layout_recyclerview_swipe;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void setupListener() {
        // Resetting to 1 makes the next response a first page, so getDisputeListSuccess or
        // getPenaltyListSuccess replaces the rows instead of appending.
        swipeRefreshLayout.setOnRefreshListener(() -> {          //下拉刷新
            page = 1;
            getDisputeByUser(page);
        });

        // Every row is cast to DisputeModel.ListBean; pos 0 opens the order by refundorder_id, pos
        // 1 opens the dispute by id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (pos == 0) {
                OrderDetail_Fragment fragment = OrderDetail_Fragment.newInstance(((DisputeModel.ListBean) this.adapter.getData().get(position)).getRefundorder_id(), true);
                // commitAllowingStateLoss lets the transaction go through even after the activity
                // has saved its state, at the cost of that transaction possibly being lost.
                getActivity().getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(com.jalberia.eyb.R.id.content_fragment, fragment, fragment.getClass().getSimpleName()).addToBackStack(fragment.getClass().getSimpleName()).commitAllowingStateLoss();

            } else if (pos == 1) {
                DisputeDetail_Fragment fragment = DisputeDetail_Fragment.newInstance(((DisputeModel.ListBean) this.adapter.getData().get(position)).getId());
                getActivity().getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(com.jalberia.eyb.R.id.content_fragment, fragment).addToBackStack(null).commitAllowingStateLoss();
            }
        });

        // The page is bumped before the request; if it fails, onFailure steps it back (page 3
        // fails, page returns to 2, the next load-more asks for 3 again).
        adapter.setOnLoadMoreListener(() -> {
            page++;
            getDisputeByUser(page);
        }, recyclerView);

        penaltyList_adapter.setOnLoadMoreListener(() -> {
            page++;
            getDisputeByUser(page);
        }, recyclerView);
    }

    @Override
    protected void initData() {
        // Throws if the fragment was created without arguments; a bundle without "pos" yields 0,
        // the order dispute list.
        pos = getArguments().getInt("pos");
        swipeRefreshLayout.setColorSchemeResources(com.jalberia.eyb.R.color.swiperefreshcolor1, com.jalberia.eyb.R.color.swiperefreshcolor2, com.jalberia.eyb.R.color.swiperefreshcolor3, com.jalberia.eyb.R.color.swiperefreshcolor4);
        // The spinner is turned on before the first request so the empty list is not shown bare
        // while page 1 loads.
        swipeRefreshLayout.setRefreshing(true);
        // Both adapters are always created because setupListener registers listeners on each,
        // whichever one is attached.
        adapter = new DisputeListFragment_QuickAdapter(null);
        penaltyList_adapter = new PenaltyList_Adapter(null);
        if (2 == pos) {
            recyclerView.setAdapter(penaltyList_adapter);
        } else {
            recyclerView.setAdapter(adapter);
        }

        getDisputeByUser(page);
    }

    /**
     * 通过用户查询申诉
     */
    public void getDisputeByUser(int page) {
        // Page size is fixed at 20 for both lists.
        if (pos == 2) {
            mvpPresenter.getPenaltyList(MyApplication.getInstance().getUser_2().getToken(), page, 20);
        } else {
            String type;
            if (pos == 1) {
                // The type filter is sent as a comma-separated string: pos 1 asks for types 1 and
                // 2, any other pos asks for type 0.
                type = "1,2";
            } else {
                type = "0";
            }

            mvpPresenter.getDisputeList(MyApplication.getInstance().getUser_2().getToken(), page, 20, type);
        }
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
        // Only a failed load-more is rolled back; a failed first page leaves page at 1 with no
        // adapter change.
        if (page > 1) {
            page--;
            if (pos == 2) {
                penaltyList_adapter.loadMoreFail();
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    protected DisputePresenter createPresenter() {
        return new DisputePresenter(this);
    }

    /**
     * These contract callbacks are left empty because this screen only lists items.
     */
    @Override
    public void getDisputeDetail(DisputeDetailModel model) {

    }

    @Override
    public void getDisputeListSuccess(DisputeModel model) {
        // Whether rows are replaced or appended is decided by the model's first-page flag, not by
        // the local page counter.
        if (model.isFirstPage()) {
            adapter.setNewData(model.getList());
        } else {
            adapter.addData(model.getList());
            adapter.loadMoreComplete();
        }

        // Tells the adapter paging is over, so scrolling to the end stops firing the load-more
        // listener.
        if (model.isLastPage()) {
            adapter.loadMoreEnd(true);
        }

        // The empty view is inflated only once, after the first response, so it cannot appear
        // before any data has arrived; the recycler's parent is passed only for layout params.
        if (adapter.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(getContext()).inflate(com.jalberia.eyb.R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void getPenaltyListSuccess(PenaltyListModel model) {
        // Mirrors getDisputeListSuccess for the penalty adapter.
        if (model.isFirstPage()) {
            penaltyList_adapter.setNewData(model.getList());
        } else {
            penaltyList_adapter.addData(model.getList());
            penaltyList_adapter.loadMoreComplete();
        }

        if (model.isLastPage()) {
            penaltyList_adapter.loadMoreEnd(true);
        }

        if (penaltyList_adapter.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(getContext()).inflate(com.jalberia.eyb.R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
            penaltyList_adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void addDisputeSuccess(int disputeId) {

    }

    @Override
    public void addDisputeRecordSuccess() {

    }

    @Override
    public void addRefundSuccess(int id) {

    }
}
