/*
 * Defines the parameter keys, command IDs and coded values that make up statistics log records,
 * plus upload endpoints and upload limits. Each nested class covers one kind of record: an LTYPE
 * or logtype field gives its command ID, the other fields name its parameters, and further nested
 * classes list the values some parameters take. Nothing here holds state or runs logic; callers
 * read these fields when filling key-value records. Every field is a compile-time constant, so
 * javac copies the values into calling classes, and a changed value only reaches a caller once
 * that caller is recompiled.
 */
package com.lorririx.statistics;

public class BfCountConst {
	/**
	 * Four separate endpoints, so app logs, ad logs and the two playback streams each go to their
	 * own collector.
	 */
	public static final String UPLOAD_URL = "http://applog.example/logger.php";
	public static final String UPLOAD_AD_URL="http://adlog.example/logger.php";
	public static final String UPLOAD_P2P_EXPERIENCE_URL="http://playlog.example/playfeel.php";
	public static final String UPLOAD_P2P_PROCESS_URL="http://playlog.example/mplay.php";
	/**
	 * Timestamp key; ZoneCount.ITIME refers to this field, while LocalPlayConst.ITIME repeats the
	 * literal, so changing this value changes only the former.
	 */
	public static final String UPLOAD_COUNT_TIME = "itime";
	/**
	 * Upload limits read by code outside this class; nothing here enforces them.
	 */
	public static final int UPLOAD_EXCEPTION_LIMIT = 5;
	public static final int UPLOAD_COUNT_RETRY = 3;

	/**
	 * 功能:用户活跃信息log
	 */
	public class ActiveConst{
		/**
		 * TYPE is the parameter key and Type.ACTIVE ("1") is the only value defined for it.
		 */
		public static final String TYPE = "t";
		public static final String ZONE = "hell";//地域信息
		public static final String LTYPE = "mactive";// 命令ID
		public static final String GUID = "guid";
		public static final String MOS = "mos";
		public static final String MTYPE = "mtype";
		public static final String UTYPE = "utype";
		public static final String ACTIVEINTERVAL= "activeinterval";
		public static final String IDATE = "idate";
		public static final String INSTALLDAY = "installday";
		public static final String OGID = "ogid";
		public static final String MAC = "mac";
		public static final String MGRADE = "mgrade";
		public static final String MIP = "mip";
		public static final String ACTIVETOTAL = "activetotal";

		/**
		 * Holds the single value defined for TYPE.
		 */
		public class Type{
			public static final String ACTIVE = "1";
		}
	}

	/**
	 * 功能:用户系统使用信息log
	 */
	public class UserSystemCount {
		/**
		 * Command ID for the user-system record; MOS, MTYPE and MAC reuse the same key strings as
		 * ActiveConst.
		 */
		public static final String LTYPE = "mpersdata";// 命令ID
		public static final String LOGIN = "login";
		public static final String MOS = "mos";
		public static final String MTYPE = "mtype";
		public static final String MAC = "mac";
		/**
		 * Takes a FromPage code.
		 */
		public static final String FROM = "from";
		/**
		 * 该参数为操作回馈信息，仅当该参数为0时Vipplay，Vippay两个参数无效
		 * 此时无需上传，直接传0即可
		 */
		public static final String CONCON = "concon";
		public static final String VIPPLAY = "vipplay";
		public static final String VIPPAY = "vippay";
		public static final String AID = "aid";
		/**
		 * Takes an ActionType code; MULTI takes a MultiType code.
		 */
		public static final String ACTION = "action";
		/**
		 * 此参数表示收藏行为是单个还是多个，默认为单个；
		 */
		public static final String MULTI = "multi";
		
		//action为2：删除播放历史参数，1：删除成功，0：删除失败
		public static final String NET = "net";
		
		//vip推广方式：1.单个vip推广2.全部vip推广3.方案二4.手动售卖
		public static final String VIPPROMODE = "vippromode";
		public static final String CONTYPE = "contype";

