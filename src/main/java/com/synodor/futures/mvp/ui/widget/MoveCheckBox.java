/*
 * Check box whose text can hold clickable link spans without a tap on a link also toggling the box
 * or drawing it pressed. onTouchEvent raises linkTouched when link handling is active, and
 * performClick and performLongClick then do nothing. setPressed stores the requested state but
 * applies it only while no link is touched, and setTouchSpanHit re-applies the stored state
 * whenever the flag changes.
 */
package com.synodor.futures.mvp.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.qmuiteam.qmui.link.QMUILinkTouchMovementMethod;
import com.qmuiteam.qmui.widget.textview.ISpanTouchFix;

public class MoveCheckBox extends AppCompatCheckBox implements ISpanTouchFix {

    /**
     * Last value passed to setPressed, kept so it can be replayed once the link flag clears.
     */
    private boolean pressedState = false;
    private boolean linkTouched;

    public MoveCheckBox(@NonNull Context context) {
        super(context);
    }

    public MoveCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveCheckBox(@NonNull Context context,
                        @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overridable hook for the real pressed change, since setPressed is final.
     */
    protected void applyPressed(boolean pressed) {
        super.setPressed(pressed);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only spannable text with a QMUILinkTouchMovementMethod raises the flag; setTouchSpanHit may
        // change it while the event is handled.
        if (getText() instanceof Spannable
                && getMovementMethod() instanceof QMUILinkTouchMovementMethod) {
            linkTouched = true;
            return super.onTouchEvent(event);
        }

        linkTouched = false;
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Returns false without calling super, so the check state does not toggle for this click.
        return linkTouched ? false : super.performClick();
    }

    @Override
    public boolean performLongClick() {
        return linkTouched ? false : super.performLongClick();
    }

    @Override
    public final void setPressed(boolean pressed) {
        pressedState = pressed;
        if (!linkTouched) {
            applyPressed(pressed);
        }
    }

    @Override
    public void setTouchSpanHit(boolean linkHit) {
        if (linkTouched != linkHit) {
            linkTouched = linkHit;
            setPressed(pressedState);
        }
    }
}
