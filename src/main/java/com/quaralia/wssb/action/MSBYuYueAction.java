/*
 * Parses an appointment reply: the AppointmentList array, each entry under AppointmentInfo,
 * becomes AppointmentListModel objects.
 */
package com.quaralia.wssb.action;

import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.wssb.models.AppointmentListModel;

import java.util.List;

/**
 * 预约数据解析
 */
public class MSBYuYueAction {

    public static List<AppointmentListModel> getAppintmentList(Object obj) {
        return MOACommonAction.getListDataFromJson(obj, AppointmentListModel.class, "AppointmentList", "AppointmentInfo");
    }
}
