/*
 * Stand-in for the ad servers the ad library calls (DPLPreferences hosts), part of the stand-in
 * server: the pre-roll consult and the DPL config (xs.adhost.example), the middle-ad consult
 * (mid.adhost.example, which answers with one redirect to wx.adhost.example), the middle-ad
 * images and the pv/click pixels (wx.adhost.example), and the middle-ad billing logger
 * (ad-logger.example). Ads are picked from ads.json by the asked cid
 * and cnid; expiry dates are counted from now.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdService implements HttpHandler {
    static final String MEDIA_HOST = "http://wx.adhost.example";

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String host = StandInServer.host(ex);
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = StandInServer.params(ex);
        try {
            JSONObject ads = new JSONObject(StandInServer.readData("ads.json"));
            if (path.equals("/Consultation/index.php") && "mid.adhost.example".equals(host)) {
                // The middle-ad consult is moved once to the media host, query kept.
                ex.getResponseHeaders().set("Location", MEDIA_HOST + path + "?" + ex.getRequestURI().getRawQuery());
                StandInServer.reply(ex, 302, "text/plain", new byte[0]);
            } else if (path.equals("/Consultation/index.php")) {
                boolean middle = "2".equals(p.get("adtype"));
                StandInServer.replyText(ex, "text/xml", consult(ads, middle, p.get("cid"), p.get("cnid")));
            } else if (path.equals("/config/AndroidDPLConfig.xml")) {
                StandInServer.replyText(ex, "text/xml", config(ads.getJSONObject("config")));
            } else if (path.startsWith("/img/")) {
                JSONObject ad = byMid(ads.getJSONArray("middle"), path.replaceAll("\\D", ""));
                StandInServer.replyPng(ex, ad.getInt("w"), ad.getInt("h"));
            } else if (path.equals("/pv") || path.equals("/click") || path.equals("/logger.php")) {
                StandInServer.replyText(ex, "text/plain", "ok");
            } else {
                StandInServer.reply(ex, 404, "text/plain", new byte[0]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The consult XML: every ad of the list for the asked cid and channel. */
    static String consult(JSONObject ads, boolean middle, String cid, String cnid) throws JSONException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");
        xml.append("<mg>").append(ads.getString("mg")).append("</mg><ag>").append(ads.getString("ag")).append("</ag>");
        JSONArray list = ads.getJSONArray(middle ? "middle" : "preroll");
        for (int i = 0; i < list.length(); i++) {
            JSONObject ad = list.getJSONObject(i);
            if (!asked(ad.getJSONArray("cids"), cid) || (ad.has("cnid") && !ad.getString("cnid").equals(cnid))) {
                continue;
            }
            String q = "?adid=" + ad.getInt("adid") + "&amp;mid=" + ad.getInt("mid") + "&amp;cid=" + cid;
            xml.append("<ad><adid>").append(ad.getInt("adid")).append("</adid>");
            xml.append("<expiredate>").append(expiry(ad.getInt("days"))).append("</expiredate>");
            xml.append("<mid>").append(ad.getInt("mid")).append("</mid>");
            xml.append("<ldp>").append(MEDIA_HOST).append("/landing").append(q).append("</ldp>");
            xml.append("<title>").append(ad.getString("title")).append("</title><type>1</type><rtime>5</rtime>");
            if (middle) {
                xml.append("<img w=\"").append(ad.getInt("w")).append("\" h=\"").append(ad.getInt("h")).append("\">")
                        .append(MEDIA_HOST).append("/img/").append(ad.getInt("mid")).append(".png</img>");
                xml.append("<pvc time=\"").append(ad.getInt("pvc")).append("\">").append(MEDIA_HOST).append("/pv").append(q)
                        .append("&amp;s=c</pvc><logo>1</logo>");
            } else {
                xml.append("<sid>").append(ad.getInt("sid")).append("</sid>");
                xml.append("<murl w=\"").append(ad.getInt("w")).append("\" h=\"").append(ad.getInt("h")).append("\" t=\"")
                        .append(ad.getInt("t")).append("\">").append(MEDIA_HOST).append("/media/").append(ad.getInt("mid"))
                        .append(".mp4</murl>");
            }
            xml.append("<pv s=\"0\" time=\"0\">").append(MEDIA_HOST).append("/pv").append(q).append("</pv>");
            xml.append("<click s=\"0\">").append(MEDIA_HOST).append("/click").append(q).append("</click></ad>");
        }
        return xml.append("</root>").toString();
    }

    static String config(JSONObject c) throws JSONException {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><AndroidDPLConfig><switch>" + c.getInt("switch") + "</switch><cod>"
                + c.getString("cod") + "</cod><cir>" + c.getInt("cir") + "</cir><time>" + c.getString("time")
                + "</time><delay>" + c.getString("delay") + "</delay></AndroidDPLConfig>";
    }

    private static boolean asked(JSONArray cids, String cid) throws JSONException {
        for (int i = 0; i < cids.length(); i++) {
            if (String.valueOf(cids.getInt(i)).equals(cid)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject byMid(JSONArray list, String mid) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (String.valueOf(list.getJSONObject(i).getInt("mid")).equals(mid)) {
                return list.getJSONObject(i);
            }
        }
        throw new IllegalArgumentException("no ad with mid " + mid);
    }

    /** Days from now, in the consult's date form ("Tue, 3 Jun 2031 10:0:0 GMT"). */
    private static String expiry(int days) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, d MMM yyyy H:m:s z", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(System.currentTimeMillis() + days * 86400000L));
    }
}
