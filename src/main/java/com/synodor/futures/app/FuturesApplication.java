package com.synodor.futures.app;

import android.app.Application;
import android.util.Log;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.AppManager;
import com.synodor.futures.R;
import com.synodor.futures.app.converter.GsonConverterFactory;

import java.util.concurrent.ConcurrentHashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The app's start: registers itself with the app manager and creates the AppComponent that every screen gets, with
 * the repository manager over Retrofit (base URL from the api_base_url setting), the RxErrorHandler and the extras
 * cache.
 */
public class FuturesApplication extends Application implements App {
    private static final String TAG = "FuturesApplication";

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        AppManager.getAppManager().init(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Errors a subscriber does not handle itself are only logged.
        RxErrorHandler rxErrorHandler = new RxErrorHandler(this, (context, t) -> Log.w(TAG, "request failed", t));
        appComponent = new AppComponent(new RepositoryManager(retrofit), rxErrorHandler, new ConcurrentHashMap<>());
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
