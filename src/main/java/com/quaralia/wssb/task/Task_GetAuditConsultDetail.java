/*
 * Fetches one consult record from Consult/GetAuditConsultDetail by RowGuid and returns the reply
 * as it came; reading its fields is left to the callback.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetAuditConsultDetail extends BaseTask {

    public String RowGuid;

    public Task_GetAuditConsultDetail(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        String method = "Consult/GetAuditConsultDetail";
        JsonObject paras = new JsonObject();
        paras.addProperty("RowGuid", RowGuid);
        JsonObject obj = MOACommonAction.request(paras, method);
        return obj;
    }

}
