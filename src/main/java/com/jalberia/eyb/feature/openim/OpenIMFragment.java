/*
 * Shows a chat inbox: a list of instant-messaging conversations topped by fixed header rows for an
 * optional notification prompt, system messages, trade notices and left messages. initData builds
 * the header placeholders and fills the list from the messaging kit's conversation service. A
 * conversation listener keeps the list current, and onDestroyView removes it. setupListener wires
 * pull-to-refresh, taps on avatars or message bodies, and a long-press menu for blacklist, pin and
 * delete. lazyLoad either starts a login or fetches the first item of each header feed and swaps
 * it into the matching header slot, whose index shifts by one when the notification prompt row is
 * present.
 */
package com.jalberia.eyb.feature.openim;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.DrawableRes;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.YWContactManager;
import com.alibaba.mobileim.conversation.IYWConversationListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationBody;
import com.alibaba.mobileim.conversation.YWConversationManager;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.base.BaseLazyFragment;
import com.jalberia.eyb.feature.article.model.Zixun;
import com.jalberia.eyb.feature.article.view.ArticleContentFragment;
import com.jalberia.eyb.feature.common.model.MessageList;
import com.jalberia.eyb.feature.openim.model.TradeRevertListModel;
import com.jalberia.eyb.feature.openim.view.JPushNoticeFragment;
import com.jalberia.eyb.feature.openim.view.TradeRevertListFragment;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.eyb.util.TimeUtil;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.ljy.stamp.R;

import java.io.IOException;
import java.util.List;

public class OpenIMFragment extends BaseLazyFragment {
    /**
     * Passed together with a user id to every chat-intent and blacklist call made on the messaging
     * kit.
     */
    private static final String APP_KEY = "YOUR_OPENIM_APP_KEY";

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(com.jalberia.eyb.R.id.top_back)
    ImageView top_back;
    @BindView(com.jalberia.eyb.R.id.rl_empty_openimfragment)
    RelativeLayout rl_empty;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;
    private NoticeAdapter noticeAdapter;
    /**
     * Captured once in initData. When false, the notification prompt takes header 0, so the
     * system, trade and message rows sit at 1, 2 and 3 instead of 0, 1 and 2; the fetch methods
     * pick their slot from this flag.
     */
    private boolean isOpened;
    /**
     * Held so onDestroyView can unregister the same instance; it stays null when initData returns
     * early for a logged-out user.
     */
    private IYWConversationListener conversationListener;

    public static OpenIMFragment newInstance() {
        Bundle args = new Bundle();
        OpenIMFragment fragment = new OpenIMFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.fragment_openim;
    }

