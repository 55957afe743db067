/*
 * Holds string constants for three kinds of statistics log: ad consult, ad display and ad click.
 * Each nested group defines its field keys, a download log type and a plain log type, and nested
 * classes of coded values. There is no logic here.
 */
package com.lorririx.dpl.db;

/**
 * @Description：统计日志字段常量
 */
public class DbConst {

	public class ADConsultConst {
		public final static String AG = "ag";
		/**
		 * This key is "TYPE" in upper case, while the display group uses "type".
		 */
		public final static String TYPE = "TYPE";
		public final static String MG = "mg";
		public final static String ECODE = "ecode";
		public final static String MID = "mid";
		public final static String AID = "aid";
		public final static String ADID = "adid";
		public final static String WID = "wid";
		public final static String VID = "vid";
		public final static String ASID = "asid";
		public final static String ASPID = "aspid";
		public final static String TIME = "time";

		/**
		 * Each group defines two log type names, one with a download variant and one plain.
		 */
		public final static String downloadLogtype = "androidladaction";
		public final static String logtype = "androidadaction";

		public class Type {
			/**
			 * 尝试加载
			 */
			public final static String CONSULTTYR = "1";
			/**
			 * 完成加载
			 */
			public final static String CONSULTCOMPLETE = "2";
		}

		/**
		 * Consult result codes: "0" for success, and "1" to "3" for the failure kinds named.
		 */
		public class Error {
			public final static String CONSULTSUCCESS = "0";
			public final static String TIMEOUT = "1";
			public final static String RECEIVEFAIL = "2";
			public final static String XMLPARSEFAIL = "3";
		}
	}

	public class ADDisplayConst {
		public final static String TYPE = "type";
		public final static String ECODE = "ecode";
		public final static String MID = "mid";
		public final static String PTIME = "ptime";
		public final static String AID = "aid";
		public final static String ADID = "adid";
		public final static String WID = "wid";
		public final static String VID = "vid";
		public final static String ASID = "asid";
		public final static String ASPID = "aspid";

		public final static String downloadLogtype = "androidladpv";
		public final static String logtype = "androidadpv";

		public class Type {
			/**
			 * 尝试播放
			 */
			public final static String ADDISPLAYTRY = "1";
			/**
			 * 完整播放
			 */
			public final static String ADDISPLAYCOMPLETE = "2";
		}

		/**
		 * Display error codes "5" and "7" do not overlap the completion codes below, so one code
		 * field can carry either set.
		 */
		public class EcodeError {
			public final static String TIMEOUT = "5";
			public final static String FAIL = "7";
		}

		public class EcodeComplete {
			public final static String SUCCESS = "10";
			public final static String OTHERVIDEO = "12";
			public final static String BACK = "13";
		}
	}

	public class ADClickConst {
		public final static String AREA = "area";
		public final static String MID = "mid";
		public final static String PTIME = "ptime";
		public final static String AID = "aid";
		public final static String ADID = "adid";
		public final static String WID = "wid";
		public final static String VID = "vid";
		public final static String ASID = "asid";
		public final static String ASPID = "aspid";

		public final static String downloadLogtype = "androidladclick";
		public final static String logtype = "androidadclick";

		/**
		 * Click area values: "9" for the button and "8" for the ad itself.
		 */
		public class Area {
			public final static String ADBUTTON = "9";
			public final static String ADSELF = "8";
		}
	}

}
