/*
 * Draws one bitmap flying diagonally across the view over FLY_TIME milliseconds. A ValueAnimator
 * from 0 to 1 stores progress and redraws on each frame, and onDraw places the bitmap from that
 * progress. The animation starts on attach and is cancelled on detach, and the optional end
 * listener is told when it ends.
 */
package com.lorririx.smart.voice.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.lorririx.smart.voice.listener.AnimatorEndListener;

/**
 * 彩蛋动画：图片从屏幕左下方飞到右上方，结束时通知监听者
 */
public class Board extends View {
    public static final long FLY_TIME = 3000;

    private final Bitmap bitmap;
    private final int screenHeight;
    private final ValueAnimator animator;
    private float progress;
    private AnimatorEndListener endListener;

    public Board(Context context, AttributeSet attrs, Bitmap bitmap, int screenHeight) {
        super(context, attrs);
        this.bitmap = bitmap;
        this.screenHeight = screenHeight;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(FLY_TIME);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling on detach also ends the animator, so the listener is called then too,
                // not only after a full flight.
                if (endListener != null) {
                    endListener.onAnimatorEnd();
                }
            }
        });
    }

    public void setEndListener(AnimatorEndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At progress 0 the bitmap sits just off the left edge with its top at screenHeight; at 1
        // it is just past the right edge and above the top. With view width 1080, bitmap width 200
        // and progress 0.5, x is -200 + 0.5 × 1280 = 440.
        float x = -bitmap.getWidth() + progress * (getWidth() + bitmap.getWidth());
        float y = screenHeight - progress * (screenHeight + bitmap.getHeight());
        canvas.drawBitmap(bitmap, x, y, null);
    }
}
