/*
 * A BitmapDrawable that only passes the resources and bitmap to its parent and adds no behavior of
 * its own.
 */
package com.lorririx.smart.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 旧系统上使用的位图 Drawable
 */
public class RecyclingBitmapDrawable extends BitmapDrawable {

    public RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
