/*
 * Shows the detail screen of one question: it reads the question id from the fragment arguments,
 * asks QuestionPresenter for the detail, and on success builds a header view, requests the first
 * page of comments when the reply count is above zero, and loads one trade of the question's
 * author into a footer. Comments fill a TopicDetailCommentAdapter 20 at a time, tracked by the
 * shared page field that load-more, pull-to-refresh, failed loads and successful replies each
 * change. A reply may carry images, which are uploaded first with a Qiniu token fetched in
 * initData and then sent as a comma-joined list of keys. Most actions go through the presenter and
 * return through the QuestionContract.View callbacks below, where those for topics and lists are
 * left empty.
 */
package com.jalberia.eyb.feature.topicquestion.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.activity.LoginActivity;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.common.PreviewImageDialog;
import com.jalberia.eyb.feature.common.model.QiNiuRes;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.feature.goods.view.ReportFragment;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.feature.topicquestion.QuestionContract;
import com.jalberia.eyb.feature.topicquestion.QuestionPresenter;
import com.jalberia.eyb.feature.topicquestion.adapter.TopicDetailCommentAdapter;
import com.jalberia.eyb.feature.topicquestion.model.QuestionCreateModel;
import com.jalberia.eyb.feature.topicquestion.model.QuestionListModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicCommentModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicCreateModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicQuestionDetailModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicSecondCommentModel;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.network.qiniu.QiniuUploadManager;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.eyb.util.GlideCircleTransform;
import com.jalberia.eyb.util.ScreenUtils;
import com.jalberia.eyb.util.TimeUtil;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.eyb.widget.CustomMemberLayout;
import com.jalberia.ljy.stamp.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * setupListener registers listeners on the adapter created in initData, so it must run after
 * initData. Every menu that reads questionDetailModel depends on getTopicDetailSuccess having run
 * first.
 */
