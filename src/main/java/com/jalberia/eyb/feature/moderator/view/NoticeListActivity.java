package com.jalberia.eyb.feature.moderator.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.base.BaseMvpActivity;
import com.jalberia.eyb.feature.moderator.FourmModeratorContract;
import com.jalberia.eyb.feature.moderator.FourmModeratorPresenter;
import com.jalberia.eyb.feature.moderator.model.ModeratorListModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.ljy.stamp.R;

import org.jetbrains.annotations.NotNull;

/**
 * Shows a paged, pull-to-refresh list of notices for one type id, with FourmModeratorPresenter as
 * the presenter and this class receiving its results through the contract's View callbacks. The
 * page field is shared state: refresh resets it to 1, load-more increments it before requesting,
 * and a failed load-more steps it back. A successful page either replaces or extends the adapter's
 * data, and the last page ends load-more. Tapping a row opens the detail screen, the edit button
 * opens NoticeReleaseActivity, and delete asks for confirmation first.
 */
public class NoticeListActivity extends BaseMvpActivity<FourmModeratorPresenter> implements FourmModeratorContract.View {

    private NoticeListAdapter noticeListAdapter;

    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.top_title)
    TextView top_title;

    /**
     * Holds the page last requested, starting at 1. Every request asks for 20 items.
     */
    private int page = 1;

    public static void startActivity(Context context, int typeId) {
        Intent intent = new Intent(context, NoticeListActivity.class);
        intent.putExtra("type_id", typeId);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return com.jalberia.eyb.R.layout.layout_recyclerview_toolbar;
    }

    @Override
    protected void initView() {
        top_title.setText("版规&公告");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // Falls back to 0 when no "type_id" extra was passed.
        int type_id = getIntent().getIntExtra("type_id", 0);
        // With null data the adapter starts empty until the first page arrives.
        noticeListAdapter = new NoticeListAdapter(null);

        recyclerView.setAdapter(noticeListAdapter);
        mvpPresenter.getModeratorByPaginate(type_id, page, 20);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A refresh always restarts from page 1, so the result is flagged as the first page
            // and replaces the list.
            page = 1;
            mvpPresenter.getModeratorByPaginate(type_id, page, 20);
        });

        noticeListAdapter.setOnLoadMoreListener(() -> {
            // The pre-increment requests the next page. For example, from page 1 this asks for
            // page 2, and if that fails onFailure drops page back to 1.
            mvpPresenter.getModeratorByPaginate(type_id, ++page, 20);
        }, recyclerView);

        noticeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            NoticeDetailActivity.startActivity(this, (ModeratorListModel.ListBean) noticeListAdapter.getData().get(position));
        });

        noticeListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case com.jalberia.eyb.R.id.tv_edit_formnoticelist_item:
                    NoticeReleaseActivity.startActivity(this, (ModeratorListModel.ListBean) noticeListAdapter.getData().get(position));
                    break;
                case com.jalberia.eyb.R.id.tv_delete_formnoticelist_item:// 弹框删除

                    // Confirming deletes by the notice's id with the current user's token. The row
                    // position is passed along so deleteModeratorSuccess can remove the same row.
                    new MaterialDialog.Builder(this)
                            .title("提示")
                            .content("您是否要删除该公告")
                            .positiveText("立即删除")
                            .negativeText("取消")
                            .onPositive((dialog1, which) -> mvpPresenter.deleteModerator(((ModeratorListModel.ListBean) noticeListAdapter.getData().get(position)).getId(), MyApplication.getInstance().getUser_2().getToken(), position))
                            .show();
                    break;
            }
        });
    }

    @Override
    public FourmModeratorPresenter createPresenter() {
        return new FourmModeratorPresenter(this);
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
    public void onFailure(int error_code, @NotNull String message) {
        // The message is always shown. The page is rolled back only while a load-more is in
        // progress, so for example a failed page 3 returns to 2 and the retry asks for 3 again.
        ToastUtil.showShort(this, message);
        if (noticeListAdapter != null && noticeListAdapter.isLoading()) {
            page--;
            noticeListAdapter.loadMoreFail();
        }
    }

    @Override
    public void queryModeratorByTypeIdSuccess(User result) {

    }

    @Override
    public void queryModeratorByTypeIdFailure() {

    }

    @Override
    public void getModeratorByPaginateSuccess(ModeratorListModel model) {
        // A first page replaces the data. A later page is appended and its load-more spinner is
        // closed.
        if (model.isFirstPage()) {
            noticeListAdapter.setNewData(model.getList());
        } else {
            noticeListAdapter.addData(model.getList());
            noticeListAdapter.loadMoreComplete();
        }
        // This is checked on first pages too, so a single-page result ends load-more at once.
        if (model.isLastPage()) {
            noticeListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void editModeratorSuccess() {

    }

    @Override
    public void deleteModeratorSuccess(int position) {
        // Removes by the position captured when delete was tapped.
        noticeListAdapter.remove(position);
        ToastUtil.showShort(this,"删除成功");
    }
}
