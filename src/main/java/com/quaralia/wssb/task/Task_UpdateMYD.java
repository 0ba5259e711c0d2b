/*
 * Posts MYD and Opnion for one project, keyed by ProjectGuid, to AuditProject/UpdateMYD.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_UpdateMYD extends BaseTask {

    public String ProjectGuid;
    public String MYD;
    /**
     * The key is spelled Opnion in the request as well, so renaming the string would change what
     * the server receives.
     */
    public String Opnion;

    public Task_UpdateMYD(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        String method = "AuditProject/UpdateMYD";
        JsonObject paras = new JsonObject();
        paras.addProperty("ProjectGuid", ProjectGuid);
        paras.addProperty("MYD", MYD);
        paras.addProperty("Opnion", Opnion);
        JsonObject obj = MOACommonAction.request(paras, method);
        return obj;
    }

}
