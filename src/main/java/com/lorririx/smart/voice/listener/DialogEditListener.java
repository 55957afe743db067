/*
 * Callback for the start of an edit in a dialog, receiving the previous value as a string.
 */
package com.lorririx.smart.voice.listener;

/**
 * dialog编辑事件监听器
 */
public interface DialogEditListener {

    public void editStart(String previous);

}
