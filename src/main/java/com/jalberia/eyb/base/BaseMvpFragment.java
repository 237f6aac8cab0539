/*
 * onCreate runs before onCreateView and onViewCreated, so the presenter is ready when initView and
 * initData run. It is detached only in onDestroy, after the view is torn down, and createPresenter
 * may return null.
 */
package com.jalberia.eyb.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * MVP的Fragment基类：onCreate时创建Presenter，onDestroy时解除。
 * 实现BaseView，没有Presenter的页面(如SelectType_Fragment)也按BaseView覆写showLoading等方法
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {

    protected P mvpPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
