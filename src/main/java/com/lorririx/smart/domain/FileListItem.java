/*
 * Holds one entry in a file or media list: a local or network file with its path, name, media
 * details, list UI flags and download state. It can pass between Android components as a Parcel
 * through writeToParcel and CREATOR, which rebuilds it by reading the fields back in the same
 * order. It is also Serializable. Identity and ordering both rest on the name: equals and hashCode
 * use only it, and compareTo sorts names so that numbers at matching positions compare by value.
 * getPath switches to a derived hidden location when private mode is set.
 */
package com.lorririx.smart.domain;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorririx.smart.common.utils.FileOperationUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileListItem implements Serializable,Parcelable,Comparable<FileListItem> {
	
	private static final long serialVersionUID = 2164503829571775962L;

	/**
	 * Per-item state for list display and downloads. Items start at NORMAL, and since the value is
	 * not written to the Parcel, a parceled copy also comes back as NORMAL.
	 */
	public enum FileState {
		NORMAL, SELECTED, DOWNLOADING,DOWN,WAITING
	}
	
	private String parent; // 所属的父目录Item
	private String vtype; // 视频类型
	private String vcode; // 视频编码格式
	private String acode; // 音频编码格式
	private String bps; // 码率
	private String fps; // 帧率
	private String resolution; // 分辨率
	private String ptype; // 视频片源类型
	private String state; // 返回状态
	private String flr;
	private String mediaInfo;
	private String codeSoft;
	private ArrayList<FileListItem> mPlayList;
	/* 设置是否为专辑 */
	private boolean isAlbum = false;
	private String artist; // 歌手
	private String album; // 专辑
	private String cooperateName; // 影片的人员名称
	protected String suffix; // 文件后缀
	private String url; // 文件地址
	private String name;
	private String audioTitle;
	private String pyName;// 文件名（拼音）
	private long fileSize; // 大小
	private int mediaCount; // 目录下媒体文件个数
	private String newName;
	private String thumbnail; // 缩略图
	private int playTime; // 播放时长
	private boolean isOnline = false;// 是否在线视频
	private boolean keyDir = false;
	private String type;
	private String seqList;
	private String hMp4Url;
	private boolean cantPlay = false;// 为是否能播放的标识

	private String num;
	private String subTitleUrl;
	private boolean selected = false; // 列表勾选状态
	private boolean isAssociate = false;
	private boolean isSTPPlay = false;
	private boolean editState = false; // 列表是否处于编辑态
	private boolean isAlbumListButtonEnabled = false;
	private String albumId = null;
	private FileState fileState = FileState.NORMAL;
	private long allPlayTime;
	// 时间戳
	private long timeStamp;
	// 是否重新更新数据库
	private boolean isUpdateToDb = false;
	// 下载完成
	private boolean isFinish;

	// 是否为私密目录下视频
	private boolean isPrivateMode = false;
	
	// 酷我缓存信息
	private String kuwoDownInfo = "";
	private int kuwoDownState = 0; //下载状态
	private long kuwoRid = 0L;          // 歌曲id
	private String songID;          // 三方歌曲id
	// 当前字幕索引
	private int subTitleIndex = 0;
	private String subTitlePath;

	public FileListItem()
	{
		super();
	}
	
	
	/**
	 * Used by CREATOR. Field initializers run before readFromParcel, so any field the Parcel does
	 * not carry keeps its declared default.
	 */
	public FileListItem(Parcel src)
	{
		super();
		this.readFromParcel(src);
	}

	public boolean isSTPPlay() {
		return isSTPPlay;
	}

	public void setSTPPlay(boolean isSTPPlay) {
		this.isSTPPlay = isSTPPlay;
	}

	public boolean isAlbumListButtonEnabled() {
		return isAlbumListButtonEnabled;
	}

	public void setAlbumListButtonEnabled(boolean isAlbumListButtonEnabled) {
		this.isAlbumListButtonEnabled = isAlbumListButtonEnabled;
	}

	public String getPyName() {
		return pyName;
	}

	public void setPyName(String pyName) {
		this.pyName = pyName;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String mediaType) {
		this.suffix = mediaType;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public boolean isOnline() {
		
		if (url != null && url.startsWith("http://")) {
			return true;
		}
		return isOnline;
	}

	public void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

	/**
	 * Callers that need the real on-disk location use this. With private mode off it returns the
	 * stored path unchanged; otherwise it returns the path built by getPrivatePath, which may be
	 * null.
	 */
	public String getPath(Context context){
		return isPrivateMode ? getPrivatePath(context) : path;
	}
	
	public String getPrivatePath(Context context) {
		
		// Builds the storage root that FileOperationUtils resolves for the stored path, then the
		// private directory, then newName with the private suffix. For example, root "/storage/sd"
		// and newName "a1" give "/storage/sd/" + dir + "/a1." + suffix. It returns null when no
		// root is found. newName is expected to be set before this is called.
		String rootPath = FileOperationUtils.getFileSdPath(context,path);

		if(rootPath==null){
			return null;
		}
		// Adds a separator only when one is missing, so the join never doubles or drops it.
		if (!rootPath.endsWith(File.separator)) {
			rootPath = rootPath + File.separator;
		}

		return rootPath + FileOperationUtils.PIRVATE_MODE_DIR + File.separator
				+ getNewName() + "." + FileOperationUtils.PRIVATE_MODE_SUFFIX_NAME;
	}
	
	/**
	 * Returns the stored path even in private mode, unlike getPath.
	 */
	public String getOldPath(){
		return path;
	}
	
	private String path;// 文件路径

	public void setPath(String path) {
		this.path = path;
	}

	private String fileType;

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
	
	public boolean isAlbum() {
		return isAlbum;
	}

	public void setAlbum(boolean isAlbum) {
		this.isAlbum = isAlbum;
	}

	public int getMediaCount() {
		return mediaCount;
	}

	public void setMediaCount(int mediaCount) {
		this.mediaCount = mediaCount;
	}


	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	private long duration;

	public int getPlayTime() {
		return playTime;
	}

	public void setPlayTime(int playTime) {
		this.playTime = playTime;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public String getSeqList() {
		return seqList;
	}

	public void setSeqList(String seqList) {
		this.seqList = seqList;
	}

	public boolean isCantPlay() {
		return cantPlay;
	}

	public void setCantPlay(boolean cantPlay) {
		this.cantPlay = cantPlay;
	}

	public String gethMp4Url() {
		return hMp4Url;
	}

	public void sethMp4Url(String hMp4Url) {
		this.hMp4Url = hMp4Url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isEditState() {
		return editState;
	}

	public void setEditState(boolean editState) {
		this.editState = editState;
	}

	public String getVtype() {
		return vtype;
	}

	public void setVtype(String vtype) {
		this.vtype = vtype;
	}

	public String getVcode() {
		return vcode;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

	public String getAcode() {
		return acode;
	}

	public void setAcode(String acode) {
		this.acode = acode;
	}

	public String getBps() {
		return bps;
	}

	public void setBps(String bps) {
		this.bps = bps;
	}

	public String getFps() {
		return fps;
	}

	public void setFps(String fps) {
		this.fps = fps;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getPtype() {
		return ptype;
	}

	public void setPtype(String ptype) {
		this.ptype = ptype;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getFlr() {
		return flr;
	}

	public void setFlr(String flr) {
		this.flr = flr;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public boolean isKeyDir() {
		return keyDir;
	}

	public void setKeyDir(boolean keyDir) {
		this.keyDir = keyDir;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isAssociate() {
		return isAssociate;
	}

	public void setAssociate(boolean isAssociate) {
		this.isAssociate = isAssociate;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCodeSoft() {
		return codeSoft;
	}

	public void setCodeSoft(String codeSoft) {
		this.codeSoft = codeSoft;
	}

	public FileState getFileState() {
		return fileState;
	}

	public void setFileState(FileState fileState) {
		this.fileState = fileState;
	}

	public long getAllPlayTime() {
		return allPlayTime;
	}

	public void setAllPlayTime(long allPlayTime) {
		this.allPlayTime = allPlayTime;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public boolean isUpdateToDb() {
		return isUpdateToDb;
	}

	public void setUpdateToDb(boolean isUpdateToDb) {
		this.isUpdateToDb = isUpdateToDb;
	}

	/**
	 * Prints only a few identifying fields, for logs.
	 */
	@Override
	public String toString() {
		return "FileListItem [timeStamp=" + timeStamp + ", pyName=" + pyName
				+ ", name=" + name + ", audioTitle=" + audioTitle  + ", fileSize="
				+ fileSize + ", path=" + path + "]";
	}


	public boolean isFinish() {
		return isFinish;
	}

	public void setFinish(boolean isFinish) {
		this.isFinish = isFinish;
	}

	public boolean isPrivateMode() {
		return isPrivateMode;
	}

	public void setPrivateMode(boolean isPrivateMode) {
		this.isPrivateMode = isPrivateMode;
	}

	public String getNewName() {
		return newName;
	}

	public void setNewName(String newName) {
		this.newName = newName;
	}

	public String getMediaInfo() {
		return mediaInfo;
	}

	public void setMediaInfo(String mediaInfo) {
		this.mediaInfo = mediaInfo;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Display form of the artist, passed through getFormatArtist. The no-argument getArtist
	 * returns the raw stored value.
	 */
	public String getArtist(Context context) {
		return getFormatArtist(context,this.artist);
	}
	public String getArtist(){
		return this.artist;
	}
	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getCooperateName() {
		return cooperateName;
	}

	public void setCooperateName(String cooperateName) {
		this.cooperateName = cooperateName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public ArrayList<FileListItem> getPlayList() {
		return mPlayList;
	}

	public void setPlayList(ArrayList<FileListItem> mPlayList) {
		this.mPlayList = mPlayList;
	}

	public String getKuwoDownInfo() {
		return kuwoDownInfo;
	}

	public void setKuwoDownInfo(String kuwoDownInfo) {
		this.kuwoDownInfo = kuwoDownInfo;
	}

	public String getSongId() {
		return songID;
	}

	public void setSongId(String kuwoId) {
		this.songID = kuwoId;
	}

	public int getKuwoDownState() {
		return kuwoDownState;
	}

	public void setKuwoDownState(int kuwoDownState) {
		this.kuwoDownState = kuwoDownState;
	}

	public long getKuwoRid() {
		return kuwoRid;
	}

	public void setKuwoRid(long kuwoRid) {
		this.kuwoRid = kuwoRid;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order is the wire format. readFromParcel must read the same types in exactly this
	 * order, so a field added here needs a matching read at the same position. Booleans are sent
	 * as the ints 1 or 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(parent);
		dest.writeString(vtype);
		dest.writeString(vcode);
		dest.writeString(acode);
		dest.writeString(bps);
		dest.writeString(fps);
		dest.writeString(resolution);
		dest.writeString(ptype);
		dest.writeString(state);
		dest.writeString(flr);
		dest.writeString(codeSoft);
		dest.writeString(artist);
		dest.writeString(album);
		dest.writeString(pyName);
		dest.writeString(name);
		dest.writeString(audioTitle);
		dest.writeString(suffix);
		dest.writeString(path);
		dest.writeString(fileType);
		dest.writeString(thumbnail);
		dest.writeString(albumId);
		dest.writeString(seqList);
		dest.writeString(hMp4Url);
		dest.writeString(type);
		dest.writeString(newName);
		dest.writeString(mediaInfo);
		dest.writeString(cooperateName);
		dest.writeString(num);
		dest.writeString(url);
		dest.writeString(subTitlePath);
		// Writes the raw flag, not the url-derived result of isOnline().
		dest.writeInt(isOnline ? 1 : 0);
		dest.writeInt(keyDir ? 1 : 0);
		dest.writeInt(selected ? 1 : 0);
		dest.writeInt(isAssociate ? 1 : 0);
		dest.writeInt(isSTPPlay ? 1 : 0);
		dest.writeInt(editState ? 1 : 0);
		// The flag fills a second slot here as well. readFromParcel reads both slots, so removing
		// either side alone shifts every later field.
		dest.writeInt(isOnline ? 1 : 0);
		dest.writeInt(isAlbum ? 1 : 0);
		dest.writeInt(cantPlay ? 1 : 0);
		dest.writeInt(isAlbumListButtonEnabled ? 1 : 0);
		dest.writeInt(isUpdateToDb ? 1 : 0);
		dest.writeInt(isFinish ? 1 : 0);
		dest.writeInt(isPrivateMode ? 1 : 0);
		
		dest.writeInt(mediaCount);
		dest.writeInt(playTime);
		dest.writeInt(subTitleIndex);
		dest.writeLong(timeStamp);
		dest.writeLong(allPlayTime);
		dest.writeLong(duration);
		dest.writeLong(fileSize);
		
		dest.writeString(kuwoDownInfo);
		dest.writeInt(kuwoDownState);
		dest.writeLong(kuwoRid);
		dest.writeString(songID);
	}

	/**
	 * Mirrors writeToParcel slot for slot. A boolean is true only when its int is exactly 1.
	 */
	private void readFromParcel(Parcel src) {
		parent = src.readString();
		vtype = src.readString();
		vcode = src.readString();
		acode = src.readString();
		bps = src.readString();
		fps = src.readString();
		resolution = src.readString();
		ptype = src.readString();
		state = src.readString();
		flr = src.readString();
		codeSoft = src.readString();
		artist = src.readString();
		album = src.readString();
		pyName = src.readString();
		name = src.readString();
		audioTitle = src.readString();
		suffix = src.readString();
		path = src.readString();
		fileType = src.readString();
		thumbnail = src.readString();
		albumId = src.readString();
		seqList = src.readString();
		hMp4Url = src.readString();
		type = src.readString();
		newName = src.readString();
		mediaInfo = src.readString();
		cooperateName = src.readString();
		num = src.readString();
		url = src.readString();
		subTitlePath = src.readString();

		isOnline = (src.readInt() == 1);
		keyDir = (src.readInt() == 1);
		selected = (src.readInt() == 1);
		isAssociate = (src.readInt() == 1);
		isSTPPlay = (src.readInt() == 1);
		editState = (src.readInt() == 1);
		isOnline = (src.readInt() == 1);
		isAlbum = (src.readInt() == 1);
		cantPlay = (src.readInt() == 1);
		isAlbumListButtonEnabled = (src.readInt() == 1);
		isUpdateToDb = (src.readInt() == 1);
		isFinish = (src.readInt() == 1);
		isPrivateMode = (src.readInt() == 1);

		mediaCount = src.readInt();
		playTime = src.readInt();
		subTitleIndex = src.readInt();
		timeStamp = src.readLong();
		allPlayTime = src.readLong();
		duration = src.readLong();
		fileSize = src.readLong();
		
		kuwoDownInfo = src.readString();
		kuwoDownState = src.readInt();
		kuwoRid = src.readLong();
		songID = src.readString();
	}

	// 歌手为空、问号或未知时统一显示为“未知”
	public static String getFormatArtist(Context context,String artist) {
		// The checks run left to right, so TextUtils.isEmpty catches a null artist before any
		// string method runs. For example, "Unknown Artist" lowercases to contain "unknown" and
		// becomes 未知, while "Bob" is returned unchanged.
		if (TextUtils.isEmpty(artist)||artist.equalsIgnoreCase("?")
			||artist.equalsIgnoreCase("??")||artist.toLowerCase().contains("unknown")||artist.contains("<null>")) {
		  return "未知";
		}
		return artist;
	}
	
	/**
	 * Required by Parcelable. createFromParcel delegates to the Parcel constructor, and newArray
	 * returns a typed array filled with nulls.
	 */
	public static final Parcelable.Creator<FileListItem> CREATOR = new Parcelable.Creator<FileListItem>() {
		public FileListItem createFromParcel(Parcel src) {
			FileListItem v = new FileListItem(src);
			return v;
		}

		@Override
		public FileListItem[] newArray(int size) {
			return new FileListItem[size];
		}
	};

	public int getSubTitleIndex() {
		return subTitleIndex;
	}

	public void setSubTitleIndex(int subTitleIndex) {
		this.subTitleIndex = subTitleIndex;
	}

	public String getSubTitlePath() {
		return subTitlePath;
	}

	public void setSubTitlePath(String subTitlePath) {
		this.subTitlePath = subTitlePath;
	}

	public String getAudioTitle() {
		return audioTitle;
	}

	public void setAudioTitle(String audioTitle) {
		this.audioTitle = audioTitle;
	}
	
	public String getSubTitleUrl() {
		return subTitleUrl;
	}

	public void setSubTitleUrl(String subTitleUrl) {
		this.subTitleUrl = subTitleUrl;
	}

	@Override
	public boolean equals(Object o) {
		// Items are equal only by name. An item with a null name equals nothing but itself,
		// because the name check is skipped and equal stays false.
		boolean equal = false;
		if (o == this){
			equal = true;
		} else if(o instanceof FileListItem) {
			FileListItem other = (FileListItem)o;
			if(name !=  null) {
				equal = name.equals(other.name);
			}
		}
		return equal;
	}

	@Override
	public int hashCode() {
		// Uses the name's hash so it agrees with equals. With a null name it falls back to the
		// identity hash, which fits such items being equal only to themselves.
		return name != null ? name.hashCode() : super.hashCode();
	}
	
	
	@SuppressWarnings("unused")
	@Override
	public int compareTo(FileListItem another) {
		// A null argument sorts this item after it, and the same instance or an equal name gives
		// 0. A null name sorts before any non-null one. Two unequal non-null names go through the
		// numeric scan below, then fall back to String.compareTo.
		int val = 0;
		if (another == null)
			val = 1; 
		else if (this == another)
			val = 0; 
		else if (equals(another)) 
				val = 0;
			else {
				String name_Str = this.name;
				String another_name_Str = another.name;
				if (name_Str == null) {
					if (another_name_Str == null)
						val = 0;
					else
						val = -1;
				} else {
					if (another_name_Str == null)
						val = 1; 
					else {
						// 名称中相同位置、相同前缀的数字按数值比较
						String p = "\\D*(\\d+)\\D*";
						// Each find() takes one run of digits together with the non-digits around
						// it, so successive finds step through a name's digit groups from left to
						// right.
						Pattern pattern = Pattern.compile(p);
						Matcher m1 = pattern.matcher(name_Str);
						Matcher m2 = pattern.matcher(another_name_Str);
						int posc = 0, posn = 0; 
						while (true) {
							if (m1.find()) {
								String m1s = m1.group(1); 
								boolean findm2 = m2.find();
								if (findm2) {
									String m2s = m2.group(1);
									posc = m1.start(1);
									posn = m2.start(1);
									// Digit groups at different offsets can't be aligned, so
									// ordering falls back to plain text comparison.
									if (posc != posn) {
										break; 
									} else {
										String n1H = name_Str.substring(0, posc); 
										String n1H2 = another_name_Str.substring(0,
												posn);
										// Numbers compare by value only when all the text before
										// them is identical. For example, "ep2" and "ep10" both
										// have "ep" before offset 2, so 2 - 10 = -8 and ep2 sorts
										// first, where String.compareTo alone would put ep10
										// first.
										if (n1H.equals(n1H2)) { 
											long num1 = 0;
											long num2 = 0;
											// Limiting each group to five digits keeps num1 - num2
											// within 99999 of zero, so the cast to int cannot
											// change its sign.
											if (m1s.length() > 5
													|| m2s.length() > 5) {
												break; 
											} else {
												try {
													num1 = Long.parseLong(m1s);
													num2 = Long.parseLong(m2s);
												} catch (NumberFormatException e) {
													e.printStackTrace();
													break;
												}
												// Equal numbers move on to the next pair of digit
												// groups. For example, "s1e3" against "s1e12" ties
												// on 1, then decides on 3 against 12, giving -9.
												if (num1 != num2)
													return (int) (num1 - num2);
												else
													continue;
											}
										} else
											break; 
									}
								} else
									break; // 没有找到字符串，则跳出循环
							} else
								break; // 没有找到字符串，则跳出循环
						}
						// Reached whenever the scan stops without a decision: no digit groups
						// left, groups at different offsets or with different prefixes, or a group
						// longer than five digits.
						return this.name.compareTo(another.name);
					}
				}
			}
		return val;
	}
	
	
}
