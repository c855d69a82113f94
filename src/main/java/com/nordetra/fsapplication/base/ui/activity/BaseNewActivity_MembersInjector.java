/*
 * Dagger members injector for BaseNewActivity: injectMembers takes a value from the presenter
 * Provider on each call and stores it in mPresenter through the static helper, which can reach the
 * protected field because it is in the same package.
 */
package com.nordetra.fsapplication.base.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.art.mvp.IPresenter;

public final class BaseNewActivity_MembersInjector<P extends IPresenter> implements MembersInjector<BaseNewActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseNewActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseNewActivity<P>> create(Provider<P> mPresenterProvider) {
    return new BaseNewActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseNewActivity<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(BaseNewActivity<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
