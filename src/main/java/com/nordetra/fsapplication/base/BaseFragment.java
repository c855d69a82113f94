package com.nordetra.fsapplication.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.jessyan.art.base.delegate.IFragment;
import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.integration.cache.CacheType;
import me.jessyan.art.integration.cache.LruCache;
import me.jessyan.art.mvp.IPresenter;

/**
 * Base fragment of both the MVP screens and the older plain screens.
 * <p>
 * onCreate hands the arguments to initVariables(Bundle). onCreateView takes the root view from
 * initView(inflater, container, state) (plain screens give a layout through getLayout()) and binds
 * ButterKnife; the plain screens' initView(View) runs once the view exists. initData() runs once,
 * lazily: when the view exists and the fragment is visible to the user (or setForceLoad(true)).
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IFragment<P> {

    protected final String TAG = this.getClass().getSimpleName();

    protected P mPresenter;
    protected Context mContext;
    protected FragmentActivity mBaseActivity;
    protected View rootView;
    protected View mBaseView;
    protected Unbinder mUnbinder;

    private Cache<String, Object> mCache;
    private boolean isPrepared = false;
    private boolean isLoaded = false;
    private boolean forceLoad = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof FragmentActivity) {
            mBaseActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables(getArguments() != null ? getArguments() : new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = initView(inflater, container, savedInstanceState);
        mBaseView = rootView;
        if (rootView != null) {
            mUnbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter == null && userPresenter()) {
            setPresenter(obtainPresenter());
        }
        initView(view);
        isPrepared = true;
        lazyLoad();
    }

    /** Root view of the fragment; plain screens give a layout through getLayout(). */
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getLayout();
        return layout != 0 ? inflater.inflate(layout, container, false) : null;
    }

    /** Loads the page; runs once, when the view exists and the fragment is shown. */
    public void initData() {
    }

    /** Reads the fragment's arguments (never null here). */
    public void initVariables(Bundle bundle) {
    }

    public int getLayout() {
        return 0;
    }

    public void initView(View view) {
    }

    /** Loads even while the fragment is not marked visible (a page shown outside a pager). */
    public boolean getForceLoad() {
        return forceLoad;
    }

    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    /** True until the lazy first load (initData) has run for the current view. */
    public boolean isFirstLoad() {
        return !isLoaded;
    }

    public boolean isFragmentVisible() {
        return getUserVisibleHint() && isVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    private void lazyLoad() {
        if (!isPrepared || isLoaded || !(forceLoad || getUserVisibleHint())) {
            return;
        }
        isLoaded = true;
        initData();
    }

    public void shortToast(String text) {
        if (!TextUtils.isEmpty(text) && mContext != null) {
            Toast.makeText(mContext.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void shortToast(int resId) {
        if (mContext != null) {
            shortToast(mContext.getString(resId));
        }
    }

    // ---- IFragment ----

    @Override
    public synchronized Cache<String, Object> provideCache() {
        if (mCache == null) {
            mCache = new LruCache<>(CacheType.FRAGMENT_CACHE.getMaxSize());
        }
        return mCache;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean userPresenter() {
        return true;
    }

    @Override
    public P obtainPresenter() {
        return null;
    }

    @Override
    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        isPrepared = false;
        isLoaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }
}
