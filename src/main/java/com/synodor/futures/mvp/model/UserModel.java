/*
 * Model for the user screen: request looks up the UserService through the repository manager kept
 * by the base class, calls submitAppointment with the given body and returns that Observable
 * unchanged to the caller.
 */
package com.synodor.futures.mvp.model;

import scope.UserScope;

import com.jess.arms.base.BaseResponse;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import contract.UserContract;

import api.UserService;

import okhttp3.RequestBody;

@UserScope
public class UserModel extends BaseModel
        implements UserContract.Model {

    @Inject
    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> request(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .submitAppointment(requestBody);
    }
}
