/*
 * Requests the CenterInformation/GetXCPicList method with no parameters, sending an empty JSON
 * object through MOACommonAction.request and returning its reply; no fields need to be set before
 * execute.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetXCPicList extends BaseTask {

    public Task_GetXCPicList(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        String method = "CenterInformation/GetXCPicList";
        JsonObject paras = new JsonObject();
        JsonObject obj = MOACommonAction.request(paras, method);
        return obj;
    }

}
