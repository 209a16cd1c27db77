/*
 * Supplies the Model for the user screen: get asks the UserModel provider for an instance and
 * passes it to the module's provideModel, which returns it as a UserContract.Model. The static
 * provideModel fails at once on a null result instead of passing it on to whoever needs the Model.
 */
package com.synodor.futures.di.module;

import com.synodor.futures.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import contract.UserContract;

public final class UserModuleModelFactory implements Factory<UserContract.Model> {
  private final UserModule module;

  private final Provider<UserModel> modelProvider;

  public UserModuleModelFactory(UserModule module, Provider<UserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserContract.Model get() {
    return provideModel(module, modelProvider.get());
  }

  public static UserModuleModelFactory create(UserModule module, Provider<UserModel> modelProvider) {
    return new UserModuleModelFactory(module, modelProvider);
  }

  public static UserContract.Model provideModel(UserModule instance, UserModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
