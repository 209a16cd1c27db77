// Stand-in for the MVPArms fork's com.jess.arms.integration.RepositoryManager (not served here): one Retrofit
// service instance per interface, created on first use over the application's Retrofit.
package com.jess.arms.integration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Retrofit retrofit;
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public RepositoryManager(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public <T> T obtainRetrofitService(Class<T> service) {
        return service.cast(services.computeIfAbsent(service, retrofit::create));
    }
}
