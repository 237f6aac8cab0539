/*
 * Shows a bottom-sheet dialog for adding a follow-up comment to the item given by "id". It
 * inflates and binds its layout, and on submit sends the text with the user token to
 * API.chaseCommit, running the request on an IO thread and handling the result on the main thread.
 * On success, and only if a target fragment is set, it shows a toast, reports RESULT_OK to that
 * fragment's onActivityResult and dismisses itself. Without a target, a successful call leaves the
 * dialog open. A failure shows the message as a toast.
 */
package com.jalberia.eyb.feature.comment.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.eyb.util.ToastUtil;

import java.io.IOException;

public class ChaseCommitDialogFragment extends DialogFragment {
    @BindView(R.id.et_content_chasecomment)
    EditText et_content;
    private int id;

    public static ChaseCommitDialogFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ChaseCommitDialogFragment chaseCommitDialogFragment = new ChaseCommitDialogFragment();
        chaseCommitDialogFragment.setArguments(bundle);
        return chaseCommitDialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View contentView = View.inflate(getContext(), R.layout.layout_chasecommit, null);
        dialog.setContentView(contentView);
        // Binding is done here because the content view is inflated for the dialog and not
        // returned from onCreateView. The returned Unbinder is not kept.
        ButterKnife.bind(this, contentView);
        id = getArguments().getInt("id");
        return dialog;
    }

    @OnClick(R.id.tv_submit_chasecomment)
    protected void submit() {
        String comment = et_content.getText().toString();
        // Empty text is rejected before any request is made.
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.showShort(getActivity(), "请输入追评内容");
            return;
        }
        RetrofitService.createRetrofitService(API.class)
                .chaseCommit(MyApplication.getInstance().getUser_2().getToken(),id,comment)
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc())
                .subscribeWith(new SubscriberCallBack<Object>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) throws IOException {
                        if (getTargetFragment()!=null){
                            ToastUtil.showShort(getContext(),"追评成功");
                            // The request code passed is 0 and the Intent is empty, so the caller
                            // can tell this result apart only by RESULT_OK and its own check for
                            // code 0.
                            getTargetFragment().onActivityResult(0, Activity.RESULT_OK,new Intent());
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.showShort(getActivity(),msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }
}
