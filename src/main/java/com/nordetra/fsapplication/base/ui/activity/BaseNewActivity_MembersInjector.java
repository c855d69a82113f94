package com.nordetra.fsapplication.base.ui.activity;

import h.b;

import i.a.a;

import me.jessyan.art.mvp.IPresenter;

public final class BaseNewActivity_MembersInjector<P extends IPresenter> implements b<BaseNewActivity<P>> {
  private final a<P> mPresenterProvider;

  public BaseNewActivity_MembersInjector(a<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> b<BaseNewActivity<P>> create(a<P> mPresenterProvider) {
    return new BaseNewActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseNewActivity<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The provided presenter is written straight into the field, replacing any presenter set earlier
   * through setPresenter.
   */
  public static <P extends IPresenter> void injectMPresenter(BaseNewActivity<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
