/*
 * Captures the current activity window as a bitmap, crops off the status bar, and writes it as PNG
 * to a file named "shoot". By default that file is in the screenshot cache directory from
 * SDCardUtil. A successful write records the file's absolute path in the shared
 * Constants.SHOOT_FILE_PATH. The shoot overloads differ only in where the file or bitmap comes
 * from. setLeftShootPath clears the default file and records its path without writing an image.
 */
package com.lorririx.smart.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.lorririx.smart.common.constants.Constants;
import com.lorririx.dpl.utils.LogHelper;
import com.lorririx.smart.common.utils.SDCardUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShot {
	private static final String TAG = "ScreenShot";

	/**
	 * 对整个屏幕截图
	 * 
	 * @param activity
	 * @return
	 */
	private static Bitmap takeScreenShot(Activity activity) {
		//创建一个view先获取到整个activity的view进行处理获取视频不算做
		View view = activity.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		// The drawing cache must be enabled and built before getDrawingCache can return the window
		// contents. A null result makes this method return null, and savePic then writes nothing.
		view.buildDrawingCache();
		Bitmap b1 = view.getDrawingCache();

		// 获取状态栏高度
		Rect frame = new Rect();
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		// The top of the visible frame is the status bar height. For example, a 1080x1920 capture
		// with top 60 is cropped to 1080x1860 starting at y = 60.
		int statusBarHeight = frame.top;
		LogHelper.i("TAG", "" + statusBarHeight);

		Bitmap b = null;
		if (null != b1) {
			// 去掉状态栏
			b = Bitmap.createBitmap(b1, 0, statusBarHeight, b1.getWidth(),b1.getHeight() - statusBarHeight);
			view.destroyDrawingCache();
		}
		return b;
	}

	/**
	 * 保存图片
	 * 
	 * @param b
	 */
	private static void savePic(Bitmap b, File shootFile) {
		FileOutputStream fos = null;
		try {
			if (b != null) {
				fos = new FileOutputStream(shootFile);
				if (null != fos) {
					// PNG is lossless, so the quality value 90 has no effect on the output.
					b.compress(Bitmap.CompressFormat.PNG, 90, fos);
					fos.flush();
					fos.close();
					// The shared path is updated only after a successful write, so a failure
					// leaves the previous value in place.
					Constants.SHOOT_FILE_PATH = shootFile.getAbsolutePath();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static void shoot(Activity activity) {
		File shootDir = new File(SDCardUtil.getScreenShotExternalStorageCacheDir());
		if(!shootDir.exists()){
			shootDir.mkdirs();
		}
		// The fixed name has no extension, and each call overwrites the previous shot.
		File shootFile = new File(shootDir, "shoot");
		LogHelper.i(TAG, "图片保存地址=" + shootFile.getAbsolutePath());
		if (shootFile.exists()) {
			// Deleted before capturing. If the capture returns null, the old image is gone and
			// nothing replaces it.
			shootFile.delete();
		}
		ScreenShot.savePic(ScreenShot.takeScreenShot(activity), shootFile);
	}
	
	public static void shoot(Activity activity, File file) {
		if (file.exists()) {
			file.delete();
		}
		ScreenShot.savePic(ScreenShot.takeScreenShot(activity), file);
	}
	
	public static void shoot(Activity activity, Bitmap bitmap) {
		File shootDir = new File(SDCardUtil.getScreenShotExternalStorageCacheDir());
		if(!shootDir.exists()){
			shootDir.mkdirs();
		}
		File shootFile = new File(shootDir, "shoot");
		LogHelper.i(TAG, "图片保存地址=" + shootFile.getAbsolutePath());
		if (shootFile.exists()) {
			shootFile.delete();
		}
		savePic(bitmap, shootFile);
	}
	
	public static void setLeftShootPath(Activity activity) {
		File shootDir = new File(SDCardUtil.getScreenShotExternalStorageCacheDir());
		if(!shootDir.exists()){
			shootDir.mkdirs();
		}
		File shootFile = new File(shootDir, "shoot");
		if (shootFile.exists()) {
			shootFile.delete();
		}
		// Records the path of the now-absent default file without writing an image.
		Constants.SHOOT_FILE_PATH = shootFile.getAbsolutePath();
	}
}
