package com.synodor.futures.mvp.ui.activity.webview;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.synodor.futures.mvp.presenter.UserPresenter;

import javax.inject.Provider;

import p0.g_2;

public final class PageInnerWebViewMembersInjector implements g_2<PageInnerWebView> {
  private final Provider<UserPresenter> presenterProvider;

  public PageInnerWebViewMembersInjector(Provider<UserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void a(PageInnerWebView instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

  public static g_2<PageInnerWebView> create(
      Provider<UserPresenter> presenterProvider) {
    return new PageInnerWebViewMembersInjector(presenterProvider);
  }
}
