// Stand-in for the MVPArms fork's com.jess.arms.di.component.AppComponent (not served here; there it is a Dagger
// component): what the application shares with every screen, i.e. the repository manager (repositoryManager()), the
// RxErrorHandler and the extras cache.
package com.jess.arms.di.component;

import com.jess.arms.integration.IRepositoryManager;

import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AppComponent {
    private final IRepositoryManager repositoryManager;
    private final RxErrorHandler rxErrorHandler;
    private final Map<String, Object> extras;

    public AppComponent(IRepositoryManager repositoryManager, RxErrorHandler rxErrorHandler,
                        Map<String, Object> extras) {
        this.repositoryManager = repositoryManager;
        this.rxErrorHandler = rxErrorHandler;
        this.extras = extras;
    }

    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    public Map<String, Object> extras() {
        return extras;
    }
}
