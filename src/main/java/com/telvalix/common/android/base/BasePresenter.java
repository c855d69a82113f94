/*
 * Base for presenters that keep one view, may find the AppCompatActivity behind it, and may
 * register with a Lifecycle so the hook methods below run on its events. Every constructor passes
 * its arguments to init, which creates the view map, sets TAG, stores the view and adds the
 * observer. addView, getView and detachView all use the single "view" key of that map. detachView
 * also sets the map to null, so the other two need to be called before it.
 */
package com.telvalix.common.android.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    private AppCompatActivity mActivity;

    /**
     * Holds at most one entry, under the key "view"; a second addView replaces the first view.
     */
    private Map<String, V> mHashMap;
    /**
     * Set in init to the simple name of the runtime subclass, not to "BasePresenter".
     */
    public String TAG = null;

    /**
     * 构造不需要绑定生命周期的presenter
     */
    public BasePresenter() {
        this.init(null, null);
    }

    /**
     * 构造需要绑定View的presenter
     */
    public BasePresenter(V mV) {
        this.init(mV, null);
    }

    /**
     * 构造需要View和生命周期的presenter
     */
    public BasePresenter(V mV, Lifecycle mLifecycle) {
        this.init(mV, mLifecycle);
    }

    /**
     * init data
     *
     * @param mV
     * @param mLifecycle
     */
    private void init(V mV, Lifecycle mLifecycle) {
        mHashMap = new HashMap<>();
        TAG = this.getClass().getSimpleName();

        if (mV != null) {
            if (mV instanceof Fragment) {
                // A Fragment view gives the activity it is attached to at construction time. A
                // null view, or one that is neither a Fragment nor an AppCompatActivity, leaves
                // mActivity null.
                mActivity = (AppCompatActivity) ((Fragment) mV).getActivity();
            } else if (mV instanceof AppCompatActivity) {
                mActivity = (AppCompatActivity) mV;
            }
            this.addView(mV);
        }

        if (mLifecycle != null) {
            // Registers this presenter so the owner calls the @OnLifecycleEvent methods below as
            // it moves through its states; with no Lifecycle they are not called this way.
            mLifecycle.addObserver(this);
        }
    }

    /**
     * get bind activity
     *
     * @return
     */
    public AppCompatActivity getActivity() {
        return mActivity;
    }


    /**
     * 绑定View
     *
     * @param view
     */
    @Override
    public void addView(V view) {
        mHashMap.put("view", view);
    }

    /**
     * 释放View
     */
    @Override
    public void detachView() {
        mHashMap.clear();
        mHashMap = null;
    }

    /**
     * 获取View
     *
     * @return
     */
    @Override
    public V getView() {
        return mHashMap.get("view");
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

    }


    /**
     * 处理列表数据为空情况
     *
     * @param list
     * @return
     */
    public boolean isEmpty(List list) {
        // Treats a null list the same as an empty one, so callers can check a list that may be
        // missing in one call.
        return list == null || list.isEmpty();
    }

}
