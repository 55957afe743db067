/*
 * Reads and writes key=value lines under [section] headers in a text file. Both public methods
 * load the file's non-blank lines as UTF-8, find the first matching header and scan until the next
 * line starting with '['. Writing edits that line list and rewrites the whole file with '\n' after
 * each line, so blank lines in the file are dropped.
 */
package com.lorririx.smart.common.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * INI 文件读写：[section] 下的 key=value
 */
public class IniUtil {

    /**
     * 读取 section 下 key 的值，没有时返回 ""
     */
    public static String getIniVaule(String path, String section, String key) throws IOException {
        List<String> lines = readLines(new File(path));
        int i = sectionStart(lines, section);
        // A missing section gives -1, which ends the loop at once. The first matching key wins.
        // The value is everything after the first '=', trimmed, so "a = b=c" yields "b=c".
        for (; i >= 0 && i < lines.size() && !isSection(lines.get(i)); i++) {
            String line = lines.get(i);
            int eq = line.indexOf('=');
            if (eq > 0 && line.substring(0, eq).trim().equals(key)) {
                return line.substring(eq + 1).trim();
            }
        }
        return "";
    }

    /**
     * 写入 section 下 key 的值，文件或 section 不存在时新建
     */
    public static void setIniVaule(String path, String section, String key, String value) throws IOException {
        File file = new File(path);
        List<String> lines = readLines(file);
        int i = sectionStart(lines, section);
        if (i < 0) {
            lines.add("[" + section + "]");
            i = lines.size();
        }
        // insert tracks where a new key goes: just after the header, or after the last line
        // scanned in the section. With lines [net], host=a, [ui], setting port=80 under net stops
        // at [ui] with insert 2, giving [net], host=a, port=80, [ui].
        int insert = i;
        for (; i < lines.size() && !isSection(lines.get(i)); i++) {
            String line = lines.get(i);
            int eq = line.indexOf('=');
            if (eq > 0 && line.substring(0, eq).trim().equals(key)) {
                // An existing key is removed and re-added at the same index, so it keeps its
                // place.
                lines.remove(i);
                insert = i;
                break;
            }
            insert = i + 1;
        }
        lines.add(insert, key + "=" + value);
        if (!CommonFileUtils.createFile(path)) {
            throw new IOException("can not create " + path);
        }
        StringBuilder text = new StringBuilder();
        for (String line : lines) {
            text.append(line).append('\n');
        }
        FileUtil.setIni(file, text.toString());
    }

    private static boolean isSection(String line) {
        return line.trim().startsWith("[");
    }

    /** 返回 section 下第一行的下标，没有该 section 时返回 -1 */
    private static int sectionStart(List<String> lines, String section) {
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).trim().equals("[" + section + "]")) {
                return i + 1;
            }
        }
        return -1;
    }

    private static List<String> readLines(File file) throws IOException {
        List<String> lines = new ArrayList<String>();
        if (file.exists()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            try {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    if (line.trim().length() > 0) {
                        lines.add(line);
                    }
                }
            } finally {
                in.close();
            }
        }
        return lines;
    }
}
