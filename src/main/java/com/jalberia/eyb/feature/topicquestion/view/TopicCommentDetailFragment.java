/*
 * Shows one first-level comment on a topic or question with its replies, and lets the user like
 * it, reply to it, or delete, reply to or mute individual replies. newInstance packs the comment,
 * a type flag, the creator's member id and an open-reply flag into arguments. initData unpacks
 * them, fills the header and image strip, and asks QuestionPresenter for the first page of
 * replies. The presenter answers through the QuestionContract.View callbacks, and only the reply,
 * like, delete, mute and reply-list callbacks do anything here. Every action branches on type: 1
 * picks the topic variant of a presenter call, 2 the question variant, and any other value sends
 * nothing.
 */
package com.jalberia.eyb.feature.topicquestion.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.LoginActivity;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.common.PreviewImageDialog;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.feature.topicquestion.QuestionContract;
import com.jalberia.eyb.feature.topicquestion.QuestionPresenter;
import com.jalberia.eyb.feature.topicquestion.adapter.TopicSecondCommentAdapter;
import com.jalberia.eyb.feature.topicquestion.model.QuestionCreateModel;
import com.jalberia.eyb.feature.topicquestion.model.QuestionListModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicCommentModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicCreateModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicQuestionDetailModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicSecondCommentModel;
import com.jalberia.eyb.util.GlideCircleTransform;
import com.jalberia.eyb.util.ScreenUtils;
import com.jalberia.eyb.util.TimeUtil;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.eyb.widget.CustomMemberLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TopicCommentDetailFragment extends BaseMvpFragment<QuestionPresenter> implements QuestionContract.View {
    @BindView(R.id.ll_images_topiccommentdetail)
    LinearLayout ll_images;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_like_comments_topicdetail_item)
    TextView tv_like;
    @BindView(R.id.tv_reventcount_comments_topicdetail_item)
    TextView tv_reventCount;
    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(R.id.custom_memberlayout_topiccommentdetail)
    CustomMemberLayout customMemberLayout;
    @BindView(R.id.tv_content_topiccommentdetail)
    TextView tv_content;
    @BindView(R.id.top_title)
    TextView top_title;
    private TopicCommentModel model;
    /**
     * Read from arguments in initData; 1 routes every request to topic endpoints, 2 to question
     * endpoints.
     */
    private int type;
    /**
     * 试题/话题创建者
     */
    private int memberId;

    /**
     * Created once in initData and kept across swipe refreshes; setupListener dereferences it, so
     * it relies on initData having run first.
     */
    private TopicSecondCommentAdapter topicSecondCommentAdapter;
    /**
     * Replaced with a fresh instance each time a reply dialog opens; revertTopicSuccess dismisses
     * whichever instance is current.
     */
    private TopicCommentDialogFragment topicCommentDialogFragment;

    /**
     * Values travel as arguments rather than fields, so initData can read them again on every
     * refresh; isRevert asks for the reply dialog to open as soon as data loads.
     */
    public static TopicCommentDetailFragment newInstance(TopicCommentModel model, int type, int memberId, boolean isRevert) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", model);
        bundle.putInt("type", type);
        bundle.putInt("memberId", memberId);
        bundle.putBoolean("isRevert", isRevert);
        TopicCommentDetailFragment fragment = new TopicCommentDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public TopicCommentDetailFragment() {
        // Makes the dialog field non-null from the start, so the null check in revertTopicSuccess
        // only guards the field being cleared.
        topicCommentDialogFragment = TopicCommentDialogFragment.newInstance(false);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_topiccommentdetail;
    }

    @Override
    protected void initView() {
        top_title.setText("评论详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initData() {
        // Runs again on every swipe refresh, so the header is refilled from the same argument
        // model, not from fresh server data.
        model = getArguments().getParcelable("model");
        type = getArguments().getInt("type");
        memberId = getArguments().getInt("memberId");
        boolean isRevert = getArguments().getBoolean("isRevert");

        customMemberLayout.setNickName(model.getMembername());
        customMemberLayout.setLevel(model.getGrade());
        // Only a state of exactly 1 counts as bound or authenticated; any other value shows the
        // flag as off.
        customMemberLayout.setBond(model.getBond_state() == 1);
        customMemberLayout.setAuth(model.getAuthe_state() == 1);
        // An empty date leaves the content line unset instead of formatting an empty string.
        if (!TextUtils.isEmpty(model.getCreated_date()))
            customMemberLayout.setContent(TimeUtil.timeFormat(model.getCreated_date()));
        Glide.with(this).load(model.getImage()).transform(new GlideCircleTransform(mActivity)).into(customMemberLayout.getImg_avater());
        tv_content.setText(model.getContent());
        tv_like.setSelected(model.isPraise());
        tv_like.setText(model.getPraise() + "");
        tv_reventCount.setText(model.getRevert_amount() + "");

        // The adapter starts with no data; rows arrive later through
        // getTopicSecondCommentListSuccess.
        if (topicSecondCommentAdapter == null)
            topicSecondCommentAdapter = new TopicSecondCommentAdapter(null);
        recyclerView.setAdapter(topicSecondCommentAdapter);

        // Replies are fetched as page 1 with 20 items only when the comment reports some; with a
        // count of 0 no request runs and hideLoading never fires, so the refresh spinner is
        // stopped here.
        if (model.getRevert_amount() > 0) {
            if (1 == type) mvpPresenter.getTopicSecondCommentList(model.getId(), 1, 20);
            else if (2 == type) mvpPresenter.getQuestionSecondCommentList(model.getId(), 1, 20);
        } else
            swipeRefreshLayout.setRefreshing(false);

        // Because this sits in initData, the reply dialog opens on every call while isRevert is
        // set, swipe refreshes included.
        if (isRevert)
            commentOnClick();

        // Clearing first keeps repeated initData calls from stacking duplicate thumbnails.
        ll_images.removeAllViews();
        if(TextUtils.isEmpty(model.getImages()))
            return;
        // The images field is one comma-separated string of image names, each fed into the
        // imagepath format below.
        final String[] images = model.getImages().split(",");

        // Thumbnails are square, a third of the screen width less 100 px; on a 1080 px screen that
        // is (1080 - 100) / 3 = 326 px each.
        final int width = ScreenUtils.getScreenW(mActivity) - 100;
        final int w = width / 3;
        // With more than three names only the first three are shown, and this branch does not skip
        // empty names; the other branch skips them, so "a,,b" yields two thumbnails.
        if (images.length > 3) {
            for (int i = 0; i < 3; i++) {
                ImageView imageView = new ImageView(mActivity);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(w, w));
                ll_images.addView(imageView);

                // The imagepath string resource takes the image name and the pixel width, so each
                // thumbnail is requested at its display size.
                String url = String.format(getString(R.string.imagepath), images[i], w);
                Glide.with(this).load(url).centerCrop().into(imageView);

                // The loop index is copied to a final local so the click lambda captures this
                // iteration's value.
                final int position = i;
                imageView.setOnClickListener(view -> {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(images[position]);

                    // Opens a preview holding just the clicked image's name.
                    preBigImage(list);
                });
            }
        } else {
            for (String imgUrl : images) {
                if (TextUtils.isEmpty(imgUrl))
                    continue;
                ImageView imageView = new ImageView(mActivity);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(w, w));
                ll_images.addView(imageView);

                String url = String.format(getString(R.string.imagepath), imgUrl, w);
                Glide.with(this).load(url).centerCrop().into(imageView);

                imageView.setOnClickListener(view -> {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(imgUrl);

                    preBigImage(list);
                });
            }
        }
    }

    @Override
    protected void setupListener() {
        // A pull-to-refresh reruns the whole initData, which reloads replies and rebuilds the
        // image strip.
        swipeRefreshLayout.setOnRefreshListener(this::initData);

        topicSecondCommentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A user with an empty token gets a prompt that links to LoginActivity, and the
            // options menu is not built.
            if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
                new MaterialDialog.Builder(getContext()).title("提示").content(R.string.not_login).positiveText("前往登录").
                        onPositive((dialog, action) -> {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }).build().show();
                return;
            }
            TopicSecondCommentModel.ListBean infoBean = (TopicSecondCommentModel.ListBean) topicSecondCommentAdapter.getData().get(position);
            // The author of a reply sees a delete option, anyone else a reply option; the topic or
            // question creator also gets a mute option for replies by other members.
            List<String> oprations = new ArrayList<>();
            if (infoBean.getMember_id() == MyApplication.getInstance().getUser_2().getId())
                oprations.add("删除");
            else
                oprations.add("回复");
            if (memberId == MyApplication.getInstance().getUser_2().getId() && infoBean.getMember_id() != MyApplication.getInstance().getUser_2().getId())
                oprations.add("禁言");
            new MaterialDialog.Builder(mActivity).items(oprations)
                    .itemsCallback((dialog, view1, which, text) -> {
                        // The chosen option is matched by its displayed text, so these labels must
                        // stay identical to the ones added above.
                        switch (text.toString()) {
                            case "回复":
                                // A fresh dialog is built per reply so its callback captures this
                                // row's infoBean, whose id goes in as the reply target.
                                topicCommentDialogFragment = TopicCommentDialogFragment.newInstance(false);
                                topicCommentDialogFragment.setInputCallBack((msg, isScreenshot) -> {
                                    if (1 == type)
                                        mvpPresenter.revertTopicComment(MyApplication.getInstance().getUser_2().getToken(), model.getTopic_id(), model.getId(), infoBean.getId(), msg);
                                    else if (2 == type)
                                        mvpPresenter.revertQuestionComment(MyApplication.getInstance().getUser_2().getToken(), model.getInterlocution_id(), model.getId(), infoBean.getId(), msg);
                                });
                                topicCommentDialogFragment.show(getFragmentManager(), topicCommentDialogFragment.getClass().getSimpleName());
                                break;
                            case "禁言":
                                if (1 == type)
                                    mvpPresenter.forbiddenTopic(MyApplication.getInstance().getUser_2().getToken(), model.getTopic_id(), infoBean.getMember_id());
                                else if (2 == type)
                                    mvpPresenter.forbiddenQuestion(MyApplication.getInstance().getUser_2().getToken(), model.getInterlocution_id(), infoBean.getMember_id());
                                break;
                            case "删除":
                                // The adapter position is passed through the presenter so the
                                // success callback knows which row to remove.
                                if (1 == type)
                                    mvpPresenter.deleteTopicComment(MyApplication.getInstance().getUser_2().getToken(), model.getTopic_id(), infoBean.getFloor_id(), infoBean.getId(), position);
                                else if (2 == type)
                                    mvpPresenter.deleteQuestionComment(MyApplication.getInstance().getUser_2().getToken(), model.getInterlocution_id(), infoBean.getFloor_id(), infoBean.getId(), position);
                                break;
                        }
                    }).show();
        });

        // The lambda's memberId is the clicked name's member id and shadows the creator field; the
        // handler opens that member's ShopInfoFragment.
        topicSecondCommentAdapter.setNameOnClickListener((memberId, name) ->
                showFragment(ShopInfoFragment.newInstance(memberId), getFragmentManager()));
    }

    @OnClick(R.id.tv_like_comments_topicdetail_item)
    protected void lickOnClick() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
            new MaterialDialog.Builder(getContext()).title("提示").content(R.string.not_login).positiveText("前往登录").
                    onPositive((dialog, action) -> {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }).build().show();
            return;
        }

        // The request asks for the opposite of the current selected state; the count and selection
        // only change once the result callback arrives.
        if (1 == type)
            mvpPresenter.likeTopicComment(MyApplication.getInstance().getUser_2().getToken(), model.getId(), !tv_like.isSelected(), 0);
        else if (2 == type)
            mvpPresenter.likeQuestionComment(MyApplication.getInstance().getUser_2().getToken(), model.getId(), !tv_like.isSelected(), 0);
    }

    @OnClick(R.id.btn_comment_topiccommentdetail)
    protected void commentOnClick() {
        // Replying to the comment itself passes null as the reply target, unlike the per-reply
        // callback in setupListener, which passes the reply's id.
        topicCommentDialogFragment = TopicCommentDialogFragment.newInstance(false);
        topicCommentDialogFragment.setInputCallBack((msg, isScreenshot) -> {
            if (1 == type)
                mvpPresenter.revertTopicComment(MyApplication.getInstance().getUser_2().getToken(), model.getTopic_id(), model.getId(), null, msg);
            else if (2 == type)
                mvpPresenter.revertQuestionComment(MyApplication.getInstance().getUser_2().getToken(), model.getInterlocution_id(), model.getId(), null, msg);
        });
        topicCommentDialogFragment.show(getFragmentManager(), topicCommentDialogFragment.getClass().getSimpleName());
    }

    @Override
    protected QuestionPresenter createPresenter() {
        return new QuestionPresenter(this);
    }

    @Override
    public void createTopicSuccess(TopicCreateModel model) {

    }

    @Override
    public void createQuestionSuccess(QuestionCreateModel model) {

    }

    @Override
    public void deleteTopicSuccess() {

    }

    @Override
    public void changeTopicColletSuccess(boolean isCollection) {

    }

    @Override
    public void deleteQuestionSuccess() {

    }

    @Override
    public void changeQuestionColletSuccess(boolean isCollection) {

    }

    @Override
    public void getMyTopicListSuccess(TopicListModel model) {

    }

    @Override
    public void getMyQuestionListSuccess(QuestionListModel model) {

    }

    @Override
    public void getTopicDetailSuccess(TopicQuestionDetailModel model) {

    }

    @Override
    public void getTopicCommentListSuccess(@NotNull List<? extends TopicCommentModel> items) {

    }

    @Override
    public void revertTopicSuccess() {
        // After a reply is posted the dialog closes and replies reload from page 1, so the new
        // reply shows without a manual refresh.
        ToastUtil.showShort(mActivity, "评论成功");
        if (topicCommentDialogFragment != null)
            topicCommentDialogFragment.dismiss();
        if (1 == type)
            mvpPresenter.getTopicSecondCommentList(model.getId(), 1, 20);
        else if (2 == type)
            mvpPresenter.getQuestionSecondCommentList(model.getId(), 1, 20);
    }

    @Override
    public void likeTopicCommentResult(int id, boolean isLike) {
        // The count is taken from the view's own text and moved by one; "5" with isLike true
        // becomes "6", with false "4".
        int count = Integer.parseInt(tv_like.getText().toString());
        tv_like.setText((isLike ? ++count : --count) + "");
        tv_like.setSelected(isLike);
    }

    @Override
    public void likeQuestionCommentResult(int id, boolean isLike) {
        int count = Integer.parseInt(tv_like.getText().toString());
        tv_like.setText((isLike ? ++count : --count) + "");
        tv_like.setSelected(isLike);
    }

    @Override
    public void deleteTopicCommentSuccess(int position) {
        ToastUtil.showShort(mActivity, "删除成功");
        // Removes only the affected row locally instead of reloading the list.
        topicSecondCommentAdapter.remove(position);
    }

    @Override
    public void deleteQuestionCommentSuccess(int position) {
        ToastUtil.showShort(mActivity, "删除成功");
        topicSecondCommentAdapter.remove(position);
    }

    @Override
    public void forbiddenTopicSuccess() {
        ToastUtil.showShort(mActivity, "禁言成功");
    }

    @Override
    public void forbiddenQuestionSuccess() {
        ToastUtil.showShort(mActivity, "禁言成功");
    }

    @Override
    public void getTopicSecondCommentListSuccess(TopicSecondCommentModel model) {
        // Replaces the whole adapter list, so only the latest page fetched (page 1 of 20) is
        // shown.
        topicSecondCommentAdapter.setNewData(model.getList());
    }

    @Override
    public void getMyJoinTopicListSuccess(@NotNull TopicListModel model) {

    }

    @Override
    public void getMyJoinQuestionListSuccess(@NotNull QuestionListModel model) {

    }

    @Override
    public void getMyColletTopicListSuccess(TopicListModel model) {

    }

    @Override
    public void getMyColletQuestionListSuccess(QuestionListModel model) {

    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
        // Also stops the pull-to-refresh spinner, which no other callback here clears after a
        // request.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showShort(mActivity, msg);
    }

    /**
     * Shows a full-size preview of the given image names as a dialog tagged "previewDialog".
     */
    private void preBigImage(ArrayList<String> list) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Any preview already showing is removed in the same transaction, so only one preview
        // exists at a time, and adding to the back stack lets back dismiss it.
        Fragment fragment = getFragmentManager().findFragmentByTag("previewDialog");
        if (null != fragment) {
            fragmentTransaction.remove(fragment);
        }
        // 创建并显示
        fragmentTransaction.addToBackStack(null);
        PreviewImageDialog newFragment = PreviewImageDialog.newInstance(list);
        newFragment.show(fragmentTransaction, "previewDialog");
    }
}
