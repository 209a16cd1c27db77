// Stand-in for the MVPArms fork's com.jess.arms.integration.IRepositoryManager (not served here): hands out the
// Retrofit services the models call.
package com.jess.arms.integration;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}