		/**
		 * Page codes "1" to "5" run in order and "9" covers any other page, so a new page would
		 * fit in the free range 6 to 8.
		 */
		public class FromPage{
			public static final String HOME_PAGE = "1";
			public static final String KIND_HOME_PAGE = "2";
			public static final String DETAIL_PAGE = "3";
			public static final String PLAY_PAGE = "4";
			public static final String USERSYSTEM_PAGE = "5";
			public static final String OTHER_PAGE = "9";//depotfragment其他的界面
		}
		
		/**
		 * Follows the same convention as FromPage: small codes for known states and "9" for an
		 * unknown one.
		 */
		public class LoginState{
			public static final String UN_LOGIN = "0";
			public static final String LOGINED = "1";
			public static final String VIP_LOGIN = "2";
			public static final String UNKNOW_LOGIN = "9";
		}
		/**
		 * Codes for the ACTION key; DELETE_PLAY_HISTORY ("2") is the case the NET key goes with.
		 */
		public class ActionType{
			public static final String ADD_COLLECT = "0";//添加收藏
			public static final String DELETE_COLLECT = "1";//取消收藏
			public static final String DELETE_PLAY_HISTORY = "2";//删除播放历史
			
		}
		/**
		 * Values for MULTI; "0" is the single-item case.
		 */
		public class MultiType{
			public static final String SINGLE_ACTION = "0";
			public static final String MULTI_ACTION = "1";
		}
	}

	/**
	 * 功能:用户行为信息log
	 */
	public class UserBehavior {
		/**
		 * Same command ID string as UECount.logtype, so records tagged with either cannot be told
		 * apart by command ID.
		 */
		public static final String LTYPE = "mue";//命令ID
		public static final String UTIME = "utime";//时间戳
		public static final String ID = "id";//标签
		public static final String NAME = "name";//类型

		/**
		 * Declares no constants, so the ID key carries whatever string the caller supplies.
		 */
		public class Id{

		}

		/**
		 * Values for the NAME key, mostly in exposure and click pairs for the same screen area.
		 */
		public class Name{
//			无结果搜索
			public static final String NO_RESULT_EXPOSURE = "noresultexposure";
			public static final String NO_RESULT_CLICK = "noresultclick";

//			推荐位
			public static final String PERSONAL_EXPOSURE = "personalexposure";
			public static final String PERSONAL_CLICK = "personalclick";

			public static final String PERSONAL_ADD = "personaladd";
			public static final String PERSONAL_DELETE = "personaldelete";
			public static final String DETAILS_ADD = "detailsadd";
		}
	}

	public class SearchConst{
		public static final String LTYPE = "msearch";// 命令ID
		/**
		 * Takes a State code; State and NoResultState are int constants, unlike most value classes
		 * in this file, which hold strings.
		 */
		public static final String STATE = "state";	// 3:搜索成功  2:正在搜索  1:点击搜索    0：搜索失败 4:搜索取消
		public static final String SNAME = "sname";//搜索的内容
		public static final String CHANNEL = "channel";//影音类别     0 无影音类别  1 有影音类别
		public static final String FROM = "from";   //在影音上：1 通过普通入口（输入法上的搜索键）点击搜索  2 通过sug提示框下边的sug提示   3 通过搜索框下边的热点关键字入口  4 通过搜索记录
		public static final String NORESULT_STATE="noresultstate";
		public static final String ACCURACY="accuracy";//用户点击搜索时影音库能匹配到影音的类型(非mtag),以逗号分隔
		public static final String TURN="turn";//搜索应答置信度
		public static final String TIMECOST="timecost";//搜索应答耗时
		public static final String ERROR_CODE="errorcode";//失败或者取消搜索时的错误码

