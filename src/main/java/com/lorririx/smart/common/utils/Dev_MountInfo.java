package com.lorririx.smart.common.utils;

/**
 * Mount information of the device's storages (IDev).
 */
public class Dev_MountInfo {

	/**
	 * One storage's mount information.
	 */
	public static class DevInfo {
	}
}
