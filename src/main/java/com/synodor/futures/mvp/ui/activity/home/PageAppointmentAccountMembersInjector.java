package com.synodor.futures.mvp.ui.activity.home;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.synodor.futures.mvp.presenter.UserPresenter;

import javax.inject.Provider;

import p0.g_2;

public final class PageAppointmentAccountMembersInjector implements g_2<PageAppointmentAccount> {
  private final Provider<UserPresenter> presenterProvider;

  public PageAppointmentAccountMembersInjector(Provider<UserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void a(PageAppointmentAccount instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

  public static g_2<PageAppointmentAccount> create(
      Provider<UserPresenter> presenterProvider) {
    return new PageAppointmentAccountMembersInjector(presenterProvider);
  }
}
