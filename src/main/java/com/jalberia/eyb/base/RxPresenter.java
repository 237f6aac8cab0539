/*
 * Presenters keep the attached view in mView, an API service built per presenter, and every
 * request started by addSubscription in one CompositeDisposable. addSubscription applies
 * RxSchedulers.io_main, unwraps the BaseResponse with HttpResultFunc and passes the result to the
 * observer. detachView sets the view to null and cancels all of those requests.
 */
package com.jalberia.eyb.base;

import com.jalberia.eyb.feature.common.model.BaseResponse;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

/**
 * Presenter基类：持有View和API，请求统一切换线程、取出data，并在detachView时取消
 */
public class RxPresenter<V extends BaseView> implements BasePresenter<V> {

    protected V mView;
    protected API api = RetrofitService.createRetrofitService(API.class);
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    /**
     * Kotlin的Presenter以BaseView传入(QuestionPresenter)，由此处转为V
     */
    @SuppressWarnings("unchecked")
    public <T extends Object & BaseView> void attachView(T view) {
        this.mView = (V) view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        // clear, unlike dispose, leaves the container usable, so the same presenter can be
        // attached again and run new requests.
        compositeDisposable.clear();
    }

    /**
     * 部分接口声明为不带泛型的BaseResponse，所以这里接受任意BaseResponse
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected <T> void addSubscription(Observable<? extends BaseResponse> observable, DisposableObserver<T> observer) {
        // Erasure makes this cast unchecked at runtime, so T is simply whatever the observer
        // declares.
        Observable<BaseResponse<T>> request = (Observable<BaseResponse<T>>) observable;
        compositeDisposable.add(request
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<>())
                .subscribeWith(observer));
    }
}
