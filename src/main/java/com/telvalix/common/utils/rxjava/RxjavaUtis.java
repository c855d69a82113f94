package com.telvalix.common.utils.rxjava;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Timers and background work, delivering on the main thread.
 */
public final class RxjavaUtis {

    private RxjavaUtis() {
    }

    /**
     * Calls the consumer once, after the delay (ms).
     */
    public static Disposable timer(long millis, Consumer<Long> consumer) {
        return Observable.timer(millis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Calls the consumer every period (ms), the first time one period from now.
     */
    public static Disposable intervalMinutes(long periodMillis, Consumer<Long> consumer) {
        return Observable.interval(periodMillis, periodMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Counts down from the given seconds to 0, one number a second, starting at once.
     */
    public static void countDown(final int seconds, Consumer<Disposable> onSubscribe, Observer<Long> observer) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(t -> seconds - t)
                .doOnSubscribe(onSubscribe)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Runs the source on a background thread and hands what it emits to the consumer on the main
     * thread.
     */
    public static <T> Disposable newThread(ObservableOnSubscribe<T> source, Consumer<T> consumer) {
        return Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }
}
