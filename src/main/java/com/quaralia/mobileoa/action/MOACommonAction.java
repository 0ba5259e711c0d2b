/*
 * Sends JSON parameters to server methods and interprets the common reply envelope. request builds
 * the address from stored config, requestUrl posts through HttpUtil.post and parses the text,
 * checkReturn tests ReturnInfo.Status, and getListDataFromJson pulls item objects out of UserArea.
 * Each of them turns failures into null, false or an empty list rather than throwing.
 */
package com.quaralia.mobileoa.action;

import android.content.Context;

import com.quaralia.androidmobile.core.net.HttpUtil;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.constant.MSBDefaultConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 业务接口调用。应答格式：{"ReturnInfo":{"Status":"1","Description":"..."},"UserArea":{...}}
 */
public class MOACommonAction {

    /** POST JSON 到 <地址>/<method>，返回应答；任何失败返回 null。 */
    public static JsonObject request(JsonObject paras, String method) {
        return requestUrl(paras, getMobileOARequestUrl(method));
    }

    /** POST JSON 到完整地址 url，返回应答；任何失败返回 null。 */
    public static JsonObject requestUrl(JsonObject paras, String url) {
        try {
            String body = HttpUtil.post(url, "application/json; charset=UTF-8",
                    new ByteArrayInputStream((paras == null ? "{}" : paras.toString()).getBytes("UTF-8")));
            // A reply that is not a JSON object, such as an array or an HTML page, throws here and
            // gives null.
            return body == null ? null : JsonParser.parseString(body).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 地址取配置 MSBConfigKeys.AreaUrl，未设置时用默认业务地址。 */
    public static String getMobileOARequestUrl(String method) {
        // The stored address is used as stored, while the default address is trimmed.
        String address = FrmDBService.getConfigValue(MSBConfigKeys.AreaUrl);
        if (address.isEmpty()) {
            address = MSBDefaultConfig.defaultInterfaceAddress.trim();
        }
        return address + "/" + method;
    }

    /** 状态为 "1" 返回 true；否则（toast 为 true 时）提示返回的说明或"网络错误"。 */
    public static boolean checkReturn(Object reply, boolean toast, Context con) {
        String msg = "网络错误";
        if (reply instanceof JsonObject) {
            try {
                JsonObject info = ((JsonObject) reply).getAsJsonObject("ReturnInfo");
                // Status is compared as a string, so a numeric 1 also passes; a reply with Status
                // "0" and Description "无权限" toasts 无权限 and returns false. A missing ReturnInfo or
                // missing fields throw, which keeps the 网络错误 text.
                if ("1".equals(info.get("Status").getAsString())) {
                    return true;
                }
                msg = info.get("Description").getAsString();
            } catch (Exception e) {
                // 格式不对，按网络错误处理
            }
        }
        if (toast) {
            ToastUtil.toastShort(con, msg);
        }
        return false;
    }

    /** 取 reply.UserArea[listKey][i][itemKey]；没有时返回空列表。 */
    public static <T> List<T> getListDataFromJson(Object reply, Class<T> c, String listKey, String itemKey) {
        try {
            // Any cast or missing-key failure, including list entries that are not objects, ends
            // in the catch and returns an empty list.
            JsonArray array = ((JsonObject) reply).getAsJsonObject("UserArea").getAsJsonArray(listKey);
            return JsonUtil.DocumentJson(array, c, itemKey);
        } catch (Exception e) {
            return new ArrayList<T>();
        }
    }
}