    @Override
    protected void initView() {
        top_title.setText("聊天");
        top_back.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initData() {

        // Whether notifications are enabled is read only here, when the view is built; onResume
        // does not re-read it.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mActivity.getApplicationContext());
        isOpened = notificationManagerCompat.areNotificationsEnabled();

        // Created and attached before the login check, so the list has an adapter even in the
        // logged-out empty state.
        noticeAdapter = new NoticeAdapter(null);
        recyclerView.setAdapter(noticeAdapter);
        // Without a messaging login there are no conversations, so the empty layout is shown and
        // no headers or listener are added.
        if (!YWLoginHelper.getInstance().isLoginSuccess()) {
            rl_empty.setVisibility(View.VISIBLE);
            return;
        } else {
            rl_empty.setVisibility(View.GONE);
        }
        List<YWConversation> conversationList = YWLoginHelper.getInstance().getIMKit().getIMCore().getConversationService().getConversationList();
        noticeAdapter.setNewData(conversationList);
        // The prompt row is added only when notifications are off, and it is placed above the
        // three feed rows.
        if (!isOpened) {
            final View view = LayoutInflater.from(mActivity).inflate(com.jalberia.eyb.R.layout.item_img_noticefragment, null);
            // Opens the app's notification settings with the extras each Android range expects: a
            // package extra on 8.0 and later, package and uid extras on 5.0 to 7.1, and the app
            // details screen below that.
            view.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent();
                    if (Build.VERSION.SDK_INT >= 26) {
                        // android 8.0引导
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", mActivity.getPackageName());
                        startActivity(intent);
                    } else if (Build.VERSION.SDK_INT >= 21) {
                        // android 5.0-7.1
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", mActivity.getPackageName());
                        intent.putExtra("app_uid", mActivity.getApplicationInfo().uid);
                        startActivity(intent);
                    } else {
                        // 其他
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                    e.printStackTrace();
                }
            });
            noticeAdapter.addHeaderView(view, 0);
        }
        // Placeholder rows with empty message and time; the fetch methods later put a populated
        // row into each slot. This placeholder opens ArticleContentFragment with 0, while the
        // populated row in getSystemNotice opens it with 3.
        noticeAdapter.addHeaderView(getHeaderView(com.jalberia.eyb.R.drawable.notice_ic_system, "系统消息", "", "", true, v -> showFragment(ArticleContentFragment.newInstance(0), getFragmentManager())));
        noticeAdapter.addHeaderView(getHeaderView(com.jalberia.eyb.R.drawable.notice_ic_trade, "交易助手", "", "", true, v -> showFragment(JPushNoticeFragment.newInstance(), getFragmentManager())));
        noticeAdapter.addHeaderView(getHeaderView(com.jalberia.eyb.R.drawable.notice_ic_note, "留言", "", "", false, v -> showFragment(TradeRevertListFragment.newInstance(), getFragmentManager())));
        // Any conversation change reloads the whole list from the service instead of patching a
        // single row.
        conversationListener = () -> {
            Log.d(TAG, "onItemUpdate: ");
            List<YWConversation> conversationList1 = YWLoginHelper.getInstance().getIMKit().getIMCore().getConversationService().getConversationList();
            noticeAdapter.setNewData(conversationList1);
        };
        YWLoginHelper.getInstance().getIMKit().getIMCore().getConversationService().addConversationListener(conversationListener);
        // Row taps only log. The working actions come from the child-click and long-click handlers
        // set in setupListener.
        noticeAdapter.setOnItemClickListener((adapter, view, position) -> {
            Log.d(TAG, "initData: ");
        });
    }

    @Override
    protected void setupListener() {
        // Pull-to-refresh re-reads only the local conversation list; it does not re-fetch the
        // three header feeds.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            List<YWConversation> conversationList1 = YWLoginHelper.getInstance().getIMKit().getIMCore().getConversationService().getConversationList();
            noticeAdapter.setNewData(conversationList1);
            swipeRefreshLayout.setRefreshing(false);
        });
        noticeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The body is cast to a peer-to-peer body to read the contact's user id. That id
            // serves as the shop id for an avatar tap and as the chat target for a tap on the
            // message body.
            YWConversationBody body = noticeAdapter.getData().get(position).getConversationBody();
            String user_id = ((YWP2PConversationBody) body).getContact().getUserId();
            if (view.getId() == com.jalberia.eyb.R.id.img_avater_noticefragment_item) {
                // Integer.parseInt throws NumberFormatException if the user id is not numeric.
                showFragment(ShopInfoFragment.newInstance(Integer.parseInt(user_id)), getFragmentManager());
            } else if (view.getId() == com.jalberia.eyb.R.id.rl_content_noticefragment_item) {
                Intent intent = YWLoginHelper.getInstance().getIMKit().getChattingActivityIntent(user_id, APP_KEY);
                startActivity(intent);
            }
        });
        // The menu labels reflect the current state. For example, a pinned contact that is not
        // blacklisted shows "add to blacklist", "unpin" and "delete". The switch cases 0, 1 and 2
        // follow that array order.
        noticeAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            final YWConversation conversation = noticeAdapter.getData().get(position);
            final IYWContactService contactService = YWLoginHelper.getInstance().getIMKit().getContactService();
            final YWConversationManager conversationService = YWLoginHelper.getInstance().getIMKit().getConversationService();
            boolean isBlack = contactService.isBlackContact(((YWP2PConversationBody) conversation.getConversationBody()).getContact().getUserId(), APP_KEY);
            final boolean isTop = conversation.isTop();

            final String[] items = {(isBlack ? "移除黑名单" : "加入黑名单"), (isTop ? "取消置顶" : "置顶消息"), "删除消息"};
            // Blacklist support is switched on, if it is off, before any add or remove call the
            // menu can trigger.
            if (!YWContactManager.isBlackListEnable()) {
                YWContactManager.enableBlackList();
            }
            new MaterialDialog.Builder(mActivity).items(items).itemsCallback((dialog, itemView, which, text) -> {
                final String userId = ((YWP2PConversationBody) conversation.getConversationBody()).getContact().getUserId();
                switch (which) {
                    case 0:
                        // isBlack was read when the menu opened. The outcome is reported only by a
                        // toast and log line; the menu is built fresh on the next long press.
                        if (isBlack) {
                            contactService.removeBlackContact(userId, APP_KEY, new IWxCallback() {
                                @Override
                                public void onSuccess(Object... objects) {
                                    Log.d(TAG, "移除黑名单成功 ");
                                    ToastUtil.showShort(mActivity, "移除黑名单成功");
                                }

                                @Override
                                public void onError(int i, String s) {
                                    Log.d(TAG, "移除黑名单失败，code = " + i + ", info = " + s);
                                    ToastUtil.showShort(mActivity, "移除黑名单失败");
                                }

                                @Override
                                public void onProgress(int i) {

                                }
                            });
                        } else {
                            contactService.addBlackContact(userId, APP_KEY, new IWxCallback() {
                                @Override
                                public void onSuccess(Object... objects) {
                                    Log.d(TAG, "加入黑名单成功");
                                    ToastUtil.showShort(mActivity, "加入黑名单成功");
                                }

                                @Override
                                public void onError(int i, String s) {
                                    Log.d(TAG, "加入黑名单失败，code = " + i + ", info = " + s);
                                    ToastUtil.showShort(mActivity, "加入黑名单失败");
                                }

                                @Override
                                public void onProgress(int i) {

                                }
                            });
                        }
                        break;

                    case 1:
                        // The pin state is read again at tap time instead of using the isTop
                        // captured for the label.
                        if (conversation.isTop()) {
                            conversationService.removeTopConversation(conversation);
                        } else {
                            conversationService.setTopConversation(conversation);
                        }
                        break;
                    case 2:
                        conversationService.deleteConversation(conversation);
                        break;
                }
            }).show();
            // Returning true consumes the long press.
            return true;
        });
    }

    /**
     * 获取头部view
     *
     * @param resId 头像资源id
     * @param name  昵称
     * @param msg   消息内容
     * @param time  时间
     */
    private View getHeaderView(@DrawableRes int resId, String name, String msg, String time, boolean showTip, View.OnClickListener listener) {
        // Inflated without a parent, so the layout root's params are not applied here. showTip
        // toggles the flag text, and the listener handles taps on the whole row.
        View view = LayoutInflater.from(mActivity).inflate(com.jalberia.eyb.R.layout.item_noticefragment, null);
        ImageView img = view.findViewById(com.jalberia.eyb.R.id.img_avater_noticefragment_item);
        TextView tv_name = view.findViewById(com.jalberia.eyb.R.id.tv_nickname_noticefragment_item);
        TextView tv_msg = view.findViewById(com.jalberia.eyb.R.id.tv_message_noticefragment_item);
        TextView tv_time = view.findViewById(com.jalberia.eyb.R.id.tv_time_noticefragment_item);
        TextView tv_tip = view.findViewById(com.jalberia.eyb.R.id.tv_flag_noticefragment_item);

        img.setImageResource(resId);
        tv_name.setText(name);
        tv_msg.setText(msg);
        tv_time.setText(time);
        tv_tip.setVisibility(showTip ? View.VISIBLE : View.GONE);
        view.setOnClickListener(listener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    @Override
    public void onDestroyView() {
        // Unregistering stops the service from calling back into an adapter whose views are gone;
        // the null check covers the logged-out path, where no listener was registered.
        if (conversationListener != null) {
            YWLoginHelper.getInstance().getIMKit().getIMCore().getConversationService().removeConversationListener(conversationListener);
            conversationListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void lazyLoad() {
        Log.d(TAG, "lazyLoad: ");
        // When not logged in, the empty layout is shown and the feeds are not requested on this
        // pass.
        if (!YWLoginHelper.getInstance().isLoginSuccess()) {
            rl_empty.setVisibility(View.VISIBLE);
            // An empty token means there is no app session, so no messaging login is attempted.
            if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
                return;
            }
            String id = String.valueOf(MyApplication.getInstance().getUser_2().getId());
            // The numeric app user id is passed as both login arguments.
            YWLoginHelper.getInstance().login(id, id);
            return;
        } else {
            rl_empty.setVisibility(View.GONE);
        }
        // The three requests run independently, and each fills its own header slot on success in
        // whatever order they finish.
        getSystemNotice();
        getJpushNotice();
        getTradeRevertList();
    }

    /**
     * 获取系统消息
     */
    private void getSystemNotice() {
        RetrofitService.createRetrofitService(API.class).getArticleByPaginate(1, 1, 1, null)
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<>()).subscribeWith(new SubscriberCallBack<>(new ApiCallback<Zixun>() {
            @Override
            public void onSuccess(Zixun model) throws IOException {
                // A null or empty list leaves the placeholder from initData in place.
                if (model.getList() != null && model.getList().size() > 0) {
                    // The first list entry supplies the title and formatted date. The slot is 0
                    // with notifications on, or 1 when the prompt row is on top.
                    noticeAdapter.setHeaderView(getHeaderView(com.jalberia.eyb.R.drawable.notice_ic_system, "系统消息", model.getList().get(0).getTitle(), TimeUtil.timeFormat(model.getList().get(0).getCreated_date()),true, view -> showFragment(ArticleContentFragment.newInstance(3), getFragmentManager())), isOpened ? 0 : 1);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Each fetch reports its own failure, so up to three dialogs can appear from one
                // lazyLoad.
                showFailedDialog(null, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * 获取交易推送
     */
    private void getJpushNotice() {
        RetrofitService.createRetrofitService(API.class).getMessageListByMember(MyApplication.getInstance().getUser_2().getToken(), 1, 1)
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<>()).subscribeWith(new SubscriberCallBack<>(new ApiCallback<MessageList>() {
            @Override
            public void onSuccess(MessageList listListBean) throws IOException {
                if (listListBean.getList() != null && listListBean.getList().size() > 0) {
                    // The slot is one past the system row: 1, or 2 when the prompt row is present.
                    noticeAdapter.setHeaderView(getHeaderView(com.jalberia.eyb.R.drawable.notice_ic_trade, "交易助手", listListBean.getList().get(0).getContent(), TimeUtil.timeFormat(listListBean.getList().get(0).getCreated_date()), true, view -> showFragment(JPushNoticeFragment.newInstance(), getFragmentManager())), isOpened ? 1 : 2);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showFailedDialog(null, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * 获取留言列表
     */
    private void getTradeRevertList() {
        RetrofitService.createRetrofitService(API.class).getMyTradeRevertList(MyApplication.getInstance().getUser_2().getToken(), 1, 1)
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<>()).subscribeWith(new SubscriberCallBack<>(new ApiCallback<TradeRevertListModel>() {
            @Override
            public void onSuccess(TradeRevertListModel model) throws IOException {
                // A null or empty list leaves the placeholder in place.
                if (model.getList() != null) {
                    if (model.getList().size() > 0) {
                        // The slot is 2, or 3 when the prompt row is present; showTip stays false
                        // to match the placeholder.
                        noticeAdapter.setHeaderView(getHeaderView(com.jalberia.eyb.R.drawable.notice_ic_note, "留言", model.getList().get(0).getContent(), TimeUtil.timeFormat(model.getList().get(0).getCreated_date()),false, view -> showFragment(TradeRevertListFragment.newInstance(), getFragmentManager())), isOpened ? 2 : 3);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showFailedDialog(null, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
