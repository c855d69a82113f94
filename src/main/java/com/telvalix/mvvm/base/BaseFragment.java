package com.telvalix.mvvm.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.telvalix.common.android.base.BaseBundleData;
import com.telvalix.common.android.base.IBaseView;
import com.telvalix.common.utils.UIHelper;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Base of the sub-app's data-bound fragments. The layout is inflated as a data binding, the view
 * model from {@link #initViewModel()} is set on it under {@link #initVariableId()}, then come
 * initData, initView, initViewObservable, initLiveEventBus and the status bar. initRequest runs
 * once, when the fragment is first shown to the user.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment
        implements IBaseView {

    public enum StatusBarType {
        //默认状态栏
        DEFAULT,
        //状态栏透明化
        TRANSPARENT,
        //自定义颜色
        OPAQUE,
        //半透明
        TRANSLUCENT,
        //自定义View
        VIEW
    }

    protected V mBinding;
    protected VM mViewModel;
    public AppCompatActivity mActivity;
    protected String TAG = getClass().getSimpleName();
    /** True until the first request has been made. */
    public boolean isInItRequest = true;
    private boolean isViewCreated;
    private QMUITipDialog mLoadingDialog;

    public abstract int getLayoutId();

    public abstract int initVariableId();

    public abstract VM initViewModel();

    public abstract void initView(View view, Bundle savedInstanceState);

    public void initData() {
    }

    public void initViewObservable() {
    }

    protected void initLiveEventBus() {
    }

    /**
     * The first request; made once, when the fragment is first visible.
     */
    public void initRequest() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mActivity = (AppCompatActivity) getActivity();
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        mViewModel = initViewModel();
        if (mViewModel != null) {
            mViewModel.injectLifecycleProvider(this);
            getLifecycle().addObserver(mViewModel);
        }
        mBinding.setVariable(initVariableId(), mViewModel);
        mBinding.setLifecycleOwner(this);
        View view = mBinding.getRoot();
        initData();
        initView(view, savedInstanceState);
        initViewObservable();
        initLiveEventBus();
        initStatusBar();
        isViewCreated = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        requestOnFirstShow();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        requestOnFirstShow();
    }

    private void requestOnFirstShow() {
        if (isViewCreated && isInItRequest && getUserVisibleHint() && isResumed()) {
            isInItRequest = false;
            initRequest();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        hideProgress();
        if (mBinding != null) {
            mBinding.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mViewModel != null) {
            getLifecycle().removeObserver(mViewModel);
        }
    }

    public StatusBarType getStatusBarType() {
        return StatusBarType.DEFAULT;
    }

    public View getStatusBarView() {
        return null;
    }

    public int getStatusBarColor() {
        return Color.WHITE;
    }

    /**
     * true for dark icons on a light status bar.
     */
    public boolean getStatusBarThemeMode() {
        return true;
    }

    private void initStatusBar() {
        switch (getStatusBarType()) {
            case TRANSPARENT:
                BarUtils.setStatusBarColor(getActivity(), Color.argb(0, 0, 0, 0));
                break;
            case OPAQUE:
                BarUtils.setStatusBarColor(getActivity(), UIHelper.getColor(getStatusBarColor()));
                break;
            case TRANSLUCENT:
                BarUtils.setStatusBarColor(getActivity(), Color.argb(112, 0, 0, 0));
                break;
            case VIEW:
                BarUtils.setStatusBarCustom(getStatusBarView());
                break;
            default:
                return;
        }
        BarUtils.setStatusBarLightMode(getActivity(), getStatusBarThemeMode());
    }

    /**
     * The {@link BaseBundleData} this fragment was given in its arguments, or null.
     */
    public <T extends BaseBundleData> T getBundleData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return null;
        }
        return (T) bundle.getSerializable("BASE_BUNDLE_DATA");
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    public void showLoadingDialog() {
        showProgress();
    }

    @Override
    public void showLongToast(String message) {
        ToastUtils.showLong(message == null ? "" : message);
    }

    @Override
    public void showShortToast(String message) {
        ToastUtils.showShort(message == null ? "" : message);
    }

    @Override
    public void showProgress(String message) {
        hideProgress();
        if (getActivity() == null) {
            return;
        }
        mLoadingDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(message).create();
        mLoadingDialog.show();
    }

    @Override
    public void showProgress() {
        showProgress("正在加载...");
    }

    @Override
    public void hideProgress() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }

    @Override
    public void showErrorMessage(String message) {
        showLongToast(message);
    }

    @Override
    public void showMessage(String message) {
        showLongToast(message);
    }
}
