/*
 * Extracts the address list from a response by passing UserArea.AddressList to
 * JsonUtil.DocumentJson as JDLocationModel objects with AddressInfo as the key name, but only when
 * that entry is a JSON array.
 */
package com.quaralia.jdsb.action;

import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.jdsb.models.JDLocationModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class JDMapAction {
    /**
     * 获取地址列表
     *
     * @param object
     * @return
     */
    public static List<JDLocationModel> getLocationList(Object object) {
        // Starts as an empty list, so a missing AddressList (get returns null, so getClass throws
        // and is caught), a non-array value or any other caught exception returns empty rather
        // than null.
        List<JDLocationModel> list = new ArrayList<>();
        try {
            JsonObject jsonObj = (JsonObject) object;
            JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
            Class clazz = userArea.get("AddressList").getClass();
            if (JsonArray.class == clazz) {
                JsonArray array = userArea.getAsJsonArray("AddressList");
                list = JsonUtil.DocumentJson(array, JDLocationModel.class, "AddressInfo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
