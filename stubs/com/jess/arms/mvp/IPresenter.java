// Stand-in for the MVPArms fork's com.jess.arms.mvp.IPresenter (not served here): a presenter the activity ends
// with itself.
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
