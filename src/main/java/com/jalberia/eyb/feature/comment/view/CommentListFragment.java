/*
 * Shows a paged list of comments of one type in a RecyclerView, with an optional top bar and
 * pull-to-refresh. initData reads the arguments set by newInstance, asks the presenter for the
 * first page with the current user's token and a page size of 20, and then creates the adapter.
 * setupListener attaches listeners to that adapter, so it has to run after initData. The presenter
 * answers through the CommentContract.View callbacks: getCommentListSuccess replaces or appends
 * rows, showLoading and hideLoading drive the refresh spinner, and onFailure shows a toast.
 * Tapping a row, its product area or its avatar opens another screen on the parent fragment's
 * manager.
 */
package com.jalberia.eyb.feature.comment.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.comment.CommentContract;
import com.jalberia.eyb.feature.comment.CommentPresenter;
import com.jalberia.eyb.feature.comment.adapter.CommentList_Adapter;
import com.jalberia.eyb.feature.comment.model.CommentByOthers;
import com.jalberia.eyb.feature.comment.model.CommentDetailModel;
import com.jalberia.eyb.feature.comment.model.CommentListModel;
import com.jalberia.eyb.feature.common.model.LableListModel;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.ljy.stamp.R;

import java.util.List;

/**
 * 用户评论列表
 */
public class CommentListFragment extends BaseMvpFragment<CommentPresenter> implements CommentContract.View {

    @BindView(R.id.top_title)
    TextView tv_top_text_center;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(com.jalberia.eyb.R.id.toolbar)
    RelativeLayout toolbar;
    private CommentList_Adapter commentList_adapter;
    /**
     * Page number sent with each list request, starting at 1.
     */
    private int page = 1;
    /**
     * Comment type taken from the arguments in initData and sent again with every refresh.
     */
    private int type;
    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;

    /**
     * Puts the type and the top-bar flag in the arguments bundle so they are kept if the fragment
     * is recreated; initData reads them back under the same keys.
     */
    public static CommentListFragment newInstance(int type, boolean isShowToolBar) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("isShowToolBar", isShowToolBar);
        CommentListFragment fragment = new CommentListFragment();
        fragment.setArguments(bundle);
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
        tv_top_text_center.setText(com.jalberia.eyb.R.string.commentlist_title);
        // Gives the list a vertical, one-column layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initData() {
        // The first page is requested here whether or not the toolbar is shown.
        boolean isShowTollBar = getArguments().getBoolean("isShowToolBar");
        type = getArguments().getInt("type");
        // GONE hides the top bar and also frees its space, so the list moves up to the top of the
        // screen.
        if (isShowTollBar) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        // Asks for 20 comments per page; the answer arrives later through getCommentListSuccess or
        // onFailure.
        mvpPresenter.getCommentList(MyApplication.getInstance().getUser_2().getToken(),
                type, page, 20);

        commentList_adapter = new CommentList_Adapter(null);
        // Inflates the empty layout against the RecyclerView's parent with attachToRoot false, so
        // it gets that parent's layout params without being added to it.
        View emptyView = LayoutInflater.from(getContext()).inflate(com.jalberia.eyb.R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
        commentList_adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(commentList_adapter);
    }

    @Override
    protected void setupListener() {
        // A pull-to-refresh sends the same request again, with the current type and page.
        swipeRefreshLayout.setOnRefreshListener(() -> mvpPresenter.getCommentList(MyApplication.getInstance().getUser_2().getToken(),
                type, page, 20));

        commentList_adapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast is needed because the adapter's data list is not typed; the row's order id
            // selects which comment detail to open.
            CommentDetail_Fragment commentDetail_fragment = CommentDetail_Fragment.newInstance(((CommentListModel.PaginateBean.ListBean)commentList_adapter.getData().get(position)).getOrder_id(),true);
            // Adds the detail fragment over this one in content_fragment and records a back-stack
            // entry named after its class, so pressing back returns to this list;
            // commitAllowingStateLoss lets the commit go through even after the state is saved.
            getParentFragment().getFragmentManager().beginTransaction()
                    .add(com.jalberia.eyb.R.id.content_fragment,commentDetail_fragment,commentDetail_fragment.getClass().getSimpleName())
                    .addToBackStack(commentDetail_fragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();

        });
        commentList_adapter.setOnItemChildClickListener((adapter, view, position) -> {

            switch (view.getId()) {
                // A tap on the product area opens the goods detail for that row's trade id.
                case com.jalberia.eyb.R.id.rl_product_commentlist_item:
                    //点击商品跳转物品详情
                    GoodDetailFragment goodDetailFragment = GoodDetailFragment.newInstance(((CommentListModel.PaginateBean.ListBean)commentList_adapter.getData().get(position)).getTrade_id());
                    getParentFragment().getFragmentManager().beginTransaction()
                            .add(com.jalberia.eyb.R.id.content_fragment,goodDetailFragment,goodDetailFragment.getClass().getSimpleName())
                            .addToBackStack(goodDetailFragment.getClass().getSimpleName())
                            .commitAllowingStateLoss();
                    break;
                // A tap on the avatar opens shop info for that row's member id, using the parent
                // fragment's manager.
                case com.jalberia.eyb.R.id.img_avater_commentlist_item:
                    showFragment(ShopInfoFragment.newInstance(((CommentListModel.PaginateBean.ListBean)
                            commentList_adapter.getData().get(position)).getMember_id()), getParentFragment().getFragmentManager());
                    break;


            }
        });
    }


    @Override
    public void getCommentListSuccess(CommentListModel commentListModel) {
        // A first page replaces all rows, which is what a refresh needs. Any later page is
        // appended, and the load-more state is finished.
        if (commentListModel.getPaginate().isFirstPage()) {
            commentList_adapter.setNewData(commentListModel.getPaginate().getList());
        } else {
            commentList_adapter.addData(commentListModel.getPaginate().getList());
            commentList_adapter.loadMoreComplete();
        }
        // On the last page the adapter is told that no more data follows, so it stops asking for
        // another page.
        if (commentListModel.getPaginate().isLastPage()) {
            commentList_adapter.loadMoreEnd(true);
        }
    }


    @Override
    public void showLoading() {
        // The presenter's loading state is shown as the pull-to-refresh spinner, and hideLoading
        // stops it.
        swipeRefreshLayout.setRefreshing(true);
    }


    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }


    @OnClick({com.jalberia.eyb.R.id.top_back})
    public void BackOnClick() {
        //返回键
        getActivity().onBackPressed();
    }

    @Override
    public void onFailure(int code, String msg) {
        // Only the message is shown; the error code is not used.
        ToastUtil.showShort(mActivity, msg);
    }

    /**
     * Required by CommentContract.View; this list screen does nothing with this callback or the
     * three that follow.
     */
    @Override
    public void addCommentSuccess() {

    }

    @Override
    public void getCommemntByMemberSuccess(CommentByOthers commentByOthers) {

    }

    @Override
    public void getCommentDetail(List<CommentDetailModel> commentDetailModel) {

    }


    @Override
    public void getLableSuccess(List<LableListModel> lableListModel) {

    }
}
