/*
 * Unwraps each BaseResponse into its data, for use as an RxJava map step.
 */
package com.jalberia.eyb.rxjava;

import com.jalberia.eyb.feature.common.model.BaseResponse;

import io.reactivex.functions.Function;

/**
 * 取出BaseResponse中的data；code不是200时抛出ApiException交给SubscriberCallBack处理
 */
public class HttpResultFunc<T> implements Function<BaseResponse<T>, T> {

    @SuppressWarnings("unchecked")
    @Override
    public T apply(BaseResponse<T> response) {
        if (response.getCode() != 200) {
            throw new ApiException(response.getCode(), response.getMsg());
        }
        if (response.getData() == null) {
            // RxJava不允许发射null，无数据的接口(调用方按Object接收)改为发射msg
            return (T) (response.getMsg() == null ? "" : response.getMsg());
        }
        return response.getData();
    }
}
