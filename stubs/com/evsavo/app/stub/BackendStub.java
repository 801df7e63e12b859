// Stand-in for the app's backend server: an in-process HTTP server on a free localhost port answering the ApiService endpoints.
package com.evsavo.app.stub;

import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@code BackendStub.start()}, point the app at {@link #baseUrl()}, {@link #stop()} when done.
 * Requests are answered from in-memory state seeded from seed.json (class path resource next to this
 * class), or from the file named by the system property stub.seed. GET img/NAME serves uploaded images
 * and plain PNGs.
 */
public final class BackendStub implements HttpHandler {

    private final HttpServer server;
    private volatile Api api;
    private final List<String> urls = new ArrayList<>();

    private BackendStub(HttpServer server, Api api) {
        this.server = server;
        this.api = api;
    }

    public static BackendStub start() {
        try {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            String host = loopback.getHostAddress();
            String base = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + server.getAddress().getPort() + "/";
            BackendStub stub = new BackendStub(server, new Api(base, readSeed()));
            server.createContext("/", stub);
            server.start();
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("后台替身启动失败", e);
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return api.base;
    }

    /** Forgets every change and starts again from the seed. */
    public void reset() {
        try {
            api = new Api(api.base, readSeed());
        } catch (IOException e) {
            throw new IllegalStateException("后台替身重置失败", e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The verification code last issued for the phone and not used yet, or null. */
    public String verificationCode(String phone) {
        synchronized (api) {
            return api.codes.get(phone);
        }
    }

    /**
     * A copy of one stored table: users, rivers, advices, patrols, signs, orders, instructions,
     * feedbacks, news, notices, knowledge, contacts, counties.
     */
    public JsonArray table(String name) {
        synchronized (api) {
            return api.db.getAsJsonArray(name).deepCopy();
        }
    }

    /** Every URL asked for since the start, path and query, in order. */
    public List<String> requestedUrls() {
        synchronized (urls) {
            return new ArrayList<>(urls);
        }
    }

    /** Names of the uploaded images, in upload order (served at baseUrl() + "img/" + name). */
    public List<String> uploadedImages() {
        synchronized (api) {
            return new ArrayList<>(api.images.keySet());
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            synchronized (urls) {
                urls.add(exchange.getRequestURI().toString());
            }
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseQuery(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, "UTF-8"), params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, params, files);
            }
            if (path.startsWith("img/")) {
                byte[] image;
                synchronized (api) {
                    image = api.image(path.substring(4));
                }
                send(exchange, 200, image[0] == (byte) 0xff ? "image/jpeg" : "image/png", image);
            } else {
                String json;
                synchronized (api) {
                    json = api.call(path, params, files);
                }
                send(exchange, 200, "application/json;charset=UTF-8", json.getBytes("UTF-8"));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes("UTF-8"));
        } finally {
            exchange.close();
        }
    }

    private static String readSeed() throws IOException {
        String seed = System.getProperty("stub.seed");
        InputStream in = seed != null ? new FileInputStream(new File(seed)) : BackendStub.class.getResourceAsStream("seed.json");
        try {
            return new String(readAll(in), "UTF-8");
        } finally {
            in.close();
        }
    }

    /** a=1&b=2; a key without "=" has the value "". */
    private static void parseQuery(String raw, Map<String, String> params) throws IOException {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** A file part goes to files under its field name, with its file name as the field's param. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files)
            throws IOException {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so the file bytes survive the split unchanged.
        for (String part : new String(body, "ISO-8859-1").split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attribute(head, "name"), file = attribute(head, "filename");
            if (name == null) continue;
            if (file != null) {
                files.put(name, content.getBytes("ISO-8859-1"));
                params.put(name, file);
            } else {
                params.put(name, new String(content.getBytes("ISO-8859-1"), "UTF-8"));
            }
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
