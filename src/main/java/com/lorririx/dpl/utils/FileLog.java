/*
 * Appends one timestamped line per call to log.txt in a dpl folder on external storage. The
 * constructor creates the folder and throws IOException when it cannot.
 */
package com.lorririx.dpl.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志写文件：每条日志追加一行到 SD 卡上的日志文件
 */
public class FileLog {
    /**
     * Indexed by Android log priority, from 2 giving V up to 7 giving A; 0 and 1 map to '?', as
     * does any value out of range.
     */
    private static final String LEVELS = "??VDIWEA";
    private final File logFile;

    public FileLog() throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "dpl");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can not create " + dir);
        }
        logFile = new File(dir, "log.txt");
    }

    /**
     * Synchronized so lines from several threads don't interleave. Each line opens the file in
     * append mode, and write errors are printed and dropped.
     */
    public synchronized void writeFileLog(int priority, String tag, String msg) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        char level = priority >= 0 && priority < LEVELS.length() ? LEVELS.charAt(priority) : '?';
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
