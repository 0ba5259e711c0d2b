/*
 * Requests one page of service windows from AuditWindow/GetAuditWindowList, filtered by
 * WindowName. The base-layer test sends an empty name with page "1" and size "3" and reads three
 * rows under WindowList/WindowInfo.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetAuditWindowList extends BaseTask {

    public String WindowName;
    public String CurrentPageIndex;
    public String PageSize;

    public Task_GetAuditWindowList(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        String method = "AuditWindow/GetAuditWindowList";
        JsonObject paras = new JsonObject();
        paras.addProperty("WindowName", WindowName);
        paras.addProperty("CurrentPageIndex", CurrentPageIndex);
        paras.addProperty("PageSize", PageSize);
        JsonObject obj = MOACommonAction.request(paras, method);
        return obj;
    }

}
