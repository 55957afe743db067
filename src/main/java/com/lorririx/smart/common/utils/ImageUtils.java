/*
 * Decodes bitmaps from app resources and file paths, usually in two passes: a bounds-only decode
 * fills outWidth/outHeight, then a second decode reads the pixels with the options that pass left
 * behind. Further helpers center-crop, scale and round the corners of a bitmap, overlay one bitmap
 * centered on another, size an ImageView from the screen, and compute sample sizes. A single
 * default background drawable is cached in a static field and shared across callers.
 * initImageLoader sets up the Universal Image Loader singleton and must run once before that
 * loader is used.
 */
package com.lorririx.smart.common.utils;

import com.lorririx.dpl.utils.LogHelper;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lorririx.smart.utils.RecyclingBitmapDrawable;
import com.lorririx.smart.voice.R;

import java.io.File;
import java.io.InputStream;

/**
 * 图片处理
 */
public class ImageUtils {

	/**
	 * 适用大多数图片
	 * 
	 * @param res
	 * @param resId
	 * @return
	 */
    public static Bitmap getDecodeResource(Resources res, int resId) {
        Bitmap b = null;
        // The stream is opened here and closed in both branches below, so the caller never owns
        // it.
        InputStream is = res.openRawResource(resId);
        TypedValue value = null;
        BitmapFactory.Options opts = null;
        if (b == null) {
            if (value == null)
                value = new TypedValue();
            opts = new BitmapFactory.Options();
            opts.inTargetDensity = value.density;
            // With inJustDecodeBounds set, decodeStream reads only the header and allocates no
            // pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, opts);
            int nMaxEdge = opts.outWidth < opts.outHeight ? opts.outWidth : opts.outHeight;
            opts.inJustDecodeBounds = false;
            // Asks for purgeable pixel memory that can be rebuilt from the input; newer Android
            // versions ignore both flags.
            opts.inInputShareable = true;
            opts.inPurgeable = true;
            // The bounds pass has read the stream through, so the pixels are read from a new one.
            FileUtil.closeInStream(is);
            is = res.openRawResource(resId);
        }
        try {
            b = BitmapFactory.decodeStream(is, null, opts);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            FileUtil.closeInStream(is);
        }
        return b;
    }

