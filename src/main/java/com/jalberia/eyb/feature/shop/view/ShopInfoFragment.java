/*
 * Shows one member's shop page: a header filled from that member's profile and a paged list picked
 * by one of four tabs, two trade lists (trade_state 2 and 1), topics, and questions. initData
 * reads the arguments to decide between the logged-in user's own shop and another member's shop,
 * then builds the trade adapter to match and starts the profile and list loads. setupListener then
 * wires callbacks onto that adapter. The page counter and the selected tab are shared state: each
 * refresh, tab switch or successful edit sets page to 1 and calls getData, which reads the
 * selected tab to choose the request. List requests run directly through RetrofitService, while
 * profile, follow, recommendation and background changes go through ShopPresenter and come back
 * through the ShopContract.View callbacks below.
 */
package com.jalberia.eyb.feature.shop.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.bumptech.glide.Glide;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.LoginActivity;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.comment.view.CommentListByOthers_Fragment;
import com.jalberia.eyb.feature.flashsale.view.FlashSaleAddFragment;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.feature.openim.YWLoginHelper;
import com.jalberia.eyb.feature.popularity.view.ShopPopularityFragment;
import com.jalberia.eyb.feature.release.view.SelectType_Fragment;
import com.jalberia.eyb.feature.shop.ShopContract;
import com.jalberia.eyb.feature.shop.ShopPresenter;
import com.jalberia.eyb.feature.shop.adapter.ShopInfoAdapter;
import com.jalberia.eyb.feature.shop.model.ShopBgModel;
import com.jalberia.eyb.feature.star.model.StarModel;
import com.jalberia.eyb.feature.topicquestion.adapter.MyTopicListAdapter;
import com.jalberia.eyb.feature.topicquestion.adapter.QuestionListAdapter;
import com.jalberia.eyb.feature.topicquestion.model.QuestionListModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel;
import com.jalberia.eyb.feature.topicquestion.view.QuestionDetailFragment;
import com.jalberia.eyb.feature.topicquestion.view.TopicDetailFragment;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.feature.user.view.BondStatusFragment;
import com.jalberia.eyb.feature.user.view.PersonalInfo_Fragment;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.eyb.util.GlideCircleTransform;
import com.jalberia.eyb.util.ToastUtil;

import java.io.IOException;

