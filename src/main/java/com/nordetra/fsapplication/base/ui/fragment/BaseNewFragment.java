/*
 * Base fragment that adds lifecycle-tied Rx helpers, a shared loading dialog, a double-click guard
 * and activity launching with a fixed transition. initView inflates the layout from
 * getContentViewId() and captures the host activity. Then initData runs initParent before the
 * subclass's initView, so subclasses that override initParent can find views first. Lifecycle
 * callbacks push events into eventBehaviorSubject, which bindLifeCycle hands to
 * RxCheckLifeCycleTransformer.
 */
package com.nordetra.fsapplication.base.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.base.ui.utils.RxCheckLifeCycleTransformer;
import com.nordetra.fsapplication.widget.dialog.DialogLoading;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.subjects.BehaviorSubject;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public abstract class BaseNewFragment<P extends IPresenter> extends BaseFragment<P> implements IView {
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a stream bound after
     * CREATE_VIEW still sees the current lifecycle state.
     */
    protected BehaviorSubject<RxCheckLifeCycleTransformer.LifeCycleEvent> eventBehaviorSubject = BehaviorSubject.create();

    /**
     * Set in initView; the startActivity helpers dereference it, so they must not run before the
     * view is created.
     */
    private FragmentActivity mActivity;

    private DialogLoading loading = null;

    @Override
    public void handleMessage(Message message) {
        IView.super.handleMessage(message);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    protected <D> RxCheckLifeCycleTransformer<D> bindLifeCycle() {
        return new RxCheckLifeCycleTransformer<D>(eventBehaviorSubject);
    }

    private long mLastButterKnifeClickTime;

    /**
     * Creates the presenter lazily on first access, then reuses the same instance.
     */
    public P getPresenter() {
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        return mPresenter;
    }

    /**
     * Returns true when under 400 ms have passed since the previous call; for example, calls at
     * 300 and 800 ms after a prior call give true, then false (500 ms gap).
     */
    public boolean beFastClick() {
        long nowTime = System.currentTimeMillis();
        boolean clickEnable = nowTime - mLastButterKnifeClickTime < 400;
        // The time is stored on every call, so a steady stream of taps each under 400 ms apart
        // keeps returning true.
        mLastButterKnifeClickTime = nowTime;
        return clickEnable;
    }

    @Override
    public abstract P obtainPresenter();

    @Override
    public void setData(Object data) {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getContentViewId() must return a valid layout resource for this inflate.
        View view = inflater.inflate(getContentViewId(), null);
        mActivity = getActivity();
        return view;
    }

    public abstract int getContentViewId();

    /**
     * findViewById
     *
     * @param viewId 控件id
     * @return 指定控件
     */
    public <T extends View> T getView(int viewId) {
        // Looks in the inherited rootView when it exists, otherwise in the host activity; any
        // exception is printed and rethrown unchanged.
        if (rootView != null) {
            try {
                return rootView.findViewById(viewId);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        } else {
            try {
                return getActivity().findViewById(viewId);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    public void initData() {
        // initParent runs first so base-class setup, such as emitting CREATE_VIEW or finding
        // refresh views, is done before the subclass's initView.
        initParent();
        initView();
    }

    public void initParent() {
        eventBehaviorSubject.onNext(RxCheckLifeCycleTransformer.LifeCycleEvent.CREATE_VIEW);
    }

    protected abstract void initView();

    @Override
    public void onResume() {
        super.onResume();
        // Each event is emitted after super has run, so subscribers see the state the framework
        // has already entered.
        eventBehaviorSubject.onNext(RxCheckLifeCycleTransformer.LifeCycleEvent.RESUME);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBehaviorSubject.onNext(RxCheckLifeCycleTransformer.LifeCycleEvent.DESTROY);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        eventBehaviorSubject.onNext(RxCheckLifeCycleTransformer.LifeCycleEvent.DETACH);
    }

    public void startActivity(Class activity) {
        startActivity(activity, null);
    }

    public void startActivityForResult(Class activity, int requestCode) {
        startActivityForResult(activity, requestCode, null);
    }

    public void startActivity(Class activity, Bundle bundle) {
        // Extras are attached only when a bundle is given; the enter animation is applied right
        // after the launch.
        Intent intent = new Intent(mActivity, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.anim_page_enter, R.anim.anim_page_stay);
    }

    public void startActivityForResult(Class activity, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mActivity, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mActivity.startActivityForResult(intent, requestCode);
        mActivity.overridePendingTransition(R.anim.anim_page_enter, R.anim.anim_page_stay);
    }

    @Override
    public void hideLoading() {
        // Does nothing if no loading dialog was ever shown, and cancels only a dialog that is
        // currently visible.
        if (loading == null) return;
        if (loading.isShowing()) {
            loading.cancel();
        }
    }

    @Override
    public void showLoading() {
        // A single DialogLoading is created on first use from mContext and reused for later calls.
        if (loading == null) {
            loading = new DialogLoading(mContext);
        }
        loading.show();
    }

    @Override
    public void showLoading(String message) {
        if (loading == null) {
            loading = new DialogLoading(mContext);
        }
        // The message is set before show, and it stays on the reused dialog for later calls to
        // showLoading() without a message.
        loading.setMessage(message);
        loading.show();
    }

}