		/**
		 * Int codes for STATE: 0 failed, 2 trying, 3 succeeded, 4 cancelled.
		 */
		public class State{
			public static final int SEARCH_FAILED = 0;
			public static final int SEARCH_TRY = 2;
			public static final int SEARCH_SUCCEED = 3;
			public static final int SEARCH_CANCEL = 4;
		}
		/**
		 * Uses the same numbers as State, but for the separate noresultstate key.
		 */
		public class NoResultState{
			public static final int NO_RESULT_SEARCH_FAILED = 0;
			public static final int NO_RESULT_SEARCH_TRY = 2;
			public static final int NO_RESULT_SEARCH_SUCCEED = 3;
			public static final int NO_RESULT_SEARCH_CANCEL = 4;
		}
		/**
		 * Int codes 1 to 4 for the FROM key, in the order given by that key's comment.
		 */
		public class SearchKeyWordFromType{
			public static final int SEARCH_KEYWORD_FROM_NORMAL=1;
			public static final int SEARCH_KEYWORD_FROM_SUG=2;
			public static final int SEARCH_KEYWORD_FROM_HOT=3;
			public static final int SEARCH_KEYWORD_FROM_HISTORY=4;
		}
		/**
		 * Int codes 0 and 1 for the CHANNEL key.
		 */
		public class SearchChannelType{
			public static final int SEARCH_NO_CHANNEL_TYPE=0;
			public static final int SEARCH_CHANNEL_TYPE=1;
		}
	}

	public class PageActiveCount{
		/**
		 * Command ID for page-load records; MTYPE and MOS share key strings with other record
		 * types.
		 */
		public static final String LTYPE = "mpageload";
		public static final String PAGE_NAME="pagename";
		public static final String MTYPE = "mtype";
		public static final String MOS = "mos";
		public static final String LOAD_TIME = "loadtime";
		/**
		 * Takes a PageLoad code; the initial value "0" has no constant, so a caller writes it
		 * directly.
		 */
		public static final String PAGE_LOAD = "pageload";  //0：初始值；1：页面开始加载；2：页面加载成功；3：页面加载失败；4：页面在加载时退出
		public static final String ERROR_CODE="errorcode";

		/**
		 * Codes for PAGE_NAME, as strings "1" to "9" with no gaps.
		 */
		public class PageName{
			//1：私有推荐；
			public static final String PAGE_REC="1";
			//2：私有推荐→分类；
			public static final String PAGE_REC_CATEGORY="2";
			//3：热播猜→猜你喜欢
			public static final String PAGE_GUESS="3";
			//4：频道,
			public static final String PAGE_CHANNEL="4";
			//:5 次级频道（频道列表），
			public static final String PAGE_SECONDARY_CHANNEL="5";
			//6：播去播乐-乐
			public static final String PAGE_SHORT_VIDEO="6";
			//7：搜索结果页
			public static final String PAGE_SEARCH_RESULT="7";
			//8：影音详情页
			public static final String PAGE_DETAIL="8";
			//9：图灵接口
			public static final String INTERFACE_TULING="9";
		}

		/**
		 * Codes for PAGE_LOAD; TRY ("1") marks the start of a load, and the other three end it.
		 */
		public class PageLoad{
			public static final String TRY="1";
			public static final String SUCCESS="2";  //2：页面加载成功
			public static final String FAIL="3";  //3：页面加载失败
			public static final String LOADING_QUIT="4";   //4：页面在加载时退出
		}

		/**
		 * Codes for the ERROR_CODE key when PAGE_LOAD reports a failure.
		 */
		public class ErrorCode{
			//1：超时；
			public static final String ERROR_OVERLOAD="1";
			//2：接口访问失败；
			public static final String ERROR_DATA_ANALYSIS="2";
			//3：解析结果失败；
			public static final String ERROR_RESULT="3";
			//4：无网络；
			public static final String ERROR_NET="4";
		}
	}
	/**
	 * 功能:用户影音观看信息log
	 */
	public class OnlinePlayConst{
		/**
		 * Same key string as ActiveConst.ZONE and HomepageClickedSectionConst.ZONE.
		 */
		public static final String ZONE = "hell";//地域信息

