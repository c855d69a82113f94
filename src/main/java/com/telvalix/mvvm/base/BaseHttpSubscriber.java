package com.telvalix.mvvm.base;

import com.telvalix.mvvm.bus.event.SingleLiveEvent;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Subscribes to one request and hands its result to a {@link SingleLiveEvent}: the server's
 * envelope as it came, or, when the request fails, a result with
 * {@link ResponseResult#CODE_REQUEST_END} and the error's message.
 */
public class BaseHttpSubscriber<T> implements Subscriber<ResponseResult<T>> {

    private final SingleLiveEvent<ResponseResult<T>> data = new SingleLiveEvent<>();

    public SingleLiveEvent<ResponseResult<T>> get() {
        return data;
    }

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(ResponseResult<T> result) {
        data.postValue(result);
    }

    @Override
    public void onError(Throwable t) {
        data.postValue(new ResponseResult<T>(ResponseResult.CODE_REQUEST_END, t.getMessage(), null));
    }

    @Override
    public void onComplete() {
    }
}
