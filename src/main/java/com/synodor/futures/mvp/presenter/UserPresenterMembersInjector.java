/*
 * Sets the RxErrorHandler field on an existing UserPresenter. injectMembers takes a fresh value
 * from the provider each time, while the static injectRxErrorHandler writes a given value directly
 * and is the call the presenter factory makes right after construction.
 */
package com.synodor.futures.mvp.presenter;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.MembersInjector;

public final class UserPresenterMembersInjector implements MembersInjector<UserPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public UserPresenterMembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public void injectMembers(UserPresenter instance) {
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
  }

  public static MembersInjector<UserPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new UserPresenterMembersInjector(rxErrorHandlerProvider);
  }

  public static void injectRxErrorHandler(UserPresenter instance, RxErrorHandler rxErrorHandler) {
    // The field is written directly, so it must stay visible within this package.
    instance.rxErrorHandler = rxErrorHandler;
  }
}
