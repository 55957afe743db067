/*
 * Callback to which MiddleAdAsyncTask's onProgressUpdate hands each fetched AdInfo.
 */
package com.lorririx.dpl.middlead;

import com.lorririx.dpl.domain.AdInfo;

public interface MiddleAdListener {
	void updateWebItem(AdInfo adInfo);
}
