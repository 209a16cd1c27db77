// Stand-in for the MVPArms fork's com.jess.arms.base.BaseActivity_MembersInjector (not served here): sets the
// presenter that a screen's Dagger component provides.
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

public final class BaseActivity_MembersInjector {
    private BaseActivity_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseActivity<P, ?> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
