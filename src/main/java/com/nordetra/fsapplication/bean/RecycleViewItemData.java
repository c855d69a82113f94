package com.nordetra.fsapplication.bean;

import java.io.Serializable;

/**
 * One row of a multi-type list: the row's data and the view type it is shown with.
 */
public class RecycleViewItemData<T> implements Serializable {
    private T t;
    private int type;

    public RecycleViewItemData() {
    }

    public RecycleViewItemData(T t, int type) {
        this.t = t;
        this.type = type;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
