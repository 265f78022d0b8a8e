package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class BackendServerTest {
    private static BackendServer server;

    @BeforeClass
    public static void up() throws IOException {
        server = BackendServer.start("src/main/assets/config.properties");
    }

    @AfterClass
    public static void down() {
        server.stop();
    }

    static JSONObject post(String path, String token, Object body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18960/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (token != null) c.setRequestProperty("Authorization", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
        }
        return JSON.parseObject(new String(BackendServer.readAll(c.getInputStream()), StandardCharsets.UTF_8));
    }

    static String login(String phone) throws IOException {
        post("user/getSCode", null, JSON.parseObject("{\"phone\":\"" + phone + "\"}"));
        String code;
        synchronized (server.store()) {
            code = server.store().smsCodes.get(phone);
        }
        JSONObject login = post("user/loginByPhone", null,
                JSON.parseObject("{\"from\":0,\"phone\":\"" + phone + "\",\"sCode\":\"" + code + "\"}")).getJSONObject("data");
        return login.getString("token_type") + login.getString("access_token");
    }

    @Test
    public void loginByPhoneThenGetInfoReturnsThatUser() throws IOException {
        JSONObject wrong = post("user/loginByPhone", null, JSON.parseObject("{\"phone\":\"13712345678\",\"sCode\":\"x\"}"));
        assertFalse(wrong.getBoolean("success"));
        JSONObject info = post("user/getInfo", login("13712345678"), null);
        assertEquals(0, info.getIntValue("eCode"));
        assertEquals("13712345678", info.getJSONObject("data").getString("phone"));
    }

    @Test
    public void followShowsUpInTheFollowList() throws IOException {
        String token = login("13712345679");
        long anchor;
        synchronized (server.store()) {
            anchor = server.store().byPhone("13800000003").id;
        }
        JSONObject follow = JSON.parseObject("{\"userId\":0,\"targetId\":" + anchor + "}");
        assertEquals(0, post("contact/followAdd", token, follow).getIntValue("eCode"));
        assertFalse(post("contact/followAdd", token, follow).getBoolean("success"));
        JSONObject page = post("contact/followPage", token, JSON.parseObject("{\"pageNum\":1,\"pageSize\":10}")).getJSONObject("data");
        assertEquals(1, page.getIntValue("total"));
        assertEquals(anchor, page.getJSONArray("list").getJSONObject(0).getLongValue("id"));
    }
}
