/*
 * Hosts the app's main screen: four paged tabs, a centre button that opens a fragment, and a
 * container into which detail fragments are stacked over the pager. An incoming intent is routed
 * by its action, then by a link's tradeId, then by a numeric type extra, to one of these fragments
 * or to a web view activity. initData builds the pager, runs startup network and cache work, and
 * sets the static instance that onDestroy clears. EventBus reminder events show the first queued
 * MQTT trade in a banner that slides in, stays, slides out and then drops that trade from the
 * queue.
 */
package com.jalberia.eyb.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jalberia.autoupdate.UpdateChecker;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseActivity;
import com.jalberia.eyb.common.LoginHelper;
import com.jalberia.eyb.common.Singletons;
import com.jalberia.eyb.feature.dispute.view.DisputeDetail_Fragment;
import com.jalberia.eyb.feature.goods.model.TradeDetailByID;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.feature.home.model.TradeReminderEvent;
import com.jalberia.eyb.feature.home.view.HomeFragment;
import com.jalberia.eyb.feature.openim.OpenIMFragment;
import com.jalberia.eyb.feature.openim.YWLoginHelper;
import com.jalberia.eyb.feature.order.view.OrderDetail_Fragment;
import com.jalberia.eyb.feature.release.view.SelectType_Fragment;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.feature.topicquestion.view.QuestionDetailFragment;
import com.jalberia.eyb.feature.topicquestion.view.TopicDetailFragment;
import com.jalberia.eyb.feature.type.TypeContentFragment;
import com.jalberia.eyb.feature.type.model.TypeModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.feature.user.view.Realname_Fragment;
import com.jalberia.eyb.feature.user.view.UserFragment;
import com.jalberia.eyb.feature.wallet.view.MyWalletFragment;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.network.mqtt.MQTTHelper;
import com.jalberia.eyb.receiver.NetworkConnectChangedReceiver;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.eyb.util.ACache;
import com.jalberia.eyb.util.TimeUtil;
import com.jalberia.eyb.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every detail fragment is added to R.id.content_fragment with its simple class name as both tag
 * and back stack name, so onBackPressed pops them before the exit check applies.
 */
public class MainActivity extends BaseActivity {
    /**
     * Set in initData and reset to null in onDestroy, so getInstance returns null before the first
     * initData and after the activity is destroyed.
     */
    public static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    @BindView(R.id.main_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tab_label0)
    TextView mTabBtnLabel0;
    @BindView(R.id.tab_label1)
    TextView mTabBtnLabel1;
    @BindView(R.id.tab_icon2)
    ImageView mTabBtnImage2;
    @BindView(R.id.tab_label3)
    TextView mTabBtnLabel3;
    @BindView(R.id.tab_label4)
    TextView mTabBtnLabel4;

    @BindView(R.id.ll_reminder_home)
    LinearLayout ll_reminder;
    @BindView(R.id.tv_title_reminder_home)
    TextView tv_title_reminder;
    @BindView(R.id.tv_time_reminder_home)
    TextView tv_time_reminder;
    @BindView(R.id.img_cover_reminder_home)
    ImageView img_cover_reminder;

    /**
     * Built once, on the first reminder, from showAnimatorSet and closeAnimatorSet and reused for
     * every later reminder; null until then, which onPause checks.
     */
    private AnimatorSet animatorSet;
    private AnimatorSet showAnimatorSet;
    private AnimatorSet closeAnimatorSet;
    /**
     * Created on the first showLoginFailureDialog call and kept, so later calls show that same
     * dialog with the message it was built with.
     */
    public MaterialDialog loginDialog;


    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * at an empty back stack always show the toast.
     */
    private long exitTime = 0;

    /**
     * The same list object is handed to VpPagerAdapter, so the clear in onDestroy also empties the
     * adapter's list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Registered in onCreate before any early return and unregistered in onDestroy, which keeps
     * the two calls paired.
     */
    private NetworkConnectChangedReceiver networkConnectChangedReceiver;