public class ShopInfoFragment extends BaseMvpFragment<ShopPresenter> implements ShopContract.View {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.top_share)
    ImageView top_share;
    @BindView(R.id.appbarlayout_shopinfo)
    AppBarLayout appBarLayout;
    @BindView(R.id.swiperefresh_shopinfo)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.img_bg_shopinfo)
    ImageView img_bg;
    @BindView(R.id.img_avater_shopinfo)
    ImageView img_avater;
    @BindView(R.id.img_authstate_shopinfo)
    ImageView img_authstate;
    @BindView(R.id.img_bondstate_shopinfo)
    ImageView img_bondstate;
    @BindView(R.id.img_levelstate_shopinfo)
    ImageView img_levelstate;
    @BindView(R.id.img_user_collecter)
    ImageView img_userCollecter;

    @BindView(R.id.tv_fans_shopinfo)
    TextView tv_fans;
    @BindView(R.id.tv_renqi_shopinfo)
    TextView tv_renqi;
    @BindView(R.id.tv_name_shopinfo)
    TextView tv_name;
    @BindView(R.id.tv_remark_shopinfo)
    TextView tv_remark;
    @BindView(R.id.rv_shopinfo)
    RecyclerView recyclerView;
    @BindView(R.id.img_shopcard_shopinfo)
    ImageView img_shopCard;
    @BindView(R.id.tv_follow_shopinfo)
    TextView tv_follow;
    /**
     * Order matters: index 0 is the sale tab, 1 buy, 2 topic and 3 question, and both menuOnClick
     * and getData address the tabs by these indexes.
     */
    @BindViews({R.id.tv_sale_shopinfo, R.id.tv_buy_shopinfo, R.id.tv_topic_shopinfo, R.id.tv_question_shopinfo})
    TextView[] tvMenus;
    @BindView(R.id.rl_preview_shopinfo)
    RelativeLayout rl_preview;

    /**
     * One-based page number shared by all four tabs, so any tab switch or refresh must reset it to
     * 1 before calling getData; load-more adds 1 and a failed load-more takes the 1 back.
     */
    private int page = 1;
    /**
     * Whose shop is shown; initData replaces a missing (0) value with the logged-in user's id, so
     * after initData it is never 0 for a logged-in user.
     */
    private int member_id;
    /**
     * Adapter for both trade tabs, created in initData with a flag that is true only on the user's
     * own shop; setupListener dereferences it, so it must exist before listeners are wired.
     */
    private ShopInfoAdapter shopInfoAdapter;
    /**
     * Built on the first topic response and kept for later switches back to the topic tab.
     */
    private MyTopicListAdapter topicListAdapter;
    private QuestionListAdapter questionListAdapter;
    /**
     * Profile from the last getUserByIDSuccess; null until then, which is why shareOnClick returns
     * early.
     */
    private User userByID;
    /**
     * Background chosen for preview, sent by setBackground; 0 when the fragment was not opened in
     * preview mode.
     */
    private int backgroundId;

    public static ShopInfoFragment newInstance(int member_id) {
        Bundle args = new Bundle();
        args.putInt("member_id", member_id);
        ShopInfoFragment fragment = new ShopInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Preview variant sets no member_id, so initData reads 0 and treats the page as the user's own
     * shop, showing the preview overlay with the given background image.
     */
    public static ShopInfoFragment newInstance(String bgUrl,int backgroundID) {
        Bundle args = new Bundle();
        args.putString("preview", bgUrl);
        args.putInt("backgroundID",backgroundID);
        ShopInfoFragment fragment = new ShopInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_shopinfo;
    }


    @Override
    protected void initView() {
        top_title.setText("店铺");
        // Starts as a two-column grid for the default trade tab; the topic and question loaders
        // swap in a linear layout and getTradeByMemberSuccess swaps the grid back.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // Selecting the first tab here is what makes the first getData call request trade_state 2.
        tvMenus[0].setSelected(true);
    }

    @Override
    protected void setupListener() {

        // The offset is 0 only while the app bar is fully expanded, so pull-to-refresh works only
        // then and a downward swipe on a collapsed header scrolls instead of refreshing.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, i) -> swipeRefreshLayout.setEnabled((i == 0)));

        // Opens the trade detail using the id of the tapped trade item.
        shopInfoAdapter.setOnItemClickListener((adapter, view, position) -> showFragment(GoodDetailFragment.newInstance(shopInfoAdapter.getData().get(position).getId()),getFragmentManager()));

        shopInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_jhs_shopinfo_item:
                    // Asks for confirmation before recommending the item; on confirm the presenter
                    // receives the token, the item id and its position, and setJhsSuccess reloads
                    // the list.
                    new MaterialDialog.Builder(mActivity)
                            .title("提示")
                            .content("推荐一款价廉质优的藏品上聚划算专区，便有机会获取更多流量支持")
                            .positiveText("推荐")
                            .negativeText("取消")
                            .onPositive((dialog, which) -> mvpPresenter.setJhs(MyApplication.getInstance().getUser().getToken(), shopInfoAdapter.getData().get(position).getId(), position))
                            .show();
                    break;
                case R.id.tv_flashsale_shopinfo_item:
                    //判断用户是否已经交纳消宝金
                    if (MyApplication.getInstance().getUser().getBond_state() != 1) {
                        new MaterialDialog.Builder(mActivity)
                                .title("提示")
                                .content("您尚未消宝金认证，限时购能为店铺带来更多流量支持")
                                .positiveText("确定")
                                .negativeText("取消")
                                .onPositive((dialog, which) -> showFragment(BondStatusFragment.newInstance(),getFragmentManager()))
                                .show();
                    } else {
                        FlashSaleAddFragment fragment = FlashSaleAddFragment.newInstance(shopInfoAdapter.getData().get(position));
                        // The form reports back through this callback; only a true result reloads
                        // page 1 and pops the form off the back stack, while false leaves the form
                        // open.
                        fragment.setCallback(aBoolean -> {
                            if (aBoolean) {
                                ToastUtil.showShort(mActivity, "设置成功");
                                //刷新当前页面数据
                                page = 1;
                                getData();
                                getFragmentManager().popBackStack();
                            }
                        });
                        showFragment(fragment,getFragmentManager());
                    }
                    break;
            }
        });

        // A refresh reloads both the header profile and page 1 of the current tab; hideLoading
        // later stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            mvpPresenter.getUserByID(String.valueOf(member_id));
            getData();
        });

        // Load-more for the trade tabs; a failure in getTradeByUserID subtracts 1 again so the
        // same page is asked for on retry.
        shopInfoAdapter.setOnLoadMoreListener(() -> {
            page++;
            getData();
        }, recyclerView);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        // A missing member_id reads as 0, which the following check treats as the own shop.
        member_id = args.getInt("member_id", 0);
        String preview = args.getString("preview");
        backgroundId = args.getInt("backgroundID", 0);
        // Own-shop mode: the follow button becomes an edit button (followOnClick opens
        // PersonalInfo_Fragment), the shop card is shown, and the top icon opens the card dialog
        // directly.
        if (member_id == 0 || member_id == MyApplication.getInstance().getUser().getId()) {
            member_id = MyApplication.getInstance().getUser().getId();
            tv_follow.setText("编辑");
            shopInfoAdapter = new ShopInfoAdapter(null, true);
            img_shopCard.setVisibility(View.VISIBLE);
            top_share.setVisibility(View.VISIBLE);
            top_share.setImageResource(R.drawable.ic_top_share);
        } else {
            // Another member's shop: the top icon becomes a more menu and isStar sets the follow
            // label from the user's follow list.
            top_share.setVisibility(View.VISIBLE);
            top_share.setImageResource(R.drawable.ic_more_horiz_white_24dp);
            img_shopCard.setVisibility(View.GONE);
            isStar();
            shopInfoAdapter = new ShopInfoAdapter(null, false);
        }

        // Shows the spinner immediately; it is stopped by hideLoading.
        swipeRefreshLayout.setRefreshing(true);
        mvpPresenter.getUserByID(String.valueOf(member_id));
        // Only the preview variant passes an image URL here; the overlay with the confirm button
        // is shown only then.
        if (!TextUtils.isEmpty(preview)) {
            Glide.with(this)
                    .load(preview)
                    .centerCrop()
                    .into(img_bg);
            rl_preview.setVisibility(View.VISIBLE);
        } else {
            rl_preview.setVisibility(View.GONE);
        }
        // The adapter is attached before the first getData so getTradeByMemberSuccess finds it
        // already attached and keeps the grid.
        recyclerView.setAdapter(shopInfoAdapter);
        getData();
        // The guide is only shown on the user's own shop because it highlights the edit button and
        // the shop card, which are hidden or repurposed on other shops.
        if (member_id ==MyApplication.getInstance().getUser().getId()){
            showGuideView();
        }

    }

    private void showGuideView() {
        // Two guide pages in order, first on the edit button, then on the shop card;
        // alwaysShow(false) leaves repeat showing under the "page" label to the library.
        NewbieGuide.with(this)
                .setLabel("page")
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance().addHighLight(tv_follow).setLayoutRes(R.layout.layout_guide1_shopinfo))
                .addGuidePage(GuidePage.newInstance().addHighLight(img_shopCard).setLayoutRes(R.layout.layout_guide2_shopinfo))
                .show();
        hideProgressDialog();
    }

    @OnClick(R.id.top_share)
    protected void shareOnClick() {
        // userByID arrives asynchronously; before getUserByIDSuccess the button does nothing.
        if (userByID == null)
            return;
        if (member_id == MyApplication.getInstance().getUser().getId()) {
            ShopCardDialogFragment fragment = ShopCardDialogFragment.newInstance(userByID);
            fragment.show(getFragmentManager(), fragment.getClass().getSimpleName());
        } else {
            // Menu positions map to share, dial and chat in this order, matching the switch cases
            // below.
            final String[] ss = {"分享", "电联TA", "私聊TA"};
            new MaterialDialog.Builder(mActivity)
                    .items(ss)
                    .itemsCallback((dialog, itemView, position, text) -> {
                        switch (position) {
                            case 0:
                                ShopCardDialogFragment fragment = ShopCardDialogFragment.newInstance(userByID);
                                fragment.show(getFragmentManager(), fragment.getClass().getSimpleName());
                                break;
                            case 1:
                                // Dial is skipped silently when the profile has no phone;
                                // ACTION_DIAL only opens the dialer with the number filled in.
                                if (!TextUtils.isEmpty(userByID.getPhone())) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + userByID.getPhone());
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                                break;
                            case 2:
                                // The chat intent is addressed by the member id as a string and
                                // also carries the phone number as an extra.
                                String userID = String.valueOf(userByID.getId());
                                String phone = userByID.getPhone();
                                Intent chattingActivityIntent = YWLoginHelper.getInstance().getIMKit().getChattingActivityIntent(userID,"YOUR_OPENIM_APP_KEY");
                                chattingActivityIntent.putExtra("phone",phone);
                                startActivity(chattingActivityIntent);
                                break;
                        }
                    })
                    .show();
        }
    }

    @OnClick({R.id.tv_buy_shopinfo, R.id.tv_topic_shopinfo, R.id.tv_question_shopinfo, R.id.tv_sale_shopinfo})
    protected void menuOnClick(View view) {
        // Clearing every tab first keeps exactly one tab selected, which getData depends on to
        // pick a single request.
        for (TextView tvMenu : tvMenus) {
            tvMenu.setSelected(false);
        }
        // Reset before the request so the response arrives as a first page and replaces, rather
        // than appends to, the previous tab's data.
        page = 1;
        switch (view.getId()) {
            case R.id.tv_sale_shopinfo:
                tvMenus[0].setSelected(true);
                getData();
                break;
            case R.id.tv_buy_shopinfo:
                tvMenus[1].setSelected(true);
                getData();
                break;
            case R.id.tv_topic_shopinfo:
                tvMenus[2].setSelected(true);
                getData();
                break;
            case R.id.tv_question_shopinfo:
                tvMenus[3].setSelected(true);
                getData();
                break;
        }
    }

    @OnClick(R.id.bt_sure_shopinfo)
    protected void setBackground() {
        // Sends the backgroundId from the preview arguments; setBackgroundSuccess then closes this
        // fragment.
        mvpPresenter.setBackground(MyApplication.getInstance().getUser().getToken(), backgroundId);
    }

    /**
     * 关注
     */
    @OnClick(R.id.tv_follow_shopinfo)
    protected void followOnClick() {
        // On the own shop this button is labelled as edit, so it opens the profile editor instead
        // of following.
        if (member_id == MyApplication.getInstance().getUser().getId()) {
            showFragment(PersonalInfo_Fragment.newInstance(),getFragmentManager());
            return;
        }
        // The label text itself is the follow state: addFollowSuccess and cancelFollowSuccess flip
        // it, and isStar sets it on load.
        if (tv_follow.getText().equals("关注")) {
            mvpPresenter.addFollow(MyApplication.getInstance().getUser().getToken(), member_id);
        } else {
            mvpPresenter.cancelFollow(MyApplication.getInstance().getUser().getToken(), member_id);
        }
    }

    /**
     * 人气
     */
    @OnClick(R.id.tv_renqi_shopinfo)
    protected void popOnClick() {
        // Passes userByID, which is still null if the profile has not loaded yet.
        showFragment(ShopPopularityFragment.newInstance(userByID),getFragmentManager());
    }

    /**
     * 认证
     */
    @OnClick(R.id.img_authstate_shopinfo)
    protected void authOnClick() {
        showFragment(AuthDetailFragment.newInstance(userByID),getFragmentManager());
    }

    @OnClick(R.id.tv_fans_shopinfo)
    protected void commentOnClick() {
        showFragment(CommentListByOthers_Fragment.newInstance(member_id),getFragmentManager());
    }

    /**
     * 处罚记录
     */
    @OnClick(R.id.img_user_collecter)
    public void lockOnClick() {
        // An empty token means no logged-in user; the record list is only opened with a token.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser().getToken())) {
            ToastUtil.showShort(mActivity, "您还没有登录，不能查看他人处罚记录");
            return;
        }
        showFragment(ShopLockFragment.newInstance(String.valueOf(member_id)),getFragmentManager());
    }

    @OnClick(R.id.img_shopcard_shopinfo)
    protected void shopCardOnClick() {
        // Opens the card dialog without a user, unlike shareOnClick, which passes the loaded
        // profile.
        ShopCardDialogFragment fragment = ShopCardDialogFragment.newInstance();
        fragment.show(getFragmentManager(), fragment.getClass().getSimpleName());
    }

    /**
     * Dispatches on the selected tab with a fixed page size of 20; for example, after tapping the
     * buy tab and then loading more, this calls getTradeByUserID(2, 20, id, 1). With no tab
     * selected nothing is requested.
     */
    private void getData() {
        if (tvMenus[0].isSelected()) {
            getTradeByUserID(page, 20, String.valueOf(member_id), 2);
        } else if (tvMenus[1].isSelected()) {
            getTradeByUserID(page, 20, String.valueOf(member_id), 1);
        } else if (tvMenus[2].isSelected()) {
            getMyTopicList(member_id, page, 20);
        } else if (tvMenus[3].isSelected()) {
            getMyQuestionList(member_id, page, 20);
        }
    }

    /**
     * 当前详细资料用户是否是登录用户的关注对象
     */
    private void isStar() {
        // Without a token there is no follow list to query, so the label keeps its layout value.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser().getToken())) {
            return;
        }
        if (member_id == MyApplication.getInstance().getUser().getId())
            return;
        // Requests only page 1 with page size 20 of the user's follow list, so the scan below sees
        // at most those 20 entries.
        RetrofitService.createRetrofitService(API.class)
                .getFollowList(MyApplication.getInstance().getUser().getToken(), 1, 20)
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<>())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<StarModel>() {
                    @Override
                    public void onSuccess(StarModel models) throws IOException {
                        // The response can arrive after the fragment is detached, when its views
                        // and activity are no longer usable.
                        if (!isAdded())
                            return;
                        // Reset first, then set to the followed label only if member_id is found
                        // in the returned entries.
                        tv_follow.setText("关注");
                        for (StarModel.PaginateBean.ListBean model : models.getPaginate().getList()) {
                            if (model.getId() == member_id) {
                                tv_follow.setText("已关注");
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }


    /**
     * trade_state selects which trade list is requested (2 for the sale tab, 1 for the buy tab);
     * the last argument is always 0 here.
     */
    private void getTradeByUserID(int page, int pagesize, String mmeberID, int trade_state) {
        RetrofitService.createRetrofitService(API.class)
                .getTradeByUserID(page, pagesize, mmeberID, trade_state, 0)
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<>())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<TradeListModel>() {
                    @Override
                    public void onSuccess(TradeListModel models) throws IOException {
                        if (!isAdded())
                            return;
                        getTradeByMemberSuccess(models);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtil.showShort(mActivity, message);
                        // Only a failed load-more undoes the page increment; a failed first-page
                        // load leaves page at 1.
                        if (shopInfoAdapter.isLoading()) {
                            // Qualified with the outer class because the page parameter of this
                            // method shadows the field.
                            ShopInfoFragment.this.page--;
                            shopInfoAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * 某用户主题列表
     */
    private void getMyTopicList(int menberID, int page, int pagesize) {
        RetrofitService.createRetrofitService(API.class)
                .getOtherTopicList(menberID, page, pagesize)
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<>())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<TopicListModel>() {
                    @Override
                    public void onSuccess(TopicListModel model) throws IOException {
                        if (!isAdded())
                            return;

                        // Topics use a single-column list. The trade tabs switch back to the
                        // two-column grid. A later page of the shown list keeps its place.
                        boolean shown = topicListAdapter != null && recyclerView.getAdapter() == topicListAdapter;
                        if (!shown) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                        }
                        // Created once; the item and load-more listeners are registered only on
                        // this first creation, so later responses reuse them.
                        if (topicListAdapter == null) {
                            topicListAdapter = new MyTopicListAdapter(null);
                            topicListAdapter.setOnItemClickListener((adapter, view, position) -> showFragment(TopicDetailFragment.Companion.newInstance(topicListAdapter.getData().get(position).getId()),getFragmentManager()));
                            topicListAdapter.setOnLoadMoreListener(() -> {
                                // Increments the shared field, then getData reads the
                                // still-selected topic tab to request the next page.
                                ShopInfoFragment.this.page++;
                                getData();
                            }, recyclerView);
                        }

                        // First page replaces the list; later pages append and end the current
                        // load-more so another can start.
                        if (model.isFirstPage()) {
                            topicListAdapter.setNewData(model.getList());
                        } else {
                            topicListAdapter.addData(model.getList());
                            topicListAdapter.loadMoreComplete();
                        }

                        // Stops further load-more calls once the server reports the last page.
                        if (model.isLastPage()) {
                            topicListAdapter.loadMoreEnd(true);
                        }

                        // Each adapter gets its own empty view, made once; its button leads to
                        // publishing or to login.
                        if (topicListAdapter.getEmptyView() == null) {
                            topicListAdapter.setEmptyView(createEmptyView());
                        }

                        // The adapter is reattached when the RecyclerView holds another tab's
                        // adapter.
                        if (!shown) {
                            recyclerView.setAdapter(topicListAdapter);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtil.showShort(mActivity, message);
                        // The null check covers a failure before the first topic response, when no
                        // adapter exists yet.
                        if (topicListAdapter != null && topicListAdapter.isLoading()) {
                            ShopInfoFragment.this.page--;
                            topicListAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Stops both the progress dialog and the refresh spinner once the request
                        // ends.
                        hideLoading();
                    }
                }));
    }

    /**
     * 每个用户问答列表
     */
    private void getMyQuestionList(int menberID, int page, int pagesize) {
        RetrofitService.createRetrofitService(API.class)
                .getOtherQuestionList(menberID, page, pagesize)
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<>())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<QuestionListModel>() {
                    @Override
                    public void onSuccess(QuestionListModel model) throws IOException {
                        if (!isAdded())
                            return;
                        // Same rule as the topic tab: true only when the question adapter is
                        // already attached, so a later page keeps the layout and scroll position.
                        boolean shown = questionListAdapter != null && recyclerView.getAdapter() == questionListAdapter;
                        if (!shown) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                        }
                        // Created and given its listeners only on the first question response;
                        // later responses reuse it.
                        if (questionListAdapter == null) {
                            questionListAdapter = new QuestionListAdapter(null);
                            questionListAdapter.setOnItemClickListener((adapter, view, position) -> {
                                showFragment(QuestionDetailFragment.newInstance(questionListAdapter.getData().get(position).getId()),getFragmentManager());
                            });
                            questionListAdapter.setOnLoadMoreListener(() -> {
                                ShopInfoFragment.this.page++;
                                getData();
                            }, recyclerView);
                        }

                        // First page replaces the list; later pages append and end the current
                        // load-more.
                        if (model.isFirstPage()) {
                            questionListAdapter.setNewData(model.getList());
                        } else {
                            questionListAdapter.addData(model.getList());
                            questionListAdapter.loadMoreComplete();
                        }

                        // Ends load-more once the last page has arrived.
                        if (model.isLastPage()) {
                            questionListAdapter.loadMoreEnd(true);
                        }

                        if (questionListAdapter.getEmptyView() == null) {
                            questionListAdapter.setEmptyView(createEmptyView());
                        }
                        if (!shown) {
                            recyclerView.setAdapter(questionListAdapter);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtil.showShort(mActivity, message);
                        // Undo the page increment only when a load-more was in progress, so the
                        // retry asks for the same page.
                        if (questionListAdapter != null && questionListAdapter.isLoading()) {
                            ShopInfoFragment.this.page--;
                            questionListAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }
                }));
    }

    private void getTradeByMemberSuccess(TradeListModel model) {
        // Worked case: on the sale tab, page 1 replaces the items; after load-more with page 2,
        // the items are appended and loadMoreComplete lets the next load-more start.
        if (model.isFirstPage()) {
            shopInfoAdapter.setNewData(model.getList());
        } else {
            shopInfoAdapter.addData(model.getList());
            shopInfoAdapter.loadMoreComplete();
        }

        if (model.isLastPage()) {
            shopInfoAdapter.loadMoreEnd(true);
        }
        // The grid is restored whenever another tab's adapter is attached, since the topic and
        // question tabs switch to a linear layout.
        if (recyclerView.getAdapter() != shopInfoAdapter) {
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
            recyclerView.setAdapter(shopInfoAdapter);
        }

        if (shopInfoAdapter.getEmptyView() == null) {
            shopInfoAdapter.setEmptyView(createEmptyView());
        }
    }

    private View createEmptyView() {
        // Inflated with the list's parent for layout parameters but not attached; the adapter
        // attaches it.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_shopinfo, (ViewGroup) recyclerView.getParent(), false);
        view.findViewById(R.id.btn_go_empty_layout).setOnClickListener(v -> {
            // An empty token means no logged-in user, so a login prompt replaces the publish
            // screen.
            if (TextUtils.isEmpty(MyApplication.getInstance().getUser().getToken())) {
                new MaterialDialog.Builder(mActivity)
                        .title("提示")
                        .content(R.string.not_login)
                        .positiveText("前往登录")
                        .onPositive((dialog, which) -> LoginActivity.startActivity(mActivity))
                        .build()
                        .show();
                return;
            }

            showFragment(SelectType_Fragment.newInstance(),getFragmentManager());
        });
        return view;
    }

    @Override
    public void getBackgroundByPageSuccess(ShopBgModel shopBgModels) {
    }

    @Override
    public void getUserByIDSuccess(User user) {
        // Stored for the share, popularity and authentication actions, which all read this
        // profile.
        userByID = user;
        Glide.with(this)
                .load(user.getImage())
                .transform(new GlideCircleTransform(mActivity))
                .into(img_avater);
        Glide.with(this)
                .load(user.getBackground_image())
                .centerCrop()
                .into(img_bg);
        // isdbmember 1 shows the selected state of the collector icon; any other value shows it
        // unselected.
        if (user.getIsdbmember() != 1) {
            img_userCollecter.setSelected(false);
        } else {
            img_userCollecter.setSelected(true);
        }
        img_userCollecter.setVisibility(View.VISIBLE);
        // Fans and popularity counts are put into string resources with format placeholders.
        tv_fans.setText(String.format(getString(R.string.user_fans), user.getFans()));
        tv_renqi.setText(String.format(getString(R.string.popularity), user.getPopularity()));
        tv_name.setText(user.getNickname());
        if (TextUtils.isEmpty(user.getRemark())) {
            tv_remark.setText(R.string.shopinfo_remark_empty);
        } else {
            tv_remark.setText(user.getRemark());
        }

        // The grade picks the drawable level, so the level icon must be a drawable that switches
        // on its level.
        img_levelstate.setImageLevel(user.getGrade());
        // The bond and authentication badges are shown only when their state is exactly 1.
        if (user.getBond_state() != 1) {
            img_bondstate.setVisibility(View.GONE);
        } else {
            img_bondstate.setVisibility(View.VISIBLE);
        }

        if (user.getAuthe_state() != 1) {
            img_authstate.setVisibility(View.GONE);
        } else {
            img_authstate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addFollowSuccess() {
        // Setting the label keeps it usable as the follow state for the next tap.
        tv_follow.setText("已关注");
        ToastUtil.showShort(mActivity, "关注成功");
    }

    @Override
    public void cancelFollowSuccess() {
        tv_follow.setText("关注");
    }

    @Override
    public void setJhsSuccess(int position) {
        ToastUtil.showShort(mActivity, "设置成功");
        // Reloads page 1 of the current tab so the recommended item shows its new state.
        showLoading();
        //重新请求数据，刷新列表
        page = 1;
        getData();
    }

    @Override
    public void setBackgroundSuccess() {
        ToastUtil.showShort(mActivity, "设置成功");
        hideProgressDialog();
        // Leaves the preview page once the background is saved.
        getFragmentManager().popBackStack();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
        // Also ends the pull-to-refresh spinner started in initData or by a swipe.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int code, String message) {
        // Presenter errors are shown in a dialog, whereas the list requests here use a toast.
        showFailedDialog(null,message);
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter(this);
    }
}
