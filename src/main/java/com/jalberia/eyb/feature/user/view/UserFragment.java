/*
 * Builds the account screen: a header with the signed-in member's name, avatar, fans, popularity
 * and badges, bought and sold counters, and a menu list whose entries each open another screen.
 * Login state is read from the token on MyApplication's user, and most entries check it first and
 * offer a login dialog when it is empty. Profile data and order counts come back from
 * UserPresenter through getUserSuccess and getAllCountSuccess, and getUser starts both requests on
 * resume and on pull-to-refresh. A LogoutEvent from the event bus clears the stored user and
 * resets the header to its signed-out look.
 */
package com.jalberia.eyb.feature.user.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.DsBridgeWebviewActivity;
import com.jalberia.eyb.activity.LoginActivity;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.base.annotation.BindEventBus;
import com.jalberia.eyb.eventbus.LogoutEvent;
import com.jalberia.eyb.feature.address.view.AddressListFragment;
import com.jalberia.eyb.feature.comment.view.CommentListContent_Fragment;
import com.jalberia.eyb.feature.dispute.view.DisputeContentFragment;
import com.jalberia.eyb.feature.myproduct.view.MyProductContentFragment;
import com.jalberia.eyb.feature.openim.YWLoginHelper;
import com.jalberia.eyb.feature.order.view.SaleContentFragment;
import com.jalberia.eyb.feature.popularity.view.ShopPopularityFragment;
import com.jalberia.eyb.feature.setting.ContactFragment;
import com.jalberia.eyb.feature.setting.SettingFragment;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.feature.star.view.MyFavoriteContentFragment;
import com.jalberia.eyb.feature.star.view.MyStarContentFragment;
import com.jalberia.eyb.feature.topicquestion.view.TopicAndQuestionContentFragment;
import com.jalberia.eyb.feature.user.UserContract;
import com.jalberia.eyb.feature.user.UserPresenter;
import com.jalberia.eyb.feature.user.adapter.UserAdapter;
import com.jalberia.eyb.feature.user.model.AllCountModel;
import com.jalberia.eyb.feature.user.model.ItemModel_Userfragment;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.feature.user.model.UserFirstAutherModel;
import com.jalberia.eyb.feature.wallet.view.CardList_Fragment;
import com.jalberia.eyb.feature.wallet.view.MyWalletFragment;
import com.jalberia.eyb.util.ACache;
import com.jalberia.eyb.util.GlideCircleTransform;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.eyb.widget.CustomMemberLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@BindEventBus
@RuntimePermissions
public class UserFragment extends BaseMvpFragment<UserPresenter> implements UserContract.View {

