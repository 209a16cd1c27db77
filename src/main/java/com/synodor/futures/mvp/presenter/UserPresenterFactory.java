package com.synodor.futures.mvp.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import contract.UserContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserPresenterFactory implements Factory<UserPresenter> {
  private final Provider<UserContract.View2> modelProvider;

  private final Provider<UserContract.ViewModel> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public UserPresenterFactory(Provider<UserContract.View2> modelProvider,
      Provider<UserContract.ViewModel> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public UserPresenter get() {
    UserPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    UserPresenterMembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    return instance;
  }

  public static UserPresenterFactory create(Provider<UserContract.View2> modelProvider,
      Provider<UserContract.ViewModel> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new UserPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider);
  }

  public static UserPresenter newInstance(UserContract.View2 model, UserContract.ViewModel view) {
    return new UserPresenter(model, view);
  }
}
