package com.synodor.futures.mvp.ui.util;

import android.app.Activity;

import com.dravetra.dynamicdialog.SuccessDialog;
import com.synodor.futures.R;

/**
 * Feedback after an appointment was accepted by the server.
 */
public class AppointmentUtils {

    /**
     * Shows the animated success dialog over the page; it dismisses itself when its animation ends.
     */
    public static void showSubmitSuccess(Activity activity) {
        new SuccessDialog(activity).setContent(activity.getString(R.string.submit_ok)).show();
    }
}
