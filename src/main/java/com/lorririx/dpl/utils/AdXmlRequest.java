/*
 * Fetches ad descriptions as XML over HTTP or HTTPS, builds the request URLs from device and
 * preference values, and parses the replies into an AdInfo. getAdXml builds its URL with
 * getAdRequestUrl, opens a GET and passes the stream to parseAdXml. getMiddleAdXml takes a URL
 * made by getMiddleAdRequestUrl, follows redirects itself and passes the stream to
 * parseMiddleAdXml. For https URLs both first install a process-wide socket factory and hostname
 * verifier whose checks defer to the platform defaults. Static state is shared across calls:
 * haveChildAds is rewritten by every parseAdXml run, and MIDDLE_AD_COMMON_PARAMS is built once and
 * then reused.
 */
package com.lorririx.dpl.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lorririx.dpl.db.DPLPreferences;
import com.lorririx.dpl.domain.AdInfo;
import com.lorririx.dpl.domain.AdNode;
import com.lorririx.dpl.middlead.MiddleAdNode;
import com.lorririx.dpl.statistics.utils.BfCountUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AdXmlRequest {
    private static final String TAG = "AdXmlRequest";
    /**
     * Static, so one flag serves every call. parseAdXml clears it at its start and sets it when
     * any <ad> closes, valid or not. It only shows whether the latest parse has closed an ad so
     * far.
     */
    private static boolean haveChildAds = false;
    
    // AdXml request and parse status.
    public static final int GET_ADXML_SUCCEED = 0;
    /**
     * getAdXml returns one of these four codes. PARSE_ADXML_FAILED means the HTTP read worked but
     * parseAdXml returned false.
     */
    public static final int GET_ADXML_TIMEOUT = 1;
    public static final int GET_ADXML_FAILED = 2;
    public static final int PARSE_ADXML_FAILED = 3;
    public static final String AD_REQ_FAILED = "req_failed";
    public static final String AD_REQ_TIMEOUT = "req_timeout";
    
    /**
     * In milliseconds. The same limit is set for connect and for each read, so a slow reply can
     * take longer than 8 s in total.
     */
    private static final int REQUEST_ADXML_TIMEOUT = 8000;
    
    /**
     * Locale.US keeps the day and month names in English whatever the device locale is. The single
     * H, m and s letters also accept values without leading zeros. getAdExpireDate shares this one
     * instance for every call.
     */
    private static final SimpleDateFormat adExpireDateFormat = new SimpleDateFormat(
            "EEE, d MMM yyyy H:m:s z", Locale.US);
    
    /**
     * Left empty until the first getMiddleAdRequestUrl call fills it. After that, later calls
     * reuse it, and their wh, yyc and net arguments have no effect while it stays non-empty.
     */
    public static String MIDDLE_AD_COMMON_PARAMS;
    // 中间ADXML请求及展示的状态码
    public static final int MIDDLE_AD_CODE_SUCCESS      = 0;
    /**
     * getMiddleAdXml returns only codes 0 to 3. Codes 4 to 7 are not produced in this class.
     */
    public static final int MIDDLE_AD_CODE_RECEIVE_DATA_FAIL = 1;       //网络数据接收失败
    public static final int MIDDLE_AD_CODE_PARSE_XML_FAIL   = 2;        //xml解析失败
    public static final int MIDDLE_AD_CODE_RESULT_NULL      = 3;        //xml解析结果为null
    public static final int MIDDLE_AD_CODE_TRY_SHOW         = 4;        //试图去显示中间广告,数据准备完毕
    public static final int MIDDLE_AD_CODE_SHOW_SUCCESS     = 5;        //显示中间广告成功
    public static final int MIDDLE_AD_CODE_DOWN_IMAGE_FAIL  = 6;        //下载images失败
    public static final int MIDDLE_AD_CODE_AD_CLICK         = 7;
    /**
     * 要求ADXML信息
     * 
     * @param vid 视频ID
     * @param adInfo ADXML的解析结果
     * @return request ADXML的结果
     */
    public static int getAdXml(final Context context, final int vid,
            final AdInfo adInfo,int playCod) {
        // A negative playCod does two things: it leaves cod out of the URL, and it makes
        // parseAdXml run with isDPL false, so pv times are then recalculated against the running
        // ad duration.
        LogHelper.d(TAG,"getAdXml playCod = " + playCod);
        // isMiddleAd false gives a full URL: the former ad host plus /Consultation/index.php and
        // the query string.
        String urlString = getAdRequestUrl(context,vid,playCod,false);
        LogHelper.d(TAG,"getAdXml urlString = " + urlString);
        InputStream inStream = null;
        HttpURLConnection conn = null;
        // Install the trust manager and hostname verifier for https

        if(urlString.startsWith("https://")){
                // The verifier and socket factory are set as defaults for all later
                // HttpsURLConnection instances in the process, not just this request. This has to
                // happen before openConnection so that this connection uses them. If TLS setup
                // throws, the old socket factory stays in place, but the verifier is still
                // installed.
                final X509TrustManager tm = new myX509TrustManager();
                final HostnameVerifier hv = new myHostnameVerifier();
                SSLContext sslcontext = null;
                try {
                    SSLContext tlsContext = SSLContext.getInstance("TLS");
                    tlsContext.init( null, new X509TrustManager[] {tm}, new SecureRandom());
                    sslcontext = tlsContext;
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                if(sslcontext != null){
                    HttpsURLConnection.setDefaultSSLSocketFactory(sslcontext.getSocketFactory());
                }
                HttpsURLConnection.setDefaultHostnameVerifier(hv);
        }

        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // A connect or read stall past 8000 ms throws SocketTimeoutException, and the catch
            // below turns it into GET_ADXML_TIMEOUT.
            conn.setConnectTimeout(REQUEST_ADXML_TIMEOUT);
            conn.setReadTimeout(REQUEST_ADXML_TIMEOUT);
            conn.setUseCaches(false);
           
            conn.connect();
            // 当请求成功时的数据读取
            inStream = conn.getInputStream();
            LogHelper.d(TAG,"getAdXml conn.getInputStream()");
            // playCod >= 0 is passed as isDPL. A false parse result returns PARSE_ADXML_FAILED,
            // and the finally block still closes the stream and the connection.
            if (parseAdXml(inStream, adInfo,playCod >= 0) == false) {
                return PARSE_ADXML_FAILED;
            } else {
                LogHelper.d(TAG,"getAdXml success!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.d(TAG,"getAdXml Exception " + e);
            // Only timeouts are singled out. Every other exception becomes GET_ADXML_FAILED,
            // including the IOException that getInputStream throws for an HTTP error status and a
            // bad URL.
            if (e instanceof SocketTimeoutException) {
                LogHelper.w(TAG, "getAdXml Exception = SocketTimeoutException");
                return GET_ADXML_TIMEOUT;
            } else {
                e.printStackTrace();
                return GET_ADXML_FAILED;
            }
        } finally {
            // Runs on every return path, including the early returns inside try and catch. The
            // stream is closed before the connection is disconnected.
            if(inStream != null ){
                try {
                    inStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(conn != null ){
                conn.disconnect();
            }
        }
        // Reached only when the connection, the read and parseAdXml all succeeded.
        return GET_ADXML_SUCCEED;
    }
    
    /*
     * function : get中间ADXML
     */
    public static int getMiddleAdXml(final Context context,final AdInfo adInfo,String uri) {

        // Same process-wide TLS install as in getAdXml, with the same effect on later HTTPS
        // connections.
        if(uri.startsWith("https://")){
                final X509TrustManager tm = new myX509TrustManager();
                final HostnameVerifier hv = new myHostnameVerifier();
                SSLContext sslcontext = null;
                try {
                    SSLContext tlsContext = SSLContext.getInstance("TLS");
                    tlsContext.init( null, new X509TrustManager[] {tm}, new SecureRandom());
                    sslcontext = tlsContext;
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                if(sslcontext != null){
                    HttpsURLConnection.setDefaultSSLSocketFactory(sslcontext.getSocketFactory());
                }
                HttpsURLConnection.setDefaultHostnameVerifier(hv);
        }
        
        // Every path below overwrites this value, so the starting value only matters for reading
        // the code.
        int result = MIDDLE_AD_CODE_SUCCESS;
        InputStream inStream = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(uri);
            // code starts as 301 so the loop runs at least once. times allows at most three
            // requests. Example: 302, then 302, then 302 ends the loop still holding a 3xx code,
            // which is not 200, so the result is MIDDLE_AD_CODE_RECEIVE_DATA_FAIL.
            int code = 301;
            int times = 0;
            // follow up to 3 redirects manually
            while(times<3 && (code / 100) == 3 ){
                    times++;
                    // The connection from the previous hop is closed before the next one opens, so
                    // only the last connection is still open after the loop.
                    if(conn != null ){
                        conn.disconnect();
                    }
                    conn = null;
                    LogHelper.d("middlead","getMiddleAdXml " + uri );
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // Automatic redirects are off so that each hop goes through this loop and
                    // counts toward the limit of three.
                    conn.setInstanceFollowRedirects(false);
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setUseCaches(false);
                    conn.connect();
                    code = conn.getResponseCode();
                if ((code / 100) == 3) {
                    // Location is taken as an absolute URL. If it is missing or cannot be parsed,
                    // new URL throws, and the catch below returns
                    // MIDDLE_AD_CODE_RECEIVE_DATA_FAIL.
                    String location = conn.getHeaderField("Location");
                    url = new URL(location);
                }

            }
            LogHelper.d("middlead","conn.getResponseCode() " + conn.getResponseCode());
            // Only a final 200 reads the body. Any other status, including a 3xx left after three
            // hops, counts as a receive failure.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inStream = conn.getInputStream();
                if(inStream != null){
                    // If adInfo is null, parseMiddleAdXml throws while setting the node list. The
                    // outer catch then turns that into MIDDLE_AD_CODE_RECEIVE_DATA_FAIL.
                    boolean parseResult = parseMiddleAdXml(inStream, adInfo);
                    if(adInfo != null && adInfo.isValid()){
                        ArrayList<AdNode> list = adInfo.getAdNodes();
                        if(list != null && list.size() > 0){

                            // The return code depends on the list as well as the parse result. A
                            // non-empty list in a valid adInfo gives PARSE_XML_FAIL if parsing
                            // returned false and SUCCESS otherwise. An empty list or an invalid
                            // adInfo gives RESULT_NULL, whatever the parse returned.
                            if(parseResult == false)
                                result = MIDDLE_AD_CODE_PARSE_XML_FAIL;
                            else{
                                result = MIDDLE_AD_CODE_SUCCESS;
                            }
                        }else{
                            result = MIDDLE_AD_CODE_RESULT_NULL;
                        }
                    }else 
                        result = MIDDLE_AD_CODE_RESULT_NULL;
                }else{
                    LogHelper.d("middlead","inStream is null ");
                    result = MIDDLE_AD_CODE_RECEIVE_DATA_FAIL;
                }

            } else {
                result = MIDDLE_AD_CODE_RECEIVE_DATA_FAIL;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the fetch or the redirect handling is reported as
            // MIDDLE_AD_CODE_RECEIVE_DATA_FAIL.
            result = MIDDLE_AD_CODE_RECEIVE_DATA_FAIL;
        } finally {
            if(inStream != null ){
                try {
                    inStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(conn != null ){
                conn.disconnect();
            }
        }
        return result;
    }
    /**
     * 根据参数拼接AD的request URL
     * 
     * @return request的URL
     */
    private static String getAdRequestUrl(final Context context, final int vid,int playCod, boolean isMiddleAd) {
        // The device type maps to lev as follows: "lowend" gives 3, "middle" gives 2, and any
        // other value gives 1. The starting value of 3 is always overwritten.
        String strDeviceType = DPLPreferences.getInstance(context).getDeviceType();
        int lev = 3;
        if (strDeviceType.equals("lowend")) {
            lev = 3;
        } else if (strDeviceType.equals("middle")) {
            lev = 2;
        } else {
            lev = 1;
        }
        StringBuilder builder = new StringBuilder();
        // Middle ad requests get no host and no '?'. The result is a bare parameter string that
        // starts with "imei=", and getMiddleAdRequestUrl joins it after an '&'.
        if(!isMiddleAd){
            String adDomain = DPLPreferences.getInstance(context).getFormerAdHostUrl();
            adDomain += "/Consultation/index.php";
            builder.append(adDomain);
            builder.append("?");
        }
        builder.append("imei=").append(BfCountUtils.getIMEI(context));
        builder.append("&androidid=").append(BfCountUtils.getAndroidID(context));
        builder.append("&mac=").append(BfCountUtils.getMac(context));
        builder.append("&dvc=").append(3);
        builder.append("&ver=").append(BfCountUtils.getVersion(context));
        // adtype is 2 for a middle ad and 1 for the normal request.
        builder.append("&adtype=").append(isMiddleAd?2:1);
        builder.append("&cnid=").append(BfCountUtils.getGid(context));
        builder.append("&lev=").append(lev);
        builder.append("&extend=").append("42000000");
        if(!isMiddleAd){
            builder.append("&cid=").append(vid);
        }
        // Left out when playCod is negative. getMiddleAdRequestUrl passes -1, so a middle ad URL
        // never carries cod.
        if(playCod >= 0){
            builder.append("&cod=").append(playCod);
        }
        String geTuiCPID = DPLPreferences.getInstance(context).getGeTuiCPID();
        // The stored string is appended as it is, with no separator. For the query to stay well
        // formed, it has to supply its own leading '&'.
        if(TextUtils.isEmpty(geTuiCPID) == false){
            builder.append(geTuiCPID);
        }
        
        return builder.toString();
    }

    /**
     * The full URL is the middle ad host + "/Consultation/index.php?&cid=" + vid + "&xst=" + xst +
     * "&" + the cached common params. The common params start with "imei=", so the '&' added here
     * is the separator in front of them.
     */
    public static String getMiddleAdRequestUrl(Context context,String vid,String xst,String wh,String yyc,String net) {
        if(TextUtils.isEmpty(MIDDLE_AD_COMMON_PARAMS)){
            StringBuilder builder = new StringBuilder();
            builder.append("&wh=").append(wh);
            builder.append("&yyc=").append(yyc);
            builder.append("&net=").append(net);
            builder.append("&os=").append("android");
            builder.append("&osver=").append(Build.VERSION.RELEASE);
            builder.append("&jx=").append(Build.MODEL);

            // vid 0 and playCod -1 are placeholders. With isMiddleAd true, cid is skipped and,
            // with the negative playCod, cod is skipped too.
            MIDDLE_AD_COMMON_PARAMS = getAdRequestUrl(context,0,-1,true) + builder.toString();
        }
        String urlString;
        String adDomain = DPLPreferences.getInstance(context).getMidAdHostUrl();
        adDomain += "/Consultation/index.php";
        urlString = adDomain + "?" + "&cid=" + vid + "&xst=" + xst + "&" + MIDDLE_AD_COMMON_PARAMS;
        LogHelper.d("middlead" ,"getMiddleAdRequestUrl first url is " + urlString);
        
        return urlString;
        
    }
    
    /**
     * Sets no TLS options of its own, so an https URL uses whatever defaults are in place for the
     * process. Every exception goes to the caller, including the IOException for an HTTP error
     * status. The streams are closed in the finally block before that happens.
     */
    public static String getJsonStringFrUrl(Context context, String uri)
            throws MalformedURLException, ProtocolException, SocketException,
            IOException {
        long start = System.currentTimeMillis();
        InputStream inStream = null;
        HttpURLConnection conn = null;
        ByteArrayOutputStream strJson;
        try {
            strJson = new ByteArrayOutputStream();
            URL url = new URL(uri);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            conn.setRequestMethod("GET");
            inStream = conn.getInputStream();
            // The body is read in 8192-byte chunks, and every chunk is kept in memory until the
            // end.
            byte[] data = new byte[8192];
            int len = 0;
            // The whole body is decoded once as UTF-8, so characters split across reads stay whole.
            while ((len = inStream.read(data)) != -1) {
                strJson.write(data, 0, len);
            }
        } finally {
            if(inStream != null ){
                inStream.close();
            }
            if(conn != null ){
                conn.disconnect();
            }
        }
        long end = System.currentTimeMillis();
        LogHelper.i(TAG, "network used =" + (end - start));
        // Decoding happens after the finally block. Closing the network stream has no effect on
        // the bytes already copied into strJson.
        return strJson.toString("UTF-8");
    }

    /**
     * Fetches the config XML from the former ad host and gives the stream to
     * AdXmlUtil.parseAdConfigXml. The method returns nothing, so callers can only see the result
     * through DPLPreferences.
     */
    public static void getDPLConfig(final Context context) {
        LogHelper.i(TAG,"getDPLConfig from server");
        InputStream inStream = null;
        try {
            String adDomain = DPLPreferences.getInstance(context).getFormerAdHostUrl();
            adDomain += "/config/AndroidDPLConfig.xml";
            URL url = new URL(adDomain);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);

            // 当请求成功时的数据读取
            inStream = conn.getInputStream();

            AdXmlUtil.parseAdConfigXml(context,inStream);
        } catch (Exception e) {
            // Any failure in the fetch or the parse sets the stored config to null, and this
            // replaces a config that was stored earlier.
            DPLPreferences.getInstance(context).setDplConfig(null);
            e.printStackTrace();
        }finally{
            if(inStream != null ){
                try {
                    inStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 对中间广告的ADXML进行解析，并将其解析到AD类
     * true代表解析成功，false 代表解析失败
     */
    public static boolean parseMiddleAdXml(InputStream inputStream, AdInfo adInfo) {
        // The ad list on adInfo is replaced before parsing, so earlier nodes are dropped even when
        // this parse fails. adInfo must not be null.
        MiddleAdNode node = null;
        AdInfo.PvNode pvNode = null;
        AdInfo.ClickNode clickNode = null;
        ArrayList<AdInfo.PvNode> pvTempList = null;
        ArrayList<AdInfo.ClickNode> clickTempList = null;
        boolean nodeValid = false;
        // The pull loop below handles START_TAG and END_TAG events only. nextText moves the parser
        // to the leaf element's end tag, so the END_TAG case only sees container ends such as
        // </ad>.
        ArrayList<AdNode> adNodes = new ArrayList<AdNode>();
        adInfo.setAdNodes(adNodes);
  
        try {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory
                    .newInstance();
            XmlPullParser xmlPullParser = pullParserFactory.newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            String nodeName = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                nodeName = xmlPullParser.getName();
                LogHelper.d("middlead","nodeName = " + nodeName + " eventType = " + eventType);
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    // mg and ag are taken at any depth and set on adInfo itself, not on the
                    // current ad node.
                    if ("mg".equals(nodeName)) {
                        adInfo.setMg(xmlPullParser.nextText());
                    } else if ("ag".equals(nodeName)) {
                        adInfo.setAg(xmlPullParser.nextText());
                    } else if ("ad".equals(nodeName)) {
                        // Each <ad> start makes a new node with new pv and click lists. A child
                        // tag such as adid before any <ad> meets a null node, and the
                        // NullPointerException stops the parse in the catch below.
                        node = new MiddleAdNode();
                        pvTempList = new ArrayList<AdInfo.PvNode>();
                        clickTempList = new ArrayList<AdInfo.ClickNode>();
                    } else if ("adid".equals(nodeName)) {
                        node.setAdid(toInt(xmlPullParser.nextText()));
                    } else if ("expiredate".equals(nodeName)) {
                        node.setExpiredate(getAdExpireDate(xmlPullParser.nextText()));
                    } else if ("mid".equals(nodeName)) {
                        node.setMid(toInt(xmlPullParser.nextText()));
                    } else if ("ldp".equals(nodeName)) {
                        node.setLdp(xmlPullParser.nextText());
                    } else if ("img".equals(nodeName)) {
                        // If the w or h attribute is missing, getAttributeValue returns null, and
                        // toInt turns that into 0.
                        String sW = xmlPullParser.getAttributeValue(null, "w");
                        int w = toInt(sW);
                        String sH = xmlPullParser.getAttributeValue(null, "h");
                        int h = toInt(sH);
                        String url = xmlPullParser.nextText().trim();
                        node.setImageW(w);
                        node.setImageH(h);
                        node.setImageUrl(url);
                    } else if ("rtime".equals(nodeName)) {
                        node.setRtime(toInt(xmlPullParser.nextText()));
                    } else if ("type".equals(nodeName)) {
                        node.setType(xmlPullParser.nextText());
                    } else if ("package".equals(nodeName)) {
                        node.setPackageName(xmlPullParser.nextText());
                    } else if ("pvc".equals(nodeName)) {
                        String sTime = xmlPullParser.getAttributeValue(null,
                                "time");
                        final int time = toInt(sTime);
                        String url = xmlPullParser.nextText().trim();
                        // The pvc entry is built on the current node. Its time is 0 when the
                        // attribute is missing or not a number.
                        MiddleAdNode.PvcNode pvcNode = node.new PvcNode(time, url);
                        node.setPvcNode(pvcNode);
                    } else if ("pv".equals(nodeName)) {
                        String sS = xmlPullParser.getAttributeValue(null,
                                "s");
                        final int s = toInt(sS);
                        String sTime = xmlPullParser.getAttributeValue(null,
                                "time");
                        final int time = toInt(sTime);
                        String url = xmlPullParser.nextText().trim();
                            // Unlike parseAdXml, there is no check on s here. Every pv and click
                            // entry is kept, whatever its s value.
                            pvNode = adInfo.new PvNode(s, time, url);
                            pvTempList.add(pvNode);
                    } else if ("click".equals(nodeName)) {
                        String sS = xmlPullParser.getAttributeValue(null,
                                "s");
                        final int s = toInt(sS);
                        String url = xmlPullParser.nextText().trim();
                            clickNode = adInfo.new ClickNode(s, url);
                            clickTempList.add(clickNode);
                    }else if("logo".equals(nodeName)){
                        String logo = xmlPullParser.nextText();
                        // An empty or missing logo text becomes "1".
                        if(TextUtils.isEmpty(logo))
                            logo = "1";
                        node.setLogo(logo);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Every closed <ad> is added, valid or not. nodeValid keeps only the validity
                    // of the most recently closed ad, checked after its click and pv lists are
                    // attached.
                    if ("ad".equals(nodeName)) {
                        node.setClickNodes(clickTempList);
                        node.setPvNodes(pvTempList);
                        nodeValid = node.isValid();
                        adNodes.add(node);
                    }
                    break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            // Exceptions are swallowed here. Ads closed before the failure stay in adInfo's list,
            // and the return value still comes from nodeValid.
            e.printStackTrace();
        }

        // false when no <ad> closed or the last one was invalid. Otherwise the result is
        // adInfo.isValid(). Example: if ad one is invalid and ad two is valid, nodeValid is true,
        // so the answer depends on adInfo alone.
        if (!nodeValid)
            return false;
        else {
            return adInfo.isValid();
        }
    }   

    public static boolean parseAdXml(InputStream inputStream, AdInfo adInfo,
            boolean isDPL) {
        // Null input returns false without touching adInfo.
        if (inputStream == null || adInfo == null) {
            return false;
        }
        // Cleared on each call, so the early return at </root> only counts ads closed in this
        // document.
        haveChildAds = false;
        AdNode node = null;
        AdInfo.PvNode pvNode = null;
        AdInfo.ClickNode clickNode = null;
        ArrayList<AdInfo.PvNode> pvTempList = null;
        ArrayList<AdInfo.ClickNode> clickTempList = null;
        boolean hasInvalidData = false;
        AdInfo.MurlNode murlnode = null;
        ArrayList<AdNode> adNodes = new ArrayList<AdNode>();
        // adInfo gets the new empty list before parsing starts, so ads from an earlier response
        // are gone even if this parse fails.
        adInfo.setAdNodes(adNodes);

        try {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory
                    .newInstance();
            XmlPullParser xmlPullParser = pullParserFactory.newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            String nodeName = null;
            // Only valid ads get an aspid, numbered from 1 in document order. Example: if ads are
            // valid, invalid, valid, they get aspid 1 and 2, and the invalid one uses no number.
            int aspid = 1;
            // The running total of murl t over the valid ads closed before the current one.
            // Example: if the first valid ad has t 15, the pv nodes of the next ad get adsDuration
            // 15.
            int adsDuration = 0;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                nodeName = xmlPullParser.getName();
                LogHelper.d(TAG,"nodeName = " + nodeName + " eventType = " + eventType);
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("mg".equals(nodeName)) {
                        adInfo.setMg(xmlPullParser.nextText());
                    } else if ("ag".equals(nodeName)) {
                        adInfo.setAg(xmlPullParser.nextText());
                    } else if ("ad".equals(nodeName)) {
                        node = new AdNode();
                        pvTempList = new ArrayList<AdInfo.PvNode>();
                        clickTempList = new ArrayList<AdInfo.ClickNode>();
                    } else if ("adid".equals(nodeName)) {
                        node.setAdid(toInt(xmlPullParser.nextText()));
                    } else if ("sid".equals(nodeName)) {
                        node.setSid(toInt(xmlPullParser.nextText()));
                    } else if ("expiredate".equals(nodeName)) {
                        node.setExpiredate(getAdExpireDate(xmlPullParser.nextText()));
                    } else if ("mid".equals(nodeName)) {
                        node.setMid(toInt(xmlPullParser.nextText()));
                    } else if ("ldp".equals(nodeName)) {
                        node.setLdp(xmlPullParser.nextText());
                    } else if ("murl".equals(nodeName)) {
                        // If w, h or t is missing or not a number, it becomes 0.
                        String sW = xmlPullParser.getAttributeValue(null,
                                "w");
                        final int w = toInt(sW);
                        String sH = xmlPullParser.getAttributeValue(null,
                                "h");
                        final int h = toInt(sH);
                        String sT = xmlPullParser.getAttributeValue(null,
                                "t");
                        final int t = toInt(sT);
                        String url = xmlPullParser.nextText().trim();
                        murlnode = adInfo.new MurlNode(url, w, h, t);
                        node.setMurl(murlnode);
                    } else if ("ctr".equals(nodeName)) {
                        node.setCtr(toInt(xmlPullParser.nextText()));
                    } else if ("stime".equals(nodeName)) {
                        node.setStime(toInt(xmlPullParser.nextText()));
                    } else if ("rtime".equals(nodeName)) {
                        node.setRtime(toInt(xmlPullParser.nextText()));
                    } else if ("type".equals(nodeName)) {
                        node.setType(xmlPullParser.nextText());
                    } else if ("package".equals(nodeName)) {
                        node.setPackageName(xmlPullParser.nextText());
                    } else if ("title".equals(nodeName)) {
                        node.setTitle(xmlPullParser.nextText());
                    } else if ("pvc".equals(nodeName)
                            || "pv".equals(nodeName)) {
                        String sS = xmlPullParser.getAttributeValue(null,
                                "s");
                        final int s = toInt(sS);                            
                        if (isValid_s(s)) {
                            String sTime = xmlPullParser.getAttributeValue(null,
                                    "time");
                            final int time = toInt(sTime);
                            String url = xmlPullParser.nextText().trim();
                            pvNode = adInfo.new PvNode(s, time, url);
                            pvTempList.add(pvNode);
                        }

                    } else if ("click".equals(nodeName)) {
                        String sS = xmlPullParser.getAttributeValue(null,
                                "s");
                        final int s = toInt(sS);
                        // A click with a rejected s value is dropped in the same way, and its url
                        // is never read.
                        if (isValid_s(s)) {
                            String url = xmlPullParser.nextText().trim();
                            clickNode = adInfo.new ClickNode(s, url);
                            clickTempList.add(clickNode);
                        }
                    } 
                    break;
                case XmlPullParser.END_TAG:
                    if ("ad".equals(nodeName)) {
                        // Set for every closed ad, valid or not. This is what stops the
                        // empty-document return at </root>.
                        haveChildAds = true;
                        // Times are recalculated only when isDPL is false. This happens before the
                        // current ad's t is added to adsDuration, so each ad sees only the
                        // duration of the valid ads before it.
                        if(!isDPL){
                            for(AdInfo.PvNode pv:pvTempList){
                                pv.calculateTime( node.getRtime(),adsDuration);
                            }
                        }
                        node.setClickNodes(clickTempList);
                        node.setPvNodes(pvTempList);
                        // One invalid ad makes the whole parse return false, but valid ads around
                        // it are still added to the list and numbered.
                        if (!node.isValid()) {
                            hasInvalidData = true;
                            LogHelper.e(TAG, "AdNode is not valid = " + node);
                        } else {
                            aspid++;
                            node.setAspid(aspid - 1);
                            adNodes.add(node);
                            adsDuration += node.getMurl().getT();
                        }
                    } else if ("root".equals(nodeName)) {
                        if(!haveChildAds)
                            return true;
                    }
                    break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            // Swallowed. The result then comes from the ads closed before the failure, through
            // hasInvalidData and adInfo.isValid().
            e.printStackTrace();
        }
        LogHelper.d(TAG, "hasInvalidData = " + hasInvalidData);
        if (hasInvalidData)
            return false;
        else {
            LogHelper.d(TAG, "adInfo.isValid() = " + adInfo.toString());
            return adInfo.isValid();
        }
    }
    
    /**
     * Surrounding spaces are trimmed, so "  42 " gives 42. null, blank or non-numeric text gives
     * 0, so a missing attribute and an explicit 0 look the same to callers.
     */
    private static int toInt(String string) {
        Integer result = 0;
        try {
            if (string != null)
                result = Integer.valueOf(string.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Returns milliseconds since the epoch. Empty or null text returns 0 with no parse attempt,
     * and text that does not match the pattern also gives 0.
     */
    private static long getAdExpireDate(String strExpireDate) {
        long time = 0;
        if (TextUtils.isEmpty(strExpireDate)) {
            return time;
        }
        try {
            Date date = adExpireDateFormat.parse(strExpireDate);
            time = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Only s values 0 and 3 are accepted. For example, s 1 or a missing s attribute (read as 0 by
     * toInt) give false for 1 and true for the missing case.
     */
    private static boolean isValid_s(int s) {
        if (s == 0 || s == 3) {
            return true;
        } else
            return false;
    }

    private static class myX509TrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        /**
         * Logs the leaf certificate, then lets the platform trust manager decide. If that trust
         * manager throws CertificateException, the exception goes back to the TLS handshake, and
         * the handshake fails.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            LogHelper.i("AdXmlRequest", "cert: " + chain[0].toString() + ", authType: " + authType);
            // Delegate to the platform trust store so untrusted certificates are rejected
            getPlatformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

        /**
         * Initialising the factory with a null KeyStore loads the system default trust store. The
         * first X509TrustManager it provides is returned. A new factory is built on every server
         * check. Setup errors are wrapped in CertificateException, so the handshake fails instead
         * of going on.
         */
        private static X509TrustManager getPlatformTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        return (X509TrustManager) trustManager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No X509TrustManager available");
        }
    }

    private static class myHostnameVerifier implements HostnameVerifier {
        // Captured before this verifier is installed as the default one
        private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

        /**
         * PLATFORM_VERIFIER is fixed when the class loads, so installing this verifier again on
         * later requests never wraps one instance inside another. The final answer always comes
         * from the verifier that was in place first.
         */
        @Override
        public boolean verify(String hostname, SSLSession session) {
            LogHelper.i(TAG, "cert: Warning: URL Host: " + hostname + " vs. " + session.getPeerHost());
            return PLATFORM_VERIFIER.verify(hostname, session);
        }
    }

}
