/*
 * Reads a channel name from the APK of the given context. It looks for the first entry whose path
 * starts with META-INF/channel_ and keeps the text after its last underscore. A value that is
 * found is cached in a static field for later calls.
 */
package com.lorririx.statistics.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
	
	private static final String FILE_NAME = "META-INF/channel_";
	
	private static String result = null;
	
	public static String getChannelStr(Context context) {
		if(result != null){
			return result;
		}
		ApplicationInfo appinfo = context.getApplicationInfo();
		String sourceDir = appinfo.sourceDir;
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				if(entry == null || entry.getName() == null){
					return result;
				}
				if(entry.getName().startsWith(FILE_NAME)){
					// "META-INF/channel_abc" gives "abc", and "META-INF/channel_a_b" gives "b".
					String channel = entry.getName().substring(entry.getName().lastIndexOf("_")+1,entry.getName().length());
					result = channel;
					return result;
				}
			}
		} catch (IOException e){
			result = null;
			e.printStackTrace();
		} finally {
			if(null != zipfile){
				try {
					 zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				} 
			}
		}
		// Reached when no entry matches or reading fails, returning null, so the archive is
		// scanned again on the next call.
		return result;
	}
}
