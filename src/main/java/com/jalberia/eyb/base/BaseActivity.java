/*
 * Base for screens: onCreate sets the layout from setLayout, binds ButterKnife, runs initView and
 * then initData, and only then registers with EventBus; onDestroy dismisses the progress dialog
 * and unregisters. Each activity builds one progress dialog on first use and reuses it, while
 * showFailedDialog builds a fresh one-button dialog every time.
 */
package com.jalberia.eyb.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.base.annotation.BindEventBus;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity基类：设置布局、绑定ButterKnife、按需注册EventBus，提供加载框和失败提示框
 */
public abstract class BaseActivity extends AppCompatActivity {

    private MaterialDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind looks up the annotated views.
        setContentView(setLayout());
        ButterKnife.bind(this);
        initView();
        initData();
        // Registering last means no event reaches a subscriber before its views and data are set
        // up.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 标注了@BindEventBus，或自身声明了@Subscribe方法(MainActivity、DsBridgeWebviewActivity)的才注册
     */
    private boolean useEventBus() {
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            return true;
        }
        // getDeclaredMethods covers only the concrete class, so a @Subscribe method inherited from
        // a superclass does not count here; @BindEventBus is @Inherited, so it is seen on
        // subclasses.
        for (Method method : getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();

    public void showProgressDialog() {
        // progress(true, 0) gives an indeterminate spinner, and touches outside it cannot dismiss
        // it.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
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
        if (TextUtils.isEmpty(title)) {
            title = "很抱歉";
        }
        new MaterialDialog.Builder(this)
                .title(title)
                .content(content == null ? "" : content)
                .positiveText("知道了")
                .show();
    }
}
