/*
 * Calls the TaskKind/GetTaskKindOU method with an empty JSON parameter object, so it needs no
 * setup, and returns the reply object from MOACommonAction.request.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetTaskKindOU extends BaseTask {

    public Task_GetTaskKindOU(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        String method = "TaskKind/GetTaskKindOU";
        JsonObject paras = new JsonObject();
        JsonObject obj = MOACommonAction.request(paras, method);
        return obj;
    }

}
