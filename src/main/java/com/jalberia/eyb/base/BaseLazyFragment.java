/*
 * Handles both orders of events: a visible hint that arrives before the view exists is acted on in
 * onViewCreated, and one that arrives later is handled in setUserVisibleHint. Clearing isPrepared
 * in onDestroyView makes hints that arrive without a view do nothing.
 */
package com.jalberia.eyb.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * 懒加载Fragment：视图已创建且对用户可见时调用lazyLoad，每次切换为可见都会再调用
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean isPrepared = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after super, so initView and initData have finished before any lazyLoad.
        isPrepared = true;
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    public abstract void lazyLoad();
}
