/*
 * Gives a MainActivity its presenter: injectMembers takes a UserPresenter from the provider and
 * hands it to the base-activity helper for mPresenter. Nothing else on the activity is set by this
 * injector.
 */
package com.synodor.futures.mvp.ui.activity.home;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.synodor.futures.mvp.presenter.UserPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<UserPresenter> presenterProvider;

  public MainActivityMembersInjector(Provider<UserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<MainActivity> create(Provider<UserPresenter> presenterProvider) {
    return new MainActivityMembersInjector(presenterProvider);
  }
}
