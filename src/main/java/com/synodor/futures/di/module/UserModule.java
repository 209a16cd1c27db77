package com.synodor.futures.di.module;

import com.synodor.futures.mvp.model.UserModel;

import contract.UserContract;

import dagger.Module;
import dagger.Provides;

@Module
public class UserModule {

    private UserContract.View view;



    /**
     * 构建 {@link UserModule} 时,将 {@link IView} 传入,
     * 提供 View(P层中需要 View 的地方使用 {@link IView} 即可)
     */
    public UserModule(UserContract.View view) {
        this.view = view;
    }

    @scope.UserScope
    @Provides
    UserContract.View provideView() {
        return this.view;
    }

    @scope.UserScope
    @Provides
    UserContract.Model provideModel(UserModel model) {
        return model;
    }
}
