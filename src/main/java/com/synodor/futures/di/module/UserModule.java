package com.synodor.futures.di.module;

import com.synodor.futures.mvp.model.UserModel;

import contract.UserContract;

import p0.h_2;
import p0.i_2;

@h_2
public class UserModule {

    private UserContract.ViewModel view;



    /**
     * 构建 {@link UserModule} 时,将 {@link IView} 传入,
     * 提供 View(P层中需要 View 的地方使用 {@link IView} 即可)
     */
    public UserModule(UserContract.ViewModel view) {
        this.view = view;
    }

    @b0.a_2
    @i_2
    UserContract.ViewModel provideView() {
        return this.view;
    }

    @b0.a_2
    @i_2
    UserContract.View2 provideModel(UserModel model) {
        return model;
    }
}
