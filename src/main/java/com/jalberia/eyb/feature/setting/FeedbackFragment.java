/*
 * Feedback form: the user types text, and the submit button posts it with the current user's token
 * through the API's feedbackAdd call. Tapping the text field or its surrounding layout focuses the
 * field and raises the keyboard. A successful reply shows a toast and removes the fragment. A
 * failure shows the server's message and leaves the form as it is.
 */
package com.jalberia.eyb.feature.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseFragment;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.eyb.util.ToastUtil;

import java.io.IOException;

/**
 * Deprecated, yet ContactFragment's feedback row still creates it.
 */
@Deprecated
public class FeedbackFragment extends BaseFragment {

    @BindView(R.id.rl_content_feedback)
    RelativeLayout rl_content;
    @BindView(R.id.et_content_feedback)
    EditText et_content;
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;

    public static FeedbackFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupListener() {
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText("用户反馈");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.top_back)
    public void BackOnClick() {
        getActivity().onBackPressed();
    }

    @OnClick({R.id.et_content_feedback,R.id.rl_content_feedback})
    public void contentOnClick() {
        // Focus is requested first because showSoftInput acts on the focused view.
        et_content.requestFocus();
        InputMethodManager imm = (InputMethodManager) et_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_content, 0);
    }

    @OnClick(R.id.btn_feedback)
    public void onClick() {
        String content = et_content.getText().toString();
        // TextUtils.isEmpty only treats null or zero length as empty, so text made of spaces is
        // still sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(getContext(), "请输入反馈的内容");
            return;
        }
        feedback(content);
    }


    private void feedback(final String content) {
        // The token is read from the application's stored user when the request is built. The
        // reply then passes through HttpResultFunc before SubscriberCallBack hands it to the
        // callbacks below.
        RetrofitService.createRetrofitService(API.class)
                .feedbackAdd(content, MyApplication.getInstance().getUser_2().getToken())
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<>())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback() {

                    @Override
                    public void onSuccess(Object model) throws IOException {
                        // The response body is ignored; any success simply ends the form.
                        success();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                       ToastUtil.showShort(mActivity,msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }


    private void success() {
        ToastUtil.showShort(mActivity, "提交成功，感谢您的反馈");
        // On success the fragment removes itself directly instead of popping the back stack, unless
        // the user has already left it.
        if (isAdded()) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_feedback;
    }
}
