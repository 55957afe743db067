/*
 * Runs background tasks on one shared cached thread pool. The pool reuses idle threads and starts
 * a new one whenever none is free, so tasks never wait in a queue.
 */
package com.lorririx.dpl.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池（广告库与语音页面共用）
 */
public class DPLExecutor {
    private static DPLExecutor instance;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static synchronized DPLExecutor getInstance() {
        if (instance == null) {
            instance = new DPLExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
