package com.telvalix.mvvm.base;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the sub-app's data-bound screens. It inflates {@link #getLayoutId()} as a data binding,
 * creates the view model from {@link #initViewModel()}, sets it on the binding under
 * {@link #initVariableId()} and lets it follow this screen's lifecycle. The rest of the start
 * sequence (status bar, initView, event bus, first request) is the common base's.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel>
        extends com.telvalix.common.android.base.BaseActivity {
    protected V mBinding;
    protected VM mViewModel;
    private int viewModelId;

    /**
     * The binding variable id the view model is set under.
     */
    public abstract int initVariableId();

    /**
     * Creates the view model, e.g. through ViewModelProviders.
     */
    public abstract VM initViewModel();

    /**
     * Registers the observers of the view model's events; runs after initView.
     */
    public void initViewObservable() {
    }

    /**
     * The common base calls this with {@link #getLayoutId()}: the layout is inflated as a data
     * binding, and the view model is bound before initView runs.
     */
    @Override
    public void setContentView(int layoutResID) {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        super.setContentView(mBinding.getRoot());
        viewModelId = initVariableId();
        mViewModel = initViewModel();
        if (mViewModel != null) {
            mViewModel.injectLifecycleProvider(this);
            getLifecycle().addObserver(mViewModel);
        }
        mBinding.setVariable(viewModelId, mViewModel);
        mBinding.setLifecycleOwner(this);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        initViewObservable();
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewModel != null) {
            getLifecycle().removeObserver(mViewModel);
        }
        if (mBinding != null) {
            mBinding.unbind();
        }
    }
}
