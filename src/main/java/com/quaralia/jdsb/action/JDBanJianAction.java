/*
 * Maps a service response object to detail models. Both methods cast it to a Gson JsonObject, take
 * its UserArea object and pass that to JsonUtil.DocumentJson with the target class. Any exception,
 * such as an argument that is not a JsonObject, is printed and the method returns null, so callers
 * must check for null.
 */
package com.quaralia.jdsb.action;

import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.jdsb.models.JdBanJianDetail;
import com.quaralia.jdsb.models.JdShenBaoDetail;
import com.google.gson.JsonObject;

public class JDBanJianAction {
    /**
     * 获取办件详情
     *
     * @param object
     * @return
     */
    public static JdBanJianDetail getDetail(Object object) {
        JdBanJianDetail model = null;
        try {
            JsonObject jsonObj = (JsonObject) object;
            JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
            model = JsonUtil.DocumentJson(userArea, JdBanJianDetail.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    public static JdShenBaoDetail getSbDetail(Object object) {
        JdShenBaoDetail model = null;
        try {
            JsonObject jsonObj = (JsonObject) object;
            JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
            model = JsonUtil.DocumentJson(userArea, JdShenBaoDetail.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }
}
