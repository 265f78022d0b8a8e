/*
 * Stand-in for the app's backend (the real server is not part of this source): a plain in-memory
 * server on 127.0.0.1. HTTP (the JDK's com.sun.net.httpserver) answers at the baseService and
 * rootH5 addresses of the app's config.properties, the live-room WebSocket (Java-WebSocket) at
 * rootWs. Every API call is a POST with a JSON body (multipart for uploads) and gets the envelope
 * {"eCode":0,"eMsg":"...","success":true,"data":...}; the caller is the user its
 * "Authorization: Bearer <token>" header maps to. State lives in Store.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class BackendServer {
    /** One endpoint: returns the envelope's data, or throws Fail. */
    interface Api {
        Object call(Req r) throws Exception;
    }

    private final Store store;
    private final Map<String, Api> apis = new HashMap<>();
    private final List<HttpServer> http = new ArrayList<>();
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Sockets sockets;
    /** A message for a user who has no room socket yet, sent when it opens. */
    private final Map<Long, String> onConnect = new ConcurrentHashMap<>();
    private final String apiPath, h5Path, wsPath;

    private BackendServer(URI api, URI h5, URI ws) throws IOException {
        apiPath = api.getPath();
        h5Path = h5.getPath();
        wsPath = ws.getPath();
        store = new Store(h5.toString());
        UserApi.register(this);
        WalletApi.register(this);
        RoomApi.register(this);
        EventApi.register(this);
        Map<Integer, HttpServer> byPort = new HashMap<>();
        for (URI u : new URI[]{api, h5}) {
            HttpServer s = byPort.get(u.getPort());
            if (s == null) {
                s = HttpServer.create(new InetSocketAddress(u.getHost(), u.getPort()), 0);
                s.setExecutor(pool);
                byPort.put(u.getPort(), s);
                http.add(s);
            }
            if (u == api) s.createContext(apiPath, this::api);
            else s.createContext(h5Path, this::file);
        }
        sockets = new Sockets(new InetSocketAddress(ws.getHost(), ws.getPort()));
    }

    /** Starts the server at the addresses of the ".2" keys baseService, rootH5 and rootWs. */
    public static BackendServer start(Properties settings) throws IOException {
        BackendServer b = new BackendServer(URI.create(settings.getProperty("baseService.2")),
                URI.create(settings.getProperty("rootH5.2")), URI.create(settings.getProperty("rootWs.2")));
        for (HttpServer s : b.http) s.start();
        b.sockets.begin();
        return b;
    }

    /** Same, reading the settings from a properties file (e.g. src/main/assets/config.properties). */
    public static BackendServer start(String propertiesFile) throws IOException {
        try (InputStream in = new FileInputStream(propertiesFile)) {
            return start(in);
        }
    }

    public static BackendServer start(InputStream properties) throws IOException {
        Properties p = new Properties();
        p.load(properties);
        return start(p);
    }

    public void stop() {
        for (HttpServer s : http) s.stop(0);
        try {
            sockets.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        pool.shutdownNow();
    }

    /** The state; lock on it while changing it from outside (handlers run under that lock). */
    public Store store() {
        return store;
    }

    /** Sends one WebSocket message (a JSON object with an integer "type") to a user's sockets. */
    public void pushToUser(long userId, Object msg) {
        String text = msg instanceof String ? (String) msg : JSON.toJSONString(msg, SerializerFeature.DisableCircularReferenceDetect);
        for (WebSocket w : sockets.of(userId)) if (w.isOpen()) w.send(text);
    }

    /** Whether the user has an open room socket (pushes to a user without one are dropped). */
    public boolean connected(long userId) {
        for (WebSocket w : sockets.of(userId)) if (w.isOpen()) return true;
        return false;
    }

    /** Keeps the message for a user without a room socket, to send when it opens. */
    void pushWhenConnected(long userId, Object msg) {
        if (!connected(userId)) onConnect.put(userId, JSON.toJSONString(msg, SerializerFeature.DisableCircularReferenceDetect));
    }

    /** Sends a message to everyone in the room's current broadcast: the anchor and the viewers. */
    public void pushToRoom(long roomId, Object msg) {
        synchronized (store) {
            for (long uid : store.members(roomId)) pushToUser(uid, msg);
        }
    }

    void on(String name, Api api) {
        apis.put(name, api);
    }

    // ---------------------------------------------------------------- HTTP

    private void api(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(apiPath.length());
        JSONObject env = new JSONObject();
        Object data = null;
        int status = 200;
        try {
            Api api = apis.get(name);
            if (api == null) {
                status = 404;
                throw new Fail(404, "接口不存在: " + name);
            }
            Req r = new Req(this, ex, readAll(ex.getRequestBody()));
            synchronized (store) {
                data = api.call(r);
            }
            env.put("eCode", 0);
            env.put("eMsg", "成功");
            env.put("success", true);
        } catch (Fail f) {
            env.put("eCode", f.code);
            env.put("eMsg", f.getMessage());
            env.put("success", false);
        } catch (Exception e) {
            System.err.println("[backend] " + name + ": " + e);
            env.put("eCode", 500);
            env.put("eMsg", "服务器繁忙，请稍后再试");
            env.put("success", false);
        }
        if (data != null) env.put("data", data);
        send(ex, status, "application/json; charset=utf-8",
                JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    /** Files under rootH5: live streams, the update APK, images, H5 pages. */
    private void file(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getPath().substring(h5Path.length());
        byte[] body;
        String type;
        synchronized (store) {
            body = store.file(p);
            type = store.fileType(p);
        }
        if (body == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- request, failure, helpers

    /** One API call: the JSON body (or an uploaded file) and the user the token belongs to. */
    static final class Req {
        final BackendServer srv;
        final Store s;
        final JSONObject body;
        final byte[] file;
        private final Store.User user;

        Req(BackendServer srv, HttpExchange ex, byte[] raw) {
            this.srv = srv;
            this.s = srv.store;
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) {
                file = multipartFile(raw, ct);
                body = new JSONObject();
            } else {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                JSONObject b = null;
                try {
                    b = text.startsWith("{") ? JSON.parseObject(text) : null;
                } catch (RuntimeException ignored) {
                }
                body = b == null ? new JSONObject() : b;
                file = raw;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            synchronized (s) {
                user = s.byToken(auth);
            }
        }

        /** The caller; fails with eCode -1 (the app's "log in again") without a valid token. */
        Store.User me() {
            if (user == null) throw new Fail(-1, "登录已失效，请重新登录");
            return user;
        }

        Object get(String k) {
            Object v = body.get(k);
            if (v == null) for (Map.Entry<String, Object> e : body.entrySet())
                if (e.getKey().equalsIgnoreCase(k)) return e.getValue();
            return v;
        }

        boolean has(String k) {
            Object v = get(k);
            return v != null && !v.toString().trim().isEmpty() && !"null".equals(v.toString());
        }

        String str(String k) {
            return has(k) ? get(k).toString().trim() : "";
        }

        long lng(String k) {
            if (!has(k)) return 0;
            try {
                return new BigDecimal(str(k)).longValue();
            } catch (NumberFormatException e) {
                throw fail("参数错误：" + k);
            }
        }

        int num(String k) {
            return (int) lng(k);
        }

        boolean bool(String k) {
            String v = str(k);
            return "true".equalsIgnoreCase(v) || "1".equals(v);
        }

        int pageNum() {
            return Math.max(1, num("pageNum"));
        }

        int pageSize() {
            int n = num("pageSize");
            return n > 0 ? n : 10;
        }

        /** A PageHelper-style page of all: pageNum, pageSize, total, list, nextPage (0 = none), isLastPage... */
        JSONObject page(List<?> all) {
            int num = pageNum(), size = pageSize(), total = all.size();
            int pages = (total + size - 1) / size;
            int from = Math.min(total, (num - 1) * size), to = Math.min(total, from + size);
            List<Object> nav = new ArrayList<>();
            for (int i = 1; i <= pages; i++) nav.add(i);
            return o("pageNum", num, "pageSize", size, "size", to - from, "startRow", to > from ? from + 1 : 0,
                    "endRow", to, "total", total, "pages", pages, "list", new ArrayList<>(all.subList(from, to)),
                    "prePage", num > 1 ? Math.min(num - 1, Math.max(pages, 1)) : 0, "nextPage", num < pages ? num + 1 : 0,
                    "isFirstPage", num == 1, "isLastPage", num >= pages, "hasPreviousPage", num > 1,
                    "hasNextPage", num < pages, "navigatePages", 8, "navigatepageNums", nav,
                    "navigateFirstPage", pages > 0 ? 1 : 0, "navigateLastPage", pages);
        }
    }

    /** A refused call: the envelope gets success false with this eCode and eMsg. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    /** The part named "file" of a multipart body (the whole body when there is no such part). */
    static byte[] multipartFile(byte[] raw, String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return raw;
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return raw;
    }

    // ---------------------------------------------------------------- WebSocket

    /** ws://host:port/ws/<userId>: the client never sends; the server pushes room messages. */
    private final class Sockets extends WebSocketServer {
        private final Map<Long, Set<WebSocket>> byUser = new ConcurrentHashMap<>();
        private final CountDownLatch started = new CountDownLatch(1);
        private volatile Exception failure;

        Sockets(InetSocketAddress at) {
            super(at);
            setReuseAddr(true);
        }

        void begin() throws IOException {
            start();
            try {
                if (!started.await(10, TimeUnit.SECONDS) && failure == null) failure = new IOException("timed out");
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (failure != null) {
                BackendServer.this.stop();
                throw new IOException("WebSocket server did not start: " + failure, failure);
            }
        }

        Set<WebSocket> of(long userId) {
            Set<WebSocket> s = byUser.get(userId);
            return s == null ? Collections.<WebSocket>emptySet() : s;
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String path = URI.create(handshake.getResourceDescriptor()).getPath();
            long id;
            try {
                id = Long.parseLong(path.substring(path.startsWith(wsPath) ? wsPath.length() : path.lastIndexOf('/') + 1));
            } catch (RuntimeException e) {
                conn.close(1008, "no user id");
                return;
            }
            byUser.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet()).add(conn);
            String waiting = onConnect.remove(id);
            if (waiting != null) conn.send(waiting);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            for (Set<WebSocket> s : byUser.values()) s.remove(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failure = ex;
                started.countDown();
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }
}
