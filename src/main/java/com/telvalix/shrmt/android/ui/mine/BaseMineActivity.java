/*
 * Base for the personal-center list screens, giving each subclass a page counter that starts at
 * the first page, 1.
 */
package com.telvalix.shrmt.android.ui.mine;

import androidx.databinding.ViewDataBinding;

import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.base.BaseViewModel;

public abstract class BaseMineActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V,VM> {

    public static final int START_PAGE = 1;
    protected int startPage = START_PAGE;

}
