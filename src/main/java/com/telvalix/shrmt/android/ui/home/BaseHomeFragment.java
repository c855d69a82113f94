package com.telvalix.shrmt.android.ui.home;

import androidx.databinding.ViewDataBinding;

import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;

/**
 * @Description 首页页面
 */
public abstract class BaseHomeFragment<V extends ViewDataBinding,VM extends BaseHomeViewModel> extends BaseFragment<V,VM> {

}
