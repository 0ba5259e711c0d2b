/*
 * Starts two requests about the user's cases through BaseRequestor: a filtered, paged list and a
 * deletion by project guid. The list request reads userGuid from the config store, so it depends
 * on the values saved at login, and after quitAcount it sends an empty guid. Each raw result goes
 * to the given handler unparsed.
 */
package com.quaralia.wssb.action;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.google.gson.JsonObject;

/**
 * 我的办件
 */
public class MSBMyApplyAction {

    /**
     * 当前用户的办件, paged (PageIndex from 1); Status "" means all.
     */
    public static void getApplyList(BaseRequestor.RefreshHandler handler, final String TaskName, final String Status,
            final String PageIndex, final String PageSize) {
        new BaseRequestor(handler) {
            @Override
            public Object execute() {
                JsonObject paras = new JsonObject();
                // Read inside execute rather than when getApplyList is called.
                paras.addProperty("UserGuid", FrmDBService.getConfigValue(MSBConfigKeys.userGuid));
                paras.addProperty("TaskName", TaskName);
                paras.addProperty("Status", Status);
                // Paging values travel as strings, for example "1" and "10".
                paras.addProperty("PageIndex", PageIndex);
                paras.addProperty("PageSize", PageSize);
                return MOACommonAction.request(paras, "AuditProject/GetMyProjectList");
            }
        }.start();
    }

    /**
     * 删除办件
     */
    public static void deleteTask(BaseRequestor.RefreshHandler handler, final String ProjectGuid) {
        new BaseRequestor(handler) {
            @Override
            public Object execute() {
                JsonObject paras = new JsonObject();
                paras.addProperty("ProjectGuid", ProjectGuid);
                return MOACommonAction.request(paras, "AuditProject/DeleteProject");
            }
        }.start();
    }
}
