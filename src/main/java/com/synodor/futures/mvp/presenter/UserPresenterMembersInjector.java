package com.synodor.futures.mvp.presenter;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import p0.g_2;

public final class UserPresenterMembersInjector implements g_2<UserPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public UserPresenterMembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public void a(UserPresenter instance) {
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
  }

  public static g_2<UserPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new UserPresenterMembersInjector(rxErrorHandlerProvider);
  }

  public static void injectRxErrorHandler(UserPresenter instance, RxErrorHandler rxErrorHandler) {
    instance.rxErrorHandler = rxErrorHandler;
  }
}