		/**
		 * Here the command ID field is named logtype, not LTYPE, so callers must use the field
		 * name each class declares.
		 */
		public static final String logtype = "mvv";// 命令ID
		public static final String OGID = "ogid";
		/**
		 * Takes an int from Type or, for P2P events, from P2PType.
		 */
		public static final String TYPE = "type";
		public static final String FROM = "from";
		public static final String ERRORCODE = "errorcode";
        public static final String MTYPE = "mtype";
		public static final String MEDIA_TYPE = "format";
		/**
		 * 点击状态 ① 1：是播放的在线视频，② 2：是播放的下载的本地视频， ③ 3：点击在搜索用户收藏，播放频道等位置点击在浏览器播放
		 */
		public static final String STYLE = "style";
		public static final String AID = "aid";
		public static final String ATYPE = "atype";
		public static final String SITE = "site";
		public static final String DEFINITION = "definition";
		public static final String GUID = "guid";
		public static final String MAC = "mac";
		public static final String STIME = "stime";
		public static final String PTIME = "ptime";
		public static final String LTIME = "ltime";
		public static final String ATIME = "atime";
		/**
		 * 视频当前所在页面哪里，①1为影音分类列表页，②2 为搜索结果列表页，③3为专题列表页，④4为其它页面
		 */
		public static final String PTYPE = "ptype";
		public static final String ULIKE = "ulike";
		public static final String TOPICID = "topicid";
		public static final String VID = "vid";
		/**
		 * SWITCH_PLAY_COUNT and SWITCH_PLAY_STATE use the same key strings as
		 * DlVideoConst.SWITCH_COUNT and SWITCH_STATE.
		 */
		public static final String SWITCH_PLAY_COUNT = "changesource";//第0次播放成功就不会传
		public static final String SWITCH_PLAY_STATE = "cstype";//出错后上传此字段

		/**
		 * Int codes: 0 error, 1 view, 2 trying, 3 success, 4 finished, 5 site switch.
		 * LocalPlayConst.State reuses 0 to 4 as strings.
		 */
		public class Type{
			public static final int VV = 1;
			public static final int VV_ERROR = 0;
			public static final int VV_TRY = 2;
			public static final int VV_SUCCESS = 3;
			public static final int VV_OVER = 4;
			public static final int VV_SWITCH_SITE= 5;
		}

		/**
		 * Numbered differently from Type: here 1 is a try and 2 a success, whereas in Type 2 is a
		 * try and 3 a success, so values from the two classes cannot be swapped.
		 */
		public class P2PType{
			public static final int P2P_TRY = 1;
			public static final int P2P_SUCCESS = 2;
			public static final int P2P_FAILED = 3;
			public static final int P2P_SWITCH = 4;//失败切源后上传此状态  上传的速度为起始速度
		}

		/**
		 * String codes "1" to "4" for the STYLE key.
		 */
		public class Style{
			public static final String ONLINEPLAY = "1";
			public static final String DOWNLOADPLAY = "2";
			public static final String BROWSERPLAY = "3";
			public static final String VIPPLAY = "4";
		}

		/**
		 * String codes "1" to "5" for ERRORCODE.
		 */
		public class ErrorCode{
			public static final String PAGE_UNOPEN = "1";
			public static final String UN_PLAY = "2";
			public static final String UN_FLUENT = "3";
			public static final String UN_COMPLETE = "4";
			public static final String UN_CLEAR = "5";
		}

		/**
		 * Values for SWITCH_PLAY_STATE; they match DlVideoConst.SwitchState ("0" fail, "2" try).
		 */
		public class SwitchPlayState{
			public static final String SWITCH_PLAY_FAIL = "0";
			public static final String SWITCH_PLAY_TRY = "2";
		}


	}

	/**
	 * @功能:本地影片播放记录
	 */
	public class LocalPlayConst{
		/**
		 * Same literal as UPLOAD_COUNT_TIME, written out rather than referenced.
		 */
		public static final String ITIME = "itime";//播放开始播放视频时间

