/*
 * Sends a delete request for one attachment: the caller sets AttachGuid and MaterialInstanceGuid,
 * then execute packs both into a JSON object and passes it with the Attach/AttachDelete method
 * name to MOACommonAction.request, returning the reply object as the task result.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_AttachDelete extends BaseTask {

    public String AttachGuid;
    public String MaterialInstanceGuid;

    public Task_AttachDelete(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        String method = "Attach/AttachDelete";
        JsonObject paras = new JsonObject();
        paras.addProperty("AttachGuid", AttachGuid);
        paras.addProperty("MaterialInstanceGuid", MaterialInstanceGuid);

        JsonObject obj = MOACommonAction.request(paras, method);
        return obj;
    }

}
