/*
 * Gives PageInnerWebView its presenter: injectMembers takes a UserPresenter from the provider and
 * passes it to the base-activity helper for mPresenter. It must run before the activity calls
 * mPresenter to submit an appointment.
 */
package com.synodor.futures.mvp.ui.activity.webview;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.synodor.futures.mvp.presenter.UserPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PageInnerWebViewMembersInjector implements MembersInjector<PageInnerWebView> {
  private final Provider<UserPresenter> presenterProvider;

  public PageInnerWebViewMembersInjector(Provider<UserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PageInnerWebView instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<PageInnerWebView> create(
      Provider<UserPresenter> presenterProvider) {
    return new PageInnerWebViewMembersInjector(presenterProvider);
  }
}
