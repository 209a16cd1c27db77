/*
 * Supplies the View held by a UserModule: get reads it through the module's provideView, and a
 * null view stops with an error rather than being injected, so the module must be built with a
 * non-null view.
 */
package com.synodor.futures.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import contract.UserContract;

public final class UserModuleViewFactory implements Factory<UserContract.View> {
  private final UserModule module;

  public UserModuleViewFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public UserContract.View get() {
    return provideView(module);
  }

  public static UserModuleViewFactory create(UserModule module) {
    return new UserModuleViewFactory(module);
  }

  public static UserContract.View provideView(UserModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
