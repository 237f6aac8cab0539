/*
 * Shows one trade listing as a scrolling list of typed rows and lets the user buy, favorite,
 * follow the shop, comment, chat with the seller, share or report. initData reads the listing id
 * from the arguments and asks the presenter for the detail; getTradeDetailByIDSuccess then
 * rebuilds every row, which triggers the first comment page, the "guess you like" list and the
 * follow check. Presenter callbacks change the adapter's data in place, so row order is shared
 * state: comments are always inserted after the last row of type 108, followed by an optional row
 * of type 109. The header row at adapter position 0 holds the follow button, which several
 * callbacks read or rewrite.
 */
package com.jalberia.eyb.feature.goods.view;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.bumptech.glide.Glide;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.LoginActivity;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.article.view.ArticleContentFragment;
import com.jalberia.eyb.feature.common.PreviewImageDialog;
import com.jalberia.eyb.feature.goods.TradeContract;
import com.jalberia.eyb.feature.goods.TradePresenter;
import com.jalberia.eyb.feature.goods.adapter.GoodDetailAdapter;
import com.jalberia.eyb.feature.goods.model.GoodDetailMultiModel;
import com.jalberia.eyb.feature.goods.model.MessageModel;
import com.jalberia.eyb.feature.goods.model.TradeDetailByID;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.feature.openim.YWLoginHelper;
import com.jalberia.eyb.feature.openim.view.SingleChatOperationCustom;
import com.jalberia.eyb.feature.pay.view.CheckPayFragment;
import com.jalberia.eyb.feature.release.view.SelectSaleType_Fragment;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.feature.topicquestion.view.TopicCommentDialogFragment;
import com.jalberia.eyb.util.ScreenUtils;
import com.jalberia.eyb.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Storage permissions for sharing are checked through the PermissionsDispatcher helper class
 * GoodDetailFragmentPermissionsDispatcher, which calls back into share, onShowRationale and
 * onPermissionDenied.
 */
