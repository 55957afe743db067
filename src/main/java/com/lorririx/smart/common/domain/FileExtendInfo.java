/*
 * Holds technical details of a media file, mostly as ready-made strings. The four numeric setters
 * for channels, bps, fps and sample rate also build a display string at the same time. Each string
 * getter therefore returns null until its setter has been called, and the string is never
 * refreshed any other way.
 */
package com.lorririx.smart.common.domain;

import java.io.Serializable;

public class FileExtendInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String path;
	private String fileSize;
	private String codeType;
	/**
	 * Stored as a long, unlike the size and format values, which are strings.
	 */
	private long duration;
	private String index;
	private String codeName;
	private String resolution;
	private String thumbnailPath;
	private String audioCode;
	private String videoCode;
	
	private int channels;
	private int bps;
	private int fps;
	private int sampleRate;
	private String strChannels;
	private String strBps;
	private String strFps;
	private String strSampleRate;
	
	/**
	 * Empty constructor; every field starts null or zero until set.
	 */
	public FileExtendInfo() {}		
	
	
	public String getVideoCode() { return videoCode;}
	public void   setVideoCode(String code) { this.videoCode = code;}
	
	public String getAudioCode() {return audioCode;}
	public void   setAudioCode(String code) { this.audioCode = code;}
	
	public String getResolution() { return resolution;}
	public void   setResolution(String resolution) {this.resolution = resolution;}
	
	public String getPath() {return path;}
	public void   setPath(String path) {this.path = path;}
	
	public long getDuration() {return duration;}
	public void setDuration(long duration) {this.duration = duration;}
	
	public String getIndex() {return index;}
	public void   setIndex(String index) { this.index = index;}
	
	public String getCodeName() {return codeName;}
	public void   setCodeName(String codeName) {this.codeName = codeName;}
	
	public String getFileSize() {return fileSize;}
	public void   setFileSize(String fileSize) { this.fileSize = fileSize;}
	
	public String getThumbnailPath() {return thumbnailPath;}
	public void   setThumbnailPath(String thumbnailPath) { this.thumbnailPath = thumbnailPath;}
	
	public String getCodeType() {return codeType;}
	public void   setCodeType(String codeType) { this.codeType = codeType;}
	
	public void setChannels(int channels) {this.channels = channels;
	  // Exactly one channel is labelled mono; any other count, including 0 or 6, is labelled
	  // stereo.
	  if (channels == 1){
	    this.strChannels = "单声道";
	  }else{
		  this.strChannels = "立体声";
	  }
  }
	public int getChannels() {return channels;}
	public String getChannelsString() { return strChannels;} 
	
	/**
	 * Integer division truncates: 128000 gives "128KBps", and any value under 1000 gives "0KBps".
	 */
	public void setBps(int bps) {this.bps = bps; this.strBps = String.valueOf(bps / 1000) + "KBps";}
	public int getBps() {return bps; }
	public String getBpsString() { return strBps;} 
	
	/**
	 * No scaling: 30 gives "30Fps".
	 */
	public void setFps(int fps) {this.fps = fps; this.strFps = String.valueOf(fps) + "Fps";}
	public int getFps() {return fps; }
	public String getFpsString() { return strFps;} 
	
	/**
	 * Also truncated to whole thousands: 44100 gives "44KHz" and 22050 gives "22KHz".
	 */
	public void setSampleRate(int sampleRate) {this.sampleRate = sampleRate; this.strSampleRate = String.valueOf(sampleRate / 1000) + "KHz";}
	public int getSampleRate() {return sampleRate; }
	public String getSampleRateString() { return strSampleRate;}  

	
}
