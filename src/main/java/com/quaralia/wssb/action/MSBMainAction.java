/*
 * Parses the home page's two list replies: carousel pictures from the PicList array with entries
 * keyed PicInfo, and hot services from the TaskList array with entries keyed TaskInfo, the same
 * names the task search uses.
 */
package com.quaralia.wssb.action;

import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.wssb.models.BannerModel;
import com.quaralia.wssb.models.HotserviceModel;

import java.util.List;

/**
 * 首页数据解析
 */
public class MSBMainAction {

    public static List<BannerModel> getXCPicList(Object obj) {
        return MOACommonAction.getListDataFromJson(obj, BannerModel.class, "PicList", "PicInfo");
    }

    public static List<HotserviceModel> getHotserviceList(Object obj) {
        return MOACommonAction.getListDataFromJson(obj, HotserviceModel.class, "TaskList", "TaskInfo");
    }
}
