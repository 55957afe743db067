/*
 * Callback pair for clicks on a dialog's left and right buttons.
 */
package com.lorririx.smart.voice.listener;

/**
 * dialog点击事件监听器
 */
public interface DialogClickListener {

    public void leftBtnClick();

    public void rightBtnClick();

}
