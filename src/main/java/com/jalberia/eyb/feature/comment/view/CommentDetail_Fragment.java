/*
 * Shows the detail entries of one comment, chosen by an id passed in the arguments, in a list the
 * user can pull to refresh, and lets the user open a dialog to add a follow-up. initData reads the
 * id and sends it, with the current user's token, to CommentPresenter.getCommentDetail. The
 * presenter answers through the getCommentDetail view callback, which replaces the adapter's data.
 * The same request runs again on pull-to-refresh and when a result comes back with RESULT_OK. Both
 * of those need the id field that initData sets.
 */
package com.jalberia.eyb.feature.comment.view;

import android.app.Activity;
import android.content.Intent;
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
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.comment.CommentContract;
import com.jalberia.eyb.feature.comment.CommentPresenter;
import com.jalberia.eyb.feature.comment.adapter.CommentDetail_Adapter;
import com.jalberia.eyb.feature.comment.model.CommentByOthers;
import com.jalberia.eyb.feature.comment.model.CommentDetailModel;
import com.jalberia.eyb.feature.comment.model.CommentListModel;
import com.jalberia.eyb.feature.common.model.LableListModel;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;

import java.util.List;

public class CommentDetail_Fragment extends BaseMvpFragment<CommentPresenter> implements CommentContract.View {

    @BindView(com.jalberia.ljy.stamp.R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(com.jalberia.ljy.stamp.R.id.recyclerview_layout)
    RecyclerView recyclerView;

    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;

    /**
     * Row holding the follow-up action; the isShow argument decides whether it is laid out at all.
     */
    @BindView(R.id.rl_recover_commentdetailfragment)
    RelativeLayout re_recover;

    private CommentDetail_Adapter commentDetail_adapter;

    /**
     * Comment id from the "id" argument; it stays 0 until initData runs. Refresh, the
     * activity-result reload and the follow-up dialog all use it.
     */
    private int id;

    /**
     * Both values go into the arguments Bundle, so they survive the fragment being recreated, and
     * initData reads them back under the same keys. For example, newInstance(42, false) loads the
     * details for 42 and hides the follow-up row.
     */
    public static CommentDetail_Fragment newInstance(int id, boolean isShow) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putBoolean("isShow", isShow);
        CommentDetail_Fragment fragment = new CommentDetail_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK reloads the details; other result codes leave the list
        // as it is.
        if (resultCode == Activity.RESULT_OK)
        mvpPresenter.getCommentDetail(id, MyApplication.getInstance().getUser_2().getToken());
    }

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_commentdetail;
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.commentlist_title);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initData() {
        // The id must be set before the request below and before any listener can fire.
        id = getArguments().getInt("id");
        mvpPresenter.getCommentDetail(id, MyApplication.getInstance().getUser_2().getToken());
        // The adapter starts with no data, so the empty view is shown until the presenter delivers
        // a list.
        commentDetail_adapter = new CommentDetail_Adapter(null);
        // Inflated against the RecyclerView's parent only for layout parameters (attach is false),
        // because the adapter places the empty view itself.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
        commentDetail_adapter.setEmptyView(view);
        recyclerView.setAdapter(commentDetail_adapter);

        // True shows the follow-up row. False uses GONE rather than INVISIBLE, so the row takes no
        // space.
        if (getArguments().getBoolean("isShow")) {
            re_recover.setVisibility(View.VISIBLE);
        } else {
            re_recover.setVisibility(View.GONE);

        }
    }

    @Override
    protected void setupListener() {
        // Each refresh reads the token again at that moment, so it uses the user who is current
        // then.
        swipeRefreshLayout.setOnRefreshListener(() -> mvpPresenter.getCommentDetail(id, MyApplication.getInstance().getUser_2().getToken()));

        commentDetail_adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, so the shop page opened belongs to the
            // member of the tapped entry.
            showFragment(ShopInfoFragment.newInstance(commentDetail_adapter.getData().get(position).getMember_id()), getFragmentManager());
        });
    }

    @OnClick(R.id.top_back)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }


    @OnClick(R.id.tv_recover_commentdetailfragment)
    protected void recoverOnClick() {
        // The dialog gets the same comment id this screen shows.
        ChaseCommitDialogFragment chaseCommitDialogFragment =
                ChaseCommitDialogFragment.newInstance(id);
        // Setting this fragment as target with request code 0 is what routes the dialog's result
        // into onActivityResult, which reloads the list.
        chaseCommitDialogFragment.setTargetFragment(this,0);
        chaseCommitDialogFragment.show(getFragmentManager(),chaseCommitDialogFragment.getClass().getSimpleName());
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the refresh spinner when a request ends, whether started by pull-to-refresh or
        // not.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Shows the message in a dialog; the list keeps whatever data it already had.
        showFailedDialog(null, msg);
    }

    @Override
    public void getLableSuccess(List<LableListModel> list) {

    }

    @Override
    public void getCommentListSuccess(CommentListModel model) {

    }

    @Override
    public void getCommentDetail(List<CommentDetailModel> list) {
        // setNewData replaces the whole list rather than appending, so a reload never duplicates
        // entries.
        commentDetail_adapter.setNewData(list);
    }

    @Override
    public void addCommentSuccess() {

    }

    @Override
    public void getCommemntByMemberSuccess(CommentByOthers commentByOthers) {

    }
}
