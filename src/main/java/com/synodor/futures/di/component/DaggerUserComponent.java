/*
 * Builds the user-scoped object graph and injects one UserPresenter into three screens. A Builder
 * collects a UserModule and an AppComponent, and initialize wires providers in dependency order:
 * repository manager from the app component, then UserModel, then the module's model and view,
 * then the error handler and finally the presenter. DoubleCheck wraps the model, view and
 * presenter providers, so each yields one instance per component; every inject method therefore
 * hands the same presenter to whichever activity it receives. The repository manager and error
 * handler providers are not memoized and ask the app component on each get.
 */
package com.synodor.futures.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.synodor.futures.di.module.UserModule;
import com.synodor.futures.di.module.UserModuleModelFactory;
import com.synodor.futures.di.module.UserModuleViewFactory;
import com.synodor.futures.mvp.model.UserModel;
import com.synodor.futures.mvp.presenter.UserPresenter;
import com.synodor.futures.mvp.presenter.UserPresenterFactory;
import com.synodor.futures.mvp.ui.activity.home.MainActivity;
import com.synodor.futures.mvp.ui.activity.home.PageAppointmentAccount;
import com.synodor.futures.mvp.ui.activity.webview.PageInnerWebView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import contract.UserContract;
import model.UserModelFactory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerUserComponent implements UserComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<UserModel> userModelProvider;

  private Provider<UserContract.Model> modelProvider;

  private Provider<UserContract.View> viewProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<UserPresenter> presenterProvider;

  /**
   * Private so that instances come only from Builder.build, after both inputs have been checked.
   */
  private DaggerUserComponent(UserModule userModuleParam,
      AppComponent appComponentParam) {
    initialize(userModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers must be created in this order because each factory receives the providers built
   * before it.
   */
  private void initialize(final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    // Forwards to the app component on every get; UserModel creation through the memoized provider
    // below uses it once.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    // DoubleCheck memoizes the first UserModel, so one UserComponent never creates a second one.
    this.userModelProvider = DoubleCheck.provider(UserModelFactory.create(repositoryManagerProvider));
    this.modelProvider =
        DoubleCheck.provider(UserModuleModelFactory.create(userModuleParam, userModelProvider));
    this.viewProvider = DoubleCheck.provider(UserModuleViewFactory.create(userModuleParam));
    this.errorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    // Memoized, so all three inject methods on the same component share one UserPresenter
    // instance.
    this.presenterProvider =
        DoubleCheck.provider(UserPresenterFactory.create(modelProvider, viewProvider,
            errorHandlerProvider));
  }

  @Override
  public void injectWebView(PageInnerWebView pageInnerWebView) {
    injectWebViewMembers(pageInnerWebView);
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    injectMainActivityMembers(mainActivity);
  }

  @Override
  public void injectAccount(PageAppointmentAccount pageAppointmentAccount) {
    injectAccountMembers(pageAppointmentAccount);
  }

  private MainActivity injectMainActivityMembers(MainActivity instance) {
    // Fills the mPresenter field declared by the base activity; the presenter is created on the
    // first injection and reused afterwards.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  private PageAppointmentAccount injectAccountMembers(PageAppointmentAccount instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  private PageInnerWebView injectWebViewMembers(PageInnerWebView instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder userModule(UserModule userModule) {
      // Rejects null immediately rather than failing later inside build.
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public UserComponent build() {
      // Throws IllegalStateException if userModule was never set, naming the missing class.
      Preconditions.checkBuilderRequirement(userModule, UserModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Both required inputs are known to be non-null at this point.
      return new DaggerUserComponent(userModule, appComponent);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Fails fast if the app component returns null for a dependency the graph treats as
      // required.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Same null guard as the repository manager, applied to the error handler passed to the
      // presenter.
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