	/**
	 * 适用大多数图片
	 * 
	 * @param filePath
	 * @return
	 */
	public static Bitmap getSmallBitmap(String filePath,Boolean isZoom) {
		// A null path returns null before any decoding.
		if (filePath == null)
			return null;
		Bitmap b = null;
		if (b == null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, opts);
			if(isZoom){
				// With zoom the sample size is at most 2 (see computeSampleSize), so the image is
				// halved or kept at full size.
				opts.inSampleSize = computeSampleSize(opts, opts.outWidth, opts.outHeight);
			}
			opts.inJustDecodeBounds = false;
			opts.inTempStorage = new byte[100 * 1024];
			opts.inInputShareable = true;
			opts.inPurgeable = true;
			// Requests ALPHA_8, one alpha byte per pixel with no color channels; the decoder
			// treats this only as a preference.
			opts.inPreferredConfig = Bitmap.Config.ALPHA_8;
			b = BitmapFactory.decodeFile(filePath, opts);
		}
		return b;
	}
	/**
	 * 适用大多数图片
	 * 
	 * @param filePath
	 * @return
	 */
	public static Bitmap getSmallBitmap(String filePath, int width, int height) {
		if (filePath == null)
			return null;
		Bitmap b = null;
		if (b == null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			// No inSampleSize is set after the bounds pass, so the second decode is at full
			// resolution.
			BitmapFactory.decodeFile(filePath, opts);
			opts.inJustDecodeBounds = false;
			opts.inTempStorage = new byte[100 * 1024];
			opts.inInputShareable = true;
			opts.inPurgeable = true;
			opts.inPreferredConfig = Bitmap.Config.ALPHA_8;
			b = BitmapFactory.decodeFile(filePath, opts);
		}
		return b;
	}
	
	
	/**
	 * 设置详情布图片大小
	 * 
	 */
	public static void initDetailImageSize(Activity mAct,ImageView imageview_alpha) {
		DisplayMetrics mDM = new DisplayMetrics();
		mAct.getWindowManager().getDefaultDisplay()
				.getMetrics(mDM);
		// Taking the shorter side gives the same size in portrait and landscape.
		int screenWidth = mDM.widthPixels > mDM.heightPixels ? mDM.heightPixels
				: mDM.widthPixels;

		// Example: a 1080-pixel short side gives (1080 - 36) / 3 + 3 = 351 wide and 351 * 4 / 3 =
		// 468 tall; the view must already have layout params.
		int width = (screenWidth - 36) / 3 +3;
		int height = width * 4 / 3;
		imageview_alpha.getLayoutParams().width = width;
		imageview_alpha.getLayoutParams().height = height;
	}
	
	
	/**
	 * Halves both sides while both halves stay at least 80, doubling the sample each time, then
	 * caps it at 2. Example: 1000x600 goes to 500x300 (2), then 250x150 (4), then stops because 75
	 * < 80, so 4 is capped to 2. A 150x150 image returns 1.
	 */
	private static int computeSampleSize(BitmapFactory.Options options,
			int outWidth, int outHeight) {
		int sampleSize = 1;
		 int minBorder = 80 ;
		while (outWidth / 2 >= minBorder
				&& outHeight / 2 >= minBorder) {
			outWidth = outWidth / 2;
			outHeight = outHeight / 2;
			sampleSize = sampleSize * 2;
		}
		sampleSize = sampleSize>2?2:sampleSize;
		return sampleSize;
	}

	/**
	 * 适用大多数图片
	 * 
	 * @param filePath
	 * @return
	 */
	public static Bitmap getSmallBitmap(String filePath)
	{
		Bitmap b = null;

		// Full-size decode; a null path, an OutOfMemoryError or any other exception leaves the
		// result null.
		if (filePath != null && b == null) {
			BitmapFactory.Options opts = null;
			if (opts == null) {
				opts = new BitmapFactory.Options();

				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(filePath, opts);

				int nMaxEdge = opts.outWidth < opts.outHeight ? opts.outWidth
						: opts.outHeight;
				opts.inJustDecodeBounds = false;
				opts.inInputShareable = true;
				opts.inPurgeable = true;
			}
			try {
				b = BitmapFactory.decodeFile(filePath, opts);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return b;
	}

	public static Bitmap getSmallCropBitmap(Context mContext, String filePath, int targetWidth, int targetHeight)
	{
		Bitmap b = null;
		if (filePath == null) {
			return null;
		}
		// A zero or negative target skips cropping and rounding and returns the plain full-size
		// decode.
		if(targetHeight <= 0 || targetWidth <= 0)
		{
			return getSmallBitmap(filePath);
		}
		BitmapFactory.Options options = null;
		if (options == null) {
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inInputShareable = false;
			options.inPurgeable = true;
			options.inSampleSize = 1;
		}
		try {
			// If the file cannot be decoded, cropped is null and getWidth throws a
			// NullPointerException, which the Exception catch below turns into a null result.
			Bitmap cropped = BitmapFactory.decodeFile(filePath, options);

			// 截取中间的正方形区域
			int x = 0;
			int y = 0;
			int width = cropped.getWidth();
			int height = cropped.getHeight();
			int wh = width;
			if(width > height)
			{
				wh = height;
				// Example: 800x600 gives wh = 600, x = 100, y = 0, the centered 600x600 square.
				x = (width - height) / 2;
				y = 0;
			} else {
				wh = width;
				x = 0;
				y = (height - width) / 2;
			}
			cropped = Bitmap.createBitmap(cropped, x, y, wh,wh );

			if(cropped != null)
			{
				// The square is stretched to the target, so a non-square target changes the aspect
				// ratio.
				cropped = Bitmap.createScaledBitmap(cropped, targetWidth, targetHeight, true);
				if(cropped != null)
				{
					// The corner radius is 10dp converted to pixels for this context.
					b = toRoundCorner(cropped,CommonUtils.dip2px(mContext, 10));
				}
			}

		} catch (OutOfMemoryError oom) {
			oom.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return b;
	}
	
	
	
	
	 /**
     * 得到带圆角的图片
     * 
     * @param bitmap
     * @param pixels
     * @return
     */

    private static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        // An opaque rounded rectangle is painted on a transparent ARGB_8888 canvas; SRC_IN then
        // draws the source only where that rectangle has alpha, leaving the corners transparent.
        // The paint color matters only through its alpha.
        Bitmap roundCornerCitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundCornerCitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = pixels;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return roundCornerCitmap;
    }
	
    
    /**
     * Filled on the first getDefaultBg call from that context's resources; later calls return the
     * same instance whatever context they pass.
     */
    private static android.graphics.drawable.BitmapDrawable background;

    public static Drawable getDefaultBg(Context context) {
        if (background != null) {
            return background;
        } else {
            background = new android.graphics.drawable.BitmapDrawable(context.getResources(),getDecodeResource(context.getResources(),
                    R.drawable.video_bg_ver));
            return background;
        }
    }
    public static Drawable getDrawable(Context context, int res) {
        Bitmap cover = getDecodeResource(context.getResources(), res);
        Drawable bgDrawable = null;
        // API 11 and above get a plain BitmapDrawable, older versions a RecyclingBitmapDrawable.
        // The bitmap may be null if decoding failed.
        if(Build.VERSION.SDK_INT >= 11){
        	bgDrawable =  new BitmapDrawable(context.getResources(), cover);
        }else{
        	bgDrawable = new RecyclingBitmapDrawable(context.getResources(), cover);
        }

        return bgDrawable;
    }
    
    public static int computeSampleSize2(BitmapFactory.Options options, int max_width, int max_height) {

        // The divisions are integer divisions, so each ratio is already truncated before floor. A
        // zero max_width or max_height throws ArithmeticException.
        int sampleSize = (int) Math.max
                (Math.floor(options.outWidth / max_width), Math.floor(options.outHeight / max_height));

        if (sampleSize > 8) {
            // Above 8 the ratio is rounded up to a multiple of 8. Example: 10 becomes ((10 + 7) /
            // 8) * 8 = 16.
            sampleSize = ((sampleSize + 7) / 8) * 8;
        } else {
            int bitSample = 1;
            // At 8 or below it is rounded up to a power of two. Example: 1000x3000 against 200x400
            // gives max(5, 7) = 7, which becomes 8. A ratio of 0 gives 1.
            while (bitSample < sampleSize) {
                bitSample = bitSample << 1;
            }

            sampleSize = bitSample;
        }

        // Overwrites the caller's outWidth/outHeight with the limits passed in.
        options.outWidth = max_width;
        options.outHeight = max_height;

        return sampleSize;
    }
    
    
    private static int computeInitialSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumOfPixels)
    {
		double w =  options.outWidth;
		double h =  options.outHeight;
		// A value of -1 means no limit. lowerBound is the smallest sample keeping the pixel count
		// within maxNumOfPixels; upperBound is the largest keeping both sides at least
		// minSideLength.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength),Math.floor(h / minSideLength));
		if (upperBound < lowerBound) {
		// return the larger one when there is no overlapping zone.
		return lowerBound;
		}
		// Example: 4000x3000 with a 1,000,000 pixel limit gives lowerBound ceil(sqrt(12)) = 4;
		// minSideLength 500 gives upperBound min(8, 6) = 6, and since both limits are set, 6 is
		// returned.
		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
		return 1;
		} else if (minSideLength == -1) {
		return lowerBound;
		} else {
		return upperBound;
		}
    }
    public static String getResourceDrawableUrl(int resid) {
        return "drawable://" + resid;
    }
    
    
    public static Bitmap compositeBitmap(Context context,Bitmap b1, Bitmap b2) {
		// 获取屏幕信息对象
    	Bitmap newcomBitmap = null;
    	try {
    		WindowManager manager = (WindowManager) context
    				.getSystemService(Context.WINDOW_SERVICE);
    		Display display = manager.getDefaultDisplay();// 获取屏幕对象
    		int windowWidth = display.getWidth();// 获取屏幕的宽
    		Matrix matrix = new Matrix();// 初始化矩阵
    		// 先缩放叠加图
    		int width = b2.getWidth();// 获取图片宽高
    		int height = b2.getHeight();
    		// The overlay is scaled by the ratio of the background width to the screen width.
    		// Example: a 540-wide background on a 1080-wide screen gives 0.5, so a 200x100 overlay
    		// becomes 100x50.
    		float percent = (float) (b1.getWidth() * 1.0 / windowWidth);
    		matrix.postScale(percent, percent);
    		newcomBitmap = Bitmap.createBitmap(b2, 0, 0, width, height, matrix,
    				true);
    	} catch (Exception e) {
			e.printStackTrace();
		}
		
		// If scaling threw, the unscaled overlay is used instead.
		if(newcomBitmap!=null){
			b2 = newcomBitmap;
		}
		// 创建简单的bitmap
		Bitmap bitmapAltered = Bitmap.createBitmap(b1.getWidth(),
				b1.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas2 = new Canvas(bitmapAltered);
		Paint paint = new Paint();

		canvas2.drawBitmap(b1, 0, 0, paint);// ground是背景图
		// The offsets center the overlay; they go negative when the overlay is larger, and its
		// edges are then clipped.
		int w = (b1.getWidth() - b2.getWidth()) / 2;
		int h = (b1.getHeight() - b2.getHeight()) / 2;

		canvas2.drawBitmap(b2, w, h, paint);
		return bitmapAltered;
	}
    
    public static void initImageLoader(Context context) {
		// 为ImageLoader配置disk cache 数量限制和memory cache 百分比限制
		long max_memory = Runtime.getRuntime().maxMemory();
		// Logs the maximum heap size in whole megabytes.
		LogHelper.d("memory","maxMemory is "+max_memory/(1024*1024)+"M");
	    File cacheDir = StorageUtils.getCacheDirectory(context);
  		
		// Downloads are resized to at most 480x800 before being written to disk, each URI keeps
		// one size in memory, the newest requests are served first (LIFO), and the weak memory
		// cache may use up to 15% of the heap.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.diskCacheExtraOptions(480, 800, null)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileCount(1000)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCache(new WeakMemoryCache())
				.memoryCacheSizePercentage(15)
				.build();
		ImageLoader.getInstance().init(config);
	}
    
    
    

}
