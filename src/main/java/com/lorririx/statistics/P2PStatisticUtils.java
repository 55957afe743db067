/*
 * Static pass-throughs that hand a context and a map of P2P playback statistics to BfCountAgent:
 * one for experience records, one for process records.
 */
package com.lorririx.statistics;

import android.content.Context;

import com.lorririx.statistics.bf.BfCountAgent;

import java.util.HashMap;

public class P2PStatisticUtils {

	public static void onP2PPlayExperienceCount(Context context,
			HashMap<String, String> extras) {
		BfCountAgent.onP2PExperienceEvent(context, extras);
	}

	public static void onP2PPlayProcessCount(Context context,
			HashMap<String, String> extras) {
		BfCountAgent.onP2PProcessCountEvent(context, extras);
	}
}
