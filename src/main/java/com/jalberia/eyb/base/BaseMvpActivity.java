/*
 * The presenter is created before super.onCreate because that call runs initView and initData,
 * which may use mvpPresenter. It is detached after the base cleanup, and a null presenter is
 * tolerated.
 */
package com.jalberia.eyb.base;

import android.os.Bundle;

/**
 * MVP的Activity基类：在布局初始化前创建Presenter，销毁时解除
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
