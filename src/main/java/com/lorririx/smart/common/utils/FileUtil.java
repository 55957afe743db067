/*
 * Static helpers for the local file system: writing and reading small text files, saving byte
 * arrays to new files, deleting, renaming and measuring files and directory trees, building paths
 * under external storage, and querying filesystem capacity through StatFs. The methods are
 * independent and share no state beyond the log tag. Most catch their own exceptions and report
 * failure through a false, zero, null or -1 return instead of throwing. deleteFile and
 * getDownloadedFileSize hand the work to private recursive walkers.
 */
package com.lorririx.smart.common.utils;

import com.lorririx.dpl.utils.LogHelper;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class FileUtil {
	
	private static final String TAG = "FileUtil";

	public static void clearCache(String filePath) {
		try {
			clearCache(new File(filePath));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes every regular file beneath the directory, recursing depth first, but leaves the
	 * directory itself and all subdirectories in place; a null, missing or non-directory argument
	 * is ignored.
	 */
	public static void clearCache(File file) {
		try {
			if (file == null || !file.exists() || !file.isDirectory())
				return;
			// listFiles can return null on an I/O error; the exception that follows is caught
			// below, so the clearing simply stops.
			File[] childs = file.listFiles();
			for (int i = 0; i < childs.length; i++) {
				if (childs[i].isFile()) {
					childs[i].delete();
				} else if(childs[i].isDirectory()){
					clearCache(childs[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the whole file content with the UTF-8 bytes of the string; FileOutputStream
	 * truncates an existing file and creates a missing one when its parent exists.
	 */
	public static void setIni(File file, String content) {
		LogHelper.i(TAG, "setIni file=" + file.getAbsolutePath());
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(content.getBytes("utf-8"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Concatenates the lines without separators, so a file holding "a\nb" comes back as "ab"; a
	 * null or missing file gives the empty string, and a read error gives whatever was read before
	 * it.
	 */
	public static String getIni(File file) {
		StringBuffer sb = new StringBuffer();
		BufferedReader br = null;
		if (file != null && file.exists()) {

			try {
				br = new BufferedReader(new FileReader(file));
				String temp = br.readLine();
				while (temp != null) {
					sb.append(temp);
					temp = br.readLine();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (br != null)
					try {
						br.close();
					} catch (IOException e) {
					}
			}
		}
		return sb.toString();
	}

	/**
	 * Deletes a file or a whole directory tree; an empty path or one that does not exist gives
	 * false.
	 */
	public static boolean deleteFile(String filePath) {
		boolean isSuccess = false;

		if (!TextUtils.isEmpty(filePath)) {
			File fileToDel = new File(filePath);
			if (!fileToDel.exists()) {
				LogHelper.w(TAG, "the file is not exist while delete the file");
				return isSuccess;
			}
			isSuccess = deleteDir(fileToDel);
		}

		return isSuccess;
	}
	
	/**
	 * Post-order deletion removes children first, because File.delete fails on a non-empty
	 * directory; the first child that cannot be removed ends the walk with false and leaves the
	 * rest in place.
	 */
	private static boolean deleteDir(File dir) {
		boolean isSuccess = false;
        if (dir.isDirectory()) {
        	String[] paths = dir.list();
        	if (paths != null) {
        		for (int i = 0; i < paths.length; i++) {
	                boolean success = deleteDir(new File(dir, paths[i]));
	                if (!success) {
	                    return isSuccess;
	                }
				}
        	}
        }
        
        // Checked only after the children are gone; an unreadable or unwritable entry is reported
        // as a failure without trying to delete it.
        if (dir.canRead() && dir.canWrite()) {
        	isSuccess = dir.delete();
        } else {
        	LogHelper.w(TAG, "has no permission to can or write while delete the file");
        }
        return isSuccess;
	}
	
	/**
	 * A zero-length file counts as absent here.
	 */
	public static boolean isExist(String path) {
		boolean isExist = false;
		if (!TextUtils.isEmpty(path)) {
			File f = new File(path);
			if (f.exists() && f.length() != 0) {
				isExist = true;
			}
		}

		return isExist;
	}

	/**
	 * Writes the bytes only to a file that does not exist yet; the do-while(false) lets each
	 * failed precondition break straight to the final false return.
	 */
	public static boolean saveFile(byte[] fileContent, String saveFilePath) {
		boolean isSuccess = false;

		do {
			if (fileContent == null || fileContent.length <= 0) {
				LogHelper.w(TAG, "unexcepted data length while saving file");
				break;
			}
			
			if (TextUtils.isEmpty(saveFilePath)) {
				LogHelper.w(TAG, "unexcepted file path while saving file");
				break;
			}

			File file = new File(saveFilePath);
			// Refusing an existing file means this method never overwrites data.
			if (file.exists()) {
				LogHelper.w(TAG, "the file is exist while saving file");
				break;
			} else {
				try {
					file.createNewFile();
				} catch (IOException e) {
					LogHelper.w(TAG, "create file error while saving file");
					break;
				}
			}


			if (!file.canWrite()) {
				LogHelper.w(TAG, "the file can not be write while saving file");
				break;
			}

			FileOutputStream fos = null;

			try {
				fos = new FileOutputStream(file);
				fos.write(fileContent);
				fos.flush();

				isSuccess = true;
			} catch (FileNotFoundException e) {
				LogHelper.w(TAG, "the file not found while saving file");
			} catch (IOException e) {
				LogHelper.w(TAG, "io exception while saving file");
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			return isSuccess;

		} while (false);

		return isSuccess;
	}

	public static boolean renameFile(String oldPath, String newPath) {
		boolean isSuccess = false;
		File oldFile = new File(oldPath);
		if (!oldFile.getParentFile().exists()) {
			LogHelper.w(TAG, "renameFile, directory: "
					+ oldFile.getParentFile().getAbsolutePath()
					+ " is not exists.");
		} else if (!oldFile.exists()) {
			LogHelper.w(TAG, "renameFile, file: "
					+ oldFile.getAbsolutePath() + " is not exists.");
		} else {
			isSuccess = oldFile.renameTo(new File(newPath));
			LogHelper.d(TAG, "renameFile, oldPath: " + oldPath
					+ " ,newPath: " + newPath + " ,result: " + isSuccess);
		}
		return isSuccess;
	}

	/**
	 * Returns the byte length of a regular file, or 0 for an empty name, a missing path or a
	 * directory; a missing path is logged, and then the isFile check also fails.
	 */
	public static long getFileSize(String fileName) {
		long fileSize = 0;
		if (!TextUtils.isEmpty(fileName)) {
			File file = new File(fileName);
			if (!file.exists()) {
				LogHelper.w(TAG, "getFileSize, fileName: " + fileName
						+ " is not exists");
			} 
			if (file.isFile()) {
				fileSize = file.length();
			}
		}
		return fileSize;
	}
	
	/**
	 * Returns 0 when the path is empty, missing or not a directory; otherwise the recursive total
	 * from getDirSize.
	 */
	public static long getDownloadedFileSize(String parent) {
		long fileSize = 0;
		LogHelper.i(TAG, "getDownloadedFileSize, parent: " + parent);
		if (!TextUtils.isEmpty(parent)) {
			File file = new File(parent);
			if (!file.exists()) {
				LogHelper.w(TAG, "getDownloadedFileSize, dir: "
						+ parent + " is not exists");
			}
			if (file.isDirectory()) {
				fileSize = getDirSize(parent);
			}
		}
		return fileSize;
	}
	
	/**
	 * Each plain entry adds its length and each subdirectory adds its own recursive total, e.g. a
	 * 100-byte file plus a subdirectory holding a 50-byte file gives 150. Every recursion level
	 * logs its subtotal.
	 */
	private static long getDirSize(String dirname){ 
        File file = new File(dirname); 
        String[]  names=file.list(); 
        long dirlength = 0; 
        for (int i = 0; i < names.length; i++) {
        		File newfile = new File(dirname + File.separator + names[i]);
        		if(!newfile.isDirectory()){
        			dirlength = dirlength + newfile.length();
        		} else {
        			dirlength += getDirSize(dirname + File.separator + names[i]); 
        		}
		}
        LogHelper.i(TAG, "getDirSize, dirlength: " + dirlength);
        return dirlength; 
	}
	
	/**
	 * Returns true whether or not mkdirs succeeded.
	 */
	private static boolean createDownlaodPath(){
		File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/baofeng/download");
		if(!path.exists())
		   path.mkdirs();
		return  true;
	}
	
	/**
	 * Appends ".apk" to the argument inside the download folder, so the argument must be usable as
	 * a file name; gives null when external storage is not mounted.
	 */
	public static String getDownlaodBindApkPath(String url){
		String result = null;
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			result = null;
		} else{
			createDownlaodPath();
			result = Environment.getExternalStorageDirectory().getAbsolutePath()+"/baofeng/download/"+url + ".apk";
		}
		return result;
	}
	
	/**
	 * Only when storage is mounted; mkdirs does nothing for folders that already exist.
	 */
	public static void createBFDir() {
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			File bfDir = new File(SDCardUtil.getExternalStoragePath() + "/baofeng/video");
	        bfDir.mkdirs();
	        File bfDir2 = new File(SDCardUtil.getExternalStoragePath() + "/baofeng/music");
	        bfDir2.mkdirs();
	        File bfDir3 = new File(SDCardUtil.getExternalStoragePath() + "/baofeng/download");
	        bfDir3.mkdirs();
		}
	}

	/**
	 * Takes the lower-cased, trimmed text after the last dot, e.g. "Movie.MKV" gives "mkv"; with
	 * no dot lastIndexOf is -1, so the whole name comes back lower-cased.
	 */
	public static String getMediaType(String filename) {
		String mediaType = filename.substring(filename.lastIndexOf(".") + 1).toLowerCase().trim();
		return mediaType;
	}

	/**
	 * Unlike the other path helpers, this neither checks the mount state nor creates the folder.
	 */
	public static String getSoftDonloadCache() {
		return Environment.getExternalStorageDirectory().getAbsoluteFile()
				+ "/baofeng" + "/video" + "/cache";
	}

	/**
	 * Returns the first element of a JSON array string as an int. A null input, an empty array,
	 * unparsable JSON or a first element that is no number gives 1.
	 */
	public static int getDefaultSeq(String series) {

		int defaultSeq = 1;
		if (series == null) {
			return defaultSeq;
		}
		try {
			JSONArray array = new JSONArray(series);

			if (array.length() == 0) {
				defaultSeq = 1;
			} else {
				// getInt also coerces a numeric string or a fractional number, e.g. "2.7" gives 2.
				defaultSeq = array.getInt(0);
			}
		} catch (JSONException e) {
		}
		return defaultSeq;
	}
	
	/**
	 * Swallows any close error, so it can be called from a finally block.
	 */
	public static void closeInStream(InputStream inStream){
		if (inStream != null) {
			try {
				inStream.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Block size and count are held as long before multiplying, so large volumes do not overflow
	 * int, e.g. 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000; a StatFs failure such
	 * as an invalid path gives -1.
	 */
	public static long getTotalSpace(String path) {
		try {
			StatFs statFs = new StatFs(path);
			long blockSize = statFs.getBlockSize();
			long totalBlocks = statFs.getBlockCount();
			return blockSize * totalBlocks;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	public static long getUsableSpace(String path) {
		try {
			StatFs statFs = new StatFs(path);
			long blockSize = statFs.getBlockSize();
			// Counts only the blocks available to the app, not all free blocks.
			long availableBlocks = statFs.getAvailableBlocks();
			return blockSize * availableBlocks;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
}
