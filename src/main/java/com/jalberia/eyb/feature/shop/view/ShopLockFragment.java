/*
 * Shows a paged list of penalty records for one member, whose id arrives in the fragment
 * arguments. initView builds the list and its adapter, setupListener hooks pull-to-refresh and
 * load-more to getOtherLock, and initData reads the id and fetches page 1. The page field is
 * shared by these paths: refresh resets it to 1, load-more increments it before requesting, and a
 * failed load-more steps it back.
 */
package com.jalberia.eyb.feature.shop.view;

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
import com.jalberia.eyb.base.BaseFragment;
import com.jalberia.eyb.feature.article.adapter.Lock_QuickAdapter;
import com.jalberia.eyb.feature.article.model.PenaltyModel;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.ljy.stamp.R;

import java.io.IOException;

public class ShopLockFragment extends BaseFragment {


    /**
     * Set only in initData, from the argument that newInstance stores under the same "member_id"
     * key.
     */
    private String member_id;
    private int page = 1;

    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    @BindView(R.id.top_title)
    TextView tv_top_text_center;

    private Lock_QuickAdapter lock_quickAdapter;

    /**
     * Resolved through com.jalberia.eyb.R, unlike the other ids bound here.
     */
    @OnClick(com.jalberia.eyb.R.id.top_back)
    public void BackOnClick() {
        getActivity().onBackPressed();
    }

    public static ShopLockFragment newInstance(String member_id) {
        Bundle mBundle = new Bundle();
        mBundle.putString("member_id", member_id);
        ShopLockFragment shopLockFragment = new ShopLockFragment();
        shopLockFragment.setArguments(mBundle);
        return shopLockFragment;
    }

    @Override
    protected void initView() {

        tv_top_text_center.setText("处罚记录");
        tv_top_text_center.setVisibility(View.VISIBLE);

        // The adapter starts with no data; the empty layout is inflated against the RecyclerView's
        // parent for its layout params but not attached, and the adapter shows it while the list
        // is empty.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        lock_quickAdapter = new Lock_QuickAdapter(null);
        View view = LayoutInflater.from(getContext()).inflate(com.jalberia.eyb.R.layout.layout_empty, (ViewGroup)
                recyclerView.getParent(), false);
        lock_quickAdapter.setEmptyView(view);
        recyclerView.setAdapter(lock_quickAdapter);
    }

    @Override
    protected void setupListener() {


        // Both listeners use lock_quickAdapter and the views set up in initView, so initView must
        // have run before this method.
        swiperefreshlayout.setOnRefreshListener(() -> {
            page = 1;
            getOtherLock(member_id, page);
        });

        lock_quickAdapter.setOnLoadMoreListener(() -> {
            page++;
            getOtherLock(member_id, page);
        });
    }


    @Override
    protected void initData() {
        // Throws a NullPointerException if the fragment has no arguments, as when it is created
        // other than through newInstance.
        member_id = getArguments().getString("member_id");
        getOtherLock(member_id, page);
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.layout_recyclerview_toolbar;
    }


    /**
     * The parameter page shadows the field, which is why onFailure names
     * ShopLockFragment.this.page explicitly.
     */
    private void getOtherLock(String id, int page) {
        RetrofitService.createRetrofitService(API.class)
                .getOtherLock(id, MyApplication.getInstance().getUser_2().getToken(), page)
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<>())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<PenaltyModel>() {
                    @Override
                    public void onSuccess(PenaltyModel model) throws IOException {
                        // A first page replaces the list, which is how a refresh drops old rows;
                        // later pages are appended and the load-more footer is released. On the
                        // last page loadMoreEnd marks the list as finished so load-more stops
                        // firing.
                        if (model.isFirstPage()) {
                            lock_quickAdapter.setNewData(model.getList());
                        } else {
                            lock_quickAdapter.addData(model.getList());
                            lock_quickAdapter.loadMoreComplete();
                        }
                        if (model.isLastPage()) {
                            lock_quickAdapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.showShort(mActivity, msg);
                        // Only a failed load-more rolls page back: if page 2 fails, page returns
                        // to 1, and the next load-more increments it to 2 again, retrying the same
                        // page. A failed refresh leaves page at 1.
                        if (lock_quickAdapter.isLoading()) {
                            ShopLockFragment.this.page--;
                            lock_quickAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Hides the pull-to-refresh spinner once the request completes, including
                        // for load-more requests.
                        swiperefreshlayout.setRefreshing(false);
                    }
                }));

    }
}
