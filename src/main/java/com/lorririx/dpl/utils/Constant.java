/*
 * Holds string constants naming the device tiers normal, middle and lowend.
 */
package com.lorririx.dpl.utils;

public class Constant {
    public class DeviceType {
        public static final String normal = "normal";
        public static final String middle = "middle";
        public static final String lowend = "lowend";
    }

}
