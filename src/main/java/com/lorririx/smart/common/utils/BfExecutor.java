package com.lorririx.smart.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public class BfExecutor {
    private static BfExecutor instance;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static synchronized BfExecutor getInstance() {
        if (instance == null) {
            instance = new BfExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
