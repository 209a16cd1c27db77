/*
 * Edit text that reports every delete-key press to an OnDelKeyListener, including deletions that
 * soft keyboards send as text edits. onCreateInputConnection wraps the framework connection in
 * DelKeyInputConnection. That wrapper turns a one-character backward delete into DEL key events
 * and calls the listener whenever a DEL down event passes through sendKeyEvent.
 */
package com.synodor.futures.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class SecurityEditText extends AppCompatEditText {

    private OnDelKeyListener delKeyListener;

    public SecurityEditText(Context context) {
        super(context);
    }

    public SecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecurityEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new DelKeyInputConnection(
                super.onCreateInputConnection(outAttrs), true);
    }

    public void setDelKeyEventListener(OnDelKeyListener listener) {
        this.delKeyListener = listener;
    }

    private class DelKeyInputConnection extends InputConnectionWrapper {
        public DelKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only a single character before the cursor is rewritten as a key press; larger or
            // forward deletions go straight through and do not call the listener. The up event is
            // sent only if the down event returned true.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // The listener runs before the event is passed on, and only on the down half, so one
            // press gives one call.
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                // 监听到删除键被按下
                if (delKeyListener != null) {
                    delKeyListener.onDelKeyPressed();
                }
            }
            return super.sendKeyEvent(event);
        }
    }

    /**
     * 删除键按下监听
     */
    public interface OnDelKeyListener {
        void onDelKeyPressed();
    }

}
