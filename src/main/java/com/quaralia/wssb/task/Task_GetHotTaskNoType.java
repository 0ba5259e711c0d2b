/*
 * Sends the same empty-object request as the hot task fetch, but to AuditTask/GetHotTaskNoType;
 * the reply reaches the callback unparsed.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetHotTaskNoType extends BaseTask {

    public Task_GetHotTaskNoType(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        JsonObject paras = new JsonObject();
        return MOACommonAction.request(paras, "AuditTask/GetHotTaskNoType");
    }

}