		public static final String logtype = "mlvv";// 命令ID
		public static final String MTYPE = "mtype";
		public static final String MOS = "mos";
		public static final String CPU = "cpu";
		public static final String MAC = "mac";

		/**
		 * Takes a State code as a string.
		 */
		public static final String STATE = "state";

		public static final String VTYPE = "vtype";
		public static final String VCODE = "vcode";
		public static final String FPS = "fps";
		public static final String GUID = "guid";
		public static final String BPS = "bps";
		public static final String ATIME = "atime";
		public static final String FLR = "flr";
		public static final String OGID = "ogid";
		public static final String RESOLUTION = "resolution";
		/**
		 * Takes a PType decoder code: "1" system, "2" software, "3" system-plus.
		 */
		public static final String PTYPE = "ptype";

		/**
		 * The same numbers as OnlinePlayConst.Type 0 to 4, but as strings.
		 */
		public class State{
			public static final String VV = "1";
			public static final String VV_ERROR = "0";
			public static final String VV_TRY = "2";
			public static final String VV_SUCESS = "3";
			public static final String VV_OVER = "4";
		}

		public class PType{
			public static final String SYS_DECODE = "1";
			public static final String SOFT_DECODE = "2";
			public static final String SYS_PLUS_DECODE = "3";
		}
	}

	/**
	 * 影音推广证明
	 */
	public class ADOther{
		/**
		 * Record with a single parameter, other_url, alongside its command ID.
		 */
		public static final String logtype = "ad_other";
		public static final String other_url = "other_url";//其他推广点的mofunc地址
	}


	/**
	 * 推广统计
	 */
	public class ADCount{
		/**
		 * Declares only the command ID, so parameter keys for this record come from elsewhere.
		 */
		public static final String logtype = "mad";//推广点

	}

	/**
	 * 异常信息上传
	 */
	public class ExceptionInfoCount{
		/**
		 * Monitoring record; TYPE takes a Type value and BUSINESS a Business value.
		 */
		public static final String logtype = "monitor";

		public static final String TYPE = "type";
		public static final String BUSINESS = "business";
		public static final String XSPENT = "xspent";
		public static final String CODE = "code";

		/**
		 * STIME and RTIME are two time keys recorded together with XSPENT and CODE.
		 */
		public static final String STIME = "stime";
		public static final String RTIME = "rtime";

		/**
		 * Distinguishes records sent on a timeout from records sent on an exception.
		 */
		public class Type{
			public static final String TIMEOUT = "timeout";
			public static final String EXCEPTION = "exception";
		}

		/**
		 * Names the request area the timeout or exception came from.
		 */
		public class Business{
			public static final String INDEX = "index";
			public static final String LIST = "list";
			public static final String DETAIL = "detail";
			public static final String SEARCH = "search";
		}
	}

	/**
	 * 地区统计
	 */
	public class ZoneCount{
		public static final String logtype = "area";
		/**
		 * Refers to the top-level UPLOAD_COUNT_TIME, so both always carry the same key.
		 */
		public static final String ITIME = UPLOAD_COUNT_TIME;

		public static final String CODE = "code";//应用商店版本号
		/**
		 * Takes a Network code; LONGITUDE, GPS, ERRORCODE and NETERRORCODE each have their own
		 * value class below.
		 */
		public static final String NETWORK = "network";  //0：无网络；1：wifi；2：2g；3：3g
		public static final String LONGITUDE = "longitude";//经纬度(只标记成功与失败两种值)
		public static final String GPS = "gps";//gps是否打开
		public static final String ERRORCODE = "errorcode";//定位失败错误码
		public static final String NETERRORCODE = "neterrorcode";//无网络错误码

		/**
		 * Network codes "0" to "3"; "0" means no network.
		 */
		public class Network{
			public static final String NONET = "0";//0：无网络
			public static final String WIFI = "1";//1：WI-FI
			public static final String _2G = "2";//2：2g
			public static final String _3G = "3";//3：3g
		}

