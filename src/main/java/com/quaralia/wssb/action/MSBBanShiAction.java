/*
 * Parses three list replies of the 办事 service into models through
 * MOACommonAction.getListDataFromJson, naming the array and the key that wraps each entry, and
 * starts the request for one task's guide. The hot-task list reuses the task-list parser because
 * its reply has the same shape. getSpznSxDetail hands the raw reply to the handler, which does its
 * own parsing.
 */
package com.quaralia.wssb.action;

import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.wssb.models.OuListModel;
import com.quaralia.wssb.models.ShiXiangModel;
import com.quaralia.wssb.models.TaskKindModel;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 办事: parses kind, department and task lists, and loads a task's guide.
 */
public class MSBBanShiAction {

    /** 事项分类: UserArea.KindList[{KindInfo}] */
    public static List<TaskKindModel> getKindNameList(Object obj) {
        return MOACommonAction.getListDataFromJson(obj, TaskKindModel.class, "KindList", "KindInfo");
    }

    /** 部门: UserArea.OUList[{OUInfo}] */
    public static List<OuListModel> getKindOUList(Object obj) {
        return MOACommonAction.getListDataFromJson(obj, OuListModel.class, "OUList", "OUInfo");
    }

    /** 事项列表: UserArea.TaskList[{TaskInfo}] */
    public static List<ShiXiangModel> getSearchList(Object obj) {
        return MOACommonAction.getListDataFromJson(obj, ShiXiangModel.class, "TaskList", "TaskInfo");
    }

    /** 热门事项, same shape as the task list */
    public static List<ShiXiangModel> getHotShiXiangList(Object obj) {
        return getSearchList(obj);
    }

    /** 事项服务指南 */
    public static void getSpznSxDetail(BaseRequestor.RefreshHandler handler, final String TaskGuid) {
        // TaskGuid is final so the anonymous execute can read it; the body carries only that field
        // and goes to AuditTask/GetTaskDetail.
        new BaseRequestor(handler) {
            @Override
            public Object execute() {
                JsonObject paras = new JsonObject();
                paras.addProperty("TaskGuid", TaskGuid);
                return MOACommonAction.request(paras, "AuditTask/GetTaskDetail");
            }
        }.start();
    }
}
