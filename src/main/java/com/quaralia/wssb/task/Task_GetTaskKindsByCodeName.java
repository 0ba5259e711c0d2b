/*
 * Looks up task kinds by CodeName through TaskKind/GetTaskKindsByCodeName. The raw reply object,
 * or null if the request fails, is the result.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetTaskKindsByCodeName extends BaseTask {

    public String CodeName;

    public Task_GetTaskKindsByCodeName(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        JsonObject paras = new JsonObject();
        paras.addProperty("CodeName", CodeName);
        return MOACommonAction.request(paras, "TaskKind/GetTaskKindsByCodeName");
    }

}
