/*
 * Shows the buyer or seller order lists as six tabs in a ViewPager, where each tab is a
 * SaleInnerFragment that pages orders through OrderPresenter, filtered by state. The outer
 * fragment fetches per-state order counts from the API into mBadgeCountList and redraws the tab
 * badges from it. It refetches the counts on every page change and whenever an inner fragment
 * posts getOrderCountEvent, which each getOrderBySale call does. Inner fragments react to row taps
 * by adding detail, payment, delivery, dispute, comment or chat screens to the parent's
 * R.id.content_fragment container. They reload page 1 after a swipe refresh, when their tab
 * becomes visible, or when certain EventBus events arrive.
 */
package com.jalberia.eyb.feature.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.bumptech.glide.Glide;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseFragment;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.base.annotation.BindEventBus;
import com.jalberia.eyb.eventbus.TradingDetail_Destroy_Event;
import com.jalberia.eyb.feature.comment.view.AddComment_Fragment;
import com.jalberia.eyb.feature.comment.view.CommentDetail_Fragment;
import com.jalberia.eyb.feature.dispute.model.DisputeDetailModel;
import com.jalberia.eyb.feature.dispute.view.DisputeTypeSelect_Fragment;
import com.jalberia.eyb.feature.goods.model.TradeDetailByID;
import com.jalberia.eyb.feature.openim.YWLoginHelper;
import com.jalberia.eyb.feature.openim.view.SingleChatOperationCustom;
import com.jalberia.eyb.feature.order.OrderContract;
import com.jalberia.eyb.feature.order.OrderPresenter;
import com.jalberia.eyb.feature.order.adapter.SaleFragment_QuickAdapter;
import com.jalberia.eyb.feature.order.eventbus.SubmitSuccessEvent;
import com.jalberia.eyb.feature.order.eventbus.getOrderCountEvent;
import com.jalberia.eyb.feature.order.model.DeliveryStateModel;
import com.jalberia.eyb.feature.order.model.Log_OrderDetail;
import com.jalberia.eyb.feature.order.model.OrderBySale;
import com.jalberia.eyb.feature.order.model.OrderCountModel;
import com.jalberia.eyb.feature.order.model.OrderDetailModel;
import com.jalberia.eyb.feature.pay.view.PayFragment;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.eyb.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class SaleContentFragment extends BaseFragment {
    @BindView(R.id.vp_vpcontentfragment)
    ViewPager viewPager;
    @BindView(R.id.tablayout_vpcontentfragment)
    TabLayout tabLayout;
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;
    private VpPagerAdapter vpPagerAdapter;
    /**
     * Both arrays have six entries, and tab count, page titles, setUpTabBadge's loop and the six
     * badge counts all assume this length; the inner fragment maps positions 0 to 5 to its query
     * states.
     */
    private String[] title_buy = new String[]{"全部", "待付款", "待发货", "待收货", "待评价", "退款/退货"};
    private String[] title_sell = new String[]{"全部", "待付款", "待发货", "待收货", "待评价", "退款/退货"};
    /**
     * Read from the arguments in initData; only 1 and 2 pick a title and a count endpoint.
     */
    private int sale_type; //1 是买别人的货 2 是买自己的货
    /**
     * Holds one count per tab in tab order: the total, then one count for each of the five other
     * tabs. It is refilled on each successful count fetch, and a tab with no entry here gets no
     * badge.
     */
    private List<Integer> mBadgeCountList = new ArrayList<>();
    /**
     * Optional and set from outside; it is notified each time a count request is started, not when
     * the request returns.
     */
    private OrderCountChangedListener orderCountChangedListener;

    /**
     * Every getOrderBySale call in an inner fragment posts this event, so each list load also
     * refreshes the badge counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOrderCountEvent(getOrderCountEvent event) {
        OnPageChange();
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.user_buy);
        tv_top_text_center.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Arguments come from newInstance; a fragment created without them would fail here.
        sale_type = getArguments().getInt("sale_type");
        if (sale_type == 1) {
            tv_top_text_center.setText(R.string.user_buy);
        } else if (sale_type == 2) {
            tv_top_text_center.setText(R.string.user_sell);
        }

        // Starts the count request before the pager is built; setUpTabBadge in its success
        // callback depends on the tabs created below.
        OnPageChange();

        vpPagerAdapter = new VpPagerAdapter(getChildFragmentManager(), sale_type);
        viewPager.setAdapter(vpPagerAdapter);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager creates one tab per page title, so it must run before setUpTabBadge,
        // which calls getTabAt on each of them.
        tabLayout.setupWithViewPager(viewPager);
        // Draws the custom tab views; a tab whose position has no entry in mBadgeCountList shows
        // only its title.
        setUpTabBadge();

    }

    @Override
    public int setContentView() {
        return R.layout.layout_vpcontent;
    }

    @Override
    protected void setupListener() {
    }

    @OnClick(R.id.top_leftbutton)
    public void BackOnClick() {
        getActivity().onBackPressed();
    }

    /**
     * Factory that stores sale_type in the arguments later read by initData.
     */
    public static SaleContentFragment newInstance(int sale_type) {
        Bundle bundle = new Bundle();
        bundle.putInt("sale_type", sale_type);
        SaleContentFragment fragment = new SaleContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates a new SaleInnerFragment for each page; as a state pager adapter it may destroy
     * off-screen pages and recreate them from their saved arguments.
     */
    public class VpPagerAdapter extends FragmentStatePagerAdapter {
        private int sale_type;

        public VpPagerAdapter(FragmentManager fm, int sale_type) {
            super(fm);
            this.sale_type = sale_type;
        }

        @Override
        public Fragment getItem(int position) {
            if (sale_type == 1) {
                // Only the last position, 5 with six titles, is flagged as the refund list, which
                // switches that tab to the refund endpoints.
                return SaleInnerFragment.newInstance(position, sale_type, position == title_buy.length - 1);
            } else {
                return SaleInnerFragment.newInstance(position, sale_type, position == title_buy.length - 1);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // The inherited behaviour returns POSITION_UNCHANGED, so notifyDataSetChanged keeps
            // the existing page fragments.
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            if (sale_type == 1) {
                return title_buy.length;
            } else {
                return title_sell.length;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (sale_type == 1) {
                return title_buy[position];
            } else {
                return title_sell[position];
            }
        }

        /**
         * Builds a tab view from tab_layout_item with the title text. When a count exists for this
         * position, the layout's own count view is removed and a freshly styled round TextView is
         * appended to the same parent instead. Counts from 1 to 99 show as digits, 100 or more
         * show as 99+, and zero or less hides the badge; for example, 7 shows 7 and 150 shows 99+.
         */
        View getTabItemView(int position) {
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.tab_layout_item, null);
            TextView textView = (TextView) view.findViewById(R.id.textview);
            textView.setText(title_sell[position]);
            if (mBadgeCountList != null && mBadgeCountList.size() > position) {
                //替换为订单条数角标
                View badgeView = view.findViewById(R.id.tv_count_ordercount);

                // The placeholder is swapped rather than updated, so each call yields a new badge
                // added at the end of the parent.
                ViewGroup parent = (ViewGroup) badgeView.getParent();
                parent.removeView(badgeView);

                TextView t = new TextView(mActivity);
                if (mBadgeCountList.get(position) > 0) {
                    if (mBadgeCountList.get(position) < 100) {
                        t.setText("" + mBadgeCountList.get(position));
                        t.setVisibility(View.VISIBLE);
                    } else {
                        t.setText("99+");
                        t.setVisibility(View.VISIBLE);
                    }

                } else {
                    t.setVisibility(View.GONE);
                }
                // getDimension returns pixels, hence the pixel unit rather than sp.
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimension(R.dimen.body3_txtsize));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.LEFT;
                t.setLayoutParams(lp);
                t.setMaxLines(1);

                t.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                t.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.tv_oval));
                parent.addView(t);
            }

            return view;
        }


    }

    /**
     * Gives every tab a new custom view from getTabItemView, so it must run after
     * setupWithViewPager and again whenever the counts change; any old custom view is first
     * detached from its parent.
     */
    private void setUpTabBadge() {
        // getTabAt returns null for a missing index, so the tab count must be at least title_buy's
        // length.
        for (int i = 0; i < title_buy.length; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            View customView = tabAt.getCustomView();
            if (customView != null) {
                ViewParent parent = customView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(customView);
                }

            }
            tabAt.setCustomView(vpPagerAdapter.getTabItemView(i));
        }
        // New custom views start unselected, so the current tab's view is marked selected again to
        // keep its selected styling.
        tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getCustomView().setSelected(true);
    }


    //获取订单各种状态条数
    @OnPageChange(R.id.vp_vpcontentfragment)
    protected void OnPageChange() {
        // Chooses the count endpoint by sale_type, 1 for buyer and 2 for seller, using the current
        // user's token; on success it rebuilds mBadgeCountList and the badges. It runs from
        // initData, on each page change and on each getOrderCountEvent.
        API rs = RetrofitService.createRetrofitService(API.class);
        (sale_type == 1
                //我买其他人的货的总数统计
                ? rs.getBuyOrderCountByMember((MyApplication.getInstance().getUser_2().getToken()))
                //其他人买货  我卖货的总数统计
                : sale_type == 2 ? rs.getSaleOrderCountByMember((MyApplication.getInstance().getUser_2().getToken()))
                : null).compose(RxSchedulers.io_main()).map(new HttpResultFunc<>()).subscribeWith(new SubscriberCallBack<>(new ApiCallback<OrderCountModel>() {
            @Override
            public void onSuccess(OrderCountModel model) throws IOException {
                // A response can come back after the fragment is detached; the result is discarded
                // in that case.
                if (!isAdded()) {
                    return;
                }
                // The insertion order must match tab order, total first; for example, the third
                // value added, index 2, feeds the third tab's badge.
                mBadgeCountList.clear();
                mBadgeCountList.add(model.getSum());
                mBadgeCountList.add(model.getDfksl());
                mBadgeCountList.add(model.getDfhsl());
                mBadgeCountList.add(model.getDshsl());
                mBadgeCountList.add(model.getDpjsl());
                mBadgeCountList.add(model.getTkthsl());
                setUpTabBadge();
            }

            @Override
            public void onCompleted() {

            }

            // A failed count fetch leaves the previous badges as they were.
            @Override
            public void onFailure(int code, String msg) {

            }
        }));
        // Runs right after the request is subscribed, before its result arrives, so listeners
        // learn of the request and not of the new counts.
        if (orderCountChangedListener != null) {
            orderCountChangedListener.orderCountChanged();
        }
    }


    /**
     * One tab's order list. page starts at 1, each load asks the presenter for 20 rows, and
     * results come back through getOrderBySaleSuccess or getOrderListByRefundOrderSuccess. A
     * failed load-more steps page back. Row taps are dispatched by view id, role and order state
     * to screens added to the parent's container.
     */
    public static class SaleInnerFragment extends BaseMvpFragment<OrderPresenter> implements OrderContract.View {

        @BindView(com.jalberia.ljy.stamp.R.id.recyclerview_layout)
        RecyclerView recyclerView;
        @BindView(com.jalberia.ljy.stamp.R.id.swiperefreshlayout)
        SwipeRefreshLayout swipeRefreshLayout;
        private SaleFragment_QuickAdapter adapter;
        /**
         * Next page to request; it is reset to 1 before each full reload and decremented when a
         * load-more fails.
         */
        private int page = 1;
        /**
         * null means no state filter, used by the first and last tabs.
         */
        private Integer state; //查询参数：view绑定的状态
        /**
         * Set in initData, so setUserVisibleHint does not reload before the views and adapter
         * exist.
         */
        private boolean isload = false; // 判断数据是否加载过
        /**
         * True only for the last tab; it switches the queries to the refund endpoints and changes
         * which id a row tap opens.
         */
        public boolean isRefundOrder;
        /**
         * Filled from the tapped row just before openIMOnClick, which reads it, as does
         * sendGoodUrlMessage later.
         */
        private TradeDetailByID tradeByID;
        private int sale_type;
        public int position;


        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 1 is handled: result 0 shows the success toast and reloads page 1,
            // result -1 shows the failure toast, and any other result does nothing.
            if (1 == requestCode) {
                if (resultCode == 0) {
                    ToastUtil.showShort(mActivity, "登录成功");
                    page = 1;
                    getOrderBySale(page, sale_type, state);
                } else if (resultCode == -1) {
                    ToastUtil.showShort(mActivity, "登录失败");
                }
            }
        }

        /**
         * Stores the tab index, sale_type and refund flag that initData reads back.
         */
        public static SaleInnerFragment newInstance(int position, int sale_type, boolean isRefundOrder) {
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putInt("sale_type", sale_type);
            args.putBoolean("isRefundOrder", isRefundOrder);
            SaleInnerFragment fragment = new SaleInnerFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected void initView() {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Tells RecyclerView that adapter changes do not alter its own size, so item updates
            // do not relayout its parent.
            recyclerView.setHasFixedSize(true);
            swipeRefreshLayout.setColorSchemeResources(R.color.swiperefreshcolor1, R.color.swiperefreshcolor2, R.color.swiperefreshcolor3, R.color.swiperefreshcolor4);
        }

        /**
         * adapter is dereferenced here, so initData must have created it before this runs.
         */
        @Override
        protected void setupListener() {
            swipeRefreshLayout.setOnRefreshListener(() -> {
                page = 1;
                getOrderBySale(page, sale_type, state);
            });
            adapter.setOnItemChildClickListener((adapter, view, position) -> {
                // The lambda's adapter parameter shadows the field, hence this.adapter; each row
                // is an OrderBySale.ListBean.
                OrderBySale.ListBean bean = (OrderBySale.ListBean) this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.rl_salefragment_adapter_item: //点击跳到订单详情
                        boolean isRefundOrderBean = false;
                        // A row opens as a refund order when it is on the refund tab or when its
                        // lock_state is not 0.
                        if (isRefundOrder || bean.getLock_state() != 0) {
                            isRefundOrderBean = true;
                        }
                        // On the refund tab the row id is used; otherwise a row with a non-zero
                        // lock_state opens its refundorder_id and any other row opens its own id.
                        // For example, lock_state 1 with refundorder_id 42 opens 42 as a refund
                        // order.
                        OrderDetail_Fragment fragment = OrderDetail_Fragment.newInstance(isRefundOrder ? bean.getId() : bean.getLock_state() != 0 ? bean.getRefundorder_id() : bean.getId(), isRefundOrderBean);
                        // Added on top in the parent's container with a back-stack entry, so back
                        // returns to this list.
                        getParentFragment().getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .add(R.id.content_fragment, fragment, fragment.getClass().getSimpleName())
                                .addToBackStack(fragment.getClass().getSimpleName())
                                .commit();
                        break;
                    case R.id.tv_chat_salefragment_item:
                        // Must be filled before openIMOnClick, which reads the type, images, name,
                        // price and phone from it.
                        tradeByID = new TradeDetailByID();
                        tradeByID.setTrade_type(bean.getTrade_type());
                        tradeByID.setProduct_name(bean.getProduct_name());
                        tradeByID.setUnit_name(bean.getUnit_name());
                        tradeByID.setPrice(bean.getPrice());
                        tradeByID.setTitle("");
                        tradeByID.setImages(bean.getTrade_images());
                        tradeByID.setPhone(bean.getTrade_user_phone());
                        // Chats with the buyer when the current user is not the buyer, and
                        // otherwise with trade_user_id.
                        if (((OrderBySale.ListBean) this.adapter.getData().get(position)).getBuy_user_id() != MyApplication.getInstance().getUser_2().getId()) {
                            openIMOnClick(String.valueOf(((OrderBySale.ListBean) this.adapter.getData().get(position)).getBuy_user_id()));
                        } else {
                            openIMOnClick(String.valueOf(((OrderBySale.ListBean) this.adapter.getData().get(position)).getTrade_user_id()));
                        }


                        break;
                    case R.id.tv_left_orderlist_item:
                        leftOnClick((OrderBySale.ListBean) this.adapter.getData().get(position));
                        break;
                    case R.id.tv_right_orderlist_item:
                        checkOnClick((OrderBySale.ListBean) this.adapter.getData().get(position), view);
                        break;
                }
            });
            // Load-more advances page before requesting; onFailure steps it back if that request
            // fails.
            adapter.setOnLoadMoreListener(() -> {
                page++;
                getOrderBySale(page, sale_type, state);
            }, recyclerView);
        }

        @Override
        protected void initData() {
            sale_type = getArguments().getInt("sale_type");
            position = getArguments().getInt("position");
            isRefundOrder = getArguments().getBoolean("isRefundOrder");
            // Maps the tab index to the state filter sent to the server; for example, position 2
            // queries state 4. Positions 0 and 5, and any other index, send null; position 5 also
            // uses the refund endpoints because isRefundOrder is true there.
            switch (position) {
                case 0:
                    state = null;
                    break; //全部
                case 1:
                    state = 2;
                    break; // 待付款
                case 2:
                    state = 4;
                    break; //待发货
                case 3:
                    state = 5;
                    break; //待收货
                case 4:
                    state = 8;
                    break; //待评价
                case 5:
                default:
                    state = null;
                    break; //退款/退货
            }
            // Starts with no rows, so the empty view shows until the first page arrives.
            adapter = new SaleFragment_QuickAdapter(null, isRefundOrder);
            // Inflated against the RecyclerView's parent without attaching, which only gives the
            // empty view matching layout params.
            View viewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(viewEmpty);
            recyclerView.setAdapter(adapter);
            // Marked loaded before the first request, so later visibility changes reload instead
            // of being skipped.
            isload = true;
            swipeRefreshLayout.setRefreshing(true);
            getOrderBySale(page, sale_type, state);
        }

        /**
         * ViewPager calls this as tabs become shown or hidden, and once initData has run a tab
         * that becomes visible reloads page 1. Before that, isload is false, so nothing touches
         * views that may not be bound yet.
         */
        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            if (isload) {
                if (isVisibleToUser) {
                    // Posted to the view's message queue, so the spinner is turned on after work
                    // already queued for the view.
                    swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
                    page = 1;
                    getOrderBySale(page, sale_type, state);
                }
            }
        }

        @Override
        public int setContentView() {
            return R.layout.layout_recyclerview_swipe;
        }

        @Override
        protected OrderPresenter createPresenter() {
            return new OrderPresenter(this);
        }

        /**
         * Posts getOrderCountEvent first, so the parent refreshes its badges on every load, even
         * when there is no presenter and the method returns early. On the refund tab it chooses
         * the buyer or seller refund endpoint for sale_type 1 or 2 and sends no state. On other
         * tabs it uses the buyer endpoint for 1 and the seller endpoint for any other value,
         * filtered by state. The page size is always 20.
         */
        private void getOrderBySale(int page, int sale_type, Integer state) {

            EventBus.getDefault().post(new getOrderCountEvent());//获取订单总数
            if (mvpPresenter == null) {
                return;
            }
            if (isRefundOrder) {
                if (1 == sale_type) {
                    mvpPresenter.getBuyByRefundOrder(MyApplication.getInstance().getUser_2().getToken(), page, 20);
                } else if (2 == sale_type) {
                    mvpPresenter.getSaleByRefundOrder(MyApplication.getInstance().getUser_2().getToken(), page, 20);
                }
            } else {
                if (sale_type == 1) {
                    mvpPresenter.getBuyOrderPage((MyApplication.getInstance().getUser_2().getToken()), page, 20, state);
                } else {
                    mvpPresenter.getSaleOrderPage((MyApplication.getInstance().getUser_2().getToken()), page, 20, state);
                }
            }
        }

        /*
         * 更新交易详情（包括发货后）
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void submitSuccess(SubmitSuccessEvent event) {
            // Only an attached, visible tab reloads, so the tab on screen is the one that
            // refetches.
            if (isAdded() && getUserVisibleHint()) {
                showLoading();
                page = 1;
                getOrderBySale(page, sale_type, state);
            }
        }

        //刷新订单
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void Tradingdetail_Destroy(TradingDetail_Destroy_Event event) {
            if (getUserVisibleHint()) {
                showLoading();
                page = 1;
                getOrderBySale(page, sale_type, state);
            }
        }

        @Override
        public void submitSuccess() {

        }

        @Override
        public void getOrderBySaleSuccess(OrderBySale sale) {
            // A first page replaces the rows, and a later page is appended and ends the load-more
            // spinner. A last page, whether first or not, stops further load-more; for example, a
            // single page of 5 rows is both first and last.
            if (sale.isFirstPage()) {
                adapter.setNewData(sale.getList());
            } else {
                adapter.addData(sale.getList());
                adapter.loadMoreComplete();
            }
            if (sale.isLastPage()) {
                adapter.loadMoreEnd();
            }
        }

        @Override
        public void getOrderListByRefundOrderSuccess(OrderBySale sale) {
            // Same paging handling as getOrderBySaleSuccess, applied to the refund lists.
            if (sale.isFirstPage()) {
                adapter.setNewData(sale.getList());
            } else {
                adapter.addData(sale.getList());
                adapter.loadMoreComplete();
            }
            if (sale.isLastPage()) {
                adapter.loadMoreEnd();
            }
        }

        @Override
        public void getOrderByIDSuccess(OrderDetailModel model) {

            // Reloads and toasts only when no OrderDetail_Fragment is registered on the parent's
            // manager; while the detail screen is present, this list is left unchanged.
            if (getParentFragment().getFragmentManager().findFragmentByTag(OrderDetail_Fragment.class.getSimpleName()) == null) {
                showProgressDialog();
                page = 1;
                getOrderBySale(page, sale_type, state);
                ToastUtil.showShort(mActivity, "操作成功");
            }


        }

        @Override
        public void remindFhSuccess() {
            ToastUtil.showShort(mActivity, "已提醒对方发货");

        }

        @Override
        public void remindShSuccess() {
            ToastUtil.showShort(mActivity, "已提醒对方收货");

        }

        @Override
        public void getOrderCountSuccess(OrderCountModel model) {

        }

        @Override
        public void changeExpressSuccess() {

        }


        @Override
        public void changeExpressFailure(String msg) {

        }

        @Override
        public void getDisputeDetail(DisputeDetailModel model) {

        }

        @Override
        public void cancelDisputeSuccess() {

        }

        @Override
        public void getDeliverySuccess(DeliveryStateModel model) {

        }

        @Override
        public void fhSuccess() {

        }

        @Override
        public void getLogByOrderIDSuccess(List<Log_OrderDetail> list) {

        }

        @Override
        public void getRefundOrderByID(OrderDetailModel model) {

        }


        @Override
        public void showLoading() {
            swipeRefreshLayout.setRefreshing(true);
        }

        /**
         * Clears both the progress dialog and the swipe spinner, so it ends loads started through
         * either one.
         */
        @Override
        public void hideLoading() {
            hideProgressDialog();
            swipeRefreshLayout.setRefreshing(false);
        }

        /**
         * Shows the dialog only for the visible tab. If a load-more was in flight, page is stepped
         * back so the retry asks for the same page; for example, a failed page 3 leaves page at 2,
         * so the next load-more requests 3 again.
         */
        @Override
        public void onFailure(int code, String msg) {
            if (getUserVisibleHint()) {
                showFailedDialog(null, msg);
            }
            if (adapter != null && adapter.isLoading()) {
                page--;
                adapter.loadMoreFail();
            }
        }

        /**
         * Left row button. Rows with lock_state 1 are refused, and states 0 and 2 offer
         * cancelOrder behind a confirm dialog. Otherwise the buyer opens DeliveryState_Fragment at
         * state 5 and the dispute screen at any other state. The other party opens
         * DeliverySubscribe_Fragment at 4 or DeliveryState_Fragment at 5, and does nothing at
         * other states.
         */
        protected void leftOnClick(OrderBySale.ListBean bean) {
            int state = bean.getState();
            int lock_state = bean.getLock_state();

            if (lock_state == 1) {
                ToastUtil.showShort(mActivity, "该订单已被锁定，无法操作");
                return;
            }
            if (state == 0 || state == 2) {
                new MaterialDialog.Builder(mActivity)
                        .title("提示")
                        .content("请问您是否要取消订单")
                        .positiveText("确定")
                        .negativeText("返回")
                        .onPositive((dialog, which) -> mvpPresenter.cancelOrder(bean.getId(), MyApplication.getInstance().getUser_2().getToken()))
                        .show();
            } else {
                if (bean.getBuy_user_id() == MyApplication.getInstance().getUser_2().getId()) {
                    if (state == 5) {
                        DeliveryState_Fragment fragment = DeliveryState_Fragment.newInstance(bean.getTrade_images(), bean.getDeliver_corp(), bean.getDeliver_no());
                        getParentFragment().getFragmentManager()
                                .beginTransaction()
                                .add(R.id.content_fragment, fragment, fragment.getClass().getSimpleName())
                                .addToBackStack(fragment.getClass().getSimpleName())
                                .commitAllowingStateLoss();
                    } else {
                        // Passes state > 4 as the flag. The delivery amount is the changed one
                        // unless that is 0; for example, a change of 0 with an original of 10
                        // passes 10.
                        DisputeTypeSelect_Fragment fragment = DisputeTypeSelect_Fragment.newInstance(bean.getId(), state > 4, bean.getReal_money(), bean.getChange_deliver_money() == 0 ? bean.getDeliver_money() : bean.getChange_deliver_money());
                        getParentFragment().getFragmentManager()
                                .beginTransaction()
                                .add(R.id.content_fragment, fragment, fragment.getClass().getSimpleName())
                                .addToBackStack(fragment.getClass().getSimpleName())
                                .commitAllowingStateLoss();
                    }
                } else {
                    if (state == 4) {
                        DeliverySubscribe_Fragment fragment = new DeliverySubscribe_Fragment();
                        getParentFragment().getFragmentManager()
                                .beginTransaction()
                                .add(R.id.content_fragment, fragment, fragment.getClass().getSimpleName())
                                .addToBackStack(fragment.getClass().getSimpleName())
                                .commitAllowingStateLoss();
                    } else if (state == 5) {
                        DeliveryState_Fragment fragment = DeliveryState_Fragment.newInstance(bean.getTrade_images(), bean.getDeliver_corp(), bean.getDeliver_no());
                        getParentFragment().getFragmentManager()
                                .beginTransaction()
                                .add(R.id.content_fragment, fragment, fragment.getClass().getSimpleName())
                                .addToBackStack(fragment.getClass().getSimpleName())
                                .commitAllowingStateLoss();
                    }
                }
            }
        }

        /**
         * Right row button, chosen by role and state; rows with lock_state 1 are refused, and
         * unlisted states do nothing. The buyer gets PayFragment at 2, remindFh at 4, qrsh behind
         * a dialog at 5 and the comment screens at 8. The other party gets EditPrice_Fragment at
         * 2, the delivery chooser at 4, remindSh at 5 and the same comment choice at 8.
         */
        public void checkOnClick(OrderBySale.ListBean bean, View view) {
            boolean isBuyer = bean.getBuy_user_id() == MyApplication.getInstance().getUser_2().getId();
            int state = bean.getState();
            if (bean.getLock_state() == 1) {
                ToastUtil.showShort(mActivity, "该订单已被锁定，无法操作");
                return;
            }
            if (isBuyer) {
                switch (state) {
                    case 2:
                        //付款
                        PayFragment fragment = PayFragment.newInstance(bean.getId());
                        getParentFragment().getFragmentManager().beginTransaction()
                                .add(R.id.content_fragment, fragment, fragment.getClass().getSimpleName())
                                .commitAllowingStateLoss();
                        break;
                    case 4:
                        mvpPresenter.remindFh(bean.getId(), MyApplication.getInstance().getUser_2().getToken());
                        break;
                    case 5:
                        //确认收货
                        new MaterialDialog.Builder(getContext())
                                .content(R.string.orderdetail_receiver_dialog)
                                .positiveText(R.string.agree)
                                .negativeText(R.string.disagree)
                                .onPositive((dialog, which) -> mvpPresenter.qrsh(bean.getId(), MyApplication.getInstance().getUser_2().getToken()))
                                .show();
                        break;
                    case 8:
                        // At state 8 the button's current label decides between adding and viewing
                        // a comment; any other label, or a view that is not a TextView, does
                        // nothing.
                        if (view instanceof TextView) {
                            switch (((TextView) view).getText().toString()) {
                                case "立即评价":
                                    showFragment(AddComment_Fragment.newInstance(bean.getId(), isBuyer), getParentFragment().getFragmentManager());
                                    break;
                                case "查看评价":
                                    showFragment(CommentDetail_Fragment.newInstance(bean.getId(), isBuyer), getParentFragment().getFragmentManager());
                                    break;
                            }
                        }
                        break;
                }
            } else {
                switch (state) {
                    case 2:
                        EditPrice_Fragment fragment = EditPrice_Fragment.newInstance(bean.getId(), bean.getChange_money(), bean.getChange_deliver_money());
                        getParentFragment().getFragmentManager().beginTransaction()
                                .add(R.id.content_fragment, fragment, fragment.getClass().getSimpleName())
                                .addToBackStack(fragment.getClass().getSimpleName())
                                .commitAllowingStateLoss();
                        break;
                    case 4:
                        showExpressTypeDialog(bean.getId());
                        break;
                    case 5:
                        mvpPresenter.remindSh(bean.getId(), MyApplication.getInstance().getUser_2().getToken());
                        break;
                    case 8:
                        if (view instanceof TextView) {
                            switch (((TextView) view).getText().toString()) {
                                case "立即评价":
                                    showFragment(AddComment_Fragment.newInstance(bean.getId(), isBuyer), getParentFragment().getFragmentManager());
                                    break;
                                case "查看评价":
                                    showFragment(CommentDetail_Fragment.newInstance(bean.getId(), isBuyer), getParentFragment().getFragmentManager());
                                    break;
                            }
                        }
                        break;
                }
            }
        }

        /**
         * Dialog with three choices. Cancel closes it. In-person calls dmhf after a second
         * confirmation and then closes the chooser. Online closes it and opens
         * InputExpressInfo_Fragment, whose delivery callback reloads page 1 if this tab is
         * visible.
         */
        private void showExpressTypeDialog(int orderId) {
            MaterialDialog dialog = new MaterialDialog.Builder(mActivity)
                    .customView(R.layout.layout_expresstype, false)
                    .show();
            dialog.getView().findViewById(R.id.tv_cancel_expresstype_layout).setOnClickListener((v) -> dialog.dismiss());
            dialog.getView().findViewById(R.id.rl_type_face_expresstype_layout).setOnClickListener((v) -> {
                new MaterialDialog.Builder(mActivity)
                        .title("提示")
                        .content("请确保当面交易时，买家验货无误后，要求买家当面点击”确认收货按钮“，以免钱货两失")
                        .positiveText("确定")
                        .negativeText("返回")
                        .onPositive((dialog4, action4) -> {
                            mvpPresenter.dmhf(orderId, MyApplication.getInstance().getUser_2().getToken());
                            dialog.dismiss();
                        })
                        .show();
            });
            dialog.getView().findViewById(R.id.rl_type_online_expresstype_layout).setOnClickListener((v) -> {
                dialog.dismiss();
                InputExpressInfo_Fragment fragment = InputExpressInfo_Fragment.newInstance(orderId, false, false, null, null);
                fragment.setDeliveryResult(() -> {
                    if (getUserVisibleHint()) {
                        showLoading();
                        page = 1;
                        getOrderBySale(page, sale_type, state);
                    }

                });
                getParentFragment().getFragmentManager()
                        .beginTransaction()
                        .add(R.id.content_fragment, fragment, fragment.getClass().getSimpleName())
                        .addToBackStack(fragment.getClass().getSimpleName())
                        .commitAllowingStateLoss();
            });
        }

        /**
         * Requires a non-empty token. It builds a product card from tradeByID, with a tag chosen
         * by whether trade_type is 1, the image, the name and the formatted price. It hands the
         * card to the IM kit as a custom view and starts the chat activity with the phone as an
         * extra; the card's button sends the product as a message.
         */
        private void openIMOnClick(String  otherUserAccount) {

            if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
                ToastUtil.showShort(getContext(), "您还没有登录，不能发起聊天");
                return;
            }


            View view = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_good_flow, null);
            LinearLayout ll_good_flow = (LinearLayout) view.findViewById(R.id.ll_good_flow);
            Button btn_send_good_url = (Button) view.findViewById(R.id.btn_send_good_url);
            TextView tv_flag_item_good_flow = (TextView) view.findViewById(R.id.tv_flag_item_good_flow);
            if (1 == tradeByID.getTrade_type()) {
                tv_flag_item_good_flow.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_corner_green));
                tv_flag_item_good_flow.setText("收");
            } else {
                tv_flag_item_good_flow.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_corner_red));
                tv_flag_item_good_flow.setText("售");
            }
            ImageView img_product_goodflow_item = (ImageView) view.findViewById(R.id.img_product_goodflow_item);
            Glide.with(mActivity).load(tradeByID.getImages()).centerCrop().into(img_product_goodflow_item);

            ((TextView) view.findViewById(R.id.goodname_item_good_flow)).setText(tradeByID.getProduct_name());
            // amount is a format string whose placeholder is filled with the price.
            String amount = getString(R.string.amount);
            ((TextView) view.findViewById(R.id.tv_price_item_toptype)).setText(String.format(amount, tradeByID.getPrice()));
            btn_send_good_url.setOnClickListener((v) -> sendGoodUrlMessage(otherUserAccount, ll_good_flow));
            YWLoginHelper.getInstance().getIMKit().showCustomView(view);
            Intent chattingActivityIntent = YWLoginHelper.getInstance().getIMKit().getChattingActivityIntent(otherUserAccount);
            chattingActivityIntent.putExtra("phone",tradeByID.getPhone());
            startActivity(chattingActivityIntent);
        }
        /**
         * Sends tradeByID as a custom message, creating the conversation with otherUserAccount if
         * it does not exist yet. On success it hides the card, and on error it toasts the
         * description supplied by the IM SDK.
         */
        private void sendGoodUrlMessage(String otherUserAccount, LinearLayout ll_good_flow) {
            YWMessage ywMessage = SingleChatOperationCustom.createCustomMessage(tradeByID);

            YWLoginHelper.getInstance().getIMKit().getConversationService().getConversationCreater()
                    .createConversationIfNotExist(otherUserAccount).getMessageSender().sendMessage(ywMessage, 2000L, new IWxCallback() {


                @Override
                public void onSuccess(Object... objects) {

                    ll_good_flow.setVisibility(View.GONE);
                }

                @Override
                public void onError(int errCode, String description) {
                    ToastUtil.showShort(mActivity, description);
                }

                @Override
                public void onProgress(int progress) {

                }
            });
        }
    }




    /**
     * Replaces any previous listener; with null, OnPageChange skips the notification.
     */
    public void setOrderCountChangedListener(OrderCountChangedListener orderCountChangedListener) {
        this.orderCountChangedListener = orderCountChangedListener;
    }

    /**
     * Notified from OnPageChange each time a count request is started.
     */
    public interface OrderCountChangedListener {
        void orderCountChanged();
    }
}
