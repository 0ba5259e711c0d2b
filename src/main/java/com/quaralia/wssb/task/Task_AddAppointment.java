/*
 * Books an appointment through Appointment/AddAppointment. The caller fills the four public fields
 * before start, and execute posts them as one JSON object whose reply goes to the callback.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_AddAppointment extends BaseTask {

    public String UserGuid;
    public String TaskGuid;
    public String AppointmentDate;
    public String AppointmentTime;

    public Task_AddAppointment(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        String method = "Appointment/AddAppointment";
        JsonObject paras = new JsonObject();
        paras.addProperty("UserGuid", UserGuid);
        paras.addProperty("TaskGuid", TaskGuid);
        paras.addProperty("AppointmentDate", AppointmentDate);
        paras.addProperty("AppointmentTime", AppointmentTime);
        // A field left null is still sent, as a JSON null, because Gson's addProperty stores null
        // values.
        JsonObject obj = MOACommonAction.request(paras, method);
        return obj;
    }

}
