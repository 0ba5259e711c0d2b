package com.quaralia.frame.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T DocumentJson(JsonObject obj, Class<T> c) {
        return gson.fromJson(obj, c);
    }

    /** array 的每项形如 {itemKey: {...}}，取 itemKey 下的对象转成 T；缺少 itemKey 的项跳过。 */
    public static <T> List<T> DocumentJson(JsonArray array, Class<T> c, String itemKey) {
        List<T> list = new ArrayList<T>();
        if (array == null) {
            return list;
        }
        for (JsonElement e : array) {
            JsonElement item = e.getAsJsonObject().get(itemKey);
            if (item != null && item.isJsonObject()) {
                list.add(gson.fromJson(item, c));
            }
        }
        return list;
    }

    /** o[key] as a string; "" when o or the value is missing or null. */
    public static String value(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
