/*
 * Fetches the hot task list from AuditTask/GetHotTask. The request carries an empty JSON object,
 * so no field needs setting first.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetHotTask extends BaseTask {

    public Task_GetHotTask(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        String method = "AuditTask/GetHotTask";
        JsonObject paras = new JsonObject();
        return MOACommonAction.request(paras, method);
    }

}
