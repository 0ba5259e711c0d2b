package com.quaralia.wssb.action;

import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.wssb.models.ZXTSDetailModel;
import com.quaralia.wssb.models.ZXTSListModel;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 咨询投诉数据解析
 */
public class MSBZiXunTouSunAction {

    public static List<ZXTSListModel> getZXTSList(Object obj) {
        return MOACommonAction.getListDataFromJson(obj, ZXTSListModel.class, "ConsultList", "ConsultInfo");
    }

    /**
     * Detail fields sit directly in UserArea. An unreadable reply gives an empty model, never null.
     */
    public static ZXTSDetailModel getZXTSDetail(Object obj) {
        ZXTSDetailModel model = null;
        try {
            JsonObject userArea = ((JsonObject) obj).getAsJsonObject("UserArea");
            model = JsonUtil.DocumentJson(userArea, ZXTSDetailModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model == null ? new ZXTSDetailModel() : model;
    }
}
