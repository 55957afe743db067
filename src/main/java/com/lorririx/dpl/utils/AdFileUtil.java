package com.lorririx.dpl.utils;

import android.os.Environment;

import java.io.File;

public class AdFileUtil {
    
    /**
     * 检查是否存在SDCard
     * 
     * @return
     */
    public static boolean isSdcardExsit() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获得广告图片外存储缓存地址
     * 
     * @return
     */
    public static String getAdImgExternalStorageCacheDir() {
        String externalStorageDir = Environment.getExternalStorageDirectory().getPath();
        externalStorageDir = externalStorageDir + "/baofeng/download/middle_ad/";
        return externalStorageDir;
    }
    
    public static boolean exists(String url){
        File imageCacheDir = new File(getAdImgExternalStorageCacheDir());
        String filenmae = getFileName(url);
        File imageFile = new File(imageCacheDir, filenmae);
        
        return imageFile.exists();
    }
    
    public static String getFileName(String url) {
        return String.valueOf(url.hashCode())+"."+getPostfix(url);
    }
    
    public static String getFilePath(String url) {
        return getAdImgExternalStorageCacheDir() + getFileName(url);
    }
    
    public static String getPostfix(String url) {
        String postfix = "";
        
        // Only the text after the last dot of the last path segment counts. With no dot there, or
        // a dot only at index 0, the suffix is empty and the name ends in a bare dot.
        int pos = url.lastIndexOf(".");
        if (pos > 0 && pos > url.lastIndexOf("/")) {
            postfix = url.substring(pos+1);
        }
        
        return postfix;
    }
}
