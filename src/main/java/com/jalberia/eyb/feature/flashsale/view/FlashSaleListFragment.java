/*
 * Shows flash-sale sessions as a row of tabs, with a paged list of trades for the chosen session
 * below them. initData asks the presenter for the session list. getLimitListSuccess rebuilds the
 * tabs and sorts each session into upcoming, running or ended by today's times. It then picks the
 * running session, or else the next upcoming one, or else the first, and requests page 1 of that
 * session's trades through getData. getFlashSaleListSuccess fills the adapter. The shared state is
 * limitId and page, plus limitListModels, which is index-aligned with the tab views in ll_session.
 */
package com.jalberia.eyb.feature.flashsale.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.LoginActivity;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.flashsale.FlashSaleContract;
import com.jalberia.eyb.feature.flashsale.FlashSalePresenter;
import com.jalberia.eyb.feature.flashsale.adapter.FlashSaleListAdapter;
import com.jalberia.eyb.feature.flashsale.model.LimitListModel;
import com.jalberia.eyb.feature.goods.model.TradeDetailByID;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.feature.pay.view.CheckPayFragment;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.util.ScreenUtils;
import com.jalberia.eyb.util.TimeUtil;
import com.jalberia.eyb.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FlashSaleListFragment extends BaseMvpFragment<FlashSalePresenter> implements FlashSaleContract.View {


    @BindView(R.id.ll_session_flashsalelist)
    LinearLayout ll_session;
    @BindView(R.id.cv_countdown_flashlist)
    CountdownView countdownView;
    @BindView(com.jalberia.ljy.stamp.R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title_countdown_flashsalelist)
    TextView tv_countDownTitle;
    @BindView(R.id.swiperefresh_flashsalelist)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView top_title;

    /**
     * Sessions from the last getLimitListSuccess, in the same order as the tab children of
     * ll_session, so sessionOnSelected can find a tab's model by its child index.
     */
    private List<LimitListModel> limitListModels;
    /**
     * Id of the session whose trades are loaded. It stays 0 until a running session is found or a
     * tab is tapped, and each reload of the session list resets it.
     */
    private int limitId = 0;
    /**
     * 1-based page of trades to request. It is reset to 1 on each session change, raised by
     * load-more, and lowered again in onFailure when a load-more request fails.
     */
    private int page = 1;
    private FlashSaleListAdapter flashSaleListAdapter;
    /**
     * Only the first session in list order whose begin time is still in the future; it is reset to
     * null on each reload.
     */
    private LimitListModel nextLimitModel;//下一场限时抢购的实体

    public FlashSaleListFragment() {
    }

    public static FlashSaleListFragment newInstance() {
        FlashSaleListFragment fragment = new FlashSaleListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_flashsalelist;
    }

    @Override
    protected void initView() {
        top_title.setText(R.string.flashsale_title);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

    }

    @Override
    protected void initData() {
        // The session list is requested first; the adapter starts with no data and gets its rows
        // from getFlashSaleListSuccess.
        mvpPresenter.getLimitList();
        flashSaleListAdapter = new FlashSaleListAdapter(null);
        recyclerView.setAdapter(flashSaleListAdapter);
    }

    @Override
    protected void setupListener() {

        // A pull-to-refresh reloads the session list, which resets limitId and picks a session
        // again, so the trades also reload from page 1.
        swipeRefreshLayout.setOnRefreshListener(() -> mvpPresenter.getLimitList());
        // Page is raised before the request; if that request fails while the adapter is still
        // loading, onFailure lowers it again.
        flashSaleListAdapter.setOnLoadMoreListener(() -> {
            page++;
            getData(limitId);
        }, recyclerView);

        flashSaleListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TradeListModel.ListBean bean = (TradeListModel.ListBean) flashSaleListAdapter.getData()
                    .get(position);
            switch (view.getId()) {
                case R.id.btn_right_flashsalelist_item:
                    // An empty token means no one is logged in: only the login dialog is shown.
                    if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
                        showLoginDialog();
                        return;
                    }
                    // The button's text decides the action: the compared label adds the item to
                    // favorites through the presenter, and any other label opens checkout.
                    if (((Button) view).getText().equals("我想要")) {
                        mvpPresenter.addFavorite(MyApplication.getInstance().getUser_2()
                                .getToken(), bean.getId());
                    } else {

                        // Builds the checkout bean by copying fields from the list row, so no
                        // detail request is made before CheckPayFragment opens.
                        TradeDetailByID bean2 = new TradeDetailByID();
                        bean2.setId(bean.getId());
                        bean2.setMember_id(bean.getMember_id());
                        bean2.setMember_nickname(bean.getMember_nickname());
                        bean2.setMember_image(bean.getMember_image());
                        bean2.setProduct_name(bean.getProduct_name());
                        bean2.setTitle(bean.getTitle());
                        bean2.setPrice(bean.getPrice());
                        bean2.setImages(bean.getImages());
                        bean2.setDeliver_money(bean.getDeliver_money());
                        bean2.setSy_quantity(bean.getSy_quantity());
                        bean2.setUnit_name(bean.getUnit_name());
                        showFragment(CheckPayFragment.newInstance(bean2), getFragmentManager());
                    }

                    break;
                case R.id.rl_content_flashsalelist_item:
                    showFragment(GoodDetailFragment.newInstance(bean.getId()), getFragmentManager());
                    break;
                case R.id.btn_look_flashsalelist_item:
                    //去用户商店
                    showFragment(ShopInfoFragment.newInstance(bean.getMember_id()), getFragmentManager());
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Uses the field page rather than a parameter, so callers set page before calling. The request
     * asks for 20 rows of trade_type 2 for the given session, in ascending order.
     */
    private void getData(int limitId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("rows", 20);
        map.put("trade_type", 2);
        map.put("limit_id", limitId);
        map.put("sortorder", "asc");
        mvpPresenter.getFlashSaleList(map);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
        // Also stops the pull-to-refresh indicator that the swipe gesture started.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showShort(mActivity, msg);
        // Only a failed load-more rolls the page back. For example, if the request for page 3
        // fails, page returns to 2 and the next load-more asks for page 3 again. Failures of the
        // first load or of a refresh only show the toast.
        if (flashSaleListAdapter != null && flashSaleListAdapter.isLoading()) {
            page--;
            flashSaleListAdapter.loadMoreFail();
        }
    }

    @Override
    protected FlashSalePresenter createPresenter() {
        return new FlashSalePresenter(this);
    }

    @Override
    public void setLimitSuccess() {

    }

    @Override
    public void getLimitListSuccess(List<LimitListModel> limitListModels) {
        this.limitListModels = limitListModels;
        limitId = 0;
        nextLimitModel = null;
        ll_session.removeAllViews();
        // With no sessions, the tabs are cleared, no trades are requested, and the adapter keeps
        // its current rows.
        if (limitListModels == null || limitListModels.size() == 0) {
            return;
        }
        int screenW = ScreenUtils.getScreenW(mActivity);
        // Each tab takes a third of the screen width less 60 px; on a 1080 px wide screen that is
        // 340 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((screenW - 60) / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (LimitListModel model : limitListModels) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.CHINESE);
            Date curDate = new Date(System.currentTimeMillis());
            String curDateStr = sdf.format(curDate);
            // Puts today's date and a space before the time strings, so every session counts as
            // today's when TimeUtil compares it with now.
            model.setBegin_time(curDateStr + " " + model.getBegin_time());
            model.setEnd_time(curDateStr + " " + model.getEnd_time());

            LinearLayout linearLayout = new LinearLayout(mActivity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(params);

            TextView tv_session = new TextView(mActivity);
            tv_session.setPadding(30, 10, 30, 10);
            tv_session.setGravity(Gravity.CENTER);
            tv_session.setBackgroundResource(R.drawable.release_lable_bg_selector);
            tv_session.setText(model.getName());
            tv_session.setSingleLine();
            tv_session.setTextColor(getResources().getColorStateList(R.color.release_lable_txtcolor_selector));
            // This id lets sessionOnSelected find the name TextView inside each tab.
            tv_session.setId(R.id.tv_name_flashsale);
            linearLayout.addView(tv_session);

            TextView tv_status = new TextView(mActivity);
            tv_status.setGravity(Gravity.CENTER);
            tv_status.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.body2_txtsize));
            tv_status.setTextColor(ContextCompat.getColor(mActivity, R.color.text_secondary_color));
            linearLayout.addView(tv_status);

            // The tag holds the session id. Both the click listener and sessionOnSelected read it
            // back and cast it to int.
            linearLayout.setTag(model.getId());
            ll_session.addView(linearLayout);
            linearLayout.setOnClickListener(v -> {
                // Storing the id keeps later load-more requests paging the tapped session.
                limitId = (int) v.getTag();
                sessionOnSelected(limitId);
            });
            // A future begin time means upcoming. Otherwise a future end time means running: that
            // tab is selected and the countdown runs to its end. If several sessions are running,
            // each is shown as selected, but the last one sets limitId and the countdown.
            if (TimeUtil.isFutureTime(model.getBegin_time())) {
                tv_status.setText("即将开始");
                if (nextLimitModel == null) {
                    nextLimitModel = model;
                }
            } else if (TimeUtil.isFutureTime(model.getEnd_time())) {
                tv_status.setText("抢购中");
                tv_session.setSelected(true);
                limitId = model.getId();
                long timeDiff = TimeUtil.calTimeDiff(model.getEnd_time(), null);
                countdownView.start(timeDiff);
                tv_countDownTitle.setText("据本场结束");
            } else {
                tv_status.setText("已结束");
            }
        }
        // A running session was found: its tab is already selected and its countdown started, so
        // sessionOnSelected is skipped and page 1 is loaded directly.
        if (limitId != 0) {
            page = 1;
            getData(limitId);
            return;
        }
        if (nextLimitModel != null) {
            sessionOnSelected(nextLimitModel.getId());
        } else {
            // When no session is upcoming or running, the first session is selected. It has ended,
            // so sessionOnSelected sets the countdown to zeros.
            sessionOnSelected(limitListModels.get(0).getId());
        }

        // This runs after sessionOnSelected, so it replaces that countdown with the time until the
        // next upcoming session begins.
        if (nextLimitModel != null) {
            long timeDiff = TimeUtil.calTimeDiff(nextLimitModel.getBegin_time(), null);
            countdownView.start(timeDiff);
            tv_countDownTitle.setText("据下场开始");
        }

    }

    /**
     * Marks only the tab whose tag matches as selected, sets the countdown for that session's
     * state, then loads page 1 of its trades. It leaves limitId unchanged; only the tab click
     * listener stores the id.
     */
    private void sessionOnSelected(int selectedLimitId) {
        int childCount = ll_session.getChildCount();
        for (int i = 0; i < childCount; i++) {
            LinearLayout linearLayout = (LinearLayout) ll_session.getChildAt(i);
            TextView tv_session = (TextView) linearLayout.findViewById(R.id.tv_name_flashsale);
            if ((int) linearLayout.getTag() == selectedLimitId) {
                tv_session.setSelected(true);
                // Index i points at the same session in limitListModels because the tabs were
                // added in list order.
                if (TimeUtil.isFutureTime(limitListModels.get(i).getBegin_time())) {
                    long timeDiff = TimeUtil.calTimeDiff(limitListModels.get(i).getBegin_time(), null);
                    countdownView.start(timeDiff);
                    tv_countDownTitle.setText("据本场开始");
                } else if (TimeUtil.isFutureTime(limitListModels.get(i).getEnd_time())) {
                    long timeDiff = TimeUtil.calTimeDiff(limitListModels.get(i).getEnd_time(), null);
                    countdownView.start(timeDiff);
                    tv_countDownTitle.setText("据本场结束");
                } else {
                    // For an ended session the countdown is stopped and shows all zeros instead of
                    // a negative time.
                    countdownView.stop();
                    countdownView.allShowZero();
                    tv_countDownTitle.setText("本场已结束");

                }
            } else {
                tv_session.setSelected(false);
            }

        }
        page = 1;
        getData(selectedLimitId);
    }


    @Override
    public void getLimitListByEditSuccess(List<LimitListModel> limitListModel) {

    }

    @Override
    public void getFlashSaleListSuccess(TradeListModel tradeListModel) {
        // A first page replaces the rows. Later pages are appended and end the load-more state,
        // and a last page turns load-more off.
        if (tradeListModel.isFirstPage()) {
            flashSaleListAdapter.setNewData(tradeListModel.getList());
        } else {
            flashSaleListAdapter.addData(tradeListModel.getList());
            flashSaleListAdapter.loadMoreComplete();
        }
        if (tradeListModel.isLastPage()) {
            flashSaleListAdapter.loadMoreEnd(true);
        }

        // The empty view is created once, on the first response, so the empty layout cannot show
        // before any data arrives. It is inflated against the RecyclerView's parent for layout
        // params but not attached there.
        if (flashSaleListAdapter.getEmptyView() == null) {
            View emptyView = getLayoutInflater().inflate(R.layout.layout_empty,
                    (ViewGroup) recyclerView.getParent(), false);
            flashSaleListAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void addFavoriteSuccess() {
        ToastUtil.showShort(mActivity, "收藏成功");
    }

    private void showLoginDialog() {
        // The positive button starts LoginActivity with request code 0; the negative button just
        // closes the dialog.
        new MaterialDialog.Builder(getContext()).title(R.string.title).content("您还没有登录，请登录").positiveText("前去登录").onPositive(
                (dialog, which) -> startActivityForResult(new Intent(mActivity, LoginActivity.class), 0)).negativeText("我再看看").show();
    }
}
