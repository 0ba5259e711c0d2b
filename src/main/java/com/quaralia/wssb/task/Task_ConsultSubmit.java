/*
 * Submits a consultation: the seven public fields must be set before execute runs, which copies
 * each into a JSON object under a key of the same name and hands it, with the
 * Consult/ConsultSubmit method name, to MOACommonAction.request; the resulting JsonObject is
 * returned as the task result.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_ConsultSubmit extends BaseTask {

    public String ConsultType;
    public String Question;
    public String TiTle;
    public String AskerUserGuid;
    public String TaskGuid;
    public String AskerLoginId;
    public String AskerUserName;

    public Task_ConsultSubmit(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        String method = "Consult/ConsultSubmit";
        JsonObject paras = new JsonObject();
        // Gson's addProperty stores a null string as JSON null, so any field left unset still
        // appears as a key in the request.
        paras.addProperty("ConsultType", ConsultType);
        paras.addProperty("Question", Question);
        paras.addProperty("TiTle", TiTle);
        paras.addProperty("AskerUserGuid", AskerUserGuid);
        paras.addProperty("TaskGuid", TaskGuid);
        paras.addProperty("AskerLoginId", AskerLoginId);
        paras.addProperty("AskerUserName", AskerUserName);

        JsonObject obj = MOACommonAction.request(paras, method);
        return obj;
    }

}
