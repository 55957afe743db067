/*
 * Routes each kind of statistics event to its own lazily created, process-wide counter. General
 * events go onto an in-memory list that one background worker drains, writing each item through
 * BfCount and then asking it to upload. Ad and P2P events are stored and uploaded on the caller's
 * thread instead. The worker ends after about five minutes idle, and onEvent starts a fresh one
 * with the next event.
 */
package com.lorririx.statistics.bf;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 统计代理类，提供日志统计接口，该类统一处理日志
 */
public class BfCountAgent {

	private static BfCount bfCount = null;
	private static ADCount bfADCount = null;
	private static ADOtherCount bfAdOtherCount = null;
	private static P2PExperienceCount p2pExpCount = null;
	private static P2PPlayProcessCount p2pProcessCount = null;
	/**
	 * Idle seconds counted by the worker, reset to 0 when a worker starts and after each handled
	 * item.
	 */
	private static int timer = 0;
	
	// 异步add2DB
	private static Add2DbThread add2DbThread;
	
	/**
	 * Each getter is synchronized on the class, so racing first calls create one instance; only
	 * the first caller's Context reaches the constructor.
	 */
	private static synchronized BfCount getBfCount(Context context) {
		if (bfCount == null) {
			bfCount = new BfCount(context);
		}
		return bfCount;
	}
	
	private static synchronized ADCount getBfADCount(Context context) {
		if (bfADCount == null) {
			bfADCount = new ADCount(context);
		}
		return bfADCount;
	}
	
	private static synchronized ADOtherCount getBfADOtherCount(Context context) {
		if (bfAdOtherCount == null) {
			bfAdOtherCount = new ADOtherCount(context);
		}
		return bfAdOtherCount;
	}
	
	private static synchronized P2PExperienceCount getP2PExperienceCount(Context context) {
		if (p2pExpCount == null) {
			p2pExpCount = new P2PExperienceCount(context);
		}
		return p2pExpCount;
	}
	
	private static synchronized P2PPlayProcessCount getP2PProcessCount(Context context) {
		if (p2pProcessCount == null) {
			p2pProcessCount = new P2PPlayProcessCount(context);
		}
		return p2pProcessCount;
	}

	public static void init(Context context) {
		
	}

	/**
	 * Holds the same class lock as the worker's exit check, so an event either finds the live
	 * worker before it can quit or finds add2DbThread null and starts a new one.
	 */
	public static synchronized void onEvent(Context context,String label,HashMap<String, String>map) {
		initAdd2DBThread(context);
		add2DbThread.add2DB(context,label,map);
	}
	
	/**
	 * Stores and then uploads at once on the calling thread, unlike onEvent.
	 */
	public static void onP2PExperienceEvent(Context context,HashMap<String, String>map) {
		getP2PExperienceCount(context).addCount(context, map);
		getP2PExperienceCount(context).uploadCounts(context);
	}
	
	public static void onP2PProcessCountEvent(Context context,HashMap<String, String>map) {
		getP2PProcessCount(context).addCount(context, map);
		getP2PProcessCount(context).uploadCounts(context);
	}
	
	public static void onADEvent(Context context,String label,HashMap<String, String>map) {
		getBfADCount(context).addCount(context, label, map);
		getBfADCount(context).uploadAdCounts(context);
	}
	
	public static void onADOtherEvent(Context context,String label,HashMap<String, String>map) {
		getBfADOtherCount(context).addCount(context, label, map);
		getBfADOtherCount(context).uploadAdCounts(context);
	}
	
	public static void uploadLeftoverCounts(Context context) {
		getBfCount(context).uploadCounts(context);
	}

	public static void onActivityResume(Context context) {
		
	}
	
	public static void onActivityPause(Context context) {
		
	}

    /**
     * One queued event: either a log type with its map, or a ready URL; the worker tells them
     * apart by whether url is empty.
     */
    static class Add2DBItem{
		private String logType;
		private HashMap<String, String>map;
		private String url;
		private boolean isActive;
		private int dplActiveCount;	//dpl激活计数
		
		Add2DBItem(String logType,HashMap<String, String>map){
			this.logType = logType;
			this.map = map;
		}
		Add2DBItem(String url){
			this.url = url;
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
		public void setActive(boolean isActive) {
			this.isActive = isActive;
		}
		public int getDplActiveCount() {
			return dplActiveCount;
		}
		public void setDplActiveCount(int dplActiveCount) {
			this.dplActiveCount = dplActiveCount;
		}
		
	}
	
    private static void initAdd2DBThread(Context context) {
    	// A finished thread cannot be restarted, so a dead or cleared worker is replaced with a
    	// new one.
    	if (add2DbThread==null||!add2DbThread.isAlive()) {
			add2DbThread = new Add2DbThread(context);
			add2DbThread.start();
		}
	}
    
    public static class Add2DbThread extends Thread {

    	private ArrayList<Add2DBItem> list = new ArrayList<Add2DBItem>();
    	private Context context;

    	public Add2DbThread(Context context) {
    		// The application context is kept so the long-lived thread does not hold the caller's
    		// context.
    		this.context = context.getApplicationContext();
    	}
    	


    	public void add2DB(Context context,String logType,HashMap<String, String>map) {
    		add2List(new Add2DBItem(logType, map));
    	}
    	
    	public void add2DB(String url) {
    		add2List(new Add2DBItem(url));
    	}

    	/**
    	 * Removes index 0, the oldest item, so items are handled in arrival order; it throws on an
    	 * empty list, so run calls it only after seeing items.
    	 */
    	public synchronized Add2DBItem getLastItem() {
    		Add2DBItem item = list.get(0);
    		list.remove(0);
    		return item;
    	}
    	
    	public synchronized void add2List(final Add2DBItem item) {
    		list.add(item);
    	}

    	
    	@Override
    	public void run() {
    		super.run();
    		// Resets the shared idle counter, which an earlier worker may have left at 300.
    		timer = 0;
    		while (true) {
    			if (list.size() == 0) {
    				try {
    					// Stop after roughly 300 seconds without new items
    					timer +=5;
    					// timer grows by 5 before each 5-second sleep, so the 60th empty pass
    					// reaches 300 after 59 sleeps, about 295 seconds, and ends the worker.
    					if (timer>=300) {
    						// Ends only with no item waiting, under onEvent's lock; onEvent then starts a
    						// new worker.
    						synchronized (BfCountAgent.class) {
    							if (list.size() == 0) {
    								add2DbThread = null;
    								return;
    							}
    						}
    					}
    					sleep(5000);
    					continue;
    				} catch (InterruptedException e) {
    					e.printStackTrace();
    					continue;
    				}
    			}

				Add2DBItem item=getLastItem();
				// Map items go to the map form of addCount and URL items to the String form; an
				// upload follows every item and the idle count restarts.
				if (TextUtils.isEmpty(item.getUrl())) {
					getBfCount(context).addCount(context, item.getLogType(), item.getMap());
				}else {
					getBfCount(context).addCount(context,item.getUrl());
				}
				getBfCount(context).uploadCounts(context);
				timer = 0;
    		}
    	}

    }
    
}
