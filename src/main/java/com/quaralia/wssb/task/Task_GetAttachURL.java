/*
 * Asks Attach/GetAttachURL for the address of the attachment named by AttachGuid. The reply
 * object, or null when the request fails, becomes the callback's result.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetAttachURL extends BaseTask {

    public String AttachGuid;

    public Task_GetAttachURL(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        JsonObject paras = new JsonObject();
        paras.addProperty("AttachGuid", AttachGuid);
        return MOACommonAction.request(paras, "Attach/GetAttachURL");
    }

}
