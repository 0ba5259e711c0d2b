/*
 * Requests one page of a user's appointments from Appointment/GetAppointmentList, sending
 * UserGuid, the paging strings and ShowType exactly as set.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_getAppointmentList extends BaseTask {

    public String UserGuid;
    public String CurrentPageIndex;
    public String PageSize;
    public String ShowType;

    public Task_getAppointmentList(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        String method = "Appointment/GetAppointmentList";
        JsonObject paras = new JsonObject();
        paras.addProperty("UserGuid", UserGuid);
        paras.addProperty("CurrentPageIndex", CurrentPageIndex);
        paras.addProperty("PageSize", PageSize);
        // ShowType is sent even when unset, then as a JSON null; no default is filled in here.
        paras.addProperty("ShowType", ShowType);
        JsonObject obj = MOACommonAction.request(paras, method);
        return obj;
    }

}
