/*
 * Stand-in for the count loggers the statistics libraries upload to, part of the stand-in server:
 * the app's own event and ad loggers (logger.php), the P2P play loggers (playfeel.php, mplay.php)
 * and a third-party ad pixel host. The server keeps every request (server.received(...) gives the
 * decoded parameters, msg included); this service checks each one and answers as a logger does.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CountLoggerService implements HttpHandler {
    /** The hosts it answers for: event, ad and P2P loggers, the ad-player logger, an ad pixel host. */
    public static final String[] HOSTS = {"androidlog.shouji.vendor.example", "houyi.logger.vendor.example",
            "nclog.pad.vendor.example", "adlog.media-stats.example", "adpixel.example"};

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = StandInServer.params(ex);
        String missing = null;
        if (path.equals("/logger.php")) {
            // A logger line: who sent it (ltype, pid, gid, uid, ver) and a msg, empty or JSON stamped
            // with itime.
            for (String key : new String[] {"ltype", "pid", "gid", "uid", "ver", "msg"}) {
                if (missing == null && !p.containsKey(key)) {
                    missing = key;
                }
            }
            try {
                if (missing == null && !p.get("msg").isEmpty() && !new JSONObject(p.get("msg")).has("itime")) {
                    missing = "msg.itime";
                }
            } catch (JSONException e) {
                missing = "msg (not JSON)";
            }
        } else if (path.endsWith(".php")) {
            // P2P play logs carry their fields as plain parameters.
            if (p.isEmpty()) {
                missing = "parameters";
            }
        } else {
            // A tracking pixel: a 1x1 picture whatever is asked.
            StandInServer.replyPng(ex, 1, 1);
            return;
        }
        if (missing != null) {
            StandInServer.reply(ex, 400, "text/plain", ("missing " + missing).getBytes(StandardCharsets.UTF_8));
        } else {
            StandInServer.replyText(ex, "text/plain", "ok " + p.size());
        }
    }
}
