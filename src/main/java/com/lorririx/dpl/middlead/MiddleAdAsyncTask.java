/*
 * Fetches a middle ad on a background thread, hands the parsed AdInfo to a listener, sends billing
 * counts and caches the ad image on external storage. doInBackground builds the request URL from
 * params[0], params[1] and the wh, yyc and net strings, then fills a fresh AdInfo through
 * AdXmlRequest. It publishes that AdInfo so onProgressUpdate passes it to the listener on the UI
 * thread. The image goes into a shared cache directory that is trimmed after each fresh download.
 */
package com.lorririx.dpl.middlead;

import android.content.Context;
import android.os.AsyncTask;

import com.lorririx.dpl.domain.AdInfo;
import com.lorririx.dpl.statistics.utils.MiddleAdStatistic;
import com.lorririx.dpl.utils.AdFileUtil;
import com.lorririx.dpl.utils.AdXmlRequest;
import com.lorririx.dpl.utils.LogHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MiddleAdAsyncTask extends AsyncTask<String, AdInfo, Void> {
	private MiddleAdListener middleAdListener;
	private Context context;
	/**
	 * These three stay empty unless the five-argument constructor is used; they go straight into
	 * the request URL.
	 */
	private String wh = "";
	private String yyc = "";
	private String net = "";

	public MiddleAdAsyncTask(Context context, MiddleAdListener middleAdListener) {
		super();
		this.context = context;
		this.middleAdListener = middleAdListener;
	}

	public MiddleAdAsyncTask(Context context, MiddleAdListener middleAdListener,
			String wh, String yyc, String net) {
		super();
		this.context = context;
		this.middleAdListener = middleAdListener;
		this.wh = wh;
		this.yyc = yyc;
		this.net = net;

	}

	/**
	 * Expects at least three params: the first two feed the request URL, and the first and third
	 * go to every boxCount call. Any exception is caught and printed, so the task ends quietly.
	 * That includes a missing param or a first node that is not a MiddleAdNode.
	 */
	@Override
	protected Void doInBackground(String... params) {
		try {
			LogHelper.d("middlead", "MiddleAdAsyncTask " + params[0] + " "
					+ params[1] + " " + wh + " " + yyc + " " + net);
			String url = AdXmlRequest.getMiddleAdRequestUrl(context, params[0],
					params[1], wh, yyc, net);

			AdInfo adInfo = new AdInfo();
			int resultCode = AdXmlRequest.getMiddleAdXml(context, adInfo, url);
			// Published before the result code is checked, so the listener receives the AdInfo
			// even when the request or parse failed.
			publishProgress(adInfo);

			if (resultCode != AdXmlRequest.MIDDLE_AD_CODE_RECEIVE_DATA_FAIL
					&& resultCode != AdXmlRequest.MIDDLE_AD_CODE_PARSE_XML_FAIL
					&& resultCode != AdXmlRequest.MIDDLE_AD_CODE_RESULT_NULL) {
				// Only the first node is used, and the cast requires the parser to have filled the
				// list with MiddleAdNode instances.
				MiddleAdNode mdNode = (MiddleAdNode) adInfo.getAdNodes().get(0);
				if (mdNode.isValid()) {
					// 广告计费
					MiddleAdStatistic.getInstance(context).boxCount(
							params[2], params[0], "0", "0", mdNode);
					// 下载图片
					boolean isFinish = downloadImage(mdNode.getImageUrl());
					LogHelper.d("middlead",
							"MiddleAdAsyncTask  downloadImage result is "
									+ isFinish);
					// A single retry: the image is fetched at most twice before the second
					// boxCount call reports the failure.
					if (!isFinish) {
						isFinish = downloadImage(mdNode.getImageUrl());
						LogHelper.d("middlead",
								"MiddleAdAsyncTask  downloadImage result is "
										+ isFinish);
					}
					if (!isFinish) {
						// 如果下载失败则是图片下载失败发送计费
						MiddleAdStatistic.getInstance(context).boxCount(
								params[2], params[0], "1", "6", mdNode);
					}
				}
			} else {
				// 未命中广告计费
				MiddleAdStatistic.getInstance(context).boxCount(params[2],
						params[0], "0", resultCode + "", null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Returns true at once when the image is already cached under its AdFileUtil.getFileName name,
	 * with no network access and no cache trimming. Otherwise it first deletes any stale name.tmp,
	 * streams the image into a fresh one, and renames it into place only after the copy completes.
	 * An interrupted download therefore never leaves a partial file under the final name. Returns
	 * false when there is no external storage or the directory cannot be created.
	 */
	private boolean downloadImage(String url) {
		boolean isFinish = false;
		if (!AdFileUtil.isSdcardExsit()) {
			return false;
		}
		File cacheDir = new File(AdFileUtil.getAdImgExternalStorageCacheDir());
		if (!cacheDir.exists()) {
			if (!cacheDir.mkdirs()) {
				return false;
			}
		}
		File file = new File(cacheDir, AdFileUtil.getFileName(url));
		if (file.exists()) {
			isFinish = true;
		} else {
			File tempFile = new File(cacheDir, AdFileUtil.getFileName(url)
					+ ".tmp");
			if (tempFile.exists()) {
				tempFile.delete();
			}
			HttpURLConnection urlConnection = null;
			BufferedOutputStream out = null;
			try {
				final URL mURL = new URL(url);
				urlConnection = (HttpURLConnection) mURL.openConnection();

				final InputStream in = new BufferedInputStream(
						urlConnection.getInputStream(), 8 * 1024);
				out = new BufferedOutputStream(new FileOutputStream(tempFile),
						8 * 1024);

				int b;
				while ((b = in.read()) != -1) {
					out.write(b);
				}
				out.close();
				// Success depends on the rename; if it fails, isFinish stays false even though the
				// bytes were written.
				isFinish = tempFile.renameTo(file);
			} catch (final IOException e) {
				e.printStackTrace();
			} finally {
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
				if (out != null) {
					try {
						out.close();
					} catch (final IOException e) {
					}
				}
			}

			// 删除Cache文件夹中缓存过多的文件
			deleteCacheFile(cacheDir);
		}
		return isFinish;
	}

	/**
	 * 删除缓存文件夹中缓存数过多的文件。
	 * 
	 * @param cacheDir 缓存文件目录
	 */
	private void deleteCacheFile(File cacheDir) {
		try {
			// 删除缓存文件夹中时间早的文件
			File[] files = cacheDir.listFiles();
			// Nothing is removed until the directory holds more than 20 entries; then the oldest
			// by lastModified are deleted until 10 remain. Example: 21 files sorted oldest first
			// lose 11, leaving the 10 newest. Leftover .tmp files count toward the total.
			if (files.length > 20) {
				List<File> cacheListFile = new ArrayList<File>();
				for (File file : files) {
					cacheListFile.add(file);
				}
				Collections.sort(cacheListFile, new Comparator<File>() {
					@Override
					public int compare(File lhs, File rhs) {
						if (lhs.lastModified() < rhs.lastModified()) {
							return -1;
						} else if (lhs.lastModified() == rhs.lastModified()) {
							return 0;
						}
						return 1;
					}
				});
				do {
					File deleteFile = cacheListFile.get(0);
					LogHelper.d("middlead",
							"file.lastModified()" + deleteFile.lastModified());
					deleteFile.delete();
					// Removed from the list whether or not the delete succeeded, so the loop
					// always ends.
					cacheListFile.remove(deleteFile);
				} while (cacheListFile.size() > 10);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onProgressUpdate(AdInfo... values) {
		// A null listener is allowed; the update is then simply dropped.
		if (null != middleAdListener) {
			middleAdListener.updateWebItem(values[0]);
		}
		super.onProgressUpdate(values[0]);
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
	}

}
