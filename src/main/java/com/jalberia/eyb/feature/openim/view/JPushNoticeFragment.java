/*
 * Shows the member's notifications as a paged, pull-to-refresh list and opens a different
 * destination for each notification type. initView creates an empty adapter, setupListener wires
 * refresh, load-more and item clicks, and initData requests the first page. Every request goes
 * through getMessageListByMember, which asks for 20 items with the current user's token, replaces
 * the list when the server marks the page as first and appends otherwise. The page field is shared
 * by refresh, load-more and the failure path, which rolls it back so a failed page is asked for
 * again.
 */
package com.jalberia.eyb.feature.openim.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.Constant;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.activity.DsBridgeWebviewActivity;
import com.jalberia.eyb.base.BaseFragment;
import com.jalberia.eyb.feature.common.model.MessageList;
import com.jalberia.eyb.feature.dispute.view.DisputeDetail_Fragment;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.feature.openim.adapter.JpushNotice_QuickAdapter;
import com.jalberia.eyb.feature.order.view.OrderDetail_Fragment;
import com.jalberia.eyb.feature.topicquestion.view.QuestionDetailFragment;
import com.jalberia.eyb.feature.topicquestion.view.TopicDetailFragment;
import com.jalberia.eyb.feature.user.view.Realname_Fragment;
import com.jalberia.eyb.feature.wallet.view.MyWalletFragment;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.ljy.stamp.R;

import java.io.IOException;

public class JPushNoticeFragment extends BaseFragment {
    @BindView(R.id.top_title)
    TextView tv_top_text_center;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;
    private JpushNotice_QuickAdapter adapter;

    /**
     * The last page number requested, starting at 1; load-more increments it before the call,
     * refresh resets it, and a failed later page decrements it.
     */
    private int page = 1;

    /**
     * The arguments bundle is empty; the fragment needs no input to build its list.
     */
    public static JPushNoticeFragment newInstance() {
        Bundle args = new Bundle();
        JPushNoticeFragment fragment = new JPushNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.layout_recyclerview_toolbar;
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(com.jalberia.eyb.R.string.jpush_notice);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; rows only appear once the first response reaches setNewData.
        adapter = new JpushNotice_QuickAdapter(null);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(com.jalberia.eyb.R.color.swiperefreshcolor1,
                com.jalberia.eyb.R.color.swiperefreshcolor2, com.jalberia.eyb.R.color.swiperefreshcolor3,
                com.jalberia.eyb.R.color.swiperefreshcolor4);
    }

    @Override
    protected void setupListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Resetting to 1 before the request makes a refresh after paging reload from the first
            // page, which onSuccess then treats as a replacement.
            page = 1;
            getMessageListByMember(page);

        });

        //为RecyclerView添加加载监听
        adapter.setOnLoadMoreListener(() -> getMessageListByMember(++page), recyclerView);
        // The lambda's own adapter parameter shadows the field, so the field is reached through
        // JPushNoticeFragment.this; the row's type picks the destination and content_id is passed
        // as its id, while types with no case here, such as 1, 4, 5, 9, 12 and 17, do nothing on
        // tap.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            int type = JPushNoticeFragment.this.adapter.getData().get(position).getType();
            int content_id = JPushNoticeFragment.this.adapter.getData().get(position).getContent_id();
            switch (type) {
                // Types 2 and 10 open the same order detail screen; the boolean selects the refund
                // and return view for type 10.
                case 2:
                    //订单详情
                    showFragment(OrderDetail_Fragment.newInstance(content_id,false), getFragmentManager());
                    break;
                case 10:
                    //退款退货详情
                    showFragment(OrderDetail_Fragment.newInstance(content_id, true), getFragmentManager());
                    break;
                case 3://实名认证
                    showFragment(Realname_Fragment.newInstance(), getFragmentManager());
                    break;
                case 7://纠纷详情
                    showFragment(DisputeDetail_Fragment.newInstance(content_id), getFragmentManager());
                    break;
                case 8:
                    //文章详情
                    Intent intent = new Intent(getContext(), DsBridgeWebviewActivity.class);
                    // The article address is the constant prefix followed by the id, so content_id
                    // 42 gives the prefix plus 42, and the row's content text becomes the page
                    // title.
                    intent.putExtra("url", Constant.ARTICLE_URL+content_id);
                    intent.putExtra("title",JPushNoticeFragment.this.adapter.getData().get(position).getContent());
                    startActivity(intent);
                    break;
                case 11:
                    //我的钱包
                    showFragment(MyWalletFragment.newInstance(), getFragmentManager());
                    break;
                case 6:
                    //交易详情
                    showFragment(GoodDetailFragment.newInstance(content_id), getFragmentManager());
                    break;
                case 13:
                    //问答详情
                    showFragment(QuestionDetailFragment.newInstance(content_id), getFragmentManager());
                    break;
                case 14:
                    //话题详情
                    showFragment(TopicDetailFragment.Companion.newInstance(content_id), getFragmentManager());
                    break;
                case 15:
                    //商品详情
                    DsBridgeWebviewActivity.Companion.startActivity(mActivity,"http://app.example/product/","");
                    break;
                case 16:
                    //中奖详情
                    DsBridgeWebviewActivity.Companion.startActivity(mActivity,"http://app.example/orderDetails/","");
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses page 1, so the response normally replaces the adapter data.
        getMessageListByMember(page);
    }

    @OnClick(com.jalberia.eyb.R.id.top_back)
    public void BackOnClick() {
        getActivity().onBackPressed();
    }

    /**
     * 获取消息通知列表
     */
    private void getMessageListByMember(int page) {
        // The spinner is switched on for load-more requests as well as refreshes; onCompleted
        // switches it off again.
        swipeRefreshLayout.setRefreshing(true);
        // Requests the given page with a page size of 20; io_main applies the scheduler transform
        // before the response is mapped to a MessageList and delivered to the callback below.
        RetrofitService.createRetrofitService(API.class).getMessageListByMember(MyApplication.getInstance().getUser_2().getToken(), page, 20).compose(RxSchedulers.
                io_main()).map(new HttpResultFunc<>()).subscribeWith(new SubscriberCallBack<>(
                new ApiCallback<MessageList>() {
                    @Override
                    public void onSuccess(MessageList model) throws IOException {
                        //判断是不是第一页
                        if (model.isFirstPage()) {
                            // A first page replaces everything, so a refresh discards pages that
                            // load-more had appended.
                            adapter.setNewData(model.getList());
                        } else {
                            // Later pages are appended and the load-more footer is told this round
                            // finished.
                            adapter.addData(model.getList());
                            adapter.loadMoreComplete();

                        }
                        if (model.isLastPage()) {
                            // Once the server reports the last page, load-more is ended so no
                            // further page is requested.
                            adapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        showFailedDialog(null, msg);
                        // Here page is the method parameter, while the field is what gets
                        // decremented; if load-more had moved the field to 3 and that request
                        // fails, it returns to 2, so the next scroll asks for 3 again. A failed
                        // first page leaves the counter at 1.
                        if (page > 1) {
                            JPushNoticeFragment.this.page--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Only stops the spinner if it is still showing.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }));
    }
}
