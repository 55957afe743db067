/*
 * Collects ad statistics and feeds them to BfADCount through one background worker. Display and
 * click events either go straight to AdMasterCountContext as exposure or click messages, or become
 * queue items: a log type with a parameter map, a bare URL, or an active count. Each queueing
 * method first calls initAdd2DBThread, which starts a new Add2DbThread when none is running. That
 * worker drains items oldest first, records each in a lazily created BfADCount, asks it to upload
 * after each item, and exits after roughly five idle minutes. hashMapToJson and hashMapToString
 * turn parameter maps into request text.
 */
package com.lorririx.dpl.statistics.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lorririx.dpl.domain.AdInfo;
import com.lorririx.dpl.domain.AdNode;
import com.lorririx.dpl.statistics.admaster.AdMasterCountContext;
import com.lorririx.dpl.statistics.count.BfADCount;
import com.lorririx.dpl.utils.DPLExecutor;
import com.lorririx.dpl.utils.LogHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BfStatisticUtil {

    private final static String TAG = "DplSDK";

    /**
     * Created on first use by getBfADCount with the first caller's context and never reset in this
     * class.
     */
    private static BfADCount bfADCount;

    /**
     * Synchronized so that concurrent first calls build only one BfADCount; later calls ignore
     * their context argument and return the existing instance.
     */
    private synchronized static BfADCount getBfADCount(Context context) {
        if (bfADCount == null)
            bfADCount = new BfADCount(context);
        return bfADCount;
    }

    public static void initAdMaster(Context context) {
        LogHelper.d(TAG, "ad MMA报数初始化");
        AdMasterCountContext.init(context);
    }

    public static void adDisplayPV(AdInfo.PvNode pvNode) {
        LogHelper.d(TAG, "ad 广告展示PV time = " + pvNode.getTime() + ",url="
                + pvNode.getUrl());
        sendExposeMsg(pvNode.getUrl());
    }

    public static void adDisplayPVC(Context context, AdInfo.PvNode pvNode) {
        LogHelper.d(TAG, "ad 广告展示PVC time = " + pvNode.getTime() + ",url="
                + pvNode.getUrl() + ",context=" + context);
        PVCCount(context, pvNode.getUrl());
    }

    /**
     * Runs on the DPLExecutor, so the caller returns at once. currentPosition is in milliseconds
     * and is cut to whole seconds, and each PV node not yet counted whose time has been reached
     * fires once. Example: currentPosition 5900 gives 5, so a node with time 5 fires and one with
     * time 6 waits for a later call.
     */
    public static void adDisplayCountPV(final Context context,
                                        final int currentPosition, final AdNode adNode) {
        if (adNode == null) {
            Log.w(TAG, "adDisplayCountPV adNodes is null");
            return;
        }
        DPLExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                int finalCreentPos = currentPosition / 1000;
                ArrayList<AdInfo.PvNode> pvNodes = adNode.getPvNodes();
                if (pvNodes == null) {
                    return;
                }
                for (AdInfo.PvNode pvNode : pvNodes) {
                    if (pvNode.isStatistic()) {
                        continue;
                    }

                    if (finalCreentPos < pvNode.getTime()) {
                        continue;
                    }

                    // With s 0 the URL is queued for counting, and with s 3 it is sent as an
                    // AdMaster exposure. Nodes with any other s are not marked, so they are
                    // checked again on every call.
                    if (0 == pvNode.getS()) {
                        BfStatisticUtil.adDisplayPVC(context, pvNode);
                        pvNode.setStatistic(true);
                    } else if (3 == pvNode.getS()) {
                        BfStatisticUtil.adDisplayPV(pvNode);
                        pvNode.setStatistic(true);
                    }
                }
            }
        });
    }

    public static void adCountDisplay(Context context,
                                      HashMap<String, String> params) {
        adCountDisplay(context, params, false);
    }

    /**
     * isDownload picks the download variant of the log type. The same map object is stored in the
     * queued item, so changes the caller makes before the worker runs change what gets recorded.
     */
    public static void adCountDisplay(Context context,
                                      HashMap<String, String> params, boolean isDownload) {
        LogHelper.d(TAG, "adCountDisplay 广告展示 isDownload " + isDownload);
        initAdd2DBThread(context);
        add2DbThread.add2DB(context, isDownload ? "androidladpv" : "androidadpv", params);
    }

    public static void adConsultCount(Context context,
                                      HashMap<String, String> params) {
        adConsultCount(context, params, false);
    }

    public static void adConsultCount(Context context,
                                      HashMap<String, String> params, boolean isDownload) {
        LogHelper.d(TAG, "adConsultCount 广告协商计数 isDownload " + isDownload);
        initAdd2DBThread(context);
        add2DbThread.add2DB(context, isDownload ? "androidladaction" : "androidadaction", params);
    }


    public static void adClickCount(Context context,
                                    HashMap<String, String> params, boolean isDownload) {
        LogHelper.d(TAG, "adClickCount 广告点击计数 isDownload " + isDownload);
        initAdd2DBThread(context);
        add2DbThread.add2DB(context, isDownload ? "androidladclick" : "androidadclick", params);
    }

    public static void adClickPVC(Context context, AdInfo.ClickNode clickNode) {
        LogHelper.d(TAG, "ad 广告点击PVC = " + clickNode.getUrl());
        PVCCount(context, clickNode.getUrl());
    }

    /**
     * Skips null nodes and empty URLs; otherwise the URL goes to AdMaster as a click message
     * instead of through the queue.
     */
    public static void adClickPV(AdInfo.ClickNode clickNode) {
        LogHelper.d(TAG, "ad 广告点击PV clickNode.getUrl() = " + (clickNode == null ? null : clickNode.getUrl()));
        if (clickNode == null || TextUtils.isEmpty(clickNode.getUrl())) {
            LogHelper.w(TAG, "ad 广告点击PV clickNode.getUrl() is null");
            return;
        }
        sendClickMsg(clickNode.getUrl());
    }

    /**
     * Queues the URL as its own item; the worker later records it with BfADCount.addCount(context,
     * url).
     */
    private static void PVCCount(Context context, String url) {
        Log.d(TAG, "PVCCount url = " + url);
        initAdd2DBThread(context);
        add2DbThread.add2DB(url);
    }

    /**
     * Does the same as PVCCount, queueing the URL for the worker.
     */
    public static void middleAdCount(Context context, String url) {
        initAdd2DBThread(context);
        add2DbThread.add2DB(url);
    }


    /**
     * Idle seconds shared by all worker instances. A worker resets it to 0 when it starts and after
     * it handles an item.
     */
    private static int timer = 0;

    /**
     * Worker that owns a queue of Add2DBItem and feeds it to BfADCount. Producers add through the
     * synchronized add2List and run takes items through the synchronized getLastItem, so both use
     * the same lock.
     */
    public static class Add2DbThread extends Thread {

        private ArrayList<Add2DBItem> list = new ArrayList<Add2DBItem>();
        private Context context;

        public Add2DbThread(Context context) {
            this.context = context;
        }


        public void add2DB(Context context, String logType, HashMap<String, String> map) {
            add2List(new Add2DBItem(logType, map));
        }

        public void add2DB(String url) {
            add2List(new Add2DBItem(url));
        }

        public void addDPLActiveCount(int dplActiveCount) {
            add2List(new Add2DBItem(true, dplActiveCount));
        }


        /**
         * Removes and returns the item at index 0, the oldest one, so items are handled in arrival
         * order. It throws on an empty list; run calls it only after seeing a non-empty queue.
         */
        public synchronized Add2DBItem getLastItem() {
            Add2DBItem item = list.get(0);
            list.remove(0);
            LogHelper.d(TAG, "getLastItem item = " + item);
            return item;
        }

        public synchronized void add2List(Add2DBItem item) {
            LogHelper.d(TAG, "add2List item = " + item);
            list.add(item);
        }

        @Override
        public void run() {
            super.run();
            // Resets the shared idle counter, so a new worker gets the full idle period even if an
            // earlier worker left it partway.
            timer = 0;
            while (true) {
                if (list.size() == 0) {

                    // The thread ends after about 300 seconds without queued items.
                    try {
                        // The counter is raised before each 10 second sleep and checked first.
                        // From 0 the loop sleeps 29 times (timer 10 to 290) and stops when it
                        // reaches 300, about 290 seconds after the last item. An item queued
                        // during a sleep waits until that sleep ends.
                        timer += 10;
                        if (timer >= 300) {
                            break;
                        }
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException e) {
                        // An interrupt only prints the trace and the loop goes on, so interrupting
                        // does not stop the worker.
                        e.printStackTrace();
                    }
                } else {
                    // The list was seen non-empty just above, and in this class only this loop
                    // calls getLastItem, so an item is there.
                    Add2DBItem item = getLastItem();
                    if (item.isActive()) {
                        getBfADCount(context).addDPLActiveCount(context, item.getDplActiveCount());
                    } else {

                        // Items built with a log type have a null URL, which TextUtils.isEmpty
                        // treats as empty, so they take the map path; URL items take the other
                        // path.
                        if (TextUtils.isEmpty(item.getUrl())) {
                            getBfADCount(context).addCount(context,
                                    item.getLogType(), item.getMap());
                        } else {
                            getBfADCount(context).addCount(context, item.getUrl());
                        }
                    }

                    // Upload is requested after every single item, not once per batch.
                    getBfADCount(context).uploadCounts(context);

                    // Handling an item restarts the idle count, so the idle window runs from the
                    // last item handled.
                    timer = 0;
                }
            }

        }
    }

    /**
     * One queued unit of work. Each constructor fills only one kind: a log type with a map, a URL,
     * or an active count. Unset fields stay null, false or 0, and run relies on these defaults to
     * choose the path.
     */
    static class Add2DBItem {

        /**
         * True only for items from the active-count constructor; run checks it before looking at
         * the URL.
         */
        private boolean isActive;

        private String logType;

        private HashMap<String, String> map;

        private String url;

        private int dplActiveCount;

        Add2DBItem(String logType, HashMap<String, String> map) {
            this.logType = logType;
            this.map = map;
        }

        Add2DBItem(String url) {
            this.url = url;
        }

        Add2DBItem(boolean active, int dplActiveCount) {
            this.isActive = active;
            this.dplActiveCount = dplActiveCount;
        }

        public String getLogType() {
            return logType;
        }

        public void setLogType(String logType) {
            this.logType = logType;
        }

        public HashMap<String, String> getMap() {
            return map;
        }

        public void setMap(HashMap<String, String> map) {
            this.map = map;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        public int getDplActiveCount() {
            return dplActiveCount;
        }

        public void setDplActiveCount(int dplActiveCount) {
            this.dplActiveCount = dplActiveCount;
        }
    }

    /**
     * The current worker; initAdd2DBThread replaces it once the previous one has ended.
     */
    private static Add2DbThread add2DbThread;

    private static void sendExposeMsg(String url) {
        AdMasterCountContext.sendExposeMsg(url);
    }

    private static void sendClickMsg(String url) {
        AdMasterCountContext.sendClickMsg(url);
    }

    /**
     * Queues an active-count item; the worker passes the number to BfADCount.addDPLActiveCount.
     */
    public static void dplActive(final Context context, final int dplActiveCount) {
        initAdd2DBThread(context);
        add2DbThread.addDPLActiveCount(dplActiveCount);
    }

    /**
     * A thread that has ended cannot be started again, so a new worker is built and started. It
     * begins with an empty queue and keeps the context from this call.
     */
    private static void initAdd2DBThread(Context context) {
        if (add2DbThread == null || !add2DbThread.isAlive()) {
            add2DbThread = new Add2DbThread(context);
            add2DbThread.start();
        }
    }

    public static void adClickCount(final Context context,
                                    final AdNode adnode, final String area, final int currentPos) {
        adClickCount(context, adnode, area, currentPos, -1);
    }

    /**
     * Builds the click parameter map on the DPLExecutor, then queues the click count and the
     * per-node click reports. playCod above -1 adds DPL parameters; the four-argument overload
     * passes -1, so they are left out. ptime is the play position in whole seconds, for example
     * currentPos 12345 gives "12".
     */
    public static void adClickCount(final Context context,
                                    final AdNode adnode, final String area, final int currentPos, final int playCod) {
        DPLExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("wid", adnode.getWid());
                map.put("aid", "" + adnode.getAid());
                map.put("vid", adnode.getVid() + "");
                map.put("adid", adnode.getAdid() + "");
                map.put("asid", "" + adnode.getSid());
                map.put("aspid", "" + (adnode.getAspid()));
                map.put("mid", (adnode.getMid()) + "");
                if (playCod > -1) {
                    BfCountUtils.addDPLParams(context, playCod, map);
                }
                map.put("ptime", currentPos == 0 ? 0 + ""
                        : currentPos / 1000 + "");
                map.put("area", area);

                LogHelper.d(TAG, "ad 广告点击计数 area = " + area + "  currentPos = " + currentPos);

                adClickCount(context, map, adnode.isDownload());

                // A click node with s 0 is queued as a URL count; any other s value sends it to
                // AdMaster as a click.
                ArrayList<AdInfo.ClickNode> clickNodes = adnode.getClickNodes();
                for (AdInfo.ClickNode clickNode : clickNodes) {
                    if (clickNode.getS() == 0) {
                        adClickPVC(context, clickNode);
                    } else {
                        adClickPV(clickNode);
                    }
                }
            }

        });
    }

    /**
     * Serializes the map to JSON, adds the current time under the itime key, URL-encodes the text
     * as UTF-8 and prefixes msg=. A null or empty map skips the JSON step, so the result is just
     * "msg=". The hand-built fallback runs only when JSONObject.toString returns an empty string.
     */
    public static String hashMapToJson(HashMap map) {
        String result = "";
        if (map != null && map.size() > 0) {

            JSONObject obj = new JSONObject(map);

            try {
                obj.put(BfCountConst.UPLOAD_COUNT_TIME,
                        loggerDateFormat.format(new Date()));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            result = obj.toString();

            if (TextUtils.isEmpty(result)) {
                result += "{";

                Map.Entry e;
                for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
                    e = (Map.Entry) it.next();
                    result += "\"" + e.getKey() + "\":";
                    result += "\"" + e.getValue() + "\",";
                }
                result += "\"" + BfCountConst.UPLOAD_COUNT_TIME + "\":";
                result += "\"" + loggerDateFormat.format(new Date()) + "\"";
                result += "}";
            }
        }

        try {
            result = URLEncoder.encode(result, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "msg=" + result;
    }

    /**
     * Returns null for a null or empty map. Otherwise it returns a query string that starts with ?
     * and joins key=value pairs with &. A null value is written as nothing, and values are not
     * encoded. Example: {a=1, b=null} gives "?a=1&b=" or "?b=&a=1", in HashMap order.
     */
    public static String hashMapToString(HashMap<String, String> msg) {
        if (msg == null || msg.size() == 0) {
            return null;
        }
        StringBuilder param = new StringBuilder();
        param.append("?");
        for (Map.Entry<String, String> entry : msg.entrySet()) {
            String key = entry.getKey();
            String itemEntry = entry.getValue();
            param.append(key).append("=")
                    .append(itemEntry != null ? itemEntry : "").append("&");
        }
        // Removes the trailing & left by the loop; the map is non-empty here, so there is always
        // one to remove.
        param.delete(param.lastIndexOf("&"), param.length());
        return param.toString();
    }

    /**
     * Public and shared by every caller; the pattern is applied in the device's default time zone.
     */
    public static SimpleDateFormat loggerDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

}
