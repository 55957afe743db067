package com.lorririx.smart.common.utils;

import java.io.File;
import java.io.IOException;

/**
 * 文件创建
 */
public class CommonFileUtils {

	/**
	 * Creates the file with any missing parent folders. True when the file exists afterwards,
	 * including when it was already there.
	 */
	public static boolean createFile(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			return true;
		}
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			// The mkdirs result is ignored. If the folders cannot be made, createNewFile throws
			// and false is returned.
			parent.mkdirs();
		}
		try {
			return file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
