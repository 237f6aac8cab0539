/*
 * Lists the comments one member has made, page by page, with pull-to-refresh and load-more. Every
 * request goes to CommentPresenter.getCommemntByMember with the member id, the current user's
 * token, the page number and a page size of 20. getCommemntByMemberSuccess replaces the list for a
 * first page and appends otherwise. The page field tracks the last page requested. Refresh resets
 * it to 1, load-more adds 1, and a failed later page takes the 1 back. Tapping an item opens its
 * detail screen without the follow-up row, and tapping a child view opens the member's shop info.
 */
package com.jalberia.eyb.feature.comment.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.comment.CommentContract;
import com.jalberia.eyb.feature.comment.CommentPresenter;
import com.jalberia.eyb.feature.comment.adapter.CommentByMember_Adapter;
import com.jalberia.eyb.feature.comment.model.CommentByOthers;
import com.jalberia.eyb.feature.comment.model.CommentDetailModel;
import com.jalberia.eyb.feature.comment.model.CommentListModel;
import com.jalberia.eyb.feature.common.model.LableListModel;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.ljy.stamp.R;

import java.util.List;

/**
 * 别人的评论列表
 */
public class CommentListByOthers_Fragment extends BaseMvpFragment<CommentPresenter> implements CommentContract.View {


    @BindView(R.id.top_title)
    TextView top_title;

    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private CommentByMember_Adapter commentByMember_adapter;

    /**
     * Member id from the "member_id" argument.
     */
    private int id;
    /**
     * Counts from 1; always the number of the page most recently requested.
     */
    private int page = 1;

    public static CommentListByOthers_Fragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("member_id", id);
        CommentListByOthers_Fragment fragment = new CommentListByOthers_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.layout_recyclerview_toolbar;
    }

    @Override
    protected void initView() {
        top_title.setText("评价记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initData() {
        id = getArguments().getInt("member_id");
        // page is still 1 here, so this asks for the first 20 comments.
        mvpPresenter.getCommemntByMember(id, MyApplication.getInstance().getUser_2().getToken(), page, 20);
        commentByMember_adapter = new CommentByMember_Adapter(null);

        // The adapter is bound to the RecyclerView before setEmptyView is called with a layout
        // resource, because that overload inflates against the bound RecyclerView.
        commentByMember_adapter.bindToRecyclerView(recyclerView);
        commentByMember_adapter.setEmptyView(com.jalberia.eyb.R.layout.layout_empty);
    }

    @Override
    protected void setupListener() {
        // Resetting to 1 makes the reply a first page, so the success handler replaces the list
        // instead of appending.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            mvpPresenter.getCommemntByMember(id, MyApplication.getInstance().getUser_2().getToken(), page, 20);
        });

        // Example: with pages 1 and 2 shown, page is 2. Reaching the end sets it to 3 and requests
        // page 3.
        commentByMember_adapter.setOnLoadMoreListener(() -> {
            page += 1;
            mvpPresenter.getCommemntByMember(id, MyApplication.getInstance().getUser_2().getToken(), page, 20);
        }, recyclerView);

        commentByMember_adapter.setOnItemChildClickListener((adapter, view, position) -> {
            showFragment(ShopInfoFragment.newInstance(commentByMember_adapter.getData().get(position).getMember_id()), getFragmentManager());
        });

        // The item's order id becomes the detail screen's id, and false hides its follow-up row.
        // The detail is added over this fragment and put on the back stack, so back returns here.
        // commitAllowingStateLoss lets the commit go through even after state was saved.
        commentByMember_adapter.setOnItemClickListener((adapter, view, position) -> {
            CommentDetail_Fragment commentDetail_fragment = CommentDetail_Fragment.newInstance(commentByMember_adapter.getData().get(position).getOrder_id(), false);
            getFragmentManager().beginTransaction().add(com.jalberia.eyb.R.id.content_fragment, commentDetail_fragment, commentDetail_fragment.getClass().getSimpleName()).addToBackStack(commentDetail_fragment.getClass().getSimpleName()).commitAllowingStateLoss();
        });

    }

    @OnClick(com.jalberia.eyb.R.id.top_back)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void showLoading() {
        // Runs for every request, so the refresh spinner also shows during load-more.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onFailure(int code, String msg) {
        // The toast shows on any failure. Only a later page rolls back.
        ToastUtil.showShort(mActivity, msg);
        // Example: page 3 fails, page drops to 2 and the adapter shows its load-more failure, so a
        // retry requests page 3 again. A failed first page changes neither page nor the footer.
        if (page > 1) {
            page -= 1;
            commentByMember_adapter.loadMoreFail();
        }
    }

    @Override
    public void getLableSuccess(List<LableListModel> list) {

    }

    @Override
    public void getCommentListSuccess(CommentListModel model) {

    }

    @Override
    public void getCommentDetail(List<CommentDetailModel> list) {

    }

    @Override
    public void addCommentSuccess() {

    }

    @Override
    public void getCommemntByMemberSuccess(CommentByOthers commentByOthers) {
        // A first page replaces the data. A later page is appended, and the load-more state is
        // cleared so the next load can start.
        if (commentByOthers.isFirstPage()) {
            commentByMember_adapter.setNewData(commentByOthers.getList());
        } else {
            commentByMember_adapter.addData(commentByOthers.getList());
            commentByMember_adapter.loadMoreComplete();
        }
        // On the last page, loadMoreEnd(true) stops further load-more calls and hides the end
        // footer.
        if (commentByOthers.isLastPage()) {
            commentByMember_adapter.loadMoreEnd(true);
        }
    }
}
