/*
 * Converts service responses into news models. getInfoList turns UserArea.CategoryList into
 * InfoListModel objects, with CategoryInfo as the key passed to JsonUtil.DocumentJson, and
 * getDetail maps the whole UserArea to one InfoDetailModel.
 */
package com.quaralia.jdsb.action;

import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.jdsb.models.InfoDetailModel;
import com.quaralia.jdsb.models.InfoListModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class JDWebAction {
    /**
     * 获取资讯列表
     *
     * @param object
     * @return
     */
    public static List<InfoListModel> getInfoList(Object object) {
        // An empty list is returned when CategoryList is absent (get returns null, so getClass
        // throws and is caught) or is not a JsonArray.
        List<InfoListModel> list = new ArrayList<>();
        try {
            JsonObject jsonObj = (JsonObject) object;
            JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
            Class clazz = userArea.get("CategoryList").getClass();
            if (JsonArray.class == clazz) {
                JsonArray categoryArray = userArea.getAsJsonArray("CategoryList");
                list = JsonUtil.DocumentJson(categoryArray, InfoListModel.class, "CategoryInfo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取资讯详情
     *
     * @param object
     * @return
     */
    public static InfoDetailModel getDetail(Object object) {
        // Stays null if the cast or the mapping throws, so callers must check for null.
        InfoDetailModel model = null;
        try {
            JsonObject jsonObj = (JsonObject) object;
            JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
            model = JsonUtil.DocumentJson(userArea, InfoDetailModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }
}
