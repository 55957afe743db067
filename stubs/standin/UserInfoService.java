/*
 * Stand-in for the user-info service (personal.mobile.example/personal/userinfo.php), part of the
 * stand-in server. It looks the asked uid up among the users of users.json beside it and answers
 * {"status":1,"result":{"type_dim":n}} with that user's type; an unknown or missing uid gets
 * {"status":0}.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoService implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().equals("/personal/userinfo.php")) {
            StandInServer.reply(ex, 404, "text/plain", new byte[0]);
            return;
        }
        try {
            JSONObject users = new JSONObject(StandInServer.readData("users.json")).getJSONObject("users");
            String uid = StandInServer.params(ex).get("uid");
            JSONObject reply = new JSONObject();
            if (uid != null && users.has(uid)) {
                reply.put("status", 1).put("result",
                        new JSONObject().put("type_dim", users.getJSONObject(uid).getInt("type_dim")));
            } else {
                reply.put("status", 0).put("msg", "unknown user");
            }
            StandInServer.replyText(ex, "application/json", reply.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
