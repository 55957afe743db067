package com.lorririx.smart.common.utils;

import android.content.Context;
import android.os.Environment;

import com.lorririx.smart.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 列表与 JSON 文本互转，文件所在存储卡
 */
public class FileOperationUtils {
    /** 私密视频所在目录（存储卡根目录下） */
    public static final String PIRVATE_MODE_DIR = ".private";
    /** 私密视频的文件后缀 */
    public static final String PRIVATE_MODE_SUFFIX_NAME = "pmv";

    /**
     * The root of the storage that holds the path: the primary external storage or one of the
     * app's other storages. Null when the path is on none of them.
     */
    public static String getFileSdPath(Context context, String path) {
        if (path == null) {
            return null;
        }
        ArrayList<String> roots = new ArrayList<String>();
        roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Each app folder is cut at "/Android/data/" to get its storage root, e.g.
        // /storage/ABCD-1234/Android/data/pkg/files gives /storage/ABCD-1234. An entry is null
        // while its storage is unavailable.
        for (File dir : context.getExternalFilesDirs(null)) {
            int i = dir == null ? -1 : dir.getAbsolutePath().indexOf("/Android/data/");
            // i > 0 skips folders without the marker.
            if (i > 0) {
                roots.add(dir.getAbsolutePath().substring(0, i));
            }
        }
        // The primary storage is tested first, so it wins when the same root is also listed from
        // the app folders.
        for (String root : roots) {
            // Matching only at a separator keeps /storage/sdcard10/a from matching the root
            // /storage/sdcard1.
            if (path.equals(root) || path.startsWith(root + File.separator)) {
                return root;
            }
        }
        return null;
    }

    public static String toJsonList(List<String> list) {
        return new JSONArray(list).toString();
    }

    public static ArrayList<String> fromJsonList(String json) {
        return StringUtils.jsonArrayString2ArrayList(json);
    }
}
