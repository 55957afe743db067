/*
 * Supplies Dev_MountInfo.DevInfo descriptions for an internal and an external storage device.
 */
package com.lorririx.smart.common.utils;

interface IDev {
	Dev_MountInfo.DevInfo getInternalInfo();

	Dev_MountInfo.DevInfo getExternalInfo();
}
