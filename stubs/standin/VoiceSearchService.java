/*
 * Stand-in for the voice search service (yellow_chicken.php) and its tips (tips.php), part of the
 * stand-in server. It answers from the catalogue beside it (catalogue.json): films, stars, special
 * phrases and tip sentences, matched against the words asked. Pictures are plain placeholders.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceSearchService implements HttpHandler {
    static final String HOST = "http://voice-search.example";
    /** The salt the client adds before hashing its request (VoiceSearchThread.getPW). */
    static final String PW_SALT = "<pw-salt>";

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            JSONObject catalogue = new JSONObject(StandInServer.readData("catalogue.json"));
            if (path.equals("/tips.php")) {
                JSONObject reply = new JSONObject().put("status", 1).put("result", catalogue.getJSONArray("tips"));
                StandInServer.replyText(ex, "application/json", reply.toString());
            } else if (path.equals("/yellow_chicken.php")) {
                StandInServer.replyText(ex, "application/json", search(catalogue, StandInServer.params(ex)).toString());
            } else if (path.startsWith("/img/")) {
                StandInServer.replyPng(ex, 120, 160);
            } else {
                StandInServer.reply(ex, 404, "text/plain", new byte[0]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject search(JSONObject catalogue, Map<String, String> p) throws JSONException {
        String words = p.containsKey("say_word") ? p.get("say_word") : "";
        int offset = parse(p.get("offset"));
        int limit = p.containsKey("limit") ? parse(p.get("limit")) : 10;
        String pwData = "" + p.get("offset") + p.get("limit") + words + p.get("platf");
        if (!md5(pwData + PW_SALT).equals(p.get("pw"))) {
            return new JSONObject().put("status", 0);
        }
        JSONObject reply = new JSONObject().put("status", 1).put("say_word", words);
        JSONArray films = catalogue.getJSONArray("films");

        JSONArray specials = catalogue.getJSONArray("specials");
        for (int i = 0; i < specials.length(); i++) {
            JSONObject s = specials.getJSONObject(i);
            if (words.contains(s.getString("phrase"))) {
                JSONObject egg = new JSONObject().put("tips", s.getJSONArray("tips"))
                        .put("images", urls(s.getJSONArray("images"))).put("animations", urls(s.getJSONArray("animations")));
                return reply.put("hit_model", 7).put("talk", "你说“" + words + "”，我有话说").put("easter_egg", egg);
            }
        }

        JSONArray stars = catalogue.getJSONArray("stars");
        for (int i = 0; i < stars.length(); i++) {
            JSONObject s = stars.getJSONObject(i);
            if (words.contains(s.getString("title"))) {
                return reply.put("hit_model", 2).put("talk", "为你找到" + s.getString("title") + "的资料")
                        .put("star", star(s, films));
            }
        }

        JSONArray named = new JSONArray();
        JSONArray matched = new JSONArray();
        for (int i = 0; i < films.length(); i++) {
            JSONObject f = films.getJSONObject(i);
            String title = f.getString("title");
            if (words.contains(title)) {
                named.put(film(f));
            } else if (title.contains(words) || mentions(words, f.getString("actors_name"))
                    || mentions(words, f.getString("directors_name"))) {
                matched.put(film(f));
            }
        }
        if (named.length() == 1 || (named.length() == 0 && matched.length() == 1)) {
            JSONArray one = named.length() == 1 ? named : matched;
            return reply.put("hit_model", 4).put("talk", "为你找到《" + one.getJSONObject(0).getString("title") + "》")
                    .put("result", one);
        }

        JSONObject types = catalogue.getJSONObject("types");
        for (Iterator<String> it = types.keys(); it.hasNext(); ) {
            String type = it.next();
            if (words.contains(type)) {
                JSONArray ofType = new JSONArray();
                for (int i = 0; i < films.length(); i++) {
                    if (films.getJSONObject(i).getInt("type") == types.getInt(type)) {
                        ofType.put(film(films.getJSONObject(i)));
                    }
                }
                return reply.put("hit_model", 3).put("show_type", 1).put("talk", "这些" + type + "片你也许喜欢")
                        .put("result", page(ofType, offset, limit));
            }
        }

        if (named.length() + matched.length() > 1) {
            // Films named by their titles are all as relevant: shown in random order (show_type 1).
            reply.put("show_type", named.length() > 1 ? 1 : 0);
            for (int i = 0; i < matched.length(); i++) {
                named.put(matched.get(i));
            }
            return reply.put("hit_model", 5).put("talk", "“" + words + "”有" + named.length() + "部相关影片")
                    .put("result", page(named, offset, limit));
        }

        JSONArray others = new JSONArray();
        for (int i = 0; i < films.length(); i++) {
            if (films.getJSONObject(i).getInt("score") >= 9) {
                others.put(film(films.getJSONObject(i)));
            }
        }
        return reply.put("hit_model", 1).put("talk", "没有找到“" + words + "”，看看这些吧")
                .put("result", page(others, offset, limit));
    }

    /** True when the words name one of the comma-separated people. */
    private static boolean mentions(String words, String people) {
        for (String name : people.split(",")) {
            if (name.length() > 0 && words.contains(name)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject film(JSONObject f) throws JSONException {
        JSONObject o = new JSONObject(f.toString());
        int id = f.getInt("id");
        o.put("cover_url", HOST + "/img/cover/" + id + ".png");
        o.put("page_url", HOST + "/page/" + id + ".html");
        o.put("talk", "《" + f.getString("title") + "》，" + f.getInt("year") + "年，" + f.getInt("score") + "分");
        return o;
    }

    private static JSONObject star(JSONObject s, JSONArray films) throws JSONException {
        JSONArray ids = s.getJSONArray("films");
        JSONArray list = new JSONArray();
        for (int k = 0; k < ids.length(); k++) {
            for (int i = 0; i < films.length(); i++) {
                JSONObject f = films.getJSONObject(i);
                if (f.getInt("id") == ids.getInt(k)) {
                    JSONObject o = film(f);
                    o.put("reason", f.getString("desc"));
                    list.put(o);
                }
            }
        }
        return new JSONObject().put("title", s.getString("title"))
                .put("cover_url", HOST + "/img/star/" + s.getString("title").hashCode() + ".png")
                .put("description", s.getString("description")).put("talk", s.getString("title") + "的代表作")
                .put("homeplace", s.getString("homeplace")).put("horoscope", s.getString("horoscope"))
                .put("birthday", s.getString("birthday")).put("honour", s.getJSONArray("honour"))
                .put("master_films", list);
    }

    private static JSONArray urls(JSONArray names) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < names.length(); i++) {
            list.put(HOST + "/img/egg/" + names.getString(i));
        }
        return list;
    }

    private static JSONArray page(JSONArray all, int offset, int limit) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = offset; i < all.length() && i < offset + limit; i++) {
            list.put(all.get(i));
        }
        return list;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
