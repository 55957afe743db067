/*
 * Holds log records in a thread-safe list that callers fill through add2DB while the thread's own
 * loop takes entries off the front. When the list is empty, the loop sleeps five seconds before
 * checking again, so it never ends on its own. An interrupt during that sleep is printed and the
 * loop goes on.
 */
package com.lorririx.dpl.statistics.count;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Add2DbThread extends Thread {

    /**
     * Wrapped with Collections.synchronizedList because add2DB runs on the caller's thread while
     * run removes entries on this thread.
     */
    private List<Add2DBItem> list = Collections.synchronizedList(new ArrayList<Add2DBItem>());

    public void add2DB(Context context, String logType,
            HashMap<String, String> map, boolean isDPL) {
        list.add(new Add2DBItem(logType, map, isDPL));
    }

    public void run() {
        super.run();
        while (true) {
            if (list.size() == 0) {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                // the first item is taken off the list but not processed
                Add2DBItem item = list.remove(0);
            }

        }
    }

    /**
     * Plain holder that bundles the log type, map and flag passed to add2DB into one list entry.
     */
    static class Add2DBItem {
        private String logType;
        private HashMap<String, String> map;
        boolean isDPL;

        Add2DBItem(String logType, HashMap<String, String> map, boolean isDPL) {
            this.logType = logType;
            this.map = map;
            this.isDPL = isDPL;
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

        public boolean isDPL() {
            return isDPL;
        }

        public void setDPL(boolean isDPL) {
            this.isDPL = isDPL;
        }
    }

}
