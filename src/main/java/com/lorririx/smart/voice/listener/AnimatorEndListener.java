/*
 * Single-method callback for being told that an animation has ended.
 */
package com.lorririx.smart.voice.listener;

public interface AnimatorEndListener {

	public void onAnimatorEnd();

}
