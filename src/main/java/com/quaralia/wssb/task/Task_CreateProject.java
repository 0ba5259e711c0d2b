/*
 * Sends TaskGuid and UserGuid as a JSON object to the AuditProject/CreateProject method via
 * MOACommonAction.request and returns the reply object; both fields must be set before execute
 * runs.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_CreateProject extends BaseTask {

    public String TaskGuid;
    public String UserGuid;

    public Task_CreateProject(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        String method = "AuditProject/CreateProject";
        JsonObject paras = new JsonObject();
        paras.addProperty("TaskGuid", TaskGuid);
        paras.addProperty("UserGuid", UserGuid);
        JsonObject obj = MOACommonAction.request(paras, method);
        return obj;
    }

}
