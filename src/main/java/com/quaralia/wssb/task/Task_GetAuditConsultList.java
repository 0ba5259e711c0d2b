/*
 * Requests one page of consult records from Consult/GetAuditConsultList, filtered by ConsultType,
 * the QUESTION text and UserGuid.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetAuditConsultList extends BaseTask {

    public String ConsultType;
    public String QUESTION;
    /**
     * Paging values travel as strings, e.g. PageSize "10" with CurrentPageIndex "1"; nothing here
     * checks that they are numbers.
     */
    public String PageSize;
    public String CurrentPageIndex;
    public String UserGuid;

    public Task_GetAuditConsultList(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        String method = "Consult/GetAuditConsultList";
        JsonObject paras = new JsonObject();
        paras.addProperty("ConsultType", ConsultType);
        paras.addProperty("QUESTION", QUESTION);
        paras.addProperty("PageSize", PageSize);
        paras.addProperty("CurrentPageIndex", CurrentPageIndex);
        paras.addProperty("UserGuid", UserGuid);
        JsonObject obj = MOACommonAction.request(paras, method);
        return obj;
    }

}
