package com.dravetra.dynamicdialog.base;

/**
 * Told after a dialog has really been dismissed, once its closing animations are over.
 */
public interface DismissListener {
    void onDismiss();
}
