/*
 * Builds image loader options that show one given drawable while loading, on failure and for an
 * empty address. Results are cached in memory and on disk, and each call builds a new options
 * object.
 */
package com.lorririx.smart.common.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载选项：加载中、失败和空地址时显示给定图片
 */
public class DisplayImageOptionsUtil {

    public static DisplayImageOptions getOptions(int drawableId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(drawableId)
                .showImageOnFail(drawableId)
                .showImageForEmptyUri(drawableId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
