/*
 * Declares the Dagger component that injects the user presenter into the main, account and web
 * view screens, using AppComponent as a dependency and UserModule for bindings.
 */
package com.synodor.futures.di.component;

import com.jess.arms.di.component.AppComponent;
import com.synodor.futures.di.module.UserModule;
import com.synodor.futures.mvp.ui.activity.home.MainActivity;
import com.synodor.futures.mvp.ui.activity.home.PageAppointmentAccount;
import com.synodor.futures.mvp.ui.activity.webview.PageInnerWebView;

import dagger.Component;
import scope.UserScope;

/**
 * Dagger generates DaggerUserComponent from this interface, and its builder requires both the
 * AppComponent and the UserModule.
 */
@UserScope
@Component(dependencies = AppComponent.class,modules = UserModule.class)
public interface UserComponent {
    void injectWebView(PageInnerWebView pageInnerWebView);
    void injectMainActivity(@org.jetbrains.annotations.NotNull MainActivity mainActivity);
    void injectAccount(PageAppointmentAccount pageAppointmentAccount);
}
