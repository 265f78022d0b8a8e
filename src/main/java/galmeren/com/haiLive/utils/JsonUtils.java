/*
 * Thin wrappers over fastjson that parse a JSON object or array into instances of the given class.
 */
package galmeren.com.haiLive.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON text to beans, with fastjson.
 */
public class JsonUtils {

    public static <T> T toObj(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }

    public static <T> List<T> toList(String json, Class<T> cls) {
        return JSON.parseArray(json, cls);
    }
}
