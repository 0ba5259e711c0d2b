/*
 * Requests one page of the task list filtered by applicant type, name, class, lifecycle and
 * department fields: the caller fills the public string fields, then execute copies all eleven
 * into a JSON object and sends it to AuditTask/GetTaskList through MOACommonAction.request,
 * returning the reply object unchanged.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetTaskList extends BaseTask {

    public String ApplyerType;
    public String TaskName;
    public String TASKCLASS_FORPERSION;
    public String TASKCLASS_FORCOMPANY;
    public String LIFECYCLE_FORPERSION;
    public String LIFECYCLE_FORCOMPANY;
    public String OUGuid;
    public String APPLYERCLASS_FORPERSION;
    public String APPLYERCLASS_FORCOMPANY;
    /**
     * Paging values are strings, so the caller formats page index and size as text, for example
     * "1" and "10"; they are sent without parsing.
     */
    public String CurrentPageIndex;
    public String PageSize;

    public Task_GetTaskList(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        String method = "AuditTask/GetTaskList";
        JsonObject paras = new JsonObject();
        // Keys must stay spelled exactly as written, FORPERSION included, because they are the
        // parameter names of the request; unset fields are sent as JSON null.
        paras.addProperty("ApplyerType", ApplyerType);
        paras.addProperty("TaskName", TaskName);
        paras.addProperty("TASKCLASS_FORPERSION", TASKCLASS_FORPERSION);
        paras.addProperty("TASKCLASS_FORCOMPANY", TASKCLASS_FORCOMPANY);
        paras.addProperty("LIFECYCLE_FORPERSION", LIFECYCLE_FORPERSION);
        paras.addProperty("LIFECYCLE_FORCOMPANY", LIFECYCLE_FORCOMPANY);
        paras.addProperty("APPLYERCLASS_FORPERSION", APPLYERCLASS_FORPERSION);
        paras.addProperty("APPLYERCLASS_FORCOMPANY", APPLYERCLASS_FORCOMPANY);
        paras.addProperty("OUGuid", OUGuid);
        paras.addProperty("CurrentPageIndex", CurrentPageIndex);
        paras.addProperty("PageSize", PageSize);
        JsonObject obj = MOACommonAction.request(paras, method);
        return obj;
    }

}
