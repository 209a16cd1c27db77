/*
 * Gives a PageAppointmentAccount activity its presenter: each injectMembers call takes a
 * UserPresenter from the provider and passes it to the base-activity helper for mPresenter. No
 * other field of the activity is touched here.
 */
package com.synodor.futures.mvp.ui.activity.home;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.synodor.futures.mvp.presenter.UserPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PageAppointmentAccountMembersInjector implements MembersInjector<PageAppointmentAccount> {
  private final Provider<UserPresenter> presenterProvider;

  public PageAppointmentAccountMembersInjector(Provider<UserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PageAppointmentAccount instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<PageAppointmentAccount> create(
      Provider<UserPresenter> presenterProvider) {
    return new PageAppointmentAccountMembersInjector(presenterProvider);
  }
}
