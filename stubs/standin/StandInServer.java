/*
 * Stand-in for the servers the app calls (voice search and tips, count loggers, ad servers, user
 * info): one local HTTP server on the JDK's com.sun.net.httpserver. The app's URLs stay as they
 * are; the JVM's proxy setting (http.proxyHost/http.proxyPort) sends every plain-HTTP request here,
 * and each request is handed to the service registered for its host.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StandInServer implements HttpHandler {
    /** Folder of the data files the services answer from. */
    public static final File DATA = new File(System.getProperty("standin.data", "stubs/standin"));

    /** Every request received, as "host/path?query" (query decoded). */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, HttpHandler> services = new HashMap<String, HttpHandler>();
    private final Set<String> failing = Collections.synchronizedSet(new HashSet<String>());
    private final HttpServer server;

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts on a free port and points the JVM's HTTP proxy at it. */
    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer();
        s.register("voice-search.example", new VoiceSearchService());
        for (String host : new String[] {"xs.adhost.example", "mid.adhost.example", "wx.adhost.example", "ad-logger.example"}) s.register(host, new AdService());
        for (String host : CountLoggerService.HOSTS) s.register(host, new CountLoggerService());
        s.register("personal.mobile.example", new UserInfoService());
        s.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public void register(String host, HttpHandler service) {
        services.put(host, service);
    }

    /** While set, every request to the host is answered 500. */
    public void setFailing(String host, boolean fail) {
        if (fail) {
            failing.add(host);
        } else {
            failing.remove(host);
        }
    }

    /** The requests received for a host and path, each as its decoded parameters. */
    public List<Map<String, String>> received(String hostAndPath) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        synchronized (requests) {
            for (String r : requests) {
                int q = r.indexOf('?');
                if ((q < 0 ? r : r.substring(0, q)).equals(hostAndPath)) {
                    list.add(params(q < 0 ? null : r.substring(q + 1)));
                }
            }
        }
        return list;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = host(ex);
        requests.add(host + uri.getPath() + (uri.getQuery() == null ? "" : "?" + uri.getQuery()));
        HttpHandler service = services.get(host);
        try {
            if (failing.contains(host)) {
                reply(ex, 500, "text/plain", "failing".getBytes(StandardCharsets.UTF_8));
            } else if (service == null) {
                reply(ex, 404, "text/plain", ("no service for " + host).getBytes(StandardCharsets.UTF_8));
            } else {
                service.handle(ex);
            }
        } catch (RuntimeException e) {
            reply(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The host the request was for (a proxied request names it in its URI), without a port. */
    public static String host(HttpExchange ex) {
        String host = ex.getRequestURI().getHost() != null ? ex.getRequestURI().getHost() : ex.getRequestHeaders().getFirst("Host");
        return host == null ? null : host.replaceFirst(":.*", "");
    }

    /** Decoded query parameters, in order. */
    public static Map<String, String> params(String rawQuery) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (rawQuery != null && rawQuery.length() > 0) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    public static Map<String, String> params(HttpExchange ex) {
        return params(ex.getRequestURI().getRawQuery());
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    public static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void replyText(HttpExchange ex, String type, String body) throws IOException {
        reply(ex, 200, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** A plain placeholder picture: one solid colour, chosen from the path. */
    public static void replyPng(HttpExchange ex, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((ex.getRequestURI().getPath().hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        reply(ex, 200, "image/png", png.toByteArray());
    }

    public static String readData(String name) throws IOException {
        return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
    }
}