    /**
     * Routing order matters: the two actions are checked first, then a link's tradeId, then the
     * type extra; each route that opens a screen returns, so a launch opens at most one of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* start 启动处理 */
        IntentFilter filter=new IntentFilter();
        // Connectivity broadcasts reach the receiver for as long as the activity lives.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkConnectChangedReceiver=new NetworkConnectChangedReceiver();
        registerReceiver(networkConnectChangedReceiver,filter);

        Intent intent = getIntent();
        String action = intent.getAction();
        // A missing id extra gives 0, which is passed on unchanged to the fragment factories.
        int id = intent.getIntExtra("id", 0);
        String content = intent.getStringExtra("content");

        if (!TextUtils.isEmpty(action) && action.equals("onUserHeadClick")) {
            ShopInfoFragment shopInfoFragment = ShopInfoFragment.newInstance(id);
            getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(R.id.content_fragment, shopInfoFragment, shopInfoFragment.getClass().getSimpleName())
                    .addToBackStack(shopInfoFragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
            return;
        } else if (!TextUtils.isEmpty(action) && action.equals("ChatViewClick")) {
            // At most one earlier goods detail, the one findFragmentByTag returns, is removed in
            // its own transaction before the new one is added, so chat launches stack no copies
            // under that tag.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(GoodDetailFragment.class.getSimpleName());
            GoodDetailFragment goodDetailFragment = GoodDetailFragment.newInstance(id);
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(R.id.content_fragment, goodDetailFragment, goodDetailFragment.getClass().getSimpleName())
                    .addToBackStack(goodDetailFragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
            return;
        }
        //链接跳转商品详情
        Uri uri = intent.getData();
        // A link launch opens the trade named by the tradeId query parameter and stops. Links
        // without that parameter, or with one that is not a number, fall through to the type check.
        if (uri != null) {
            // For example a link carrying tradeId=42 opens GoodDetailFragment for 42; tradeId=4a2
            // fails isDigitsOnly and goes on to the type check.
            String idStr = uri.getQueryParameter("tradeId");
            if (!TextUtils.isEmpty(idStr) && TextUtils.isDigitsOnly(idStr)) {
                GoodDetailFragment goodDetailFragment = GoodDetailFragment.newInstance(Integer.parseInt(idStr));
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.content_fragment, goodDetailFragment, goodDetailFragment.getClass().getSimpleName())
                        .addToBackStack(goodDetailFragment.getClass().getSimpleName())
                        .commitAllowingStateLoss();
                return;
            }
        }
        // A type of 0, including a missing extra, means only the tab pager is shown.
        int type = intent.getIntExtra("type", 0);
        if (type == 0) {
            return;
        }
        solveIntent(type, id, content);
        /* end */
    }


