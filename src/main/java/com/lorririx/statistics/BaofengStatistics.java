/*
 * Collects the app's analytics calls in one static facade that reports each user or playback event
 * to up to two sinks: a named MobclickAgent event and a tagged key-value map passed to
 * BfCountAgent. Most methods follow one pattern: they stop with an error log when context is null,
 * record a fixed MobclickAgent event name (sometimes with one string value such as a site or
 * package), and forward the caller's map to BfCountAgent under a category tag such as "mvv",
 * "mlvv", "mdownload", "appdownload" or "mad". The app-center methods first pull the "package"
 * entry through gePackageName and drop the event when it is missing. Ad tracking goes through
 * AdMasterCountContext. init should run before the event methods, since it is where IRMonitorUtil,
 * AdMasterCountContext and BfCountAgent receive a context. The class keeps no mutable state; every
 * call is independent.
 */
package com.lorririx.statistics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lorririx.statistics.admaster.AdMasterCountContext;
import com.lorririx.statistics.bf.BfCountAgent;
import com.lorririx.statistics.util.IRMonitorUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Every member is static and no field changes after class load, so calls from any component or
 * thread see the same behaviour and need no instance.
 */
public class BaofengStatistics {

	/**
	 * Log tag for the null-context guards and the two 3D debug logs; onOnlinePlayTry writes its
	 * debug line under a different tag, so filtering by this one does not show it.
	 */
	private static final String TAG = "BaofengStatistics";

	/**
	 * Sets up the reporting backends once at startup. A null context logs an error and returns
	 * before anything is initialised, so none of AdMasterCountContext, BfCountAgent or
	 * IRMonitorUtil receives a context from this class.
	 */
	public static void init(Context context, int IRMonitorEnable, boolean isActivityStatistic) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		// Swapping to the application context means the SDKs set up below keep a reference that
		// lives as long as the process, not a possibly short-lived Activity passed in by the
		// caller.
		context = context.getApplicationContext();

		// isActivityStatistic gates only the IRMonitorUtil setup and the MobclickAgent
		// configuration; with false, those two are skipped but AdMaster and BfCountAgent below are
		// still initialised.
		if (isActivityStatistic) {
			// IRMonitorEnable is handed through unchanged as the switch state before Init is
			// called, so the caller decides the value, not this class.
			IRMonitorUtil.setSwitchState(IRMonitorEnable);
			IRMonitorUtil.Init(context, "YOUR_IRMONITOR_APP_KEY", null, false);

			MobclickAgent.updateOnlineConfig(context);// 设置在线参数,友盟的统计代码

			// Because this runs inside init, an earlier setDebugMode(true) call is overwritten
			// whenever init runs with isActivityStatistic true; enable debug output after init if
			// it is wanted.
			MobclickAgent.setDebugMode(false);// 调用此方法关闭友盟的所有日志输出
		}

		// Runs regardless of the flag, after the context has already become the application
		// context, so AdMasterCountContext and BfCountAgent always get the long-lived context.
		initAdMaster(context);

