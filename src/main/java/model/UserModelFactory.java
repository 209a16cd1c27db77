/*
 * Dagger factory that builds a UserModel from the IRepositoryManager supplied by its provider. The
 * component obtains it through create() and calls get() whenever it needs a model.
 */
package model;

import com.jess.arms.integration.IRepositoryManager;
import com.synodor.futures.mvp.model.UserModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get() builds a new UserModel on every call; any caching comes from the scope of the component
 * that uses this factory.
 */
public final class UserModelFactory implements Factory<UserModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private UserModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UserModel get() {
    // The provider is read at each get(), so the model receives whatever repository manager the
    // provider yields at that moment.
    return new UserModel(repositoryManagerProvider.get());
  }

  public static UserModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new UserModelFactory(repositoryManagerProvider);
  }
}
