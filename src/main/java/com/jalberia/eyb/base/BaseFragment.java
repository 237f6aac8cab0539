/*
 * Base for fragments: onAttach keeps the host Activity, onCreateView inflates the layout from
 * setContentView and binds ButterKnife, and onViewCreated runs initView, initData and
 * setupListener before registering classes marked @BindEventBus with EventBus. onDestroyView
 * unregisters and hides the progress dialog, while the view binding is released only in onDestroy.
 * Dialogs are built on mActivity, and showFragment stacks another fragment over the host's
 * content_fragment container.
 */
package com.jalberia.eyb.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.annotation.BindEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类：加载布局、绑定ButterKnife、按@BindEventBus注册EventBus，提供页面跳转、加载框和失败提示框
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Taken from the runtime class, so each subclass gets its own tag.
     */
    protected final String TAG = getClass().getSimpleName();

    protected Activity mActivity;
    private Unbinder unbinder;
    private MaterialDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is assumed to be an Activity, and the cast fails otherwise.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        // A fragment returning from the back stack gets a new onCreateView without passing through
        // onDestroy, so the earlier binding is released before the new view is bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        setupListener();
        // onViewCreated runs again for every recreated view, and the isRegistered check keeps
        // EventBus from rejecting a second registration of the same object.
        if (getClass().isAnnotationPresent(BindEventBus.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideProgressDialog();
    }

    /**
     * 视图绑定在onDestroy才解除：子类(如HomeFragment)在super.onDestroyView()之后仍会用到绑定的View
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public abstract int setContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setupListener();

    /**
     * 在Activity的content_fragment中叠加显示fragment，并加入返回栈
     */
    public void showFragment(Fragment fragment, FragmentManager fragmentManager) {
        // The simple class name serves as both tag and back-stack name, so two instances of one
        // class share a tag; commitAllowingStateLoss does not throw if the host has already saved
        // its state.
        String tag = fragment.getClass().getSimpleName();
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(R.id.content_fragment, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(mActivity)
                    .content("请稍候...")
                    .progress(true, 0)
                    .canceledOnTouchOutside(false)
                    .build();
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showFailedDialog(String title, String content) {
        // mActivity is null only before onAttach, and a finishing host cannot show a dialog, so in
        // either case the call ends silently.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            title = "很抱歉";
        }
        new MaterialDialog.Builder(mActivity)
                .title(title)
                .content(content == null ? "" : content)
                .positiveText("知道了")
                .show();
    }
}
