/*
 * Fetches the material instances of one project from AuditProject/GetMaterialList by ProjectGuid
 * and returns the raw reply for the callback to parse.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_getMaterialList extends BaseTask {

    public String ProjectGuid;

    public Task_getMaterialList(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        String method = "AuditProject/GetMaterialList";
        JsonObject paras = new JsonObject();
        paras.addProperty("ProjectGuid", ProjectGuid);
        JsonObject obj = MOACommonAction.request(paras, method);
        return obj;
    }

}
