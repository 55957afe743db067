/*
 * Callbacks to refresh the UI for a section position and to report show-more and change-one
 * increments.
 */
package com.lorririx.smart.voice.listener;

public interface RefreshDataListener {
	public void refreshUI(int sectionPosition);
	public void plusShowMoreCount();
	public void plusChangeOneCount();
}
