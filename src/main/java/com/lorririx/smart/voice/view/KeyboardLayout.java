/*
 * Reports the soft keyboard showing or hiding from the view's own height changes: once a listener
 * is set, each later size change to a new height calls it with SHOW if the height shrank and HIDE
 * if it grew.
 */
package com.lorririx.smart.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 页面根布局：根据自身高度变化判断软键盘显示或隐藏
 */
public class KeyboardLayout extends RelativeLayout {
    /**
     * Both states are negative codes; a height change from 800 to 500 reports -3, SHOW.
     */
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_SHOW = -3;

    private onKybdsChangeListener listener;

    public interface onKybdsChangeListener {
        public void onKeyBoardStateChange(int state);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnkbdStateListener(onKybdsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old height 0) is no keyboard change.
        if (listener != null && oldh != 0 && h != oldh) {
            listener.onKeyBoardStateChange(h < oldh ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
        }
    }
}