		/**
		 * LONGITUDE records only whether a fix was counted ("1") or not ("0"), not the
		 * coordinates.
		 */
		public class Longitude{
			public static final String HASCOUNT = "1";
			public static final String NOTCOUNT = "0";
		}

		public class Gps{
			public static final String GPSON = "1";
			public static final String GPSOFF = "0";
		}

		/**
		 * Location failure codes for ERRORCODE; network failures go in the separate NETERRORCODE
		 * key and use Neterrorcode.
		 */
		public class Errorcode{
			public static final String LOCALDATA = "1";//上一次定位的经纬度
			public static final String LOALFAIL = "2";//本地定位错误
			public static final String NOTSAVE = "3";//上一步定位的经纬度没有保存
		}

		/**
		 * The values "1" and "2" overlap with Errorcode, so the key, not the value, tells the two
		 * apart.
		 */
		public class Neterrorcode{
			public static final String NONET = "1";//无网络
			public static final String TIMEOUT = "2";//网络超时
		}

	}

	/**
	 * 下载应用时候的上传
	 */
	public class DlAppConst{

		/**
		 * Command ID for app-download promotion records; TYPE takes a Type code.
		 */
		public static final String LTYPE = "appdownload";
		public static final String TYPE = "type";
		public static final String MLOCATION = "mlocation";
		public static final String MID = "mid";
		public static final String PACKAGE = "package";

		/**
		 * Codes "1" to "4" follow the order of the funnel: shown, download tapped, downloaded,
		 * installed.
		 */
		public class Type{
			public static final String EXHIBITION = "1";//推广展示
			public static final String DL_TRY = "2";//尝试点击推广下载
			public static final String DL_SUCCEED = "3";//点卡下载成功
			public static final String INSTALL_SUCCEED = "4";//安装成功
		}

		/**
		 * Page names as strings.
		 */
		public class CallTtpodType{
			public static final String SEARCH = "search";//搜索页
			public static final String PLAY = "play";//播放页
		}
	}

	/**
	 * 影音下载统计
	 */
	public class DlVideoConst{
		/**
		 * Command ID for video-download records; several keys (ATYPE, SITE, TOPICID, ULIKE, VID)
		 * use the same strings as in OnlinePlayConst.
		 */
		public static final String LTYPE = "mdownload";// 命令ID
		public static final String AID = "aid";
		public static final String ATYPE = "atype";
		public static final String ERRORCODE = "errorcode";
		/**
		 * A separate key from ERRORCODE, written in mixed case.
		 */
		public static final String P2PERRORCODE = "errorcodeP2P";
		public static final String FROM = "from";
		public static final String MTYPE = "mtype";
		public static final String SDDIR = "sddir";
		public static final String SDSTATE = "sdstate";
		public static final String SDYUVOLUME = "sdyuvolume";
		public static final String SITE = "site";
		public static final String STATE = "state";
		public static final String SWITCH_COUNT = "changesource";
		public static final String SWITCH_STATE = "cstype";
		public static final String TOPICID = "topicid";
		public static final String ULIKE = "ulike";
		public static final String URL = "url";
		public static final String VID = "vid";

		/**
		 * Codes "1" and "2" for the download error keys.
		 */
		public class FaileReason{
			public static final String ERRORCODE1 = "1";
			public static final String ERRORCODE2 = "2";
		}

		/**
		 * Codes 0, 2, 3, 4 as strings; "1" is not defined, and "4" marks a source switch.
		 */
		public class State{
			public static final String FAILED = "0";
			public static final String TRY = "2";
			public static final String SUCCEED = "3";
			public static final String SWITCH = "4";
		}

		/**
		 * Values for SWITCH_STATE, matching OnlinePlayConst.SwitchPlayState.
		 */
		public class SwitchState{
			public static final String FAIL = "0";
			public static final String TRY = "2";
		}
	}

