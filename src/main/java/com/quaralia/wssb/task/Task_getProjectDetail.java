/*
 * Loads one project's detail from AuditProject/GetProjectDetail by ProjectGuid. The reply is
 * returned whole, or null when the request fails.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_getProjectDetail extends BaseTask {

    public String ProjectGuid;

    public Task_getProjectDetail(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        String method = "AuditProject/GetProjectDetail";
        JsonObject paras = new JsonObject();
        paras.addProperty("ProjectGuid", ProjectGuid);
        JsonObject obj = MOACommonAction.request(paras, method);
        return obj;
    }

}
