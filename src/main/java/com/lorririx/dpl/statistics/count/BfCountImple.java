/*
 * Stores count messages through AdCountDao and sends them later from one background thread as HTTP
 * GET requests to the URL each message holds. addCount, and subclasses through addMessage, only
 * store messages. uploadCounts starts the worker, which takes the next stored message, uploads it,
 * deletes it on success or records an exception otherwise, and sleeps between rounds. uploadCount
 * hands its result code to the worker through the nUploadRet field.
 */
package com.lorririx.dpl.statistics.count;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lorririx.dpl.db.AdCountDao;
import com.lorririx.dpl.statistics.domain.CountMessage;
import com.lorririx.dpl.statistics.utils.BfCountConst;
import com.lorririx.dpl.statistics.utils.BfCountUtils;
import com.lorririx.dpl.statistics.utils.BfStatisticUtil;
import com.lorririx.dpl.utils.LogHelper;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;

public abstract class BfCountImple implements IBfCount{
	private static String TAG = "BfCountImple";
	private AdCountDao db;
    protected static String PID = "android";
    public static final int UPLOAD_RET_SUCCESS = 0;
    public static final int UPLOAD_RET_TIMEOUT = 1;
    public static final int UPLOAD_RET_FAILED = 2;
    
    /**
     * Static, so one worker is shared by every instance of every subclass; uploadCounts replaces
     * it only after it has finished.
     */
    private static UploadCountsThread uploadThread = null;
    /**
     * Result code of the last sendUploadRequest; the worker reads it right after uploadCount to
     * tell a timeout apart from other failures.
     */
    private int nUploadRet;
    
    public BfCountImple(Context context){
        db = AdCountDao.getInstance(context);
    }
    
	@Override
	public void addCount(Context context, String logType,
			HashMap<String, String> map) {
		// Here the formatted map is appended straight to the base URL with no separator; BfADCount
		// overrides this to insert a query string first.
		String url = getUploadUrl() + formatMsg(map);
        CountMessage bfmsg = new CountMessage(0, url, 0);
        addMessage(bfmsg);
	}
	@Override
	public void addCount(Context context, String msg) {
		// msg is stored as the full request URL, because the worker later passes it unchanged to
		// new URL.
		CountMessage bfmsg = new CountMessage(0, msg, 0);
        addMessage(bfmsg);
	}
	@Override
    public void uploadCounts(Context context) {
        // A new worker starts only when none exists yet or the previous one has ended.
        if (uploadThread == null || !uploadThread.isAlive()) {
            uploadThread = new UploadCountsThread(context);
            uploadThread.start();
        }
    }
	protected boolean uploadCount(Context context, CountMessage msg) {
        String content = msg.getMsg();
        nUploadRet = sendUploadRequest(context, content);
        return (nUploadRet == UPLOAD_RET_SUCCESS);
    }
	    
    //=======================================
    // protected methods
    //=======================================
    @Override
    public String getUploadUrl() {
        return "http://applog.media-stats.example/logger.php";
    }

    protected long getTotalMsgCount(AdCountDao db) {
        return db.getADTotalCount();
    }

    protected void addMessage(CountMessage msg) {
        getDb().addADMessage(msg);
    }

    protected CountMessage getMessage(AdCountDao db) {
        return db.getADMessage();
    }

    protected void deleteMessage(CountMessage msg) {
        getDb().deleteADMessage(msg);
    }

    protected void setException(CountMessage msg) {
        getDb().setADException(msg);
    }
    
    protected String formatMsg(HashMap<String, String> map) {
        return BfStatisticUtil.hashMapToJson(map);
    }
    protected AdCountDao getDb(){
    	return db;
    }

    public abstract void addDPLActiveCount(Context context, long dplActiveCount);
    
    //=======================================
    // private methods
    //=======================================
    private class UploadCountsThread extends Thread {
        Context context;