	/**
	 * 主页前台面积总量为1的总点击区域
	 */
	public class HomepageClickedSectionConst{
		/**
		 * Command ID for home-page click records; ILOCATION takes a Location value.
		 */
		public static final String LTYPE = "mindex";// 命令ID
		public static final String ZONE = "hell";//地域信息
		public static final String UTYPE = "utype";
		public static final String ID = "id";   //推荐官方检索id（如检索关键字id：0：众深 1：搜索 2：列表 3：指定红点ID为电影 4：红点ID为喜剧 5：ID为猜你喜欢 6：分类，默认id为2）
		/**
		 * 点击位置，取值见Location
		 */
		public static final String ILOCATION = "ilocation";

		/**
		 * Location values are lower-case strings; the last three are for tablet screens, as the
		 * comment above them says.
		 */
		public class Location{
			public static final String LIST = "list";
			public static final String FOCUS = "focus";
			public static final String TOPIC = "topic";
			public static final String CHANNELALL = "channelall";
			public static final String PAGESECOND = "pagesecond";
			public static final String SEARCHA = "searcha";
			public static final String SEARCHC = "searchc";
			public static final String SEARCHL = "searchl";
			public static final String PLAY_HISTROY = "playhistroy";
			//聚合
			public static final String ILIKE = "ilike";
			public static final String TUCAO = "tucao";
			
//			平板功能
			public static final String TOP_NEWS = "topnews";//资讯
			public static final String TOP_MUSIC = "topmusic";//头条音乐
			public static final String SHORT_MOVIE = "shortmovie";//视频
		}
	}

	/**
	 * 猜你喜欢统计
	 */
	public class ILikeConst{
		/**
		 * Command ID for guess-you-like records; CID takes a CIDTYPE value naming the screen.
		 */
		public static final String LTYPE = "mlike";// 命令ID
		public static final String AID = "aid";
		public static final String ATYPE = "atype";
		public static final String CID = "cid";
		public static final String DATALOAD = "dataload";
		public static final String FROM_AID = "fromaid";
		public static final String UE = "ue";

		/**
		 * Screen names used as CID values.
		 */
		public class CIDTYPE{
			public static final String DETAIL = "detail";
			public static final String HOMEILIKE = "homeilike";
			public static final String LIST = "list";
			public static final String MYBAOFENG = "mybaofeng";
			public static final String PLAY = "play";
			public static final String SEARCH = "search";
		}
	}

	/**
	 * 推送统计
	 */
	public class PushConst {
		/**
		 * Command ID for push records; FROM takes an int from From and STATE a string from State.
		 */
		public static final String LTYPE = "mpush";// 命令ID
		/**
		 * 本参数主要分为两个状态，
		 ① 1为推送的内容点击时第一次上传的状态，　
		 ② 2为推动内容在点击后才能知道的状态

		 */
		public static final String TYPE = "type";
		public static final String ID = "id";
		public static final String FROM = "from";
		public static final String STATE = "state";

		/**
		 * Int codes 1 to 5 naming the push channel.
		 */
		public class From{
			public static final int FROM_BAOFENG = 1;
			public static final int FROM_XIAOMI = 2;
			public static final int FROM_UMENG = 3;
			public static final int FROM_GETUI =4;
			public static final int FROM_XIAOMI_NOTIFICATION_BAR = 5;
		}

		/**
		 * "1" when a push is received, "2" when it is clicked.
		 */
		public class State{
			public static final String RECEIVE = "1";
			public static final String CLICK = "2";
		}

	}

	/**
	 * 专题
	 */
	public class TopicConst{
		/**
		 * Topic record with one parameter, TOPIC.
		 */
		public static final String logtype = "mtopic";//函数命令ID
		public static final String TOPIC = "topic";
	}

	/**
	 * 主屏用户行为调用UE
	 */
	public class UECount{
		/**
		 * Same command ID and ID/NAME keys as UserBehavior, so the two classes describe the same
		 * record layout.
		 */
		public static final String logtype = "mue";//函数命令ID
		public static final String ID = "id";
		public static final String NAME = "name";
	}
}