    /**
     * Follows onCreate's routing for the two actions and the type extra but ignores link data;
     * setIntent runs only on the type path, so after an action launch getIntent still returns the
     * earlier intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int id = intent.getIntExtra("id", 0);
        String action = intent.getAction();

        if (!TextUtils.isEmpty(action) && action.equals("onUserHeadClick")) {
            ShopInfoFragment shopInfoFragment = ShopInfoFragment.newInstance(id);
            getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(R.id.content_fragment, shopInfoFragment, shopInfoFragment.getClass().getSimpleName())
                    .addToBackStack(shopInfoFragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
            return;
        } else if (!TextUtils.isEmpty(action) && action.equals("ChatViewClick")) {
            // Same remove-then-add as in onCreate, so a second chat launch replaces the goods
            // detail instead of stacking another.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(GoodDetailFragment.class.getSimpleName());
            GoodDetailFragment goodDetailFragment = GoodDetailFragment.newInstance((id));
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(R.id.content_fragment, goodDetailFragment, goodDetailFragment.getClass().getSimpleName())
                    .addToBackStack(goodDetailFragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
            return;
        }
        setIntent(intent);
        int type = intent.getIntExtra("type", 0);
        if (type == 0) {
            return;
        }
        // The content extra is read only here, after a non-zero type, because only solveIntent
        // uses it.
        String content = intent.getStringExtra("content");
        solveIntent(type, id, content);
    }

    /**
     * Maps each type number to one screen; numbers not listed, such as 4, 5, 9 or 12, do nothing.
     * Types 1 and 8 open the same web activity with the id appended to Constant.ARTICLE_URL and
     * content as the second argument, and types 2 and 10 differ only in the boolean given to
     * OrderDetail_Fragment.
     */
    private void solveIntent(int type, int id, String content) {
        switch (type) {
            case 1: {
                DsBridgeWebviewActivity.Companion.startActivity(this, Constant.ARTICLE_URL + id, content);
                break;
            }
            case 2: {
                // Posting to a Handler made on this thread runs the transaction after the current
                // onCreate or onNewIntent call has returned; types 2, 3, 6, 7, 10 and 11 do this,
                // while 13, 14 and 20 commit at once.
                new Handler().post(() -> {
                    OrderDetail_Fragment orderDetailFragment = OrderDetail_Fragment.newInstance(id, false);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.content_fragment, orderDetailFragment, orderDetailFragment.getClass().getSimpleName())
                            .addToBackStack(orderDetailFragment.getClass().getSimpleName())
                            .commitAllowingStateLoss();
                });
                break;
            }
            case 3: {
                new Handler().post(() -> {
                    Realname_Fragment realnameFragment = Realname_Fragment.newInstance();
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.content_fragment, realnameFragment, realnameFragment.getClass().getSimpleName())
                            .addToBackStack(realnameFragment.getClass().getSimpleName())
                            .commitAllowingStateLoss();
                });
                break;
            }
            case 6: {
                new Handler().post(() -> {
                    GoodDetailFragment goodDetailFragment = GoodDetailFragment.newInstance(id);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.content_fragment, goodDetailFragment, goodDetailFragment.getClass().getSimpleName())
                            .addToBackStack(goodDetailFragment.getClass().getSimpleName())
                            .commitAllowingStateLoss();
                });
                break;
            }
            case 7: {
                new Handler().post(() -> {
                    DisputeDetail_Fragment disputeDetailFragment = DisputeDetail_Fragment.newInstance(id);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.content_fragment, disputeDetailFragment, disputeDetailFragment.getClass().getSimpleName())
                            .addToBackStack(disputeDetailFragment.getClass().getSimpleName())
                            .commitAllowingStateLoss();
                });
                break;
            }
            case 8: {
                DsBridgeWebviewActivity.Companion.startActivity(this, Constant.ARTICLE_URL + id, content);
                break;
            }
            case 10: {
                new Handler().post(() -> {
                    OrderDetail_Fragment orderDetailFragment = OrderDetail_Fragment.newInstance(id, true);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.content_fragment, orderDetailFragment, orderDetailFragment.getClass().getSimpleName())
                            .addToBackStack(orderDetailFragment.getClass().getSimpleName())
                            .commitAllowingStateLoss();
                });
                break;
            }
            case 11: {
                new Handler().post(() -> {
                    MyWalletFragment walletFragment = MyWalletFragment.newInstance();
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.content_fragment, walletFragment, walletFragment.getClass().getSimpleName())
                            .addToBackStack(walletFragment.getClass().getSimpleName())
                            .commitAllowingStateLoss();
                });
                break;
            }
            // commitAllowingStateLoss lets these transactions run even when the activity's state
            // has already been saved, at the cost of losing them if that state is later restored.
            case 13: {
                QuestionDetailFragment questionDetailFragment = QuestionDetailFragment.newInstance(id);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.content_fragment, questionDetailFragment, questionDetailFragment.getClass().getSimpleName())
                        .addToBackStack(questionDetailFragment.getClass().getSimpleName())
                        .commitAllowingStateLoss();
                break;
            }
            case 14: {
                TopicDetailFragment topicDetailFragment = TopicDetailFragment.Companion.newInstance(id);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.content_fragment, topicDetailFragment, topicDetailFragment.getClass().getSimpleName())
                        .addToBackStack(topicDetailFragment.getClass().getSimpleName())
                        .commitAllowingStateLoss();
                break;
            }
            // Types 15 and 16 open fixed addresses with an empty second argument; id and content
            // are not used.
            case 15: {
                DsBridgeWebviewActivity.Companion.startActivity(this, "http://shop.example/product/", "");
                break;
            }
            case 16: {
                DsBridgeWebviewActivity.Companion.startActivity(this, "http://shop.example/orderDetails/", "");
                break;
            }
            case 20: {

                ShopInfoFragment shopInfoFragment = ShopInfoFragment.newInstance(id);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.content_fragment, shopInfoFragment, shopInfoFragment.getClass().getSimpleName())
                        .addToBackStack(shopInfoFragment.getClass().getSimpleName())
                        .commitAllowingStateLoss();
                break;
            }
        }
    }


    /**
     * Page order in mFragments fixes tab positions: 0 home, 1 type content, 2 IM, 3 user; the tab
     * click handlers and OnPageSelected rely on this order.
     */
    @Override
    protected void initData() {
        // Set before any other work so code that calls getInstance during startup finds this
        // activity.
        instance = this;
        HomeFragment homeFragment = HomeFragment.newInstance();
        TypeContentFragment typeContentFragment = TypeContentFragment.newInstance(false);
        OpenIMFragment openIMFragment = OpenIMFragment.newInstance();
        UserFragment userFragment = UserFragment.newInstance();

        mFragments.add(homeFragment);
        mFragments.add(typeContentFragment);
        mFragments.add(openIMFragment);
        mFragments.add(userFragment);

        // FragmentPagerAdapter calls getItem only for positions whose fragment the manager does
        // not yet hold, so these four instances are used on first display.
        VpPagerAdapter adapter = new VpPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);

        // The pager starts on page 0 without a page change callback, so the first tab's selected
        // state is set by hand.
        mTabBtnLabel0.setSelected(true);

        /* start 启动页各种初始化 */
        getWindow().getDecorView().post(() -> {
            // getAll answers later on the main thread, so the cached list loaded just below is in
            // Singletons first and is overwritten by the fresh list when the request succeeds.
            getAll();
            // The cache holds the type list as the JSON string that getAll writes under the key
            // typeall; if nothing is cached, Singletons keeps whatever it had.
            ACache cache = ACache.get(getApplicationContext());
            String typeallStr = cache.getAsString("typeall");
            if (!TextUtils.isEmpty(typeallStr)) {
                List<TypeModel> typeModelList = JSON.parseArray(typeallStr, TypeModel.class);
                Singletons.getInstance().setTypeAlls(typeModelList);
            }

            // Without a token the user refresh, push registration and IM setup are all skipped;
            // the MQTT and update calls after this block run either way.
            if (TextUtils.isEmpty(MyApplication.getInstance().getUser().getToken())) return;

            getUser(MyApplication.getInstance().getUser().getToken());

            // A cached value of exactly 1 under blindJpush skips the push step; any other value or
            // no value runs it on every start.
            String blindJpush = cache.getAsString("blindJpush");

            if (blindJpush == null || !blindJpush.equals("1")) {
                String jpush_id = cache.getAsString("jpush_id");
                // A cached push id is bound to the user's token; without one, the id reported by
                // JPushInterface is added instead.
                if (!TextUtils.isEmpty(jpush_id)) {//绑定
                    LoginHelper.blindJpush(MyApplication.getInstance().getUser().getToken(), jpush_id);
                } else {//添加
                    LoginHelper.addJpush(JPushInterface.getRegistrationID(getApplicationContext()));
                }
            }

            // The IM kit is started with the user id as text, for example id 57 gives 57.
            String userId = String.valueOf(MyApplication.getInstance().getUser().getId());
            YWLoginHelper.getInstance().initIMKit(userId);
        });
        /* end */
        MQTTHelper.getInstance().initMQTT();
        // This and initMQTT run at once in initData, before the posted startup block above.
        UpdateChecker.update(this);
    }


    /**
     * With an empty back stack two presses within 2000 ms close the activity: a press at 10000 ms
     * shows the toast and stores 10000, a press at 11500 ms is 1500 apart and calls finish, while
     * one at 12500 ms is 2500 apart and shows the toast again.
     */
    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count == 0) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtil.showShort(this, "再按一次以退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {


    }


    /**
     * Results are passed on to the share library; the login activity started with request code 1
     * in showLoginFailureDialog is not handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tab_label0)
    public void Tab0OnClick() {
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tab_label1)
    public void Tab1OnClick() {
        mViewPager.setCurrentItem(1);
    }

    /**
     * The centre button is not a pager page: without a token it offers a dialog whose positive
     * button opens LoginActivity, otherwise it opens SelectType_Fragment.
     */
    @OnClick(R.id.tab_icon2)
    public void tab_icon2OnClick() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser().getToken())) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content(R.string.not_login)
                    .positiveText("前往登录")
                    .onPositive((dialog, which) -> {
                        LoginActivity.startActivity(this);
                    })
                    .build()
                    .show();
        } else {
            // Unlike the other fragment openings this uses replace and a plain commit, so it
            // throws if called after the activity's state has been saved, and it has no tag.
            SelectType_Fragment addNew_Fragment = SelectType_Fragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.content_fragment, addNew_Fragment)
                    .addToBackStack(addNew_Fragment.getClass().getSimpleName())
                    .commit();
        }
    }

    @OnClick(R.id.tab_label3)
    public void Tab3OnClick() {
        // The third label maps to page 2 because the centre image has no page.
        mViewPager.setCurrentItem(2);
    }

    @OnClick(R.id.tab_label4)
    public void Tab4OnClick() {
        mViewPager.setCurrentItem(3);
    }

    /**
     * Clears all four labels, then selects the one for the new page, keeping exactly one label
     * selected for positions 0 to 3.
     */
    @OnPageChange(R.id.main_viewpager)
    public void OnPageSelected(int position) {
        mTabBtnLabel0.setSelected(false);
        mTabBtnLabel1.setSelected(false);
        mTabBtnLabel3.setSelected(false);
        mTabBtnLabel4.setSelected(false);
        switch (position) {
            case 0:
                mTabBtnLabel0.setSelected(true);
                break;
            case 1:
                mTabBtnLabel1.setSelected(true);
                break;
            case 2:
                mTabBtnLabel3.setSelected(true);
                break;
            case 3:
                mTabBtnLabel4.setSelected(true);
                break;
        }
    }

    /**
     * Serves pages straight from the list it was given; getCount follows that list's size.
     */
    public class VpPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> mFragments;

        VpPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Fetches the full type list; on success it updates Singletons and stores the JSON form under
     * typeall for the next start, and a failure is ignored so the cached list stays in use.
     */
    private void getAll() {
        RetrofitService.createRetrofitService(API.class)
                .getAll()
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<>())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<List<TypeModel>>() {
                    @Override
                    public void onSuccess(List<TypeModel> typeModelList) throws IOException {
                        Singletons.getInstance().setTypeAlls(typeModelList);
                        String jsonString = JSON.toJSONString(typeModelList);
                        ACache cache = ACache.get(getApplicationContext());
                        cache.put("typeall", jsonString);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Refreshes the user with the stored token: success replaces the application's user, and
     * failure shows the server message in a toast.
     */
    public void getUser(String token) {
        RetrofitService.createRetrofitService(API.class)
                .getUser(token)
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<>())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<User>() {
                    @Override
                    public void onSuccess(User user) throws IOException {
                        MyApplication.getInstance().setUser(user);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.showShort(getApplicationContext(), msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Cancelling ends the set, which runs its end listener, so the banner is hidden and the shown
     * trade is removed from the queue.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (animatorSet != null)
            animatorSet.cancel();
    }

    /**
     * Undoes onCreate and initData: the receiver is unregistered, the static instance is cleared
     * and the page list is emptied.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkConnectChangedReceiver);
        ToastUtil.hideToast();
        instance = null;
        mFragments.clear();
        Singletons.setmInstance(null);
    }

    //登录失效弹窗
    public void showLoginFailureDialog(String msg) {
        // Building only once means repeated login failures do not stack dialogs; isShowing below
        // also keeps one already on screen from being shown again.
        if (loginDialog == null) {
            loginDialog = new MaterialDialog.Builder(this)
                    .title("抱歉")
                    .content(msg)
                    .positiveText("重新登录")
                    .onPositive((dialog, which) -> {
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivityForResult(intent, 1);
                    })
                    .build();
        }
        if (!loginDialog.isShowing())
            loginDialog.show();
    }

    /**
     * Each event shows at most one queued trade, the first in the MQTT list, and is ignored while
     * a banner animation runs or the list is empty; further queued trades wait for another event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showReminderEvent(TradeReminderEvent tradeReminderEvent) {
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        if (MQTTHelper.getInstance().getMqttTradeModels().size() == 0) {
            return;
        }
        TradeDetailByID tradeDetailByID = (TradeDetailByID) MQTTHelper.getInstance().getMqttTradeModels().getFirst();
        if (tradeDetailByID == null) {
            return;
        }
        // The banner is filled before the animation starts, so its first frame already shows the
        // new trade.
        Glide.with(this)
                .load(tradeDetailByID.getImages())
                .centerCrop()
                .into(img_cover_reminder);
        tv_title_reminder.setText(tradeDetailByID.getTitle());
        tv_time_reminder.setText(TimeUtil.timeFormat(tradeDetailByID.getCreated_date()));

        // Must run before the set is built, because the set plays showAnimatorSet and
        // closeAnimatorSet.
        initAnimatorSet();
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            // The 5000 ms delay starts with the 1000 ms show animation, so the close animation
            // starts 5000 ms after start and ends at 5800 ms, leaving the banner fully visible for
            // about 4000 ms.
            animatorSet.play(closeAnimatorSet)
                    .after(5000)
                    .after(showAnimatorSet);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ll_reminder.setVisibility(View.GONE);
                    // The trade is removed only when the animation ends, so a click on the banner
                    // during those 5800 ms still reads the trade that is shown.
                    if (MQTTHelper.getInstance().getMqttTradeModels().size() > 0) {
                        MQTTHelper.getInstance().getMqttTradeModels().removeFirst();
                    }
                }
            });
        }
        // The banner becomes visible right after the start; the show animation's first frame sets
        // it transparent and 150 pixels low.
        animatorSet.start();
        ll_reminder.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the banner and opens the goods detail for the first queued trade, the one being shown;
     * the running animation still removes that trade when it ends.
     */
    @OnClick(R.id.ll_reminder_home)
    protected void reminderOnClick() {
        ll_reminder.setVisibility(View.GONE);
        GoodDetailFragment goodDetailFragment = GoodDetailFragment.newInstance(((TradeDetailByID) MQTTHelper.getInstance().getMqttTradeModels().getFirst()).getId());
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content_fragment, goodDetailFragment, goodDetailFragment.getClass().getSimpleName())
                .addToBackStack(goodDetailFragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Creates both animation sets on the first call only; later calls return at once, so the same
     * objects are used by the cached animatorSet.
     */
    private void initAnimatorSet(){
        if(showAnimatorSet!=null&&closeAnimatorSet!=null){
            return;
        }
        // Show: the banner rises from 150 pixels below its place to 0 while fading from
        // transparent to opaque, both over 1000 ms.
        ObjectAnimator showTranslationYAnimator=ObjectAnimator.ofFloat(ll_reminder,"translationY", 150f, 0);
        showTranslationYAnimator.setDuration(1000);
        ObjectAnimator showAlphaAnimator=ObjectAnimator.ofFloat(ll_reminder,"alpha", 0f,1f);
        showAlphaAnimator.setDuration(1000);
        showAnimatorSet=new AnimatorSet();
        showAnimatorSet.playTogether(showTranslationYAnimator,showAlphaAnimator);

        // Close: the banner moves from 0 to 100 pixels above its place while fading out, both over
        // 800 ms, which is shorter than the show.
        ObjectAnimator closeTranslationYAnimator=ObjectAnimator.ofFloat(ll_reminder,"translationY",0, -100f);
        closeTranslationYAnimator.setDuration(800);
        ObjectAnimator closeAlphaAnimator=ObjectAnimator.ofFloat(ll_reminder,"alpha", 1f,0f);
        closeAlphaAnimator.setDuration(800);
        closeAnimatorSet=new AnimatorSet();
        closeAnimatorSet.playTogether(closeTranslationYAnimator,closeAlphaAnimator);
    }
}
