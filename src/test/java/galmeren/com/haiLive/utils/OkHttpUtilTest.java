/*
 * Runs OkHttpUtil against a JDK HttpServer on a loopback port chosen by the system. Each test
 * registers a reply body for a path, posts to that path, and waits on an AtomicReference that its
 * callback sets. The server records each path's Authorization header so tests can check what the
 * client sent. The cases are: object, array and page data mapped to beans; scalar data passed on
 * as text; a refusal routed only to the error callback; and a stored token sent as the header.
 */
package galmeren.com.haiLive.utils;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import galmeren.com.haiLive.bean.CaseRes;
import galmeren.com.haiLive.bean.LoginBean;
import galmeren.com.haiLive.bean.PageInfo;
import galmeren.com.haiLive.sp.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * How OkHttpUtil hands the envelope's data to its callbacks, against a local server that answers
 * each path with a fixed envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilTest {

    private HttpServer server;
    private String base;
    /**
     * Concurrent maps, because the server's handler thread reads and writes them while the test
     * thread does too.
     */
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * "" is recorded when the header is absent, so an absent header can be told apart from a path
     * never requested, which leaves no key.
     */
    private final Map<String, String> authorization = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        // Reset AppConfig so no token stored by an earlier test reaches these requests.
        Field field = AppConfig.class.getDeclaredField("appConfig");
        field.setAccessible(true);
        field.set(null, null);
        // Port 0 lets the system pick a free port, which is read back below to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            authorization.put(path, auth == null ? "" : auth);
            // Paths with no registered reply answer "{}".
            byte[] body = replies.getOrDefault(path, "{}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The status is always 200; success or refusal is carried only in the envelope.
            exchange.sendResponseHeaders(200, body.length);
            // Closing the body stream ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // base has no trailing slash because every path passed to path() starts with "/".
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Registers the reply before the URL is returned, so the handler already has it when the
     * request arrives.
     */
    private String path(String path, String reply) {
        replies.put(path, reply);
        return base + path;
    }

    /** Waits for a callback on OkHttp's thread, idling the main looper meanwhile. */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // Gives a callback 10 seconds before the test fails.
        long deadline = System.currentTimeMillis() + 10_000;
        while (ref.get() == null) {
            // Callbacks that OkHttpUtil delivers through the main looper run only when it is
            // idled, so without this such a reference would never be set.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) {
                fail("no reply");
            }
            // A short sleep so the loop does not spin while the network thread works.
            Thread.sleep(5);
        }
        return ref.get();
    }

    @Test
    public void objectDataBecomesTheBean() throws Exception {
        AtomicReference<LoginBean> got = new AtomicReference<>();
        // token_type keeps its trailing space exactly as sent.
        OkHttpUtil.post(path("/obj", "{\"eCode\":0,\"success\":true,\"data\":{\"access_token\":\"t1\",\"token_type\":\"Bearer \"}}"),
                null, LoginBean.class, (OkHttpUtil.ISuccess<LoginBean>) got::set);
        LoginBean bean = await(got);
        assertEquals("t1", bean.getAccess_token());
        assertEquals("Bearer ", bean.getToken_type());
    }

    @Test
    public void arrayDataBecomesAListOfBeans() throws Exception {
        AtomicReference<List<LoginBean>> got = new AtomicReference<>();
        // A data array of two objects must arrive as a two-element list, with "b" at index 1.
        OkHttpUtil.post(path("/list", "{\"success\":true,\"data\":[{\"access_token\":\"a\"},{\"access_token\":\"b\"}]}"),
                null, LoginBean.class, (OkHttpUtil.ISuccessList<LoginBean>) got::set);
        List<LoginBean> list = await(got);
        assertEquals(2, list.size());
        assertEquals("b", list.get(1).getAccess_token());
    }

    @Test
    public void pageDataBecomesAPageOfBeans() throws Exception {
        AtomicReference<PageInfo<LoginBean>> got = new AtomicReference<>();
        // total, nextPage (0 here) and isLastPage must map onto PageInfo along with the beans in
        // list.
        OkHttpUtil.post(path("/page", "{\"success\":true,\"data\":{\"total\":3,\"nextPage\":0,\"isLastPage\":true,"
                        + "\"list\":[{\"access_token\":\"p1\"}]}}"),
                null, LoginBean.class, (OkHttpUtil.ISuccessPageInfo<LoginBean>) got::set);
        PageInfo<LoginBean> page = await(got);
        assertEquals(3, page.getTotal());
        assertEquals(0, page.getNextPage());
        assertTrue(page.isLastPage());
        assertEquals("p1", page.getList().get(0).getAccess_token());
    }

    @Test
    public void scalarDataBecomesItsText() throws Exception {
        AtomicReference<Object> flag = new AtomicReference<>();
        AtomicReference<Object> count = new AtomicReference<>();
        AtomicReference<Object> none = new AtomicReference<>();
        // With no bean class, the callback receives data as text: true becomes "true" and 5
        // becomes "5".
        OkHttpUtil.post(path("/bool", "{\"success\":true,\"data\":true}"), (Object) null, (OkHttpUtil.ISuccess<Object>) flag::set);
        OkHttpUtil.post(path("/int", "{\"success\":true,\"data\":5}"), (Object) null, (OkHttpUtil.ISuccess<Object>) count::set);
        OkHttpUtil.post(path("/none", "{\"success\":true}"), (Object) null, (OkHttpUtil.ISuccess<Object>) none::set);
        assertEquals("true", await(flag));
        assertEquals("5", await(count));
        // With no data field the callback still fires, with the string "null"; a real null would
        // leave await waiting until it fails.
        assertEquals("null", await(none));
    }

    @Test
    public void refusalGoesToTheErrorCallbackOnly() throws Exception {
        AtomicReference<LoginBean> success = new AtomicReference<>();
        AtomicReference<CaseRes> error = new AtomicReference<>();
        // eCode 1 with success false is a refusal.
        OkHttpUtil.post(path("/no", "{\"eCode\":1,\"eMsg\":\"余额不足\",\"success\":false,\"data\":null}"),
                null, LoginBean.class, (OkHttpUtil.ISuccess<LoginBean>) success::set,
                (OkHttpUtil.IError<CaseRes>) error::set);
        CaseRes res = await(error);
        assertFalse(res.isSuccess());
        assertEquals("余额不足", res.getEMsg());
        // Checked only after the error has arrived, so a success delivered alongside it would
        // already show.
        assertNull(success.get());
    }

    @Test
    public void storedTokenIsSentAsAuthorization() throws Exception {
        AtomicReference<Object> first = new AtomicReference<>();
        // Sent before any token is stored.
        OkHttpUtil.post(path("/anon", "{\"success\":true,\"data\":1}"), (Object) null, (OkHttpUtil.ISuccess<Object>) first::set);
        await(first);
        // No header was sent, so the handler recorded "".
        assertEquals("", authorization.get("/anon"));

        // The token is stored only after the first call, so only the second request can carry it.
        AppConfig.getInstance().putString("token", "Bearer xyz");
        AtomicReference<Object> second = new AtomicReference<>();
        OkHttpUtil.post(path("/auth", "{\"success\":true,\"data\":1}"), (Object) null, (OkHttpUtil.ISuccess<Object>) second::set);
        assertNotNull(await(second));
        // containsKey proves the handler ran for /auth before its header is compared.
        assertTrue(authorization.containsKey("/auth"));
        assertEquals("Bearer xyz", authorization.get("/auth"));
    }
}
