/*
 * Queues count messages in a MyCountDao and uploads them on a background thread. The addCount
 * overloads build a message string and store it through addMessage. uploadCounts and
 * uploadAdCounts start an UploadCountsThread, which takes stored messages one at a time, uploads
 * each with uploadCount, and deletes it on success. The thread paces itself with getSleepTime. The
 * protected hooks route every store, fetch, delete and exception update through the DAO.
 */
package com.lorririx.statistics.mycount;

import android.content.Context;

import com.lorririx.statistics.BfCountConst;
import com.lorririx.statistics.bf.BfCountMessage;
import com.lorririx.statistics.db.MyCountDao;
import com.lorririx.statistics.util.BfCountUtils;
import com.lorririx.statistics.util.StaticUtils;
import com.lorririx.statistics.util.StatisticLogHelper;

import java.util.HashMap;

/**
 * 计数统计实现类
 * 
 */
public abstract class MyCountImple implements IMyCount {

	private static String TAG = "BfCount";
	protected static String PID = "androidMobile";
	private static UploadCountsThread uploadThread = null;
	private static UploadCountsThread adloadThread = null;
	private MyCountDao db;
	// Per thread: the count and ad upload threads of one instance each read their own code.
	private ThreadLocal<Integer> nUploadRet = new ThreadLocal<Integer>();

	public MyCountImple(Context context) {
		db = MyCountDao.getInstance(context);
	}

	@Override
	public void addCount(Context context, String uri,
			HashMap<String, String> msgMap) {
		// The uri and the JSON built from msgMap are joined directly, with no separator between
		// them.
		String msg = uri + formatMsg(msgMap);
		BfCountMessage cmsg = new BfCountMessage(0, msg, 0);
		addMessage(cmsg);
	}

	@Override
	public void addCount(Context context, HashMap<String, String> msgMap) {
		String msg = getUploadUrl() + formatMsg(msgMap);
		BfCountMessage cmsg = new BfCountMessage(0, msg, 0);
		addMessage(cmsg);
	}

	@Override
	public void uploadCounts(Context context) {
		// These thread fields are static, so all instances share them. A new thread starts only
		// when there is none yet or the previous one has finished.
		if (uploadThread == null || !uploadThread.isAlive()) {
			uploadThread = new UploadCountsThread(context);
			uploadThread.start();
		}
	}

	@Override
	public void uploadAdCounts(Context context) {
		if (adloadThread == null || !adloadThread.isAlive()) {
			adloadThread = new UploadCountsThread(context);
			adloadThread.start();
		}
	}

	@Override
	public void addCount(Context context, String msg) {
		BfCountMessage cmsg = new BfCountMessage(0, msg, 0);
		addMessage(cmsg);
	}

	/**
	 * The raw result code is kept in nUploadRet so run() can tell a timeout apart from other
	 * failures after this returns false.
	 */
	protected boolean uploadCount(Context context, BfCountMessage cMsg) {
		String msg = cMsg.getMsg();
		nUploadRet.set(BfCountUtils.sendUploadRequest(context, msg));
		return nUploadRet.get() == BfCountUtils.UPLOAD_RET_SUCCESS;
	}

	@Override
	public String getUploadUrl() {
		return "http://stats.example/logger.php";
	}

	protected long getTotalMsgCount(MyCountDao db) {
		return db.getTotalCount();
	}

	protected void addMessage(BfCountMessage msg) {
		db.addMessage(msg);
	}

	protected BfCountMessage getMessage(MyCountDao db) {
		return db.getMessage();
	}

	protected void deleteMessage(BfCountMessage msg) {
		db.deleteMessage(msg);
	}

	protected void setException(BfCountMessage msg) {
		db.setException(msg);
	}

	protected String formatMsg(HashMap<String, String> msgMap) {
		return StaticUtils.hashMapToJson(msgMap);
	}

	private class UploadCountsThread extends Thread {
		Context context;

		public UploadCountsThread(Context context) {
			this.context = context.getApplicationContext();
		}

		/**
		 * For example, with no errors and total 5 the wait is 500 ms; total 0 is raised to 100 ms
		 * and total 50 is capped at 2000 ms. After a third timeout in a row the wait is 60000 ms,
		 * and after any other failure it is 5000 ms.
		 */
		private long getSleepTime(long total, long errCount, boolean bTimeout) {
			long nSecond;
			if (errCount > 0) {
				if (bTimeout) {
					nSecond = 20 * errCount * 1000;
				} else {
					nSecond = 5 * 1000;
				}
			} else {
				nSecond = total * 100;
				if (nSecond < 100) {
					nSecond = 100;
				} else if (nSecond > 2000) {
					nSecond = 2000;
				}
			}
			StatisticLogHelper.i(TAG, "sleepTime = " + nSecond + "ms");
			return nSecond;
		}

		public void run() {
			int nErrCount = 0;
			BfCountMessage cMsg = null;
			MyCountDao db = MyCountDao.getInstance(context);

			// The loop stops when the retry limit is reached, when the network is down, or when no
			// message is left.
			while (true) {
				if (nErrCount >= BfCountConst.UPLOAD_COUNT_RETRY) {
					StatisticLogHelper.w(TAG, "errorCount = " + nErrCount);
					break;
				}

				if (!StaticUtils.isNetworkAvailable(context)) {
					StatisticLogHelper.w(TAG, "network is not available");
					break;
				}
				// cMsg survives to the next pass only after a timeout, so a timed-out message is
				// retried before a new one is fetched.
				if (cMsg == null) {
					cMsg = getMessage(db);
					if (cMsg == null) {
						StatisticLogHelper
								.w(TAG, "no count message left to upload");
						break;
					}
				}

				try {
					boolean isTimeout = false;
					if (uploadCount(context, cMsg)) {
						nErrCount = 0;
						deleteMessage(cMsg);
						cMsg = null;
					} else {
						nErrCount++;
						if (nUploadRet.get() == BfCountUtils.UPLOAD_RET_TIMEOUT) {
							isTimeout = true;
						} else {
							isTimeout = false;
						}

						// A non-timeout failure raises the message's exception count and persists
						// it, so the count builds up across runs until the limit drops the
						// message.
						if (!isTimeout) {
							cMsg.addException();
							if (cMsg.getException() >= BfCountConst.UPLOAD_EXCEPTION_LIMIT) {
								// 异常达到5次，删除数据
								deleteMessage(cMsg);
							} else {
								setException(cMsg);
							}
							cMsg = null;
						}
					}
					// The total is read again after each attempt, so the pause shrinks as the
					// queue drains.
					Thread.sleep(getSleepTime(getTotalMsgCount(db), nErrCount,
							isTimeout));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public MyCountDao getDb() {
		return db;
	}
}
