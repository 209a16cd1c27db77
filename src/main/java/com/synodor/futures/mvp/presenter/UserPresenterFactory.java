/*
 * Builds a UserPresenter in two steps: the constructor takes the Model and View from their
 * providers, then the RxErrorHandler field is filled in. Each call to get makes a new presenter;
 * this class keeps no instance, so any reuse depends on how the factory itself is wrapped.
 */
package com.synodor.futures.mvp.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import contract.UserContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserPresenterFactory implements Factory<UserPresenter> {
  private final Provider<UserContract.Model> modelProvider;

  private final Provider<UserContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public UserPresenterFactory(Provider<UserContract.Model> modelProvider,
      Provider<UserContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public UserPresenter get() {
    UserPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // The handler is set only after construction, so it is still null while the constructor runs
    // and must not be used from there.
    UserPresenterMembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    return instance;
  }

  public static UserPresenterFactory create(Provider<UserContract.Model> modelProvider,
      Provider<UserContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new UserPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider);
  }

  public static UserPresenter newInstance(UserContract.Model model, UserContract.View view) {
    return new UserPresenter(model, view);
  }
}