    @BindView(R.id.swiperefresh_user)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.appbarlayout_user)
    AppBarLayout appBarLayout;
    @BindView(R.id.rv_userfragment)
    RecyclerView recyclerView;
    @BindView(R.id.img_userbg_userfragment)
    ImageView img_userBackground;
    @BindView(R.id.custom_memberlayout_userfragment)
    CustomMemberLayout customMemberLayout;
    /**
     * The sold and bought counters stay hidden while their count is zero; getAllCountSuccess sets
     * them and logout hides them.
     */
    @BindView(R.id.tv_salecount_userfragment)
    TextView tv_salecount;
    @BindView(R.id.tv_buycount_userfragment)
    TextView tv_buycount;
    @BindView(R.id.top_back)
    ImageView top_back;
    @BindView(R.id.top_title)
    TextView tv_top_text_center;
    /**
     * Made visible in getUserSuccess and hidden again by logout, so it shows only while a user is
     * loaded.
     */
    @BindView(R.id.ll_shop_userinfo)
    LinearLayout ll_shop;
    /**
     * Created in initData; the click listener in setupListener and the row replacement in
     * getAllCountSuccess both depend on it existing.
     */
    private UserAdapter userAdapter;
    /**
     * Shows the progress dialog when a share starts and hides it on result, error and cancel
     * alike, so no outcome leaves the dialog up.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showProgressDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            hideProgressDialog();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            hideProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            hideProgressDialog();
        }
    };

    /**
     * The bundle is empty; nothing in this class reads arguments back.
     */
    public static UserFragment newInstance() {
        Bundle args = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.tab_user);
        top_back.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void setupListener() {
        // Pull-to-refresh requests the profile and counts again; the spinner is stopped by
        // hideLoading or, when there is no token, directly inside getUser.
        swipeRefreshLayout.setOnRefreshListener(this::getUser);
        // Refresh is enabled only at offset 0, when the app bar is fully expanded, so a downward
        // drag on a collapsed header expands it rather than starting a refresh.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            swipeRefreshLayout.setEnabled(verticalOffset == 0);
        });

        // Routes on the item's id rather than its position, so reordering the menu in initData
        // does not change where a tap leads; userAdapter must already have been created by
        // initData when this runs.
        userAdapter.setOnItemClickListener((adapter, view, position) -> {
            int id = userAdapter.getData().get(position).getId();
            switch (id) {
                case R.id.user_tab_myinfo: //我的个人信息
                    // All entries except user_tab_setting, user_tab_invite and user_tab_help need
                    // a non-empty token; without one the login dialog is shown and no screen
                    // opens.
                    if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
                        showLoginDialog();
                        return;
                    }
                    PersonalInfo_Fragment personalInfo_Fragment = PersonalInfo_Fragment.newInstance();
                    // When the info screen reports true, getUser reloads profile and counts so the
                    // header reflects the edit.
                    personalInfo_Fragment.setCallback(b -> {
                        if (b) {
                            getUser();
                        }
                    });
                    showFragment(personalInfo_Fragment, getFragmentManager());
                    break;
                case R.id.user_tab_wallet://钱包
                    if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
                        showLoginDialog();
                        return;
                    }
                    showFragment(MyWalletFragment.newInstance(), getFragmentManager());
                    break;
                case R.id.user_tab_fans://关注粉丝
                    if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
                        showLoginDialog();
                        return;
                    }
                    showFragment(MyStarContentFragment.newInstance(), getFragmentManager());
                    break;
                case R.id.user_tab_comment://我的评价
                    if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
                        showLoginDialog();
                        return;
                    }
                    showFragment(CommentListContent_Fragment.newInstance(), getFragmentManager());
                    break;
                case R.id.user_tab_auth://我的认证
                    if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
                        showLoginDialog();
                        return;
                    }
                    showFragment(Realname_Fragment.newInstance(), getFragmentManager());
                    break;
                case R.id.user_tab_bond://消保金
                    if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
                        showLoginDialog();
                        return;
                    }
                    showFragment(BondStatusFragment.newInstance(), getFragmentManager());
                    break;
                case R.id.user_tab_address://地址管理
                    if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
                        showLoginDialog();
                        return;
                    }
                    showFragment(AddressListFragment.newInstance(false), getFragmentManager());
                    break;
                case R.id.user_tab_setting://设置
                    showFragment(SettingFragment.newInstance(), getFragmentManager());
                    break;
                case R.id.user_tab_bankcard://银行卡
                    if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
                        showLoginDialog();
                        return;
                    }
                    showFragment(CardList_Fragment.newInstance(), getFragmentManager());
                    break;
                case R.id.user_tab_invite://邀请好友
                    // If the storage permissions are already held the share panel opens at once;
                    // otherwise they are requested and the share runs only after they are granted.
                    UserFragmentPermissionsDispatcher.shareNeedsPermissionWithPermissionCheck(UserFragment.this);
                    break;
                case R.id.user_tab_help://联系客服
                    showFragment(ContactFragment.newInstance(), getFragmentManager());
                    break;
                case R.id.user_tab_dispute://我的纠纷
                    if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
                        showLoginDialog();
                        return;
                    }
                    showFragment(DisputeContentFragment.newInstance(), getFragmentManager());
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        // Signed-out look: placeholder name, default avatar, zero fans and popularity, level -1
        // and all badges off, the same state logout puts the header in.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
            customMemberLayout.setNickName("未登录，点击登录");
            customMemberLayout.getImg_avater().setImageResource(R.drawable.ic_account_circle_grey_600_36dp);
            String fans_2 = String.format(getString(R.string.user_fans), 0);
            String popularity_2 = String.format(getString(R.string.popularity), 0);
            customMemberLayout.setContent(fans_2 + "    " + popularity_2);
            customMemberLayout.setAuth(false);
            customMemberLayout.setBond(false);
            customMemberLayout.setLevel(-1);
            customMemberLayout.isdbMember(false, false);
        } else {
            // The cached user is drawn first so the header is filled at once, then getUser asks
            // the server for fresh data.
            getUserSuccess(MyApplication.getInstance().getUser_2());
            getUser();
        }

        // The order here fixes positions: getAllCountSuccess writes to index 6, which is
        // user_tab_dispute (wallet 0, info 1, auth 2, bond 3, comment 4, fans 5, dispute 6).
        List<ItemModel_Userfragment> list = new ArrayList<>();
        list.add(new ItemModel_Userfragment(R.id.user_tab_wallet, R.drawable.userfragment_mywallet_tab, "我的钱包", true));
        list.add(new ItemModel_Userfragment(R.id.user_tab_myinfo, R.drawable.userfragment_myinfo_tab, "我的信息", true));
        list.add(new ItemModel_Userfragment(R.id.user_tab_auth, R.drawable.userfragment_auth_tab, "我的认证", true));
        list.add(new ItemModel_Userfragment(R.id.user_tab_bond, R.drawable.userfragment_bond_tab, "消保金认证", true));
        list.add(new ItemModel_Userfragment(R.id.user_tab_comment, R.drawable.userfragment_comment_tab, "我的评价", true));
        list.add(new ItemModel_Userfragment(R.id.user_tab_fans, R.drawable.userfragment_star_tab, "关注粉丝", true));
        list.add(new ItemModel_Userfragment(R.id.user_tab_dispute, R.drawable.userfragment_mydispute_tab, "我的纠纷", true));
        list.add(new ItemModel_Userfragment(R.id.user_tab_address, R.drawable.userfragment_address_tab, "地址管理", true));
        list.add(new ItemModel_Userfragment(R.id.user_tab_bankcard, R.drawable.userfragment_myinfo_tab, "我的银行卡", true));
        list.add(new ItemModel_Userfragment(R.id.user_tab_invite, R.drawable.userfragment_invite_tab, "邀请好友", true));
        list.add(new ItemModel_Userfragment(R.id.user_tab_help, R.drawable.userfragment_help_tab, "联系客服", true));
        list.add(new ItemModel_Userfragment(R.id.user_tab_setting, R.drawable.userfragment_setting_tab, "设置", true));

        userAdapter = new UserAdapter(list);
        recyclerView.setAdapter(userAdapter);
    }

    @Override
    protected UserPresenter createPresenter() {
        // The presenter is given this view and reports back through the UserContract.View
        // callbacks below.
        return new UserPresenter(this);
    }

    private void showGuideView() {
        if (!isAdded()) {
            return;
        }
        hideProgressDialog();
    }

    /**
     * Header tap: with no token it goes straight to LoginActivity with request code 1, no dialog;
     * with a token it opens ShopInfoFragment with 0.
     */
    @OnClick(R.id.ll_user_top_left)
    public void userOnClick() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
        } else {
            showFragment(ShopInfoFragment.newInstance(0), getFragmentManager());
        }
    }

    @OnClick(R.id.ll_chart_userinfo)
    protected void shopDataOnClick() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
            showLoginDialog();
            return;
        }
        // The popularity screen receives MyApplication's cached user object, not freshly fetched
        // data.
        showFragment(ShopPopularityFragment.newInstance(MyApplication.getInstance().getUser_2()), getFragmentManager());
    }

    /**
     * One handler serves four header tabs; the login check runs once before the switch, so none of
     * the four opens while signed out.
     */
    @OnClick({R.id.rl_buy_userfragment, R.id.rl_sale_userfragment, R.id.rl_myfavorite_userfragment, R.id.rl_myproduct_userfragment})
    protected void tabOnClick(View view) {
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
            showLoginDialog();
            return;
        }
        switch (view.getId()) {
            case R.id.rl_buy_userfragment://已购
                SaleContentFragment buySaleContentFragment = SaleContentFragment.newInstance(1);
                // When the order list reports a change in counts, the counts are requested again
                // so the bought and sold badges update through getAllCountSuccess.
                buySaleContentFragment.setOrderCountChangedListener(() -> {
                    mvpPresenter.getAlCountByMember(MyApplication.getInstance().getUser_2().getToken());
                });
                showFragment(buySaleContentFragment, getFragmentManager());
                break;
            case R.id.rl_sale_userfragment://已售
                SaleContentFragment saleQuestionContentFragment = SaleContentFragment.newInstance(2);
                saleQuestionContentFragment.setOrderCountChangedListener(() -> {
                    mvpPresenter.getAlCountByMember(MyApplication.getInstance().getUser_2().getToken());
                });
                showFragment(saleQuestionContentFragment, getFragmentManager());
                break;
            case R.id.rl_myfavorite_userfragment://我的收藏
                showFragment(MyFavoriteContentFragment.newInstance(), getFragmentManager());
                break;
            case R.id.rl_myproduct_userfragment://我的产品
                showFragment(MyProductContentFragment.newInstance(), getFragmentManager());
                break;
        }
    }
    @OnClick(R.id.ll_topic_userfragment)
    protected void topicOnClick() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
            showLoginDialog();
            return;
        }
        showFragment(TopicAndQuestionContentFragment.Companion.newInstance(), getFragmentManager());
    }

    //会员特权
    @OnClick(R.id.ll_memd_userifo)
    protected void vipOnClick() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
            showLoginDialog();
            return;
        }
        DsBridgeWebviewActivity.Companion.startActivity(mActivity, Constant.VIPMemebrUrl, "会员特权");
    }

    /**
     * Returns early when the fragment is detached, since the response can arrive after the screen
     * is gone and getString and Glide.with(this) need an attached fragment; also called directly
     * with the cached user from initData and onActivityResult.
     */
    @Override
    public void getUserSuccess(User user) {
        if (!isAdded()) {
            return;
        }
        // The emptiness check reads MyApplication's cached user, while the name shown comes from
        // the argument; with no nickname the phone number is shown instead.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getNickname())) {
            customMemberLayout.setNickName(user.getPhone());
        } else {
            customMemberLayout.setNickName(user.getNickname());
        }
        // An empty image string keeps the default avatar; otherwise Glide loads it cropped to a
        // circle.
        if (TextUtils.isEmpty(user.getImage())) {
            customMemberLayout.getImg_avater().setImageResource(R.drawable.ic_account_circle_grey_600_36dp);
        } else {
            Glide.with(this).load(user.getImage()).transform(new GlideCircleTransform(mActivity)).into(customMemberLayout.getImg_avater());
        }
        // Fans and popularity are formatted through string resources and joined with four spaces
        // into one content line.
        String fans = String.format(getString(R.string.user_fans), user.getFans());
        String popularity = String.format(getString(R.string.popularity), user.getPopularity());
        customMemberLayout.setContent(fans + "    " + popularity);
        // Each state counts only when it equals 1; for example authe_state 1 shows the auth badge
        // and 0 or any other value hides it.
        customMemberLayout.setAuth(user.getAuthe_state() == 1);
        customMemberLayout.setBond(user.getBond_state() == 1);
        customMemberLayout.setLevel(user.getGrade());
        customMemberLayout.isdbMember(user.getIsdbmember() == 1, true);
        // The branch depends on the cached user's background image field; either way the view is
        // made visible, undoing the GONE that logout sets.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getBackground_image())) {
            Glide.with(this).load(MyApplication.getInstance().getUser_2().getMy_image()).centerCrop().into(img_userBackground);
            img_userBackground.setVisibility(View.VISIBLE);
        } else {
            Glide.with(this).load(R.drawable.shopinfo_default_bg).centerCrop().into(img_userBackground);
            img_userBackground.setVisibility(View.VISIBLE);
        }
        ll_shop.setVisibility(View.VISIBLE);
    }

    /**
     * Without a token no request is sent, so hideLoading will never be called; the refresh spinner
     * is stopped here instead, after the header is reset.
     */
    private void getUser() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
            // Passes a new LogoutEvent; whether the login screen opens depends on that event's
            // Logout flag.
            logout(new LogoutEvent());
            swipeRefreshLayout.setRefreshing(false);
        } else {
            String token = MyApplication.getInstance().getUser_2().getToken();
            mvpPresenter.getUser(token);
            // Both requests use the same token; their replies arrive separately in getUserSuccess
            // and getAllCountSuccess.
            mvpPresenter.getAlCountByMember(token);
        }
    }

    /**
     * Runs on the main thread because it changes views; it is reached both from the event bus and
     * directly from getUser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LogoutEvent event) {
        // The in-memory user is cleared, the cached "blindJpush" value is set to "0" and the
        // cached "user" entry is removed.
        MyApplication.getInstance().setUser(null);
        ACache aCache = ACache.get(mActivity.getApplicationContext());
        aCache.put("blindJpush", "0");
        aCache.remove("user");

        customMemberLayout.setNickName("未登录，点击登录");
        customMemberLayout.getImg_avater().setImageResource(R.drawable.ic_account_circle_grey_600_36dp);
        String fans_2 = String.format(getString(R.string.user_fans), 0);
        String popularity_2 = String.format(getString(R.string.popularity), 0);
        customMemberLayout.setContent(fans_2 + "    " + popularity_2);
        customMemberLayout.setAuth(false);
        customMemberLayout.setBond(false);
        customMemberLayout.setLevel(-1);
        customMemberLayout.isdbMember(false, false);
        // Counters, background and shop row are hidden; only getUserSuccess and getAllCountSuccess
        // make them visible again.
        tv_salecount.setVisibility(View.GONE);
        tv_buycount.setVisibility(View.GONE);
        img_userBackground.setVisibility(View.GONE);
        ll_shop.setVisibility(View.GONE);
        // The YWLoginHelper session is signed out together with the app session.
        YWLoginHelper.getInstance().loginOut();
        if (event.Logout) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
        }
    }

    /**
     * Only a positive button is set; dismissing the dialog any other way leaves the user on this
     * screen. The login launch uses request code 1 like the other login entry points.
     */
    private void showLoginDialog() {
        new MaterialDialog.Builder(mActivity)
                .title("提示")
                .content(R.string.not_login)
                .positiveText("前往登录")
                .onPositive((dialog, which) -> startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1))
                .build().show();
    }

    /**
     * Acts only on result code 0, whatever the request code; the token is checked again so a
     * return without a login shows nothing, and on success the header is filled from the cached
     * user without a network call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 0:
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
                    ToastUtil.showShort(mActivity.getApplication(), "登录成功");
                    getUserSuccess(MyApplication.getInstance().getUser_2());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reloads profile and counts every time the screen resumes, for example after returning from a
     * sub-screen or from login, and clears any progress dialog still showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUser();
        hideProgressDialog();
    }

    /**
     * Reached only through UserFragmentPermissionsDispatcher once both storage permissions are
     * held; builds a web link with title, thumbnail and description and opens a share panel
     * limited to WeChat, WeChat Moments and QQ, with progress handled by umShareListener.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void shareNeedsPermission() {
        UMImage image = new UMImage(mActivity, R.drawable.ic_share_redpacket_white);
        UMWeb web = new UMWeb(Constant.SHARE_RED_PACKET_URL);
        web.setTitle(getString(R.string.share_redpacker_title));//标题
        web.setThumb(image);  //缩略图
        web.setDescription(getString(R.string.share_redpacker_desc));//描述

        new ShareAction(mActivity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .withMedia(web)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Hands the result to the dispatcher, which runs the share only when the request code is its
     * own and the permissions were granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UserFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Only stops the swipe spinner; showLoading does nothing because the swipe gesture shows the
     * spinner itself.
     */
    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_user;
    }

    /**
     * The server message is shown as a short toast; the code is not used.
     */
    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    public void showLoading() {

    }

    /**
     * A count above zero is shown as its number and a count of zero hides the badge; for example
     * buy_sum 3 shows "3", buy_sum 0 hides tv_buycount.
     */
    @Override
    public void getAllCountSuccess(AllCountModel model) {
        if (model.getBuy_sum() > 0) {
            tv_buycount.setText("" + model.getBuy_sum());
            tv_buycount.setVisibility(View.VISIBLE);
        } else {
            tv_buycount.setVisibility(View.GONE);
        }
        if (model.getSale_sum() > 0) {
            tv_salecount.setText("" + model.getSale_sum());
            tv_salecount.setVisibility(View.VISIBLE);
        } else {
            tv_salecount.setVisibility(View.GONE);
        }
        // The row write below needs the menu filled by initData; with an empty list it stops after
        // the badges.
        if (userAdapter.getData().size() == 0) {
            return;
        }
        // A positive dispute count replaces row 6 with a variant carrying the count text, e.g.
        // "2"; otherwise the plain variant is put back, which clears an earlier count.
        if (model.getDispute_count() > 0) {
            ItemModel_Userfragment itemModel_userfragment = new ItemModel_Userfragment(R.id.user_tab_dispute,
                    R.drawable.userfragment_mydispute_tab, "我的纠纷", true, true, String.valueOf(model.getDispute_count()));
            userAdapter.setData(6, itemModel_userfragment);
        } else {
            ItemModel_Userfragment itemModel_userfragment = new ItemModel_Userfragment(R.id.user_tab_dispute,
                    R.drawable.userfragment_mydispute_tab, "我的纠纷", true);
            userAdapter.setData(6, itemModel_userfragment);
        }
    }

    /**
     * These contract callbacks take no action on this screen.
     */
    @Override
    public void autheSuccess() {

    }

    @Override
    public void getUserFirstAutherSuccess(UserFirstAutherModel model) {

    }

    @Override
    public void forgetPwdError(String error) {

    }

    @Override
    public void sendForgetYzmSuccess() {

    }

    @Override
    public void forgetPwdSuccess() {

    }

    @Override
    public void updateImageSuccess() {

    }

    @Override
    public void updateImageFailure(String errmsg) {

    }

    @Override
    public void updateMemberSuccess() {

    }

    @Override
    public void bondWithdrawSuccess() {

    }

    @Override
    public void resetPwdSuccess() {

    }
}
