/*
 * Shared constants for statistics uploading: endpoint addresses, log type names for ad records,
 * the JSON key for the upload timestamp, and retry and exception limits.
 */
package com.lorririx.dpl.statistics.utils;

public class BfCountConst {

    public final static String UPLOAD_AD_URL = "http://ad-logger.example/logger.php";

    public final static String UPLOAD_P2P_PROCESS_URL = "http://pad-log.example/padmplay.php";

    public final static String UPLOAD_P2P_EXPERIENCE_URL = "http://pad-log.example/padsavenewtime.php";

    public final static String UPLOAD_URL = "http://android-log.example/logger.php";

    public class ADConst {

        public final static String logtype = "mad";

    }

    public class ADOther {

        public final static String logtype = "ad_other";

        public final static String other_url = "other_url";

    }

    /**
     * BfStatisticUtil.hashMapToJson stores the current time under this key in every JSON message
     * it builds from a non-empty map.
     */
    public final static String UPLOAD_COUNT_TIME = "itime";

    public final static int UPLOAD_COUNT_RETRY = 3;

    public final static int UPLOAD_EXCEPTION_LIMIT = 5;

}
