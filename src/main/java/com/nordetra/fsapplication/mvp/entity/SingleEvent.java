package com.nordetra.fsapplication.mvp.entity;

/**
 * A value sent once through LiveData (a toast, a loading flag): the first observer that asks takes
 * it, later asks get null.
 */
public class SingleEvent<T> {
    private final T content;
    private boolean hasBeenHandled;

    public SingleEvent(T content) {
        this.content = content;
    }

    public synchronized T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