		BfCountAgent.init(context);
	}

	/**
	 * Unlike the event methods, there is no null check here and the context is passed as given,
	 * not converted to the application context; MobclickAgent expects this call paired with
	 * onPause for session timing.
	 */
	public static void onResume(Context context) {
		MobclickAgent.onResume(context);
		// IRMonitorUtil is notified on every resume even when init ran with isActivityStatistic
		// false, so it receives resume events without having been set up by init.
		IRMonitorUtil.onResume(context);

	}

	public static void onPause(Context context) {
		// Mirror of onResume: both sinks get the pause in the same order, MobclickAgent first,
		// then IRMonitorUtil.
		MobclickAgent.onPause(context);
		IRMonitorUtil.onPause(context);
	}

	/**
	 * Thin pass-through to MobclickAgent; see init for how the later setDebugMode(false) there
	 * interacts with a call made before it.
	 */
	public static void setDebugMode(boolean enable) {
		MobclickAgent.setDebugMode(enable);
	}

	/**在应用启动的时候调用*/
	public static void active(Context context, HashMap<String, String> map) {
		// Startup activation is recorded twice: as the "StormActive" event and as the caller's map
		// under the "mactive" tag. The map is not checked and goes to BfCountAgent as it is,
		// including null.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "StormActive");

		BfCountAgent.onEvent(context, "mactive", map);
	}

	/**应用启动后成功加载主页数据，包括正在热映和今日开播的影片信息*/
	public static void loadHomeSuccess(Context context) {
		// Records only a MobclickAgent event; nothing reaches BfCountAgent, so this event does not
		// appear under any BfCountAgent tag.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "LoadHomePageSuccess");
	}

	/**进入影片详情页面成功,这是该页面有效加载的依据，包括主演，标签等影片具体信息的显示*/
	public static void loadDetailPageSuccess(Context context) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "LoadDetailPageSuccess");
	}

	/**发起下载视频,事件参数:"movie_name" 电影名称，"movie_id" 电影ID,"site"网站,"mintype"格式,"wifi"连接网络情况*/
	public static void downloadVideoTry(Context context, HashMap<String, String> map) {
		// Both context and map must be non-null because map.get("site") follows; either being null
		// ends the call after the error log, so neither sink records the attempt.
		if (null == context || null == map) {
			Log.e(TAG, "context = null");
			return;
		}

		// A missing "site" key or an empty value is replaced by a fixed fallback label, so
		// MobclickAgent always gets a non-empty value; for example a map with site "abc" records
		// "abc", a map without the key records the fallback.
		String site = map.get("site");
		if (TextUtils.isEmpty(site)) {
			site = "unkown";
		}
		// MobclickAgent receives only the site string as the event value, while the full map,
		// including site, movie fields and network state, goes to BfCountAgent below.
		MobclickAgent.onEvent(context, "DownloadVideoTry", site);

		// The try, switch, success, fail and P2P-fail download methods all use the "mdownload"
		// tag, so the tag alone does not tell these events apart; any distinction has to travel
		// inside the map.
		BfCountAgent.onEvent(context, "mdownload", map);
	}

	/**视频下载切换IP,*/
	public static void downloadVideoSwitch(Context context, HashMap<String, String> map) {
		// Only context is checked; the map goes straight to BfCountAgent under "mdownload" and no
		// MobclickAgent event is recorded for an IP switch.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		BfCountAgent.onEvent(context, "mdownload", map);
	}

	/**视频成功下载完成,事件参数:movie_name电影名称 "movie_id" 电影ID,"site"网站,"mintype"格式,"wifi"连接网络情况*/
	public static void downloadVideoSuccess(Context context, HashMap<String, String> map) {
		// Same guard and site fallback as downloadVideoTry; only the MobclickAgent event name
		// differs, so keep the two in step when changing either.
		if (null == context || null == map) {
			Log.e(TAG, "context = null");
			return;
		}

		String site = map.get("site");
		if (TextUtils.isEmpty(site)) {
			site = "unkown";
		}
		MobclickAgent.onEvent(context, "DownloadVideoSuccess", site);

		BfCountAgent.onEvent(context, "mdownload", map);
	}

	/**视频下载异常信息码收集*/
	public static void downloadVideoFail(Context context, HashMap<String, String> map) {
		// Only context is checked here, yet map.get runs right after, so callers must pass a
		// non-null map to this method.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		String site = map.get("site");
		if (TextUtils.isEmpty(site)) {
			site = "unkown";
		}
		MobclickAgent.onEvent(context, "DownloadVideoFail", site);

		BfCountAgent.onEvent(context, "mdownload", map);
	}

	/**P2P视频下载失败,事件参数:"movie_name" 电影名称，"movie_id" 电影ID,"site"网站,"mintype"格式,"wifi"连接网络情况,"fail_info"失败信息*/
	public static void downloadP2PVideoFail(Context context, HashMap<String, String> map) {
		// Records a MobclickAgent event with no value, then forwards the map under "mdownload"
		// without looking at it, so no site fallback applies here.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "DownloadP2PVideoFail");
		BfCountAgent.onEvent(context, "mdownload", map);
	}

	/**在发起搜索的时候调用
	 * 事件参数: if local ：搜到几个，错误信息，doc词，query词,if net: 成功或者失败，doc词*/
	public static void searchTry(Context context, String tag, HashMap<String, String> map) {
		// Unlike the fixed-tag methods, the BfCountAgent tag comes from the caller, so a search
		// event lands under whatever tag is passed, including null.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "SearchTry");

		BfCountAgent.onEvent(context, tag, map);
	}

	/**在发起搜索的时候调用,失败调用这个函数
	 * 事件参数: if local ：搜到几个，错误信息，doc词，query词,if net: 成功或者失败，doc词*/
	public static void searchFaile(Context context, String tag, HashMap<String, String> map) {
		// Same shape as searchTry with the "SearchFaile" event; the four search outcomes share the
		// caller's tag, so outcome and tag are chosen independently.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "SearchFaile");
		BfCountAgent.onEvent(context, tag, map);
	}

	/**在发起搜索的时候调用,无结果调用这个函数
	 * 事件参数: if local ：搜到几个，错误信息，doc词，query词,if net: 成功或者失败，doc词*/
	public static void searchNoresult(Context context, String tag, HashMap<String, String> map) {
		// No-result outcome of a search: only the MobclickAgent event name differs from the other
		// three search methods.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "SearchNoresult");
		BfCountAgent.onEvent(context, tag, map);
	}

	/**在发起搜索的时候调用,成功调用这个函数
	 * 事件参数: if local ：搜到几个，错误信息，doc词，query词,if net: 成功或者失败，doc词*/
	public static void searchSuccess(Context context, String tag, HashMap<String, String> map) {
		// Success outcome of a search, recorded with the "SearchSuccess" event plus the
		// caller-tagged map.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "SearchSuccess");
		BfCountAgent.onEvent(context, tag, map);
	}

	/**加载拼音搜索页成功*/
	public static void loadPinYinSearchPageSuccess(Context context) {
		// The three pinyin search methods record a MobclickAgent event only and take nothing but a
		// context.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "LoadPinyinSearchPageSuccess");
	}

	/**拼音搜索成功调用该函数*/
	public static void pinYinSearchSuccess(Context context) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "PinyinSearchSuccess");
	}

	/**发起拼音搜索时调用此函数*/
	public static void pinYinSearchTry(Context context) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "PinyinSearchTry");
	}

	/**进入极速传送页面时调用该函数*/
	public static void loadExtremeSpeedTransferPageTry(Context context, HashMap<String, String> map) {
		// This and the next four transfer methods each record one MobclickAgent event name and
		// nothing for BfCountAgent.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "LoadExtremeSpeedTransferPageTry");
	}

	/**点击极速传送入口时调用该函数*/
	public static void localExtremeSpeedTransferPageTry(Context context, HashMap<String, String> map) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		// Event name differs from the method above by its first word only, so the two are easy to
		// swap by mistake when editing.
		MobclickAgent.onEvent(context, "LocalExtremeSpeedTransferPageTry");
	}

	/**点击让好友扫描时候调用*/
	public static void sendFileByExtremeSpeedTry(Context context, HashMap<String, String> map) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "SendFileByExtremeSpeedTry");
	}

	/**扫描好友的二维码时候调用*/
	public static void receiveFileByExtremeSpeedTry(Context context, HashMap<String, String> map) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "ReceiveFileByExtremeSpeedTry");
	}

	/**扫描好友的二维码，极速传送成功时调用*/
	public static void sendFileByExtremeSpeedSuccess(Context context, HashMap<String, String> map) {
		// Last of the transfer events; it reports the success name, while the try events are
		// recorded by the methods above.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "SendFileByExtremeSpeedSuccess");
	}

	/**用户点击focus的内容时候调用此函数,事件参数:点击的影片名字、影片的url、影片的id*/
	public static void clickFocusContent(Context context, String tag, HashMap<String, String> map) {
		// Records "ClickFocusContent" and forwards the map under the caller's tag, the same
		// pairing used by clickTopicContent.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "ClickFocusContent");
		BfCountAgent.onEvent(context, tag, map);
	}
	
	/**用户点击短视频时调用此函数*/
	public static void clickShortVideoCount(Context context, String tag, HashMap<String, String> map) {
		// BfCountAgent only; short-video clicks do not produce a MobclickAgent event.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		BfCountAgent.onEvent(context, tag, map);
	}

	/**用户点击home页面(正在热映、今日开播)列表内容时候调用此函数*/
	public static void clickListContent(Context context, HashMap<String, String> map) {
		// Home list clicks go to BfCountAgent under the fixed "mindex" tag, while MobclickAgent
		// gets the "ClickListContent" name.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "ClickListContent");
		BfCountAgent.onEvent(context, "mindex", map);
	}
	
	
	//点击不喜欢的影片
	public static void clickILike(Context context, HashMap<String, String> map) {
		// BfCountAgent only, under the fixed "mlike" tag; nothing is sent to MobclickAgent.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		BfCountAgent.onEvent(context, "mlike", map);
	}	

	/**用户点击大家都在看页面内容时候调用此函数,事件参数:点击的影片名字、影片的url、影片的id*/
	public static void clickTopicContent(Context context, String tag, HashMap<String, String> map) {
		// Same pairing as clickFocusContent: a fixed MobclickAgent event plus the map under a
		// caller-chosen tag.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "ClickTopicContent");
		BfCountAgent.onEvent(context, tag, map);
	}

	//收到push
	public static void receivePushMessage(Context context, String tag, HashMap<String, String> map) {
		// Receiving and clicking a push (next method) have identical bodies, so the caller's tag
		// is the only thing that separates them in BfCountAgent.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		BfCountAgent.onEvent(context, tag, map);
	}


	//用户点击push
	public static void clickPushMessage(Context context, String tag, HashMap<String, String> map) {
		// Identical to receivePushMessage; pass a different tag to keep push clicks apart from
		// push receipts.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		BfCountAgent.onEvent(context, tag, map);
	}

	//点击详情页面的推荐
	public static void clickRecommendVideoInDetailPage(Context context, HashMap<String, String> map) {
		// MobclickAgent only, with a fixed event name.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "ClickRecommendVideoInDetailPage");
	}

	//播放到片尾点击的推荐
	public static void clickRecommendVideoInPlayPage(Context context, HashMap<String, String> map) {
		// The recorded event name is "ClickRecommendVideoInPlayEndPage", which differs from the
		// method name.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "ClickRecommendVideoInPlayEndPage");
	}
	
	//加载主题页面成功
	public static void loadTopicPageSuccess(Context context, HashMap<String,String> map){
		// Sends the same map to both sinks: MobclickAgent receives it as event attributes and
		// BfCountAgent under "mtopic".
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		// Along with onUmengEvent's map overload, this is one of two places that hand a whole map
		// to MobclickAgent; the other event methods send at most one string value.
		MobclickAgent.onEvent(context, "LoadTopicPageSuccess",map);
		BfCountAgent.onEvent(context, "mtopic", map);
	}

	/**
	 * 应用中心App 激活次数
	 * map需包含以下字段：包名(package)
	 * @param context
	 */
	public static void loadAppInLampSuccess(Context context, HashMap<String, String> map) {
		// gePackageName returns null for a null context, a null map or a map without "package",
		// and isEmpty also catches an empty string, so all four cases end here with an error log
		// and nothing recorded.
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		// MobclickAgent gets only the package name as its value, e.g. a map {"package": "com.a.b"}
		// records value "com.a.b", while BfCountAgent gets the whole map under "appdownload".
		MobclickAgent.onEvent(context, "LoadAppInLampSuccess", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	/**
	 * 应用中心App点击下载按钮
	 */
	public static void downloadAppInLampTry(Context context, HashMap<String, String> map) {
		// Same validation and routing as loadAppInLampSuccess; each app-center method differs only
		// in its MobclickAgent event name.
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		MobclickAgent.onEvent(context, "DownloadAppInLampTry", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	/**
	 * 应用中心App下载完成
	 */
	public static void downloadAppInLampSuccess(Context context, HashMap<String, String> map) {
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		MobclickAgent.onEvent(context, "DownloadAppInLampSuccess", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	/**
	 * 打开完成后安装完成，并打开应用
	 */
	public static void installAppInLampSuccess(Context context, HashMap<String, String> map) {
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		MobclickAgent.onEvent(context, "InstallAppInLampSuccess", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}


	/**
	 * 应用详情页面的App 激活次数
	 * map需包含以下字段：包名(package)
	 * @param context
	 */
	public static void loadAppInStartPageSuccess(Context context, HashMap<String, String> map) {
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		MobclickAgent.onEvent(context, "LoadAppInStartPageSuccess", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	/**
	 * 应用详情页面的App点击下载按钮,侧调用接口在gePackageName里面
	 * 旧版应用中心和焦点图在推荐App界面共用方法
	 */
	public static void downloadAppInStartPageTry(Context context, HashMap<String, String> map) {
		// Each StartPage, Focus, Ttpod, PowerSaving and DetailPage app method repeats this
		// gePackageName-plus-isEmpty guard, so a change to the required key needs to be made in
		// gePackageName only.
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		MobclickAgent.onEvent(context, "DownloadAppInStartPageTry", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}


	/**
	 * 应用详情页面的App点击下载按钮,侧调用接口在gePackageName里面
	 */
	public static void downloadAppInFocusTry(Context context, HashMap<String, String> map) {
		// The package name is required even though it is not sent anywhere here; the method
		// records nothing in MobclickAgent and forwards only the map under "appdownload".
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		BfCountAgent.onEvent(context, "appdownload", map);
	}

	/**
	 * 应用详情页面的App按钮下载完毕,侧调用接口在gePackageName里面
	 */
	public static void downloadAppInStartPageSuccess(Context context, HashMap<String, String> map) {
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		MobclickAgent.onEvent(context, "DownloadAppInStartPageSuccess", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}


	/**
	 * 应用详情页面的App按钮下载完毕,侧调用接口在gePackageName里面
	 */
	public static void downloadAppInFocusSuccess(Context context, HashMap<String, String> map) {
		// Like downloadAppInFocusTry: requires a non-empty package, then sends only the map to
		// BfCountAgent.
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		BfCountAgent.onEvent(context, "appdownload", map);
	}


	/**
	 * 打开完成后安装完成，并打开应用
	 */
	public static void installAppInStartPageSuccess(Context context, HashMap<String, String> map) {
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		MobclickAgent.onEvent(context, "InstallAppInStartPageSuccess", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	/**
	 * 打开完成后安装完成，并打开应用
	 */
	public static void installAppInFocusSuccess(Context context, HashMap<String, String> map) {
		// Third Focus method with the same shape; the Focus family has no MobclickAgent
		// counterpart.
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		BfCountAgent.onEvent(context, "appdownload", map);
	}

	/**
	 * 加载请求TTPOD出现
	 * map需包含以下字段：包名(package)
	 * @param context
	 */
	public static void loadAppInTtpodSuccess(Context context, HashMap<String, String> map) {
		// The four Ttpod app methods share the "appdownload" tag with every other app-center
		// method; only the MobclickAgent name identifies the source.
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		MobclickAgent.onEvent(context, "LoadAppInTtpodSuccess", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	/**
	 * TTPOD出现的点击下载次数
	 */
	public static void downloadAppInTtpodTry(Context context, HashMap<String, String> map) {
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		MobclickAgent.onEvent(context, "DownloadAppInTtpodTry", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	/**
	 * TTPOD出现的下载完次数
	 */
	public static void downloadAppInTtpodSuccess(Context context, HashMap<String, String> map) {
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		MobclickAgent.onEvent(context, "DownloadAppInTtpodSuccess", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	/**
	 * TTPOD 安装次数
	 * map需包含以下字段：包名(package)
	 * @param context
	 */
	public static void installAppInTtpodSuccess(Context context, HashMap<String, String> map) {
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		MobclickAgent.onEvent(context, "InstallAppInTtpodSuccess", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	/**
	 * TTPOD出现下载失败的原因
	 */
	public static void downloadAppInTtpodFail(Context context, String faileInfo) {
		// Takes the failure text directly instead of a map; it is passed to MobclickAgent as
		// given, with no empty-value fallback.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "DownloadAppInTtpodFail", faileInfo);
	}

	/**
	 * TTPOD唤醒
	 */
	public static void callTtpod(Context context, String tag)  {
		// The caller's tag becomes the MobclickAgent event value; nothing goes to BfCountAgent.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "CallTtpod", tag);
	}

	/**
	 * 省电应用在app中心出现的次数
	 */
	public static void loadAppInPowerSavingSuccess(Context context, HashMap<String, String> map) {
		// The power-saving family repeats the app-center pattern; its MobclickAgent names all
		// contain "PowerSaving".
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		MobclickAgent.onEvent(context, "LoadAppInPowerSavingSuccess", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	/**
	 * 省电应用在app中心点击下载的次数
	 */
	public static void downloadAppInPowerSavingTry(Context context, HashMap<String, String> map) {
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		MobclickAgent.onEvent(context, "DownloadAppInPowerSavingTry", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	/**
	 * 省电应用下载成功的次数
	 */
	public static void downloadAppInPowerSavingSuccess(Context context, HashMap<String, String> map) {
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		MobclickAgent.onEvent(context, "DownloadAppInPowerSavingSuccess", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	/**
	 * 省电应用安装次数
	 */
	public static void installAppInPowerSavingSuccess(Context context, HashMap<String, String> map) {
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		MobclickAgent.onEvent(context, "InstallAppInPowerSavingSuccess", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	/**
	 * 省电应用中心唤醒
	 */
	public static void callAppForPowerSaving(Context context, String packageName) {
		// The package name is passed as the event value without checking it for null or empty,
		// unlike the map-based app methods.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "CallAppForPowerSaving", packageName);
	}

	/**
	 * 应用详情界面加载出来
	 */
	public static void loadAppInDetailPageSuccess(Context context, HashMap<String, String> map) {
		// Detail-page app events use the same guard and tags as the other app-center families.
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		MobclickAgent.onEvent(context, "LoadAppInDetailPageSuccess", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	/**
	 * 应用详情界面下载应用的次数 step:0开始下载 1安装完成
	 */
	public static void downloadAppInDetailPageTry(Context context, HashMap<String, String> map) {
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		MobclickAgent.onEvent(context, "DownloadAppInDetailPageTry", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}


	/**
	 * 应用详情界面下载应用完成次数和安装的次数统计
	 */
	public static void downloadAppInDetailPageSuccess(Context context, HashMap<String, String> map) {
		String bfPackage = gePackageName(context, map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		MobclickAgent.onEvent(context, "DownloadAppInDetailPageSuccess", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	/**
	 * 应用详情界面下载应用完成次数和安装的次数统计
	 */
	public static void installAppInDetailPageSuccess(Context context, HashMap<String, String> map) {
		String bfPackage = gePackageName(context,map);

		if (TextUtils.isEmpty(bfPackage)) {
			Log.e(TAG, "bfPackage = null");
			return;
		}

		MobclickAgent.onEvent(context, "InstallAppInDetailPageSuccess", bfPackage);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	/**
	 * 应用详情界面推荐查看的次数
	 */
	public static void clickAppRecommendButtonInDetailPage(Context context, String bfPackage) {
		// Takes the package directly and records it as the event value; BfCountAgent is not
		// involved.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "ClickAppRecommendButtonInDetailPage", bfPackage);
	}

	/**
	 * 详情界面链接点击次数
	 *
	 * @param context
	 */
	public static void clickLinkRecommendInDetailPage(Context context, String url) {
		// The URL string itself becomes the MobclickAgent event value.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "ClickLinkRecommendInDetailPage", url);
	}

	/**
	 * 在详情界面唤醒应用
	 */
	public static void callAppInDetailPage(Context context, String bfPackage) {
		// Same shape as the recommend-button method above, with the package as the event value.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "CallAppInDetailPage", bfPackage);
	}

	/**
	 * 应用推荐页面加载并展示成功
	 */
	public static void loadRecommendedAppPageSuccess(Context context) {
		// The page-load and menu-click methods from here on record one fixed MobclickAgent event
		// each.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "LoadRecommendedAppPageSuccess");
	}

	/**
	 * 有趣的游戏界面加载并展示成功
	 */
	public static void loadInterestingGamePageSuccess(Context context) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		MobclickAgent.onEvent(context, "LoadInterestingGamePageSuccess");
	}

	/**
	 * 顶栏合作入口点击次数
	 */
	public static void clickCooperateButtonInTopBar(Context context) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "ClickCooperateButtonInTopBar");
	}

	/**
	 * 顶栏游戏中心入口点击次数
	 */
	public static void clickGameCenterButtonInTopBar(Context context) {
		// The recorded name is "GameCenterTopbarIconClick", not the method name, so searches for
		// this event must use that string.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "GameCenterTopbarIconClick");
	}

	/**
	 * 侧边栏游戏中心入口点击次数
	 */
	public static void clickGameCenterButtonInSlide(Context context) {
		// Recorded as "GameCenterSlideIconClick"; the top-bar and slide entries are separate
		// events.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "GameCenterSlideIconClick");
	}

	/**
	 * 侧边栏合作入口点击数
	 */
	public static void clickCooperateSlide(Context context) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "ClickCooperateSlide");
	}

	/**
	 * 侧边栏论坛入口点击数
	 */
	public static void clickForumSlide(Context context) {
		// Recorded as "ForumInSlideClick".
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "ForumInSlideClick");
	}

	/**
	 * 侧边栏奇乎应用墙入口点击数
	 */
	public static void clickQihuAppWallSlide(Context context) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "QihuAppWallSlideClick");
	}

	/**
	 * 侧边栏UGC入口点击数
	 */
	public static void clickUGCSlide(Context context) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		// Recorded as "ClickUgcInSlideDrawer", which differs from the method name.
		MobclickAgent.onEvent(context, "ClickUgcInSlideDrawer");
	}

	/**
	 * UGC视频尝试播放
	 */
	public static void onUgcAttemptPlay(Context context) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "UgcAttemptPlay");
	}

	/**
	 * 私密模式使用次数
	 */
	public static void usePrivateMode(Context context) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "UsePrivateMode");
	}

	/**
	 * Only passes the context on; what "leftover" counts BfCountAgent holds and sends is decided
	 * there.
	 */
	public static void uploadLeftoverCounts(Context context) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		BfCountAgent.uploadLeftoverCounts(context);
	}

	/**在线播放成功计数*/
	public static void onOnlinePlayVV(Context context, HashMap<String, String> map) {
		// Online playback counts go to BfCountAgent under "mvv"; the online try, success, error,
		// return and switch methods below share that tag.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "PlayOnlineVideo");

		BfCountAgent.onEvent(context, "mvv", map);
	}

	/**尝试播放*/
	public static void onOnlinePlayTry(Context context, HashMap<String, String> map) {
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		// Debug line under its own tag, written before the events are recorded on each call.
		Log.d("umengTest", "onOnlinePlayTry umeng 盒子同时计数");

		MobclickAgent.onEvent(context, "PlayOnlineVideoTry");
		BfCountAgent.onEvent(context, "mvv", map);
	}
	
	/**在线播放成功计数*/
	public static void onOnlinePlaySuccess(Context context, HashMap<String, String> map) {
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}

		// map.get runs right after the context check, so the map must be non-null here; a missing
		// "format" key sends a null event value.
		MobclickAgent.onEvent(context, "PlayOnlineVideoSuccess", map.get("format"));
		BfCountAgent.onEvent(context, "mvv", map);
	}

	/**在线播放成功计数，浏览器播放*/
	public static void onOnlinePlaySuccessByBrowser(Context context, HashMap<String, String> map) {
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}

		// Browser-played success goes only to BfCountAgent; MobclickAgent has no event for it.
		BfCountAgent.onEvent(context, "mvv", map);
	}

	

	
	/**上传系统解码器加非硬解播放状态*/
	public static void onOnlinePlaySysPlusTry(Context context, HashMap<String, String> map){
		// The six decoder try/fail methods below record only a MobclickAgent event each; their
		// maps are not forwarded.
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "PlayOnlineVideoBySysPlusDecoderTry");
	}
	
	/**上传系统解码器播放状态*/
	public static void onOnlinePlaySysTry(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		
		// System-decoder try, distinct from the SysPlus variant above by event name only.
		MobclickAgent.onEvent(context, "PlayOnlineVideoBySysDecoderTry");
	}
	
	/** 上传软解解码器播放尝试次数*/
	public static void onOnlinePlaySoftTry(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		
		MobclickAgent.onEvent(context, "PlayOnlineVideoBySoftDecoderTry");
	}

	/**上传系统解码器加非硬解播放状态*/
	public static void onOnlinePlaySysPlusFail(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		// SysPlus fail counterpart of onOnlinePlaySysPlusTry.
		MobclickAgent.onEvent(context, "PlayOnlineVideoBySysPlusDecoderFail");
	}

	/**上传系统解码器播放失败的次数*/
	public static void onOnlinePlaySysFail(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "PlayOnlineVideoBySysDecoderFail");
	}

	/**
	 * 上传在线播放软解码Fail次数
	 */
	public static void onOnlinePlaySoftFail(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		// Soft-decoder fail counterpart of onOnlinePlaySoftTry.
		MobclickAgent.onEvent(context, "PlayOnlineVideoBySoftDecoderFail");
	}


	/**上传在线播放器尝试次数、浏览器播放*/
	public static void onOnlinePlayTryByBrowser(Context context, HashMap<String, String> map) {
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		// Unlike the download methods, the "site" value is not given a fallback, so a missing key
		// sends null as the value, and the map itself must be non-null.
		MobclickAgent.onEvent(context, "PlayOnlineVideoByBrowserTry", map.get("site"));
		
		BfCountAgent.onEvent(context, "mvv", map);
	}

	/**上传浏览器播放异常错误码*/
	public static void onOnlinePlayByBrowserError(Context context, HashMap<String, String> map) {
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		
		// Browser errors go only to BfCountAgent under "mvv".
		BfCountAgent.onEvent(context, "mvv", map);
	}
	
	/**下载播放尝试*/
	public static void onDownloadPlayTry(Context context, HashMap<String, String> map) {
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		// Downloaded-file playback shares the "mvv" tag with online playback, not the "mlvv" tag
		// used for local files.
		MobclickAgent.onEvent(context, "PlayDownloadVideoTry");
		BfCountAgent.onEvent(context, "mvv", map);
	}

	/**下载播放成功计数*/
	public static void onDownloadPlayVV(Context context, HashMap<String, String> map) {
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		
		// BfCountAgent only; onDownloadPlaySuccess below sends both a MobclickAgent event and the
		// map.
		BfCountAgent.onEvent(context, "mvv", map);
	}
	/**下载播放成功计数*/
	public static void onDownloadPlaySuccess(Context context, HashMap<String, String> map) {
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		MobclickAgent.onEvent(context, "PlayDownloadVideoSuccess");
		BfCountAgent.onEvent(context, "mvv", map);
	}
	/**本地播放尝试*/
	public static void onLocalPlayTry(Context context, HashMap<String, String> map) {
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		// Local playback uses the "mlvv" tag; every onLocalPlay method here forwards its map under
		// it, along with a MobclickAgent event where one exists.
		MobclickAgent.onEvent(context, "PlayLocalVideoTry");
		BfCountAgent.onEvent(context, "mlvv", map);
	}
	
	/**本地播放VV*/
	public static void onLocalPlayVV(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}

		// VV is counted in both sinks, unlike onDownloadPlayVV, which records only the map.
		MobclickAgent.onEvent(context, "PlayLocalVideoVV");

		BfCountAgent.onEvent(context, "mlvv", map);

	}

	/**本地播放成功计数*/
	public static void onLocalPlaySuccess(Context context, HashMap<String, String> map) {
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		MobclickAgent.onEvent(context, "PlayLocalVideoSuccess");
		BfCountAgent.onEvent(context, "mlvv", map);
	}

	/**
	 * 系统解码尝试次数
	 */
	public static void onLocalPlaySysTry(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		// Unlike the online decoder methods, the local decoder methods also forward their map
		// under "mlvv".
		MobclickAgent.onEvent(context, "PlayLocalVideoBySysDecodeTry");
		BfCountAgent.onEvent(context, "mlvv", map);
	}

	/**
	 * 系统解码失败次数（系统解码）
	 */
	public static void onLocalPlaySysFail(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}

		// Local system-decoder failure, paired with onLocalPlaySysTry above.
		MobclickAgent.onEvent(context, "PlayLocalVideoBySysDecodeFail");
		
		BfCountAgent.onEvent(context, "mlvv", map);
	}

	/**
	 * 上传系统解码器加非硬解的尝试
	 */
	public static void onLocalPlaySysPlusTry(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}

		// Local SysPlus try; it shares "mlvv" with the other local decoder events.
		MobclickAgent.onEvent(context, "PlayLocalVideoBySysPlusDecodeTry");

		BfCountAgent.onEvent(context, "mlvv", map);
	}

	/**
	 * 上传系统解码器加非硬解的fail次数
	 */
	public static void onLocalPlaySysPlusFail(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}

		MobclickAgent.onEvent(context, "PlayLocalVideoBySysPlusDecodeFail");

		BfCountAgent.onEvent(context, "mlvv", map);
	}

	/**
	 * 软解码尝试次数
	 */
	public static void onLocalPlaySoftTry(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}

		// Local soft-decoder try; only the MobclickAgent event name separates it from the fail
		// method below.
		MobclickAgent.onEvent(context, "PlayLocalVideoBySoftDecodeTry");

		BfCountAgent.onEvent(context, "mlvv", map);

	}

	/**
	 * 软解码失败次数
	 */
	public static void onLocalPlaySoftFail(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}

		MobclickAgent.onEvent(context, "PlayLocalVideoBySoftDecodeFail");

		BfCountAgent.onEvent(context, "mlvv", map);
	}
	/**
	 * 第一次点击左眼的次数
	 */
	public static void onClickLeftEyeFirst(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		// First and later left-eye clicks are separate MobclickAgent events; which one to call is
		// decided by the caller.
		MobclickAgent.onEvent(context, "ClickLefteyeButtonFirst");
	}

	/**
	 * 除去第一次点击的其他点击左眼的次数
	 */
	public static void onClickLeftEyeNotFirst(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}

		MobclickAgent.onEvent(context, "ClickLefteyeButtonAfterFirst");

	}

	/**
	 * 下载软解插件次数
	 */
	public static void onDownloadCodecPluginTry(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		
		// Three codec-plugin steps follow (download try, download success, install success), each
		// recorded only in MobclickAgent.
		MobclickAgent.onEvent(context, "DownloadCodecTry");
	}
	
	/**
	 * 下载软解插件成功次数
	 */
	public static void onDownloadCodecPluginSuccess(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		
		MobclickAgent.onEvent(context, "DownloadCodecSuccess");
		
	}
	
	/**
	 * 安装软解插件成功次数
	 */
	public static void onInstallCodecPluginSuccess(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		
		MobclickAgent.onEvent(context, "InstallCodecSuccess");
	}
	
	/**在线播放出错Vid,failInfo,playType失败类型,playDecoder播放解码器,site播放站点*/
	public static void onOnlinePlayError(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		
		// Error, return and switch-site events for online playback all go only to BfCountAgent
		// under "mvv"; the map carries the details.
		BfCountAgent.onEvent(context, "mvv", map);
	}
	
	/** 在线返回时上传，
	 * duration:播放信息播放时长,hasNextWhenQuit退出时是否还有下源,vid,type网站类型,isNetCaton是否网络导致卡顿
	 * */
	public static void onOnlinePlayReturn(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		
		BfCountAgent.onEvent(context, "mvv", map);
	}

	/** 在线切换时间点site
	 * */
	public static void onOnlinePlaySwitchSite(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		
		// Same tag as the other online events, so a site switch is told apart only by its map
		// contents.
		BfCountAgent.onEvent(context, "mvv", map);
	}

	/**在线浏览器返回时上传，
	 * isNetCaton是否网络导致卡顿,format:解码器类型,site站点,vid影片id*/
	public static void onOnlinePlayReturnByBrowser(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		
		BfCountAgent.onEvent(context, "mvv", map);
	}
	
	/**下载播放出错vid,failInfo错误信息,format解码器类型,*/
	public static void onDownloadPlayError(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		
		// Download-playback errors share "mvv" with online playback.
		BfCountAgent.onEvent(context, "mvv", map);
	}
	
	/**下载播放返回时上传，
	 * vid,isNetCaton是否网络导致卡顿,duration播放时间*/
	public static void onDownloadPlayReturn(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		
		BfCountAgent.onEvent(context, "mvv", map);
	}
	
	/**本地专用返回时上传
	 * duration播放时长,mimetype投屏后格式,isNetCaton是否网络导致卡顿,vid*/
	public static void onLocalPlayReturn(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		
		// Local return data goes under "mlvv", like all other local playback events.
		BfCountAgent.onEvent(context, "mlvv", map);
	}
	
	/**本地播放出错时上传，
	 * failInfo错误信息,format解码器类型,playType*/
	public static void onLocalPlayError(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		
		// Local errors, BfCountAgent only, under "mlvv".
		BfCountAgent.onEvent(context, "mlvv", map);
	}
	
	/**加载焦点图广告成功
	 * network网络状态*/
	public static void loadFocusAdSuccess(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}
		
		MobclickAgent.onEvent(context, "LoadFocusAdSuccess");
		// Ad events use onADEvent with the "mad" tag, a different BfCountAgent entry point from
		// onEvent.
		BfCountAgent.onADEvent(context, "mad", map);
	}
	
	/**启动广告成功*/
	public static void loadLaunchAdSuccess(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}

		MobclickAgent.onEvent(context, "LoadLaunchAdSuccess");

		// Launch-ad success follows the same two-sink pattern as the focus ad.
		BfCountAgent.onADEvent(context, "mad", map);
	}
	
	/**点击广告,src广告来源焦点广/启动广，ads_log广告log*/
	public static void clickFocusAd(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}

		MobclickAgent.onEvent(context, "ClickFocusAd");

		// Ad clicks also go through onADEvent under "mad".
		BfCountAgent.onADEvent(context, "mad", map);
	}
	
	/**	1展示2点击
	 *src广告来源焦点广/启动广
	 *ads_log广告log 
	 */
	public static void adStatusUpload(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");

			return;
		}

		// Uses onEvent rather than onADEvent while keeping the "mad" tag, so this status call
		// enters BfCountAgent by a different method than the ad-load and ad-click calls above.
		BfCountAgent.onEvent(context, "mad", map);
	}
	
	/**点击省电播放*/
	public static void onClickEnergySavePlay(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		// Energy-saving and non-saving play clicks are separate MobclickAgent events.
		MobclickAgent.onEvent(context, "EnergySavingPlay");
	}
	
	/**点击非省电播放*/
	public static void onClickNotEnergySavePlay(Context context, HashMap<String, String> map){
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "NotEnergySavingPlay");
	}

	/**点击影视游戏功能
	 * @param context的上下文
	 * */
	public static void mainActivitySlideMenuGameItemClick(Context context)
	{
		if (null == context) 
		{
			Log.e(TAG, "context = null");

			return;
		}
		// Records "SlideMenuGameItemClick" only.
		MobclickAgent.onEvent(context, "SlideMenuGameItemClick");
	}

	/**在应用启动的时候调用*/
	public static void newActive(Context context)
	{
		if (null == context) 
		{
			Log.e(TAG, "context = null");

			return;
		}

		// Records "newStormActive" in MobclickAgent only; active() above is the variant that also
		// forwards a map to BfCountAgent.
		MobclickAgent.onEvent(context, "newStormActive");
	}

	/**快捷方式点击进入计数*/
	public static void detailShortcutEnterCount(Context context){
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}

		// Shortcut and widget entries below are two separate events.
		MobclickAgent.onEvent(context, "ClickShortCut");
	}

	/**widget进入计数*/
	public static void appwidgetEnterCount(Context context) {
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "ClickWidget");
	}

	/**客户端Push服务激活次数*/
	public static void pushServiceActive(Context context) {
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "pushServiceActive");
	}
	
	

	/**手机魔盒视频播放成功数*/
	public static void cocodeStorm(Context context, boolean hasSucess, String site){
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		// An empty or null site becomes "unknown" before either branch, so both events always
		// carry a non-empty value.
		if (TextUtils.isEmpty(site)){
			site = "unknown";
		}
		// hasSucess picks between the two event names; e.g. true with site "" records
		// "cocodeStormWithCode" with value "unknown".
		if (hasSucess){
			MobclickAgent.onEvent(context, "cocodeStormWithCode", site);
		}else{
			MobclickAgent.onEvent(context, "cocodeStormWithoutCode", site);
		}		
	}
	
	/**手机魔盒浏览器抓到播放成功数*/
	public static void cocodeBrowser(Context context, boolean hasSucess, String site){
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		// Same fallback and branching as cocodeStorm, with browser-specific event names.
		if (TextUtils.isEmpty(site)){
			site = "unknown";
		}
		if (hasSucess){
			MobclickAgent.onEvent(context, "cocodeBrowserWithCode", site);
		}else{
			MobclickAgent.onEvent(context, "cocodeBrowserWithoutCode", site);
		}	
	}
	
	/**在白名单中*/
	public static void isWhiteListDevice(Context context){
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		// The four device-class events below each record a single MobclickAgent name.
		MobclickAgent.onEvent(context, "IsWhiteListDevice");
	}
	
	/**在黑名单中*/
	public static void isBlackListDevice(Context context){
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "IsBlackListDevice");
	}
	
	/**在低端设备中*/
	public static void isLowDevice(Context context){
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "IsLowDevice");
	}
	
	/**被记录在黑名单上超时*/
	public static void isBlackListTimeOutDevice(Context context){
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "IsBlackListTimeOutDevice");
	}
	
	/** upgrade小站被调用的次数*/
	public static void smallSiteCalledCount(Context context, String entrance){
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}

		// Empty or null entrance becomes "unknown", so the event value is never empty.
		MobclickAgent.onEvent(context, "smallSiteCalled", TextUtils.isEmpty(entrance) ? "unknown" : entrance);
	}

	/** 小站列表被点击的次数*/
	public static void smallSiteClickListCount(Context context){
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "smallSiteListClicked");
	}
	
	/** 播放器插件唤醒入口成功次数*/
	public static void smallSitePluginCalledCount(Context context, String status){
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		// Same empty-to-"unknown" fallback for the plugin status value.
		MobclickAgent.onEvent(context, "smallSitePluginCalled", TextUtils.isEmpty(status) ? "unknown" : status);
	}
	
	/** 播放器插件下载次数*/
	public static void smallSitePluginDownLoadCount(Context context){
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "smallSitePluginDownloadStart");
	}
	
	/** 播放器插件安装成功次数*/
	public static void smallSitePluginInstallSuccessCount(Context context) {
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "smallSitePluginInstallSuccess");		
	}

	/** 本地页面入口点击计数*/
	public static void localEntryClickCount(Context context){
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "localEntryClick");
	}
	
	/** 本地页面各标签展示计数*/
	public static void localTabShowCount(Context context, int index){
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		// The tab index picks the event: 0 download, 1 video, 2 audio; any other value, e.g. 3 or
		// -1, is only logged and nothing is recorded.
		switch (index) {
		case 0:
			MobclickAgent.onEvent(context, "localDownloadTabShow");
			break;
		case 1:
			MobclickAgent.onEvent(context, "localVideoTabShow");
			break;
		case 2:
			MobclickAgent.onEvent(context, "localAudioTabShow");
			break;
		default:
			Log.e(TAG, "default tabIndex = " + index);
			break;
		}
	}
	
	/**  沙盒、软解、系统软解、系统硬解、本地播放器的解封装异常次数*/
	public static void onExceptionInfoCount(Context context, HashMap<String, String> map){
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		// Demux exception counts go only to BfCountAgent under "monitor".
		BfCountAgent.onEvent(context, "monitor", map);
	}
	
	/**  P2P播放**/
	public static void p2pPlayVV(Context context) {
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		
		// The P2P methods below each record one MobclickAgent name and take no map.
		MobclickAgent.onEvent(context, "P2PPlayVV");
	}
	
	/**  进入p2p播放**/
	public static void p2pVideoTry(Context context) {
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "P2PVideoTry");
	}
	
	/**  成功返回p2p播放结果**/
	public static void p2pVideoSuccess(Context context) {
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "P2PVideoSuccess");
	}
	
	/**  list点击右耳**/
	public static void clickRightearButton(Context context) {
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		// Right-ear click, MobclickAgent only.
		MobclickAgent.onEvent(context, "ClickRightearButton");
	}
	
	
	/**  p2p播放失败**/
	public static void p2pVideoFail(Context context) {
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "P2PVideoFail");
	}
	
	/**
	 * 音乐播放器VV
	 * @param context
	 */
	public static void musicPlayVV(Context context) {
		if (null == context) 
		{
			Log.e(TAG, "context = null");
			return;
		}
		// Music VV, MobclickAgent only.
		MobclickAgent.onEvent(context, "MusicPlayVV");
	}
	
	
	public static void onPlayTVVideoTry(Context context)
	{
		if (null == context) 
		{
			Log.e(TAG, "context = null");

			return;
		}
		
		// TV playback try, recorded under "PlayTVVideoTry".
		MobclickAgent.onEvent(context, "PlayTVVideoTry");
	}

	public static void onDlnaTvModeClick(Context context) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		// The four DLNA methods below record one MobclickAgent event each.
		MobclickAgent.onEvent(context, "DlnaTvModeClick");
		
	}

	public static void onDlnaSearchSuccess(Context context) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "DlnaSearchSuccess");
		
	}

	public static void onDlnaSearchFaile(Context context) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "DlnaSearchFaile");
		
	}

	public static void onDlnaBtnClick(Context context) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "DlnaBtnClick");
	}
	
	 /**
     * 获取mp3按钮点击次数
     * @param context
     */
	public static void clickGetMp3Button(Context context) 
	{
		if (null == context) {
            Log.e(TAG, "context = null");
            return;
        }
		// The mp3 and local-audio buttons are separate MobclickAgent events.
		MobclickAgent.onEvent(context, "ClickGetMp3Button");
	}
	
	
	/**
	 * 下载mp3按钮点击次数
	 * @param context
	 */
	public static void clickDownLoadMp3Button(Context context) 
	{
		if (null == context) {
            Log.e(TAG, "context = null");
            return;
        }
		MobclickAgent.onEvent(context, "ClickDownloadMp3Button");
	}
	
	/**
     * 本地音乐搜索入口按钮点击次数
     * @param context
     */
	public static void clickLocalAudioSearchButton(Context context) 
	{
		if (null == context) {
            Log.e(TAG, "context = null");
            return;
        }
		MobclickAgent.onEvent(context, "ClickLocalAudioSearchButton");
	}
	
	/**检查更新中搭载的apk的安装成功次数
	 * @apkName 检查更新中搭载的apk包名*/
	public static void bindApkInstalledCount(Context context,String apkName)
	{
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		
		// The package name becomes the event value as passed, with no empty fallback.
		MobclickAgent.onEvent(context, "BindApkInstalledCount",apkName);
	}
	
	/**检查更新中搭载的apk的尝试下载次数
	 * @apkName 检查更新中搭载的apk包名*/
	public static void bindApkDownTryCount(Context context,String apkName)
	{
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		// Download try for the bundled apk, value is the package name.
		MobclickAgent.onEvent(context, "BindApkDownLoadTryCount",apkName);
	}
	
	/**检查更新中搭载的apk的成功下载次数
	 * @apkName 检查更新中搭载的apk包名*/
	public static void bindApkDownSusCount(Context context,String apkName)
	{
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		// Download success for the bundled apk, value is the package name.
		MobclickAgent.onEvent(context, "BindApkDownLoadSusCount",apkName);
	}
	
	/**从检查更新中搭载的apk中创建的快捷方式成功次数*/
	public static void bindApkCreateShortCutCount(Context context)
	{
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		// Shortcut creation is recorded with no value.
		MobclickAgent.onEvent(context, "BindApkCreateShortCutCount");
	}

	//梨子的绑包流程
	
	/**梨子绑包,应用安装成功调用次数
	 * @context 
	 * */
	public static void lightenApkInstalledCount(Context context,String apkName)
	{
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		// The apk name is sent as the event value unchecked.
		MobclickAgent.onEvent(context, "LightenApkInstalledCount",apkName);
	}
	
	//从首页跳转到传输管理的计数
	
	public static void clickTransferManagerFromFirstPage(Context context)
	{
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		// Records one fixed MobclickAgent event.
		MobclickAgent.onEvent(context, "clickTransferManagerFromFirstPage");
	}

	
	//****************茄子合作逻辑********************
	public static void qieziCoopShow(Context context, HashMap<String, String> map, String from){
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		// from is required here, unlike the map, which is not checked; an empty from drops both
		// the MobclickAgent event and the BfCountAgent map.
		if (TextUtils.isEmpty(from)){
			Log.e(TAG, "from = null");
			return;
		}

		// from becomes the MobclickAgent event value; the map goes to BfCountAgent under
		// "appdownload" like the app-center events.
		MobclickAgent.onEvent(context, "qieziCoopShow", from);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	public static void qieziCoopDownloadTry(Context context, HashMap<String, String> map, String from){
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		if (TextUtils.isEmpty(from)){
			Log.e(TAG, "from = null");
			return;
		}

		// Same from requirement and routing as qieziCoopShow.
		MobclickAgent.onEvent(context, "qieziCoopDownloadTry", from);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	public static void qieziCoopDownloadSuccess(Context context, HashMap<String, String> map, String from){
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		if (TextUtils.isEmpty(from)){
			Log.e(TAG, "from = null");
			return;
		}

		// Same shape, success event name.
		MobclickAgent.onEvent(context, "qieziCoopDownloadSuccess", from);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	public static void qieziCoopDownloadFail(Context context, String failType){
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		// The failure type is sent as the value without an emptiness check and nothing goes to
		// BfCountAgent.
		MobclickAgent.onEvent(context, "qieziCoopDownloadFail", failType);
	}

	public static void qieziCoopInstallSuccess(Context context, HashMap<String, String> map, String from){
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}

		if (TextUtils.isEmpty(from)){
			Log.e(TAG, "from = null");
			return;
		}

		// Install success, same from guard and routing as the show and download methods.
		MobclickAgent.onEvent(context, "qieziCoopInstallSuccess", from);
		BfCountAgent.onEvent(context, "appdownload", map);
	}

	//********************茄子合作结束********************
	
	//**********ttpod 歌词本合作start*****************
	/**
	 * 点击话题页的歌词本条目
	 * */
	public static void clickTopicSongContent(Context context)
	{
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		// The recorded event name differs from the method name; search for the string, not the
		// method.
		MobclickAgent.onEvent(context, "clickTopicTTPodSongContent");
	}
	
	
	/**
	 * 第一次点击歌词本条目，弹出下载提醒弹窗的次数
	 * @param apkName 应用包名
	 */
	public static void apkDownLoadDialogShowCount(Context context,String apkName)
	{
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		// The package name is the event value; the event name differs from the method name.
		MobclickAgent.onEvent(context, "ttpodDownLoadDialogShowCount",apkName);
	}
	
	//从话题页下载Apk成功后的安装次数
	public static void installApkFromTopicSus(Context context,String apkName)
	{
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		// Recorded under a name that differs from the method name, with the package as value.
		MobclickAgent.onEvent(context, "installTtpodFromTopicSus",apkName);
	}
	
	//启动TT播放歌曲的次数
	public static void startOhterApkToPlayTopicSong(Context context,String mPackageName)
	{
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		// Recorded as "startTTPodToPlayTopicSong" with the package as value.
		MobclickAgent.onEvent(context, "startTTPodToPlayTopicSong",mPackageName);
	}
	
	//启动暴风自动匹配到的歌曲次数
	public static void startBaoFengToPlayTopicSong(Context context,String mPackageName)
	{
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		// The in-app playback counterpart of the method above.
		MobclickAgent.onEvent(context, "startBaoFengToPlayTopicSong",mPackageName);
	}

	//**********ttpod 歌词本合作END*****************
	
	
	public static void enterCinemaCount(Context context) 
	{
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		// Records "enterCinemaCount" only.
		MobclickAgent.onEvent(context, "enterCinemaCount");
	}
	
	//***********************admaster计费代码**************************
	private static void initAdMaster(Context context){
		// Called only from init, after the context has become the application context.
		AdMasterCountContext.init(context);
	}
	
	/**
	 * admaster曝光
	 * @param src 广告跟踪的url
	 */
	public static void sendExposeMsg(String src){
		// Takes no context; AdMasterCountContext receives one from this class only through init.
		AdMasterCountContext.sendExposeMsg(src);
	}
	
	/**
	 * admaster点击
	 * @param clickSrc 广告跟踪的url
	 */
	public static void sendClickMsg(String clickSrc){
		// Click counterpart of sendExposeMsg with the same reliance on init.
		AdMasterCountContext.sendClickMsg(clickSrc);
	}
	
	
	public static void adOtherEvent(Context context, HashMap<String, String> map)
	{
		// No null check; the map goes to BfCountAgent through onADOtherEvent under "ad_other".
		BfCountAgent.onADOtherEvent(context, "ad_other", map);
	}
	
	//**************************************************************


	/**
	 * 查看详情页的推广
	 * 
	 */
	public static void showDetailBanner(Context context, HashMap<String, String> map) {
		// Unguarded, and BfCountAgent is called before MobclickAgent here, the reverse of the
		// usual order.
		BfCountAgent.onEvent(context, "mue", map);
		MobclickAgent.onEvent(context, "bannershow");
	}

	/**
	 * 点击详情页的推广
	 */
	public static void clickDetailBanner(Context context, HashMap<String, String> map) {
		// Same order and tag "mue" as showDetailBanner; only the MobclickAgent name differs.
		BfCountAgent.onEvent(context, "mue", map);
		MobclickAgent.onEvent(context, "bannerclick");
	}
	
	/**
	 * 区域统计
	 * 
	 */
	public static void zoneCount(Context context, HashMap<String, String> map) {
		// Unguarded, BfCountAgent only, under "area".
		BfCountAgent.onEvent(context, "area", map);
	}
	
	//*************主题歌词本***********************
	/**
	 *  展示主题歌
	 */
	public static void themeSongShowCount(Context context)
	{
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		// The theme-song methods below record one MobclickAgent event each, some with a string
		// value.
		MobclickAgent.onEvent(context, "themeSongShowCount");
	}
	
	public static void themeSongShowDialogCount(Context context,String mPackageName)
	{
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "themeSongShowDialogCount",mPackageName);
	}
	
	public static void themeSongStartTtOrKuwoSearch(Context context,String mCooperateName)
	{
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		// The cooperating party's name is the event value.
		MobclickAgent.onEvent(context, "themeSongStartTtOrKuwoSearch",mCooperateName);
	}
	
	public static void installApkFromThemeSus(Context context,String mPackageName)
	{
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "installApkFromThemeSus",mPackageName);
	}

	//*******头条合作********
	public static void headlineShowCount(Context context)
	{
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		// The headline methods below record MobclickAgent events, with the package name as value
		// where one is taken.
		MobclickAgent.onEvent(context, "headlineShowCount");
	}

	public static void clickheadlineCount(Context context, String packageName) {
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "clickheadlineCount",packageName);
		
	}

	public static void checkInstalledheadlineCount(Context context, String packageName) {
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		// Records the package name passed by the caller with the install-check event.
		MobclickAgent.onEvent(context, "checkInstalledheadlineCount",packageName);	
	}

	
	public static void headlineDialogShowCount(Context context, String packageName) {
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "headlineDialogShowCount",packageName);
	}

	public static void headlineApkInstallSus(Context context, String packageName) {
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "headlineApkInstallSus",packageName);
	}
	
	//***游戏中心***
	public static void gameCenterApkInstallSus(Context context, String packageName) {
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		// Game-center install events: regular and "Pre" variants are separate names.
		MobclickAgent.onEvent(context, "GameCenterApkInstallSus",packageName);
	}
	
	public static void gameCenterPreApkInstallSus(Context context, String packageName) {
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "GameCenterPreApkInstallSus",packageName);
	}
	
	//***清理大师***
	public static void clickClearButtonCount(Context context, String packageName) {
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		// The cleaner-related methods below record the package as the event value.
		MobclickAgent.onEvent(context, "clickClearButtonCount",packageName);
	}
	
	public static void showCooperateDialogCount(Context context, String packageName) {
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "showCooperateDialogCount",packageName);
	}
	
	public static void clearButtonApkInstallSus(Context context, String packageName) {
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		MobclickAgent.onEvent(context, "clearButtonApkInstallSus",packageName);
	}
	
	/**3D入口图标点击数*/
	public static void clickBf3DGlass(Context context) {
		// No null check; the debug log and the event run on every call.
		Log.d(TAG, "clickBaofeng3DGlass");
		MobclickAgent.onEvent(context, "clickBaofeng3DGlass");
	}
	
	/**3D频道点击次数*/
	public static void click3DChannel(Context context) {
		Log.d(TAG, "clickBaofeng3DChannel");
		// Same unguarded shape as clickBf3DGlass.
		MobclickAgent.onEvent(context, "clickBaofeng3DChannel");
	}
	


	//****************弹幕相关***********************
	/**
	 * 从频道进入弹幕话题
	 * @param  context
	 */
	public static void loadBarrageTpoicSuccess(Context context) {
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		// The recorded event names in this group differ from the method names, so search by the
		// string.
		MobclickAgent.onEvent(context, "enterTutsauFromChannel");
	}

	/**
	 * 弹幕模式切换
	 * @param context
	 */
	public static void changeDanmuMode(Context context) {
		if (null == context)
		{
			Log.e(TAG, "context = null");
			return;
		}
		// Mode change recorded as "clickTutsauBubble".
		MobclickAgent.onEvent(context, "clickTutsauBubble");		
	}

	/**
	 * 弹幕显示
	 * @param context
	 */
	public static void showDanmuSuccess(Context context) {
		if (null == context){
			Log.e(TAG, "context = null");
			return;
		}
		// Recorded as "tryToPlayTutsau".
		MobclickAgent.onEvent(context, "tryToPlayTutsau");
	}

	/**
	 * 弹幕发送信息
	 * @param context
	 */
	public static void sendDanmu(Context context) {
		if (null == context){
			Log.e(TAG, "context = null");
			return;
		}
		
		// Recorded as "sendTutsauContents".
		MobclickAgent.onEvent(context, "sendTutsauContents");
	}
	//**********user system统计***********
	/**
	 * 用户系统统计
	 */
	public static void userSystemConut(Context context, String tag, HashMap<String, String> map) {
		if (null == context) {
			Log.e(TAG, "context = null");
			return;
		}
		// Pure pass-through to BfCountAgent with the caller's tag, like onBaoFengEvent but with a
		// context check.
		BfCountAgent.onEvent(context, tag, map);
	}

	/**
	 * Shared guard for the app-center methods: null context or map yields null; otherwise the
	 * "package" entry, which may itself be null or empty. Example: {"package": "com.a.b"} yields
	 * "com.a.b"; {} yields null. Callers then use isEmpty to cover every failing case.
	 */
	private static String gePackageName(Context context, HashMap<String, String> map) {
		String bfPackage = null;
		if (null == context || null == map) {
			Log.e(TAG, "context = null");
			return null;
		} else {
			bfPackage = map.get("package");
		}

		return bfPackage;
	}

	//游戏中心点击下载按钮
	public static void gameCenterApkDownloadTry(Context context, String packageName) {
		// From here to the auto-download group the methods have no null check and hand the context
		// straight to MobclickAgent, with the package as value.
		MobclickAgent.onEvent(context, "GameCenterApkDownloadTry",packageName);		
	}

	public static void gameCenterPreApkDownloadTry(
			Context context, String packageName) {
		// Pre-install download try, same shape as gameCenterApkDownloadTry.
		MobclickAgent.onEvent(context, "GameCenterPreApkDownloadTry",packageName);
	}
	//清理大师下载成功
	public static void clearButtonApkDownloadSus(Context context, String packageName) {
		// Cleaner download success with the package as value.
		MobclickAgent.onEvent(context, "clearButtonApkDownloadSus",packageName);
		
	}

	public static void clearButtonApkDownloadTry(Context context, String packageName) {
		MobclickAgent.onEvent(context, "clearButtonApkDownloadTry",packageName);
		
	}

	public static void headlineApkDownloadTry(Context context, String packageName) {
		MobclickAgent.onEvent(context, "headlineApkDownloadTry",packageName);
		
	}
	
	/**
	 * Theme apk download success; the try counterpart is downloadApkFromThemeTry below.
	 */
	public static void downloadApkFromThemeSus(Context context, String packageName) {
		MobclickAgent.onEvent(context, "downloadApkFromThemeSus",packageName);
	}

	public static void headlineApkDownloadSus(Context context, String packageName) {
		MobclickAgent.onEvent(context, "headlineApkDownloadSus",packageName);
		
	}

	public static void downloadApkFromThemeTry(Context context, String packageName) {
		MobclickAgent.onEvent(context, "downloadApkFromThemeTry",packageName);
		
	}

	public static void gameCenterApkDownloadSus(Context context, String packageName) {
		MobclickAgent.onEvent(context, "GameCenterApkDownloadSus",packageName);
	}

	public static void gameCenterPreApkDownloadSus(Context context, String packageName) {
		MobclickAgent.onEvent(context, "GameCenterPreApkDownloadSus",packageName);
	}

	/**
	 * Game-center download failure, package as value.
	 */
	public static void gameCenterApkDownloadFail(Context context, String packageName) {
		MobclickAgent.onEvent(context, "GameCenterApkDownloadFail",packageName);
		
	}
	
	//对应ttpod从话题中启动的下载TTPod尝试次数
	public static void downloadApkFromTopicTry(Context context,String apkName)
	{
		// Recorded under "downloadTtpodFromTopicTry", which differs from the method name.
		MobclickAgent.onEvent(context, "downloadTtpodFromTopicTry",apkName);
	}

	//对应ttpod从话题中启动的下载TTPod成功次数
	public static void downloadApkFromTopicSus(Context context,String apkName)
	{
		// Success counterpart of downloadApkFromTopicTry.
		MobclickAgent.onEvent(context, "downloadTtpodFromTopicSus",apkName);
	}
	
	//=================================自定义协议统计==============================================
	public static void onBaoFengEvent(Context context, String eventName, HashMap<String,String> map){
		// Generic escape hatch: any tag and map go straight to BfCountAgent with no checks.
		BfCountAgent.onEvent(context, eventName, map);
	}
	
	/**
	 * The three onUmengEvent overloads pass through to the matching MobclickAgent.onEvent form:
	 * name only, name with one value, or name with an attribute map.
	 */
	public static void onUmengEvent(Context context, String eventName){
		MobclickAgent.onEvent(context, eventName);
	}
	
	public static void onUmengEvent(Context context, String eventName, String value){
		MobclickAgent.onEvent(context, eventName, value);
	}
	
	public static void onUmengEvent(Context context, String eventName, HashMap<String, String> map){
		MobclickAgent.onEvent(context, eventName, map);
	}
	//=================================自定义协议统计结束==============================================
	
	//=================================自动下载统计方法==============================================
	/**
	 *上报自动下载tip展示次数
	 */
	public static void showAutoDownloadTips(Context context){
		// The auto-download group below records fixed MobclickAgent names with no guard and no
		// values.
		MobclickAgent.onEvent(context, "showAutoDownloadTip");
	}
	
	/**
	 * 上报支持自动下载的设备
	 */
	public static void supportAutoDownload(Context context){
		// The recorded name is "surpportAutoDownload", so searches must use that exact string.
		MobclickAgent.onEvent(context, "surpportAutoDownload");
	}
	
	/**
	 * 上报用户打开自动下载开关
	 */
	public static void openAutoDownloadSwitch(Context context){
		MobclickAgent.onEvent(context, "OpenAutoDownload");
	}
	
	/**
	 * 上报触发自动下载事件
	 */
	public static void startAutoDownload(Context context){
		MobclickAgent.onEvent(context, "startAutoDownload");
	}
	
	/**
	 * 上报完成下载事件
	 */
	public static void completeAutoDownload(Context context){
		MobclickAgent.onEvent(context, "CompleteAutoDownload");
	}
	
	/**
	 * 上报是否是当天第一次触发自动下载
	 * 用得到的数据除以显示的数，即为自动下载率
	 * 
	 */
	public static void userAutoDownloadToday(Context context){
		// Recorded as "useAutoDownloadToday"; e.g. 30 of these against 100 "showAutoDownloadTip"
		// events gives the 30% rate the method comment describes.
		MobclickAgent.onEvent(context, "useAutoDownloadToday");
	}
	
	/**
	 * 自动下载的播放次数
	 */
	public static void autoDownloadVV(Context context){
		MobclickAgent.onEvent(context, "AutoDownloadVV");
	}
	
	//=================================自动下载统计方法结束==============================================


	// 上报关联类型和扩展名
	public static void associateMimeTypeExtension(Context context, String mimeType){
		// The MIME type string becomes the event value as given.
		MobclickAgent.onEvent(context, "AssociateMimeTypeExtension", mimeType);
	}
	//=================================本地播放器统计==============================================
	/**显示本地播放器引导*/
	public static void showLocalPlayerGuider(Context context, String mimeType){
		// The guider, install-click, download and install events below track one local-player
		// flow; the first two carry the MIME type.
		MobclickAgent.onEvent(context, "showLocalPlayerGuider", mimeType);
	}
	
	/**点击本地播放器下载*/
	public static void clickInstallLocalPlayer(Context context, String mimeType){
		MobclickAgent.onEvent(context, "clickInstallLocalPlayer", mimeType);
	}
	
	/**完成下载本地播放器*/
	public static void completeDownloadLocalPlayer(Context context){
		MobclickAgent.onEvent(context, "completeDownloadLocalPlayer");
	}
	
	/**完成安装本地播放器*/
	public static void completeInstallLocalPlayer(Context context){
		MobclickAgent.onEvent(context, "completeInstallLocalPlayer");
	}
	
	/**调用本地播放器成功*/
	public static void callLocalPlayerSuccess(Context context){
		// These two names are snake_case, unlike the other events here, so search for them
		// exactly.
		MobclickAgent.onEvent(context, "call_localplayer_success");
	}
	
	/**调用本地播放器失败*/
	public static void callLocalPlayerFail(Context context){
		MobclickAgent.onEvent(context, "call_localplayer_fail");
	}
	
	/**
	 * Page loads go only to BfCountAgent under "mpageload".
	 */
	public static void pageActiveCount(Context context, HashMap<String, String> map) {
		if (null == context){
			Log.e(TAG, "context = null");
			return;
		}
		BfCountAgent.onEvent(context, "mpageload", map);
	}
}
