package com.nordetra.fsapplication.base.ui.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Ends a stream when the screen that subscribed it goes away: its activity or fragment reports
 * its lifecycle through the subject, and the stream completes on the first DESTROY, DESTROY_VIEW
 * or DETACH.
 */
public class RxCheckLifeCycleTransformer<T> implements ObservableTransformer<T, T> {

    /** The lifecycle steps the base screens report. */
    public enum LifeCycleEvent {
        CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH
    }

    private final BehaviorSubject<LifeCycleEvent> lifecycle;

    public RxCheckLifeCycleTransformer(BehaviorSubject<LifeCycleEvent> lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.takeUntil(lifecycle.filter(event -> event == LifeCycleEvent.DESTROY
                || event == LifeCycleEvent.DESTROY_VIEW || event == LifeCycleEvent.DETACH));
    }
}
