/*
 * Submits an appointment for the view: submitAppointment turns the string parameter into a request
 * body, asks the Model to send it, and reports the outcome through the View's success or error
 * callback. Failures arrive through a subscriber built with the RxErrorHandler, which is set on
 * the field after construction.
 */
package com.synodor.futures.mvp.presenter;

import com.jess.arms.base.BaseResponse;
import com.jess.arms.http.NetError;
import com.jess.arms.mvp.BasePresenter;
import com.synodor.futures.mvp.ui.hepler.ResponseSubscriber;

import javax.inject.Inject;

import contract.UserContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@scope.UserScope
public class UserPresenter extends BasePresenter<UserContract.Model, UserContract.View> {

    @Inject RxErrorHandler rxErrorHandler;
    @Inject
    public UserPresenter(UserContract.Model model, UserContract.View view) {
        super(model, view);
    }

    public void submitAppointment(String param) {
        subscribe(mModel.request(toRequestBody(param))
                , new ResponseSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onFailure(NetError netError) {
                        if (mRootView != null) mRootView.onsubmitAppointmentError(netError);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // A null response gives no callback at all, so in that case the view hears
                        // of neither success nor failure.
                        if (mRootView == null) return;
                        if (response != null) mRootView.onsubmitAppointmentSuccess();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
    }
}