        public UploadCountsThread(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * After errors, the wait is 20 s per error for a timeout (3 errors give 60000 ms) or a
         * flat 5000 ms otherwise. With no errors, it is 100 ms per stored message clamped to 100
         * to 2000 ms, so 7 messages give 700 ms and 50 give 2000 ms.
         */
        private long getSleepTime(long totalCount, long errorTimes,boolean isTimeout) {
            long sleepTime = 0;
            
            if (errorTimes > 0){
            	if(isTimeout){
            		sleepTime = 20 * errorTimes * 1000;
            	}else{
            		sleepTime = 5000;
            	}
            }else{
            	sleepTime = totalCount * 100;
                if (sleepTime < 100) {
                    sleepTime = 100;
                } else if (sleepTime > 2000) {
                    sleepTime = 2000;
                }
            }
            
            LogHelper.i(TAG, "sleepTime = " + sleepTime + "ms");
            return sleepTime;
        }

        @Override
        public void run() {
            boolean isUploaded;
            int errorCount = 0;

            CountMessage bfmsg = null;
            AdCountDao db = AdCountDao.getInstance(context);
            boolean isTimeout = false;
            // The loop ends only after UPLOAD_COUNT_RETRY failures in a row, since each success
            // resets errorCount to 0.
            while (errorCount < BfCountConst.UPLOAD_COUNT_RETRY) {
                if (BfCountUtils.isNetworkAvailable(context)) {
                    // bfmsg stays set after a timeout, so the same message is retried in the next
                    // round rather than fetching another.
                    if (bfmsg == null) {
                        bfmsg = getMessage(db);
                        if (bfmsg == null) {
                            LogHelper.w(TAG, "no count message left to upload");
                            return;
                        }
                    }
                    try {
                        isUploaded = uploadCount(context, bfmsg);
                        if (isUploaded) {
                            errorCount = 0;
                            isTimeout = false;
                            deleteMessage(bfmsg);
                            bfmsg = null;
                        } else {
                            errorCount++;
                            // A timeout keeps the message for retry without touching its own
                            // exception count. Any other failure raises that count, deletes the
                            // message once UPLOAD_EXCEPTION_LIMIT is reached or saves the new
                            // count otherwise, and clears bfmsg so the next round fetches again.
                            isTimeout = (nUploadRet == UPLOAD_RET_TIMEOUT);
                            if (!isTimeout) {
                                bfmsg.addException();

                                if (bfmsg.getException() >= BfCountConst.UPLOAD_EXCEPTION_LIMIT) {
                                    deleteMessage(bfmsg);
                                } else {
                                    setException(bfmsg);
                                }
                                bfmsg = null;
                            }
                        }
                        // The wait uses the store's current total, so a larger backlog gets longer
                        // gaps, up to the 2000 ms cap.
                        Thread.sleep(getSleepTime(getTotalMsgCount(db),errorCount,isTimeout));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogHelper.w(TAG, "network is not available");
                    return;
                }
            }
            LogHelper.w(TAG, "errorCount = " + errorCount);
        }
    }
    
    private static int sendUploadRequest(Context context, String msg) {
        int nRet = UPLOAD_RET_FAILED;
        
        // A null context or an empty URL is reported as a plain failure, not a timeout, so the
        // worker counts it against the message.
        if(context == null || TextUtils.isEmpty(msg)) {
            LogHelper.e(TAG, "sendUploadRequest invalid params");
            return nRet;
        }
        
        HttpURLConnection conn = null;
        try {
            if(BfCountUtils.isNetworkAvailable(context)) {
                Log.d(TAG, "sendUploadRequest request = " + msg);
                
                URL url = new URL(msg);
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setUseCaches(false);
                conn.setRequestProperty("Keep-Alive", "false");
                conn.setRequestProperty("Connection", "close");
                conn.setRequestMethod("GET");
                conn.connect();
                
                int responseCode = conn.getResponseCode();
                // A 302 is followed by calling this method again on the Location header and
                // returning that call's result; an empty Location counts as a failure. A 200, 204,
                // 206 or 304 counts as success, and any other status leaves UPLOAD_RET_FAILED.
                if(responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    String requestUrl = conn.getHeaderField("Location");
                    if(TextUtils.isEmpty(requestUrl)) {
                        return nRet;
                    }
                    return sendUploadRequest(context,requestUrl);
                } else if (responseCode == HttpURLConnection.HTTP_OK ||
                        responseCode == HttpURLConnection.HTTP_NO_CONTENT ||
                        responseCode == HttpURLConnection.HTTP_PARTIAL ||
                        responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    Log.i(TAG, "upload success");
                    nRet = UPLOAD_RET_SUCCESS;
                } else {
                    Log.e(TAG, "respose error" + conn.getResponseCode());
                }
            }
        } catch (Exception e) {
            // Only a SocketTimeoutException, from the 10 s connect or read limit, maps to
            // UPLOAD_RET_TIMEOUT; any other exception, such as a malformed URL, stays
            // UPLOAD_RET_FAILED.
            if(e instanceof SocketTimeoutException){
                nRet = UPLOAD_RET_TIMEOUT;
            }
            e.printStackTrace();
            Log.e(TAG, "respose exception");
        } finally {
            if (conn != null) {
                // Runs on every exit path, including the redirect return, so each connection is
                // closed after its own response has been handled.
                conn.disconnect();
            }
        }
        
        return nRet;
    }
    
}