public class QuestionDetailFragment extends BaseMvpFragment<QuestionPresenter> implements QuestionContract.View {

    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.tv_favorite_topicdetail)
    TextView tv_favorite;
    @BindView(R.id.top_share)
    ImageView top_right;

    /**
     * Its data rows are the comments. The header holds the question itself, and the optional
     * footer holds the author's trades.
     */
    private TopicDetailCommentAdapter topicDetailCommentAdapter;

    /**
     * Stays null until the first detail response arrives. The owner checks in the menus and the
     * share title read it.
     */
    private TopicQuestionDetailModel questionDetailModel;
    /**
     * Filled asynchronously by the token request in initData, then passed to each image upload in
     * addComment.
     */
    private String qiniuToken;
    /**
     * Counts the finished uploads of the reply being sent. It is reset on each submit and compared
     * with the number of selected images.
     */
    private int qiniuCount;

    /**
     * Kept as a field so revertTopicSuccess can dismiss the input dialog once the reply has been
     * posted.
     */
    private TopicCommentDialogFragment topicCommentDialogFragment;

    /**
     * Holds the 1-based number of the last comment page requested. Page 1 replaces the list, and
     * any higher page appends to it.
     */
    private int page = 1;

    private int questionId;


    /**
     * Stores the id under the "id" key, which initData reads back, so the two keys must stay the
     * same.
     */
    public static QuestionDetailFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        QuestionDetailFragment fragment = new QuestionDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        top_title.setText("问答详情");
        // The more button stays hidden until getTopicDetailSuccess makes it visible, because its
        // menu needs the loaded detail.
        top_right.setImageResource(R.drawable.ic_more_horiz_white_24dp);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initData() {

        // Throws if the fragment was created without arguments, so it is meant to be built through
        // newInstance.
        questionId = getArguments().getInt("id");

        // Only the detail is requested here. The first comment page is requested later, from
        // getTopicDetailSuccess, once the reply count is known.
        mvpPresenter.getQuestionDetail(MyApplication.getInstance().getUser_2().getToken(), questionId);

        // Starts with no data. Rows arrive through getTopicCommentListSuccess, and the header
        // arrives through getTopicDetailSuccess.
        topicDetailCommentAdapter = new TopicDetailCommentAdapter(null);
        // Lets the empty view show together with the header, so a question with no replies still
        // shows its content above the empty placeholder.
        topicDetailCommentAdapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(topicDetailCommentAdapter);

        // On failure only a toast is shown and qiniuToken stays null. A reply without images does
        // not need the token.
        QiniuUploadManager.getQiniuToken(new QiniuUploadManager.QiniuTokenListener() {
            @Override
            public void getQiniuTokenSuccess(String msg) {
                qiniuToken = msg;
            }

            @Override
            public void getQiniuTokenFailure(String message) {
                ToastUtil.showShort(mActivity, message);
            }
        });
    }

    @Override
    protected void setupListener() {

        // The position is the index into getData(), not the row in the RecyclerView. It is also
        // the value later handed back to the like and delete callbacks.
        topicDetailCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TopicCommentModel model = topicDetailCommentAdapter.getData().get(position);
            switch (view.getId()) {
                // A tap on a comment's member layout opens that member's shop page.
                case R.id.custom_memberlayout_commentstopicdetail_item:
                    showFragment(ShopInfoFragment.newInstance(model.getMember_id()), getFragmentManager());
                    break;
                // The menu is built fresh for each tap, so which entries appear depends on who the
                // current user is.
                case R.id.img_more_topicdetail_item:
                    List<String> moreDatas = new ArrayList<>();
                    moreDatas.add("回复");

                    // Delete is offered to the question's owner and to the comment's author.
                    if (questionDetailModel.getMember_id() == MyApplication.getInstance().getUser_2().getId() || MyApplication.getInstance().getUser_2().getId() == model.getMember_id())
                        moreDatas.add("删除");

                    // Mute is offered only to the question's owner, and only on someone else's
                    // comment. Example: the owner has id 7 and the comment is by id 9. User 7 sees
                    // reply, delete and mute; user 9 sees reply and delete; any other user sees
                    // only reply.
                    if (questionDetailModel.getMember_id() == MyApplication.getInstance().getUser_2().getId() && MyApplication.getInstance().getUser_2().getId() != model.getMember_id())
                        moreDatas.add("禁言");

                    new MaterialDialog.Builder(mActivity)
                            .items(moreDatas)
                            .itemsCallback((dialog, itemView, which, text) -> {
                                // The switch matches the tapped item's text, so these cases must
                                // use exactly the same strings added to moreDatas above.
                                switch (text.toString()) {
                                    case "回复":
                                        // Reply from the menu passes true as the last argument,
                                        // while a plain tap on the row passes false.
                                        showFragment(TopicCommentDetailFragment.newInstance(model, 2, questionDetailModel.getMember_id(), true), getFragmentManager());
                                        break;
                                    case "删除":
                                        // The position travels through the presenter into
                                        // deleteQuestionCommentSuccess, which removes that row.
                                        new MaterialDialog.Builder(mActivity)
                                                .content("您是否要删除该条回复")
                                                .positiveText("确定")
                                                .negativeText("取消")
                                                .onPositive((dialog1, which1) -> mvpPresenter.deleteQuestionComment(MyApplication.getInstance().getUser_2().getToken(), questionId, model.getId(), model.getId(), position))
                                                .show();
                                        break;
                                    case "禁言":
                                        // Mutes the comment's author, by member id, for this
                                        // question.
                                        new MaterialDialog.Builder(mActivity)
                                                .content("24小时内禁止该用户回复我的评论，确定禁言?")
                                                .positiveText("确定")
                                                .negativeText("取消")
                                                .onPositive((dialog1, which1) -> mvpPresenter.forbiddenQuestion(MyApplication.getInstance().getUser_2().getToken(), questionId, model.getMember_id()))
                                                .show();
                                        break;
                                }

                            })
                            .show();
                    break;
                case R.id.tv_like_comments_topicdetail_item:
                    // Requests the opposite of the current praise flag. The result is applied by
                    // likeQuestionCommentResult at the same data position.
                    mvpPresenter.likeQuestionComment(MyApplication.getInstance().getUser_2().getToken(), model.getId(), !model.isPraise(), position);
                    break;
            }
        });

        // A tap anywhere else on a row opens the comment's detail screen.
        topicDetailCommentAdapter.setOnItemClickListener((adapter, view, position) ->
                showFragment(TopicCommentDetailFragment.newInstance(topicDetailCommentAdapter.getData().get(position), 2, questionDetailModel.getMember_id(), false), getFragmentManager()));

        // The page is incremented before the request goes out. Example: after page 1 loads, the
        // next request asks for page 2. If it fails, onFailure sets page back to 1, so the retry
        // asks for page 2 again.
        topicDetailCommentAdapter.setOnLoadMoreListener(() ->
                mvpPresenter.getQuestionCommentList(MyApplication.getInstance().getUser_2().getToken(), questionId, ++page, 20), recyclerView);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Resets paging and clears the rows at once. The new header and comments then come
            // back through getTopicDetailSuccess.
            page = 1;
            mvpPresenter.getQuestionDetail(MyApplication.getInstance().getUser_2().getToken(), questionId);
            topicDetailCommentAdapter.getData().clear();
            topicDetailCommentAdapter.notifyDataSetChanged();
        });
    }


    @OnClick(R.id.top_share)
    protected void moreOnClick() {
        // Share and reply are always offered. The owner also gets delete, while any other user
        // gets report instead.
        List<String> moreDatas = new ArrayList<>();
        moreDatas.add("分享");
        if (questionDetailModel.getMember_id() == MyApplication.getInstance().getUser_2().getId()) {
            moreDatas.add("回复");
            moreDatas.add("删除");
        } else {
            moreDatas.add("回复");
            moreDatas.add("举报");
        }

        new MaterialDialog.Builder(mActivity)
                .items(moreDatas)
                .itemsCallback((dialog, itemView, position, text) -> {
                    switch (text.toString()) {
                        case "分享":
                            UMImage image;
                            // The thumbnail is the first image of the comma list. Example:
                            // "a.jpg,b.jpg" gives "a.jpg". With no images, the bundled share icon
                            // is used.
                            if (TextUtils.isEmpty(questionDetailModel.getImages())) {
                                image = new UMImage(mActivity, R.drawable.share_icon);
                            } else {
                                String[] urls = questionDetailModel.getImages().split(",");
                                image = new UMImage(mActivity, urls[0]);
                            }
                            // The shared link is Constant.QUESTIONSHARE with the question id
                            // appended.
                            UMWeb web = new UMWeb(Constant.QUESTIONSHARE + questionId);
                            web.setTitle("【求助大家】" + questionDetailModel.getContent());//标题
                            web.setThumb(image);  //缩略图
                            web.setDescription("元芳，这个问题你怎么看？求助泉友们快来帮帮TA吧");//描述

                            // The share panel offers only WeChat, WeChat Moments and QQ.
                            new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                                    .withMedia(web)
                                    .open();
                            break;
                        case "回复":
                            // Goes through addComment, so the same login check applies.
                            addComment();
                            break;
                        case "删除":
                            new MaterialDialog.Builder(mActivity)
                                    .content("您是否要删除本话题")
                                    .positiveText("确定")
                                    .negativeText("取消")
                                    .onPositive((dialog1, which1) -> mvpPresenter.deleteQuestion(MyApplication.getInstance().getUser_2().getToken(), questionId))
                                    .show();
                            break;
                        case "举报":
                            // Opens the report screen with type 2 for this question.
                            showFragment(ReportFragment.newInstance(questionId, 2), getFragmentManager());
                            break;
                    }
                })
                .show();
    }

    @OnClick(R.id.tv_favorite_topicdetail)
    protected void changeFavorite() {
        // An empty token means the user is not logged in, so the login dialog is shown instead.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
            showLoginDialog();
            return;
        }

        // The selected state mirrors whether the question is collected. It is set from the detail
        // in createHeaderView and updated by changeQuestionColletSuccess.
        if (tv_favorite.isSelected()) {
            mvpPresenter.cancleQuestionCollet(MyApplication.getInstance().getUser_2().getToken(), questionId);
        } else {
            mvpPresenter.addQuestionCollet(MyApplication.getInstance().getUser_2().getToken(), questionId);
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
        // Also stops the pull-to-refresh spinner, so a refresh always ends when a request
        // finishes.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtil.showShort(mActivity, message);
        // Only a failed load-more rolls the page back. A failed detail or action leaves paging
        // alone.
        if (topicDetailCommentAdapter.isLoading()) {
            page--;
            topicDetailCommentAdapter.loadMoreFail();
        }
    }

    @Override
    protected QuestionPresenter createPresenter() {
        return new QuestionPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_questiondetail;
    }

    @OnClick(R.id.btn_addcomment_topicdetail)
    protected void addComment() {
        // Replying needs a logged-in user.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
            showLoginDialog();
            return;
        }
        // A new dialog is made on each call and replaces the one held in the field.
        topicCommentDialogFragment = TopicCommentDialogFragment.newInstance(true);
        topicCommentDialogFragment.setInputCallBack((content, imgUrls) -> {
            // Without images, the reply is sent at once with null for the image list.
            if (imgUrls.length == 0) {
                mvpPresenter.revertQuestion(MyApplication.getInstance().getUser_2().getToken(), questionId, content, null);
            } else {
                // Maps each local path to the key returned by its upload. This lets the final list
                // keep the order the images were picked in, whatever order the uploads finish.
                ArrayMap<String, String> arrayMap = new ArrayMap();
                // The counter is a field, not a local, because it is updated inside the upload
                // callbacks.
                qiniuCount = 0;
                for (String imgpath : imgUrls) {

                    QiniuUploadManager.getUploadManager().put(imgpath, null, qiniuToken,
                            (key, info, res) -> {
                                // Every finished upload is counted, whether it succeeded or not. A
                                // failed upload simply leaves no key in the map.
                                qiniuCount++;
                                if (info.isOK()) {
                                    QiNiuRes qiNiuRes = JSON.parseObject(String.valueOf(res), QiNiuRes.class);
                                    arrayMap.put(imgpath, qiNiuRes.getKey());
                                }

                                // The callback that completes the count sends the reply. Example:
                                // three images where the second fails gives "k1,k3" in picked
                                // order.
                                if (imgUrls.length == qiniuCount) {
                                    StringBuilder pathname = new StringBuilder();
                                    for (String tempimgpath : imgUrls) {
                                        String path = arrayMap.get(tempimgpath);
                                        if (path == null) continue;
                                        pathname.append(path);
                                        pathname.append(",");
                                    }
                                    // Drops the trailing comma. When every upload fails, the
                                    // builder stays empty and an empty string is sent instead of
                                    // null.
                                    if (pathname.length() > 1) {
                                        pathname.deleteCharAt(pathname.length() - 1);
                                    }

                                    mvpPresenter.revertQuestion(MyApplication.getInstance().getUser_2().getToken(), questionId, content, pathname.toString());

                                }
                            }, null);
                }
            }

        });
        // Tagged with the dialog's simple class name.
        topicCommentDialogFragment.show(getFragmentManager(), topicCommentDialogFragment.getClass().getSimpleName());
    }

    /**
     * The topic callbacks of the shared contract do not apply to a question screen, so they do
     * nothing here.
     */
    @Override
    public void createTopicSuccess(TopicCreateModel model) {

    }

    @Override
    public void createQuestionSuccess(QuestionCreateModel model) {

    }

    @Override
    public void getTopicDetailSuccess(TopicQuestionDetailModel questionDetailModel) {
        // The model is stored before anything else because the menus, the share action and the
        // header all read it.
        this.questionDetailModel = questionDetailModel;
        top_right.setVisibility(View.VISIBLE);
        // Set again on each reload, such as a refresh or a successful reply, with a newly built
        // header.
        topicDetailCommentAdapter.setHeaderView(createHeaderView(questionDetailModel));

        // Requests page 1 directly. The page field was already reset by refresh or by
        // revertTopicSuccess.
        if (questionDetailModel.getRevert_quantity() > 0) {
            mvpPresenter.getQuestionCommentList(MyApplication.getInstance().getUser_2().getToken(), questionId, 1, 20);
        }

        // Runs on every detail load. The footer appears only if the author has at least one trade.
        getTradeByUserID(String.valueOf(questionDetailModel.getMember_id()), 2);
    }

    private View createHeaderView(TopicQuestionDetailModel model) {
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.item_header_questiondetail, null);
        TextView tv_content = (TextView) headerView.findViewById(R.id.tv_content_topicdetail);
        // This local view shows the collect count, and it hides the field of the same name. The
        // field is the favorite toggle, reached through this.tv_favorite below.
        TextView tv_favorite = (TextView) headerView.findViewById(R.id.tv_favoritecount_topicdetail);
        TextView tv_commentCount = (TextView) headerView.findViewById(R.id.tv_commentcount_topicdetail);
        LinearLayout ll_images = (LinearLayout) headerView.findViewById(R.id.ll_images_questiondetail);

        tv_content.setText(model.getContent());
        tv_favorite.setText("收藏" + model.getMark_quantity());
        tv_commentCount.setText("评论" + model.getRevert_quantity());

        this.tv_favorite.setSelected(model.isCollect());

        CustomMemberLayout custom_memberlayout_questiondetail = (CustomMemberLayout) headerView.findViewById(R.id.custom_memberlayout_questiondetail);
        custom_memberlayout_questiondetail.setNickName(model.getMember_nickname());
        custom_memberlayout_questiondetail.setLevel(model.getMember_grade());
        // The bond and auth flags count as set only when the value is 1.
        custom_memberlayout_questiondetail.setBond(model.getMember_bond_state() == 1);
        custom_memberlayout_questiondetail.setAuth(model.getMember_authe_state() == 1);
        if (!TextUtils.isEmpty(model.getCreated_date()))
            custom_memberlayout_questiondetail.setContent(TimeUtil.timeFormat(model.getCreated_date()));
        // The avatar is drawn as a circle, and tapping it opens the author's shop page.
        Glide.with(this).load(model.getMember_image()).transform(new GlideCircleTransform(mActivity)).into(custom_memberlayout_questiondetail.getImg_avater());

        custom_memberlayout_questiondetail.getImg_avater().setOnClickListener(v -> showFragment(ShopInfoFragment.newInstance(model.getMember_id()), getFragmentManager()));

        // The empty view fills the space left below the header
        headerView.post(() -> {
            // Runs in post so the header has been measured before the height is read. Example: a
            // swipe layout 1600 px tall with a 600 px header gives an empty view 1000 px tall.
            int headerviewHeight = headerView.getHeight();
            int height = swipeRefreshLayout.getHeight();
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_questionlist, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height - headerviewHeight));
            topicDetailCommentAdapter.setEmptyView(view);
        });

        ll_images.removeAllViews();

        // Without images, the header is returned with an empty image row.
        if (TextUtils.isEmpty(model.getImages()))
            return headerView;

        String[] strs = model.getImages().split(",");

        int panWidth = ScreenUtils.getScreenW(mActivity);

        // With more than three images, only the first three are shown. Otherwise each non-empty
        // entry gets its own tile.
        if (strs.length > 3) {
            for (int i = 0; i < 3; i++) {
                ImageView imageView = new ImageView(mActivity);
                // Each tile is square and a third of the screen width less 100 px. Example: a 1080
                // px screen gives (1080 - 100) / 3 = 326 px, and that width also goes into the
                // image URL format.
                int width = (panWidth - 100) / 3;
                imageView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
                ll_images.addView(imageView);
                Glide.with(this).load(String.format(getString(R.string.imagepath), strs[i], width)).centerCrop().into(imageView);
                // A final copy of the index is needed for the lambda. A tap previews only that one
                // image.
                final int index = i;
                imageView.setOnClickListener(v -> {
                    ArrayList<String> imgs = new ArrayList<>();
                    imgs.add(strs[index]);
                    preBigImage(imgs);
                });
            }
        } else {
            for (String url : strs) {
                if (TextUtils.isEmpty(url)) continue;
                ImageView imageView = new ImageView(mActivity);
                int width = (panWidth - 100) / 3;
                imageView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
                ll_images.addView(imageView);
                Glide.with(this).load(String.format(getString(R.string.imagepath), url, width)).centerCrop().into(imageView);
                imageView.setOnClickListener(v -> {
                    ArrayList<String> imgs = new ArrayList<>();
                    imgs.add(url);
                    preBigImage(imgs);
                });
            }
        }
        return headerView;
    }

    /**
     * Fetches the user's trades of the given type with fixed values for the other query arguments.
     * The response is unwrapped by HttpResultFunc and delivered through ApiCallback.
     */
    private void getTradeByUserID(String user_id, int type) {
        API api = RetrofitService.createRetrofitService(API.class);
        api.getTradeByUserID(1, 1, user_id, type, 1)
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<>())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<TradeListModel>() {
                    @Override
                    public void onSuccess(TradeListModel model) {
                        // The response can arrive after the fragment has left its activity. In
                        // that case nothing is touched.
                        if (!isAdded()) return;
                        // An empty list leaves the adapter without a footer.
                        if (model.getList().size() == 0) return;
                        topicDetailCommentAdapter.setFooterView(createFooterView(model));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.showShort(mActivity, msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    private View createFooterView(TradeListModel model) {
        View footerView = LayoutInflater.from(mActivity).inflate(R.layout.item_questiondetail_footerview, null);
        RecyclerView rv_inner = (RecyclerView) footerView.findViewById(R.id.rv_inner_questiondetail_footer);
        // Passes the screen width so the inner adapter can size its images.
        InnerOwnTradeAdapter adapter = new InnerOwnTradeAdapter(R.layout.item_productlist_homefragment, model.getList(), ScreenUtils.getScreenW(mActivity));
        rv_inner.setAdapter(adapter);
        // Child ids registered in convert arrive here: the member layout opens the seller's shop,
        // and the content area opens the good's detail.
        adapter.setOnItemChildClickListener((innerAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.custom_memberlayout_list_homefragment_item:
                    showFragment(ShopInfoFragment.newInstance(adapter.getData().get(position).getMember_id()), getFragmentManager());
                    break;
                case R.id.ll_content_productlist_homefragment_item:
                    showFragment(GoodDetailFragment.newInstance(adapter.getData().get(position).getId()), getFragmentManager());
                    break;
            }
        });
        return footerView;
    }


    /**
     * Declared as a non-static inner class so its image taps can call the fragment's preBigImage.
     */
    private class InnerOwnTradeAdapter extends BaseQuickAdapter<TradeListModel.ListBean, BaseViewHolder> {

        /**
         * Holds the screen width in pixels, from which every image size in convert is derived.
         */
        private int width;

        InnerOwnTradeAdapter(int resid, @Nullable List<TradeListModel.ListBean> data, int width) {
            super(resid, data);
            this.width = width;
        }

        @Override
        protected void convert(BaseViewHolder helper, TradeListModel.ListBean item) {
            // Registers both ids so their taps reach the child click listener set in
            // createFooterView.
            helper.addOnClickListener(R.id.ll_content_productlist_homefragment_item);
            helper.addOnClickListener(R.id.custom_memberlayout_list_homefragment_item);
            CustomMemberLayout custom_memberlayout_list_homefragment_item = (CustomMemberLayout) helper.getView(R.id.custom_memberlayout_list_homefragment_item);
            custom_memberlayout_list_homefragment_item.setLevel(item.getGrade());
            custom_memberlayout_list_homefragment_item.setBond(item.getBond_state() == 1);
            custom_memberlayout_list_homefragment_item.setAuth(item.getAuthe_state() == 1);

            custom_memberlayout_list_homefragment_item.setNickName(item.getNickname());
            String match = item.getSeq_created_date();
            // The time line is set only when a created date is present.
            if (!TextUtils.isEmpty(match)) {
                custom_memberlayout_list_homefragment_item.setContent(TimeUtil.timeFormat(match));
            }

            // A known image is loaded at size 100 as a circle with a placeholder. Otherwise only
            // the placeholder drawable is shown.
            if (!TextUtils.isEmpty(item.getImage())) {
                String url = String.format(mContext.getString(R.string.imagepath), item.getImage(), 100);
                Glide.with(mContext).load(url).placeholder(R.drawable.ic_account_circle_grey_600_36dp).transform(new GlideCircleTransform(mContext)).into(custom_memberlayout_list_homefragment_item.getImg_avater());
            } else {
                Glide.with(mContext).load(R.drawable.ic_account_circle_grey_600_36dp).into(custom_memberlayout_list_homefragment_item.getImg_avater());
            }

            helper.setText(R.id.tv_amount_list_homefragment_item, String.format(mContext.getString(R.string.amount_simple), item.getPrice()));
            // The description reads "product:title", or just the product name when the title is
            // empty.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(item.getProduct_name());
            if (!TextUtils.isEmpty(item.getTitle()))
                stringBuilder.append(":").append(item.getTitle());
            helper.setText(R.id.tv_desc_list_homefragment_item, stringBuilder);

            LinearLayout ll_labels = helper.getView(R.id.ll_labels_productlist_homefragment_item);

            // Views are recycled, so the labels are cleared before this item's labels are added.
            ll_labels.removeAllViews();

            // A delivery cost of zero adds a yellow label before the item's own labels.
            if (item.getDeliver_money() == 0) {
                TextView textView = new TextView(mContext);
                textView.setText("包邮");
                textView.setPadding(6, 0, 6, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
                textView.setBackgroundResource(R.drawable.bg_corner_yellowdark);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                ll_labels.addView(textView);
            }

            if (!TextUtils.isEmpty(item.getLabels())) {
                String[] labels = item.getLabels().split(",");
                for (String s : labels) {
                    // Empty entries are skipped, which covers ",," or a trailing comma.
                    if (TextUtils.isEmpty(s)) continue;
                    TextView textView = new TextView(mContext);
                    textView.setText(s);
                    textView.setPadding(6, 0, 6, 0);
                    textView.setSingleLine();
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
                    textView.setBackgroundResource(R.drawable.bg_corner_blue);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    ll_labels.addView(textView);
                }
            }
            LinearLayout ll_images = helper.getView(R.id.ll_images_list_homefragment_item);
            // Cleared for the same reason as the labels. An item without images then leaves the
            // row empty.
            ll_images.removeAllViews();
            if (TextUtils.isEmpty(item.getTrade_images()))
                return;

            String[] ImgUrls = item.getTrade_images().split(",");

            // A single image gets a wide tile. Example: width 1080 gives (1080 - 150) / 3 = 310,
            // so a 620 x 410 px tile, with the image requested at (1080 - 150) / 2 = 465.
            if (ImgUrls.length == 1) {
                String url = ImgUrls[0];
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(new LinearLayout.LayoutParams((width - 150) / 3 * 2, (width - 150) / 3 + 100));
                ll_images.addView(imageView);
                Glide.with(mContext).load(String.format(mContext.getString(R.string.imagepath), url, (width - 150) / 2)).centerCrop().into(imageView);
                imageView.setOnClickListener(v -> {
                    ArrayList<String> imgs = new ArrayList<>();
                    imgs.add(url);
                    preBigImage(imgs);
                });
            } else {
                // Multiple images get square tiles of (width - 150) / 3 each, for example 310 px
                // on a 1080 px screen.
                for (int i = 0; i < ImgUrls.length; i++) {
                    String url = ImgUrls[i];
                    if (TextUtils.isEmpty(url))
                        continue;
                    ImageView imageView = new ImageView(mContext);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams((width - 150) / 3, (width - 150) / 3));
                    ll_images.addView(imageView);
                    Glide.with(mContext).load(String.format(mContext.getString(R.string.imagepath), url, (width - 150) / 3)).centerCrop().into(imageView);
                    final int index = i;
                    imageView.setOnClickListener(v -> {
                        ArrayList<String> imgs = new ArrayList<>();
                        imgs.add(ImgUrls[index]);
                        preBigImage(imgs);
                    });
                    // Returning here also ends convert, because the image row is its last step.
                    if (i == 2) {
                        return;
                    }
                }
            }
        }

    }

    @Override
    public void changeTopicColletSuccess(boolean ischecked) {

    }

    @Override
    public void changeQuestionColletSuccess(boolean ischecked) {
        // Sets the favorite toggle to match the server result.
        tv_favorite.setSelected(ischecked);
    }

    @Override
    public void revertTopicSuccess() {
        // The check covers the case where no dialog was opened through addComment.
        if (topicCommentDialogFragment != null)
            topicCommentDialogFragment.dismiss();
        ToastUtil.showShort(mActivity, "评论成功");
        // After a successful reply, the detail (with its comment count) and page 1 of comments are
        // requested again.
        page = 1;
        // Requesting the detail rebuilds the header with the new count. Its callback then requests
        // page 1 of the comments, which replaces the list.
        mvpPresenter.getQuestionDetail(MyApplication.getInstance().getUser_2().getToken(), questionId);
    }

    @Override
    public void likeTopicCommentResult(int position, boolean isPraise) {

    }

    @Override
    public void likeQuestionCommentResult(int position, boolean isPraise) {
        // One header view comes before the comments, so the data position plus one gives the row
        // in the RecyclerView. Null means that row is off screen, and then nothing changes.
        View view = topicDetailCommentAdapter.getViewByPosition(recyclerView, position + 1, R.id.tv_like_comments_topicdetail_item);
        if (view == null) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // The new count is worked out from the shown text. Example: "5" with isPraise true
            // shows 6, and with false shows 4.
            int likeCount = Integer.parseInt(textView.getText().toString());
            // The boolean call stores the praise flag, and the int call below stores the new
            // count.
            topicDetailCommentAdapter.getData().get(position).setPraise(isPraise);
            if (isPraise) {
                ++likeCount;
            } else {
                --likeCount;
            }
            topicDetailCommentAdapter.getData().get(position).setPraise(likeCount);
            textView.setText("" + likeCount);
            view.setSelected(isPraise);
        }
    }

    @Override
    public void deleteTopicCommentSuccess(int position) {

    }

    @Override
    public void deleteQuestionCommentSuccess(int position) {
        // Removes by the data index carried from the menu tap.
        topicDetailCommentAdapter.remove(position);
        ToastUtil.showShort(mActivity, "删除成功");
    }

    @Override
    public void forbiddenTopicSuccess() {

    }

    @Override
    public void forbiddenQuestionSuccess() {
        ToastUtil.showShort(mActivity, "设置禁言成功");
    }

    @Override
    public void deleteTopicSuccess() {

    }

    @Override
    public void deleteQuestionSuccess() {
        ToastUtil.showShort(mActivity, "删除成功");
        // Leaves the screen once the question is gone.
        getActivity().onBackPressed();
    }

    /**
     * The list callbacks belong to other screens that share this contract, so they are empty here.
     */
    @Override
    public void getMyTopicListSuccess(TopicListModel listModel) {

    }

    @Override
    public void getMyQuestionListSuccess(QuestionListModel listModel) {

    }

    @Override
    public void getMyColletTopicListSuccess(TopicListModel listModel) {

    }

    @Override
    public void getMyColletQuestionListSuccess(QuestionListModel listModel) {

    }

    @Override
    public void getMyJoinTopicListSuccess(@NotNull TopicListModel listModel) {

    }

    @Override
    public void getMyJoinQuestionListSuccess(@NotNull QuestionListModel listModel) {

    }

    @Override
    public void getTopicSecondCommentListSuccess(TopicSecondCommentModel listModel) {

    }

    @Override
    public void getTopicCommentListSuccess(@NotNull List<? extends TopicCommentModel> listModel) {
        // Page 1 replaces the data with a copy of the list, and later pages are appended.
        if (page == 1)
            topicDetailCommentAdapter.setNewData(new ArrayList<>(listModel));
        else
            topicDetailCommentAdapter.addData(listModel);
        topicDetailCommentAdapter.loadMoreComplete();

        // A page with fewer than 20 comments is taken as the last one. Passing true hides the
        // end-of-list view.
        if (listModel.size() < 20)
            topicDetailCommentAdapter.loadMoreEnd(true);
    }

    /**
     * go to login dialog
     */
    protected void showLoginDialog() {
        // The positive button opens LoginActivity. Dismissing the dialog leaves the screen as it
        // is.
        new MaterialDialog.Builder(getContext())
                .title("提示")
                .content(R.string.not_login)
                .positiveText("前往登录")
                .onPositive((materialDialog, dialogAction) -> startActivity(new Intent(getActivity(), LoginActivity.class)))
                .build()
                .show();
    }

    private void preBigImage(ArrayList<String> stringArrayList) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Any preview already showing under the same tag is removed in the same transaction, so
        // only one stays open.
        Fragment fragment = getFragmentManager().findFragmentByTag("previewDialog");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        // Adding to the back stack lets the back key close the preview. show then adds the dialog
        // and commits the transaction.
        fragmentTransaction.addToBackStack(null);
        PreviewImageDialog newFragment = PreviewImageDialog.newInstance(stringArrayList);
        newFragment.show(fragmentTransaction, "previewDialog");
    }

}
