/*
 * Turns consultation and complaint replies into models: the list comes from ConsultList entries
 * keyed ConsultInfo, and a single record comes from mapping the UserArea object onto
 * ZXTSDetailModel.
 */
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
     * Detail fields sit directly in UserArea of a passing reply.
     */
    public static ZXTSDetailModel getZXTSDetail(Object obj) {
        // The cast requires obj to be a JsonObject that has a UserArea object.
        return JsonUtil.DocumentJson(((JsonObject) obj).getAsJsonObject("UserArea"), ZXTSDetailModel.class);
    }
}
