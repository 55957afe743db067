/*
 * Plays a one-off full-screen animation of a bitmap passed in the intent extra "loadedImage",
 * drawn by a Board sized with the display height, and closes itself once Board reports the
 * animation's end. With no bitmap, or if anything throws during setup, the activity finishes at
 * once.
 */
package com.lorririx.smart.voice.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.lorririx.smart.voice.listener.AnimatorEndListener;
import com.lorririx.smart.voice.view.Board;

public class FlyingCatActivity extends Activity {

    private Board mBoard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bitmap loadedImage = getIntent().getParcelableExtra("loadedImage");
            if (loadedImage != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int screenHeight = metrics.heightPixels;
                mBoard = new Board(this, null, loadedImage, screenHeight);
                // The listener is what ends the activity; without it the screen would stay up
                // after the animation.
                mBoard.setEndListener(new AnimatorEndListener() {

                    @Override
                    public void onAnimatorEnd() {
                        finish();
                    }
                });
                setContentView(mBoard);
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
}
