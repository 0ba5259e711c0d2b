/*
 * Fetches the attachment list for one material instance: execute puts ClientGuid and
 * MaterialInstanceGuid into a JSON object, calls the Attach/GetAttachList method through
 * MOACommonAction.request and returns the reply as the task result.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetAttachList extends BaseTask {

    public String MaterialInstanceGuid;
    public String ClientGuid;

    public Task_GetAttachList(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        String method = "Attach/GetAttachList";
        JsonObject paras = new JsonObject();
        paras.addProperty("ClientGuid", ClientGuid);
        paras.addProperty("MaterialInstanceGuid", MaterialInstanceGuid);
        JsonObject obj = MOACommonAction.request(paras, method);
        return obj;
    }

}
