/*
 * Launch screen that waits one second while visible. It then routes to home if a privacy consent
 * value is stored, or to the privacy agreement screen otherwise, and finishes itself. The delay is
 * posted in onResume and cleared in onPause, so navigation fires only after a full second in the
 * foreground.
 */
package com.synodor.futures.mvp.ui.activity.splash

import android.os.Bundle
import android.text.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.PrivacyConsentSettings
import com.synodor.futures.R
import com.synodor.futures.databinding.ActivitySplashBinding

import me.jessyan.autosize.internal.CancelAdapt

/**
 *  程序入口Activity
 */

@Route(path = "/splash/laucher")
class SplashActivity : BaseActivity<IPresenter, ActivitySplashBinding>(), CancelAdapt {

    private fun navigateNext() {
        val privacyConsent = PrivacyConsentSettings.getKeyShowPrivate()
        // An empty or missing value means the user has not yet agreed on the privacy screen.
        if (!TextUtils.isEmpty(privacyConsent)) {
            arouterGoPage("/home/activity")
        } else {
            arouterGoPage("/splash/privateProtocol")
        }
        // The activity finishes in both branches, so back from the next screen does not reopen the
        // splash.
        finish()
    }

    override fun isSettingBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is not its task's root, other activities already sit below it, so it
        // closes rather than repeating the splash flow.
        if (!isTaskRoot) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // A new delay starts on every resume, so returning to the screen restarts the full second.
        mHandler.postDelayed({ navigateNext() }, 1000)
    }

    override fun onPause() {
        super.onPause()
        // Leaving within the second drops the pending step; onResume posts it again.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_splash
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

}
