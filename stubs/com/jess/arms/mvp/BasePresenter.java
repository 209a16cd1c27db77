// Stand-in for the MVPArms fork's com.jess.arms.mvp.BasePresenter (not served here): holds the model (mModel) and
// the view (mRootView); subscribe() runs a request off the main thread and delivers on it, disposed when the
// presenter ends with its view; toRequestBody() makes a JSON request body.
package com.jess.arms.mvp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BasePresenter<M, V extends IView> implements IPresenter {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    protected M mModel;
    protected V mRootView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(M model, V view) {
        this.mModel = model;
        this.mRootView = view;
    }

    protected <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add)
                .subscribe(observer);
    }

    protected RequestBody toRequestBody(String json) {
        return RequestBody.create(JSON, json);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        this.mModel = null;
        this.mRootView = null;
    }
}