@RuntimePermissions
public class GoodDetailFragment extends BaseMvpFragment<TradePresenter> implements TradeContract.View {

    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_bottom_tradedetail)
    LinearLayout ll_bottom;
    @BindView(R.id.rl_bottom2_tradedetail)
    RelativeLayout rl_bottom2;
    @BindView(R.id.tv_favorite_tradedetail)
    TextView tv_favorite;
    @BindView(R.id.tv_buy_tradedetail)
    TextView tv_check;
    @BindView(R.id.top_title)
    TextView tv_top_text_center;
    @BindView(R.id.top_share)
    ImageView top_share;
    /**
     * Listing id from the "id" argument written by newInstance; every presenter request for this
     * screen is keyed on it.
     */
    private int id;
    /**
     * Stays null until the first detail load succeeds, so the buy handler reloads instead of
     * acting while it is null, and the chat handler returns early.
     */
    private TradeDetailByID tradeDetailByID = null;
    private GoodDetailAdapter goodDetailAdapter;
    /**
     * Last comment page requested, with 5 comments per page. A reload resets it to 1 and "show
     * more" pre-increments it, so the first extra request asks for page 2.
     */
    private int commentPage = 1;
    /**
     * Set when the recommendation row has been added and cleared on each detail reload, so a later
     * first-page comment reload does not request recommendations again.
     */
    private boolean isGetRecommendSuccess;
    /**
     * Held in a field so revertTradeCommentSuccess can dismiss the reply dialog after the server
     * accepts the reply.
     */
    private TopicCommentDialogFragment topicCommentDialogFragment;

    @Override
    protected TradePresenter createPresenter() {
        return new TradePresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_tradedetail;
    }

    @Override
    protected void initView() {
        // Sets the top-bar title to "product details" and swaps the share icon for a "more" icon,
        // which opens the action menu in shareOnClick.
        tv_top_text_center.setText("商品详情");
        top_share.setImageResource(R.drawable.ic_more_horiz_white_24dp);
        swipeRefreshLayout
                .setColorSchemeResources(R.color.swiperefreshcolor1, R.color.swiperefreshcolor2, R.color.swiperefreshcolor3, R.color.swiperefreshcolor4);

        // The adapter is attached in initData, so this only sets up vertical layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

    }

    @Override
    protected void initData() {

        // Requires arguments holding "id", which newInstance always supplies.
        id = getArguments().getInt("id");
        // The detail is requested even when the token is empty; the favorite check just below runs
        // only for a logged-in user.
        mvpPresenter.getDetailByID(MyApplication.getInstance().getUser_2().getToken(), id);
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken()))
            mvpPresenter.isFavorite(MyApplication.getInstance().getUser_2().getToken(), id);

        List<GoodDetailMultiModel> models = new ArrayList<>();
        int width = ScreenUtils.getScreenW(mActivity);
        // Starts with an empty list; rows are filled once the detail arrives. The screen width is
        // handed to the adapter for sizing its rows.
        goodDetailAdapter = new GoodDetailAdapter(models, width);
        goodDetailAdapter.bindToRecyclerView(recyclerView);

    }

    /**
     * Uses goodDetailAdapter, so initData must run first to create it.
     */
    @Override
    protected void setupListener() {
        // Pull to refresh only reloads the detail; comments and recommendations are then reloaded
        // from getTradeDetailByIDSuccess.
        swipeRefreshLayout.setOnRefreshListener(() -> mvpPresenter.getDetailByID(MyApplication.getInstance().getUser_2().getToken(), id));
        goodDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Avatar, personal area and shop name on the header row all open the seller's shop
                // using the listing's member id.
                case R.id.custom_memberlayout_tradedetail_item:
                case R.id.ll_personal_tradedetail_item:
                case R.id.tv_shop_tradedetail_item:
                    showFragment(ShopInfoFragment.newInstance(((GoodDetailMultiModel) adapter.getData().get(position))
                            .getTradeDetailByID().getMember_id()), getFragmentManager());
                    break;
                case R.id.rl_content_comment_tradedetail:
                    MessageModel.ListBean commentBean = ((GoodDetailMultiModel) adapter.getData().get(position)).getCommentBean();
                    List<String> items = new ArrayList<>();
                    // The menu has one entry: "delete" when the comment belongs to the current
                    // user, otherwise "reply".
                    if (commentBean.getMember_id() == MyApplication.getInstance().getUser_2().getId()) {
                        items.add("删除");
                    } else {
                        items.add("回复");
                    }
                    new MaterialDialog.Builder(mActivity)
                            .items(items)
                            .itemsCallback((dialog, itemView, which, text) -> {
                                // Matches on the item text, so these labels must stay the same as
                                // those added to items above.
                                switch (text.toString()) {
                                    case "删除":
                                        // 删除评论
                                        mvpPresenter.deleteMessage(MyApplication.getInstance().getUser_2().getToken(), id, commentBean.getId(),
                                                position);
                                        break;
                                    case "回复":
                                        topicCommentDialogFragment = TopicCommentDialogFragment.newInstance(false);
                                        // The reply is sent as a child of the tapped comment by
                                        // passing its id; the dialog is dismissed only on success.
                                        topicCommentDialogFragment.setInputCallBack((content, atValue) -> mvpPresenter
                                                .revertTradeComment(MyApplication.getInstance().getUser_2().getToken(), id,
                                                        content, commentBean.getId()));
                                        topicCommentDialogFragment
                                                .show(getFragmentManager(), topicCommentDialogFragment.getClass().getSimpleName());
                                        break;
                                }
                            })
                            .show();
                    break;
                case R.id.rl_safety_tradedetail_item:
                    // Safety-notice dialog: the help link opens article 4 and closes the dialog,
                    // and the confirm text just closes it.
                    MaterialDialog safetydialog = new MaterialDialog.Builder(mActivity)
                            .customView(R.layout.layout_safetydialog, false)
                            .show();
                    safetydialog.findViewById(R.id.tv_help_safetydialog).setOnClickListener(v -> {
                        showFragment(ArticleContentFragment.newInstance(4), getFragmentManager());
                        safetydialog.dismiss();
                    });
                    safetydialog.findViewById(R.id.tv_check_safemsg_layout).setOnClickListener(
                            v -> safetydialog.dismiss());
                    break;
                case R.id.rl_showmore_comment_tradedetail_item:
                    // Loads the next page of 5; getMessageCommentListSuccess replaces the "load
                    // more" row with the new comments.
                    mvpPresenter.getMessageCommentList(id, ++commentPage, 5);
                    break;
                case R.id.tv_follow_tradedetail_item:
                    // 关注
                    if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
                        showLoginDialog();
                        return;
                    }
                    // Follow state is kept only as the button text on the header row at position
                    // 0, not in a field; if that row is off screen the view is null and the tap
                    // does nothing.
                    TextView tv_item_follow = (TextView) adapter.getViewByPosition(0, R.id.tv_follow_tradedetail_item);
                    if (tv_item_follow == null) return;

                    // Text "follow this shop" means not yet following, so follow; any other text,
                    // such as "followed", unfollows.
                    if (tv_item_follow.getText().toString().equals("关注本店")) {
                        mvpPresenter.addFollow(MyApplication.getInstance().getUser_2().getToken(),
                                ((GoodDetailMultiModel) adapter.getData().get(position)).getTradeDetailByID().getMember_id());
                    } else {
                        mvpPresenter.cancelFollow(MyApplication.getInstance().getUser_2().getToken(),
                                ((GoodDetailMultiModel) adapter.getData().get(position)).getTradeDetailByID().getMember_id());
                    }
                    break;
            }
        });

        goodDetailAdapter.setOnClickListener(new GoodDetailAdapter.onClickListener() {
            @Override
            public void onImageClick(String image) {
                // The preview dialog takes a list, so one tapped image is wrapped in a list of
                // one.
                ArrayList<String> images = new ArrayList<>();
                images.add(image);
                preBigImage(images);
            }

            @Override
            public void onTradeClick(int articleId) {
                // Opens another listing by stacking a new detail fragment on the back stack, so
                // Back returns to this one.
                GoodDetailFragment fragment = GoodDetailFragment.newInstance(articleId);
                // commitAllowingStateLoss lets the switch go through even after state is saved.
                getFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment, fragment.getClass().getSimpleName()).addToBackStack(fragment.getClass().getSimpleName()).commitAllowingStateLoss();
            }

            @Override
            public void onNameOnClick(int memberId, String message) {
                // The message argument is ignored; only the member id is used to open that shop.
                showFragment(ShopInfoFragment.newInstance(memberId), getFragmentManager());
            }
        });

    }

    private void showLoginDialog() {
        // Shared login prompt; the positive button starts LoginActivity and the negative one just
        // closes the dialog.
        new MaterialDialog.Builder(getContext())
                .title(R.string.title)
                .content("您还没有登录，请登录")
                .positiveText("前去登录")
                .onPositive((dialog, which) -> LoginActivity.startActivity(mActivity))  //登录
                .negativeText("我再看看")
                .show();
    }

    @OnClick(R.id.top_back_white)
    public void BackOnClick() {
        getActivity().onBackPressed();
    }

    @OnClick({R.id.tv_buy_tradedetail})
    public void CheckOnClick() {
        // Buy/offer button. Checks run in order: login, detail loaded, stock left, then trade
        // type.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
            showLoginDialog();
            return;
        }
        if (tradeDetailByID == null) {
            mvpPresenter.getDetailByID(MyApplication.getInstance().getUser_2().getToken(), id);
            return;
        }
        // Blocks buying when no quantity is left, although getTradeDetailByIDSuccess already
        // disables the button in that case.
        if (tradeDetailByID.getSy_quantity() == 0) {
            ToastUtil.showShort(mActivity, "剩余数量已经为0，不能购买");
            return;
        }
        // Trade type 1 is labeled "收" and "求购" elsewhere on this screen; for it the user picks a
        // sale type for the listing's member instead of paying.
        if (tradeDetailByID.getTrade_type() == 1) {
            SelectSaleType_Fragment fragment = SelectSaleType_Fragment.newInstance(tradeDetailByID.getMember_id());
            getFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.content_fragment, fragment)
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commit();
            return;
        }
        // Every other trade type goes straight to payment with the loaded detail.
        showFragment(CheckPayFragment.newInstance(tradeDetailByID), getFragmentManager());
    }

    @OnClick(R.id.tv_openim_tradedetail)
    public void openIMOnClick() {
        if (tradeDetailByID == null) {
            return;
        }
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
            ToastUtil.showShort(getContext(), "您还没有登录，不能发起聊天");
            return;
        }

        // Builds a product card the chat screen shows above the conversation; the button on it
        // sends the listing as a chat message.
        View customTopView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_good_flow, null);
        LinearLayout ll_good_flow = customTopView.findViewById(R.id.ll_good_flow);
        Button btn_send_good_url = customTopView.findViewById(R.id.btn_send_good_url);
        //设置交易类型
        TextView tv_flag_item_good_flow = customTopView.findViewById(R.id.tv_flag_item_good_flow);
        // Same type split as elsewhere: type 1 gets a green "收" tag, any other type a red "售" tag.
        if (1 == tradeDetailByID.getTrade_type()) {
            tv_flag_item_good_flow.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_corner_green));
            tv_flag_item_good_flow.setText("收");
        } else {
            tv_flag_item_good_flow.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_corner_red));
            tv_flag_item_good_flow.setText("售");
        }

        ImageView img_product_goodflow_item = customTopView.findViewById(R.id.img_product_goodflow_item);
        Glide.with(this).load(tradeDetailByID.getImages()).centerCrop().into(img_product_goodflow_item);
        TextView tv_goodname_item_good_flow = customTopView.findViewById(R.id.goodname_item_good_flow);
        tv_goodname_item_good_flow.setText(tradeDetailByID.getProduct_name());
        TextView tv_price_flow = customTopView.findViewById(R.id.tv_price_item_toptype);
        String price = getString(R.string.amount);
        // R.string.amount is a format string filled with the price.
        tv_price_flow.setText(String.format(price, tradeDetailByID.getPrice()));

        // The card's layout is passed so it can be hidden once the product message is sent.
        btn_send_good_url.setOnClickListener(v1 -> sendGoodUrlMessage(String.valueOf(tradeDetailByID.getMember_id()), ll_good_flow));
        // The card is registered before the chat activity starts, so that screen can pick it up
        // when it opens.
        YWLoginHelper.getInstance().getIMKit().showCustomView(customTopView);

        //进入对应的聊天窗口
        Intent intent = YWLoginHelper.getInstance().getIMKit().getChattingActivityIntent(String.valueOf(tradeDetailByID.getMember_id()), "YOUR_OPENIM_APP_KEY");
        // Adds the listing's phone number to the intent as the "phone" extra.
        intent.putExtra("phone", tradeDetailByID.getPhone());
        startActivity(intent);
    }

    /**
     * 只发送商品链接消息
     */
    private void sendGoodUrlMessage(String uid, LinearLayout llGoodFlow) {
        // Builds a custom message from the loaded listing and sends it to the seller, creating the
        // conversation first if it does not exist yet.
        YWMessage message = SingleChatOperationCustom.createCustomMessage(tradeDetailByID);
        YWLoginHelper.getInstance().getIMKit().getConversationService().getConversationCreater().createConversationIfNotExist(uid).getMessageSender()
                .sendMessage(message, 2000, new IWxCallback() {
                    @Override
                    public void onSuccess(Object... objects) {
                        // Hides the product card after a successful send; on error the card stays
                        // and the error text is shown as a toast.
                        llGoodFlow.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtil.showShort(mActivity, s);
                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });
    }

    @OnClick(R.id.tv_favorite_tradedetail)
    public void favoriteOnClick() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
            showLoginDialog();
            return;
        }
        // Selected state tracks favorite status. Adding selects it before the request, and
        // addTradeFail clears it again; cancelling clears it only in cancelTradeSuccess.
        if (tv_favorite.isSelected()) {
            mvpPresenter.cancelTrade(MyApplication.getInstance().getUser_2().getToken(), id);
        } else {
            tv_favorite.setSelected(true);
            mvpPresenter.addTrade(MyApplication.getInstance().getUser_2().getToken(), id);
        }
    }

    @OnClick({R.id.iv_message_tradedetail, R.id.tv_message_tradedetail})
    protected void messageOnClick() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
            showLoginDialog();
            return;
        }
        // Top-level comment on the listing, not a reply; this dialog is dismissed as soon as text
        // is entered, before the server answers.
        TopicCommentDialogFragment fragment = TopicCommentDialogFragment.newInstance(false);
        fragment.setInputCallBack((content, atValue) -> {
            fragment.dismiss();
            mvpPresenter.revertTrade(MyApplication.getInstance().getUser_2().getToken(), id, content);
        });
        fragment.show(getFragmentManager(), fragment.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any progress dialog still open from a share, whose onStart callback shows one.
        hideProgressDialog();
    }

    @OnClick(R.id.top_share)
    protected void shareOnClick() {
        // Menu labels double as keys in the callback below, so both must match. Reads
        // tradeDetailByID directly, so it expects the detail to be loaded; the share button is
        // made visible only in getTradeDetailByIDSuccess.
        List<String> items = new ArrayList<>();
        items.add("复制分享链接");
        items.add("举报");
        items.add("分享");
        // Takedown entry appears only when the listing has a nonzero moderator id equal to the
        // current user's id.
        if ((tradeDetailByID.getModerator_member_id() != 0) && tradeDetailByID
                .getModerator_member_id() == MyApplication.getInstance().getUser_2().getId()) {
            items.add("版主下架藏品");
        }

        new MaterialDialog.Builder(mActivity)
                .items(items)
                .itemsCallback((dialog, itemView, which, text) -> {
                    if ("复制分享链接".equals(text)) {
                        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(
                                Context.CLIPBOARD_SERVICE);
                        // Copies the share link built from the base trade URL plus this listing's
                        // id.
                        cmb.setPrimaryClip(ClipData.newPlainText("1yb", Constant.SHARE_TRADE_URL + id));
                        ToastUtil.showShort(mActivity, "分享链接复制成功");
                    } else if ("举报".equals(text)) {
                        //举报
                        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
                            showLoginDialog();
                            return;
                        }
                        showFragment(ReportFragment.newInstance(tradeDetailByID.getId(), 0), getFragmentManager());
                    } else if ("分享".equals(text)) {
                        //分享
                        GoodDetailFragmentPermissionsDispatcher.shareWithPermissionCheck(this);
                    } else if ("版主下架藏品".equals(text)) {
                        //版主下架藏品
                        Intent intent = new Intent(mActivity, DownTradeByModeratorActivity.class);
                        intent.putExtra("id", id);
                        // Request code 0 is matched in onActivityResult to reload the listing
                        // after a takedown.
                        startActivityForResult(intent, 0);
                    }
                })
                .show();
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void share() {
        UMImage umImage = null;
        // Uses the listing image as the thumbnail when it exists, otherwise the app's default
        // share icon.
        if (TextUtils.isEmpty(tradeDetailByID.getImages())) {
            //如果没有缩略图，用默认的
            umImage = new UMImage(mActivity, R.drawable.share_icon);
        } else {
            umImage = new UMImage(mActivity, tradeDetailByID.getImages());
        }
        String title = "";
        // Title prefix follows trade type: type 1 gets "求购" (wanted), any other type "出售" (for
        // sale).
        if (tradeDetailByID.getTrade_type() == 1) {
            title = "【求购】" + tradeDetailByID.getProduct_name();
        } else {
            title = "【出售】" + tradeDetailByID.getProduct_name();
        }
        UMWeb web = new UMWeb(Constant.SHARE_TRADE_URL + id);
        web.setTitle(title);//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription(tradeDetailByID.getTitle());//描述
        // Offers WeChat, WeChat Moments and QQ; umShareListener shows and hides the progress
        // dialog around the share.
        new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .withMedia(web)
                .setCallback(umShareListener)
                .open();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results must be forwarded to the dispatcher or share never runs after the user grants
        // access.
        GoodDetailFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowRationale(final PermissionRequest request) {
        // Rationale dialog: "agree" continues the permission request and "refuse" cancels it,
        // which leads to onPermissionDenied.
        new MaterialDialog.Builder(mActivity)
                .title("提示")
                .content("正在为您申请分享功能所需的一些权限")
                .positiveText("同意")
                .negativeText("拒绝")
                .onPositive((dialog, which) -> request.proceed())
                .onNegative((dialog, which) -> request.cancel())
                .show();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionDenied() {
        ToastUtil.showShort(mActivity, "拒绝权限可能将导致分享功能无法正常使用");
    }

    /**
     * Any finished share, whether success, error or cancel, hides the progress dialog shown in
     * onStart.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            showProgressDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            hideProgressDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            hideProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            hideProgressDialog();
        }
    };

    /**
     * Only "id" is stored; initData reads it back.
     */
    public static GoodDetailFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        GoodDetailFragment fragment = new GoodDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 with RESULT_OK is the moderator takedown: shows "taken down" and reloads the
        // detail. Every other result, including code 0 without OK, goes to the share SDK.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            ToastUtil.showShort(getContext(), "下架成功");
            mvpPresenter.getDetailByID(MyApplication.getInstance().getUser_2().getToken(), id);
        } else {
            UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showLoading() {
        // Presenter loading state is shown with the pull-to-refresh spinner.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        showFailedDialog(null, msg);
    }

    @Override
    public void addTradeSuccess() {
        ToastUtil.showShort(mActivity, "收藏成功");
    }

    @Override
    public void addTradeFail(String msg) {
        tv_favorite.setSelected(false);
        showFailedDialog("添加收藏失败", msg);
    }

    @Override
    public void cancelTradeSuccess() {
        tv_favorite.setSelected(false);
        ToastUtil.showShort(mActivity, "取消收藏成功");
    }

    @Override
    public void getTradeDetailByIDSuccess(TradeDetailByID model) {
        // Header row 0 is built from this same object, so later edits to its comment count reach
        // the model the adapter uses.
        tradeDetailByID = model;
        // The owner sees the second bottom bar in place of the buy bar.
        if (tradeDetailByID.getMember_id() == MyApplication.getInstance().getUser_2().getId()) {
            ll_bottom.setVisibility(View.GONE);
            rl_bottom2.setVisibility(View.VISIBLE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
            rl_bottom2.setVisibility(View.GONE);
        }

        if (tradeDetailByID.getTrade_type() == 1) {
            tv_check.setText("我有货");
        } else {
            tv_check.setText("马上买");
        }

        // State other than 1 disables the button as "expired"; otherwise zero stock disables it as
        // "not enough left". Either one overwrites the type label set just above.
        if (tradeDetailByID.getState() != 1) {
            tv_check.setEnabled(false);
            tv_check.setText("藏品已失效");
        } else if (tradeDetailByID.getSy_quantity() == 0) {
            tv_check.setEnabled(false);
            tv_check.setText("剩余数量不足");
        } else {
            tv_check.setEnabled(true);
        }
        top_share.setVisibility(View.VISIBLE);

        // The follow check needs the seller id, so it runs only after the detail arrives and only
        // when logged in.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken()))
            mvpPresenter.isFollow(MyApplication.getInstance().getUser_2().getToken(), model.getMember_id());

        // 数字为适配器的条目类型
        List<GoodDetailMultiModel> goodDetailMulties = new ArrayList<>();

        //商品基本信息
        goodDetailMulties.add(new GoodDetailMultiModel(100, tradeDetailByID));

        // The row for the shop's other listings is added only when that list is non-empty.
        if (model.getOwnTradeList() != null && model.getOwnTradeList().size() > 0)
            //本店其他商品
            goodDetailMulties.add(new GoodDetailMultiModel(104, tradeDetailByID));

        goodDetailMulties.add(new GoodDetailMultiModel(106));

        goodDetailMulties.add(new GoodDetailMultiModel(105));

        // Trade images are one comma-separated string; each part becomes its own image row, and an
        // empty string adds none.
        if (!TextUtils.isEmpty(model.getTrade_images())) {
            String[] split = model.getTrade_images().split(",");
            for (String image : split) {
                //商品图片
                goodDetailMulties.add(new GoodDetailMultiModel(101, image));
            }
        }

        goodDetailMulties.add(new GoodDetailMultiModel(106));

        // Row type 108 marks where getMessageCommentListSuccess inserts comments.
        goodDetailMulties.add(new GoodDetailMultiModel(108));

        // Replaces all rows, so comments, the "load more" row and recommendations from an earlier
        // load are dropped and the flag is reset.
        goodDetailAdapter.setNewData(goodDetailMulties);
        isGetRecommendSuccess = false;

        // With no comments, a 103 placeholder row is appended and recommendations are requested
        // directly. Otherwise the first comment page is loaded and recommendations follow from its
        // callback.
        if (model.getRevert_quantity() == 0) {
            goodDetailAdapter.addData(new GoodDetailMultiModel(103));
            mvpPresenter.guessYouLike(id, 1, 20);
        } else {
            mvpPresenter.getMessageCommentList(id, commentPage = 1, 5);
        }
    }

    @Override
    public void getTradeModelSuccess(TradeListModel model) {

    }

    @Override
    public void getTradeByUserIDSuccess(TradeListModel model) {

    }

    /**
     * 评论列表 + 加载更多 + 暂无评论
     * 3种类型
     */
    @Override
    public void getMessageCommentListSuccess(MessageModel model) {
        // Edits the adapter's own list in place, then refreshes the whole list.
        List<GoodDetailMultiModel> data = goodDetailAdapter.getData();

        List<GoodDetailMultiModel> newData = new ArrayList<>();
        for (MessageModel.ListBean bean : model.getList()) {
            newData.add(new GoodDetailMultiModel(107, bean));
        }
        // A first page replaces everything: comment rows (107), the "load more" row (109) and the
        // no-comment placeholder (103) are removed first.
        if (model.isFirstPage()) {
            //如果是第一页
            for (Iterator<GoodDetailMultiModel> iterator = data.iterator(); iterator.hasNext(); ) {
                GoodDetailMultiModel next = iterator.next();
                if (next.getItemType() == 107 || next.getItemType() == 109
                        || next.getItemType() == 103) {
                    iterator.remove();
                }
            }
        }


        int size = data.size();
        int layoutPosition = 0;
        int layoutCommentPosition = 0;
        // Finds the index after the last 108 row and after the last 107 row. Example: rows
        // [100,106,105,101,106,108,102] give 6 and 0.
        for (int i = 0; i < size; i++) {
            if (data.get(i).getItemType() == 108) {
                layoutPosition = i + 1;
            }
            if (data.get(i).getItemType() == 107) {
                layoutCommentPosition = i + 1;
            }
        }
        // Without comments, new ones go right after the 108 row (index 6 above). With comments,
        // they go after the last one, and the 109 row found there is removed so it can be added
        // again after the new batch.
        if (layoutCommentPosition == 0) {
            layoutCommentPosition = layoutPosition;
        } else {
            if (data.get(layoutCommentPosition).getItemType() == 109) {
                data.remove(layoutCommentPosition);
            }
        }
        data.addAll(layoutCommentPosition, newData);
        if (!model.isLastPage()) {
            // Example: 5 comments inserted at 6 fill 6 to 10, and if more pages exist a "load
            // more" row goes to 11, pushing the recommendation row to 12.
            data.add(layoutCommentPosition + newData.size(), new GoodDetailMultiModel(109));
        }

        goodDetailAdapter.notifyDataSetChanged();

        //推荐列表
        if (!isGetRecommendSuccess) {
            mvpPresenter.guessYouLike(id, 1, 20);
        }
    }

    @Override
    public void revertTradeCommentSuccess() {
        if (topicCommentDialogFragment != null) {
            topicCommentDialogFragment.dismiss();
        }

        // Increments the local comment count so a later delete can detect reaching zero; the first
        // page is then reloaded, which also removes any 103 placeholder.
        int replay_quantity = tradeDetailByID.getRevert_quantity();
        tradeDetailByID.setRevert_quantity(++replay_quantity);
        ToastUtil.showShort(mActivity, "评论成功");
        mvpPresenter.getMessageCommentList(id, commentPage = 1, 5);
    }

    @Override
    public void deleteMessageSuccess(int position) {
        ToastUtil.showShort(mActivity, "删除成功");
        // Removes the row at the position sent with the delete request.
        goodDetailAdapter.remove(position);
        int replay_quantity = tradeDetailByID.getRevert_quantity();
        tradeDetailByID.setRevert_quantity(--replay_quantity);
        // When the last comment is gone, a 103 placeholder takes its place at the same position.
        if (replay_quantity == 0) {
            goodDetailAdapter.addData(position, new GoodDetailMultiModel(103));
        }
    }

    @Override
    public void getRecommedListSuccess(TradeListModel model) {
        isGetRecommendSuccess = true;
        // The recommendation row is appended at the end, after any comments.
        goodDetailAdapter.addData(new GoodDetailMultiModel(102, model.getList()));
    }

    @Override
    public void addFollowSuccess() {
        // Like the click handler, the follow state lives only in the header row's text, and an
        // off-screen header (null view) is skipped.
        TextView tv_follow_tradedetail_item = (TextView) goodDetailAdapter
                .getViewByPosition(0, R.id.tv_follow_tradedetail_item);
        if (tv_follow_tradedetail_item != null) tv_follow_tradedetail_item.setText("已关注");
        ToastUtil.showShort(mActivity, "添加关注成功");
    }

    @Override
    public void addComplainSuccess() {

    }

    @Override
    public void isFavorited() {
        // Called when the favorite check finds this listing already favorited; the selected state
        // then drives favoriteOnClick.
        tv_favorite.setSelected(true);
    }

    @Override
    public void isFollowed() {
        TextView tv_follow_tradedetail_item = (TextView) goodDetailAdapter
                .getViewByPosition(0, R.id.tv_follow_tradedetail_item);
        if (tv_follow_tradedetail_item != null) tv_follow_tradedetail_item.setText("已关注");
    }

    @Override
    public void cancelFollowSuccess() {
        TextView tv_follow_tradedetail_item = (TextView) goodDetailAdapter
                .getViewByPosition(0, R.id.tv_follow_tradedetail_item);
        if (tv_follow_tradedetail_item != null) tv_follow_tradedetail_item.setText("关注本店");
    }

    private void preBigImage(ArrayList<String> images) {
        // Removes any preview dialog already showing so two do not stack, and adds to the back
        // stack so Back closes the preview.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("previewDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogFragment newFragment = PreviewImageDialog.newInstance(images);
        newFragment.show(ft, "previewDialog");
    }

}
