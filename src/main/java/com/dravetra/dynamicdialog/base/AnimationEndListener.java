package com.dravetra.dynamicdialog.base;

/**
 * Told when a drawn animation (the success tick) has finished.
 */
public interface AnimationEndListener {
    void onAnimationEnd();
}
