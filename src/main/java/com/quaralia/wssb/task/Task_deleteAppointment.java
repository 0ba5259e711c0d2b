/*
 * Cancels one appointment by AppointmentGuid through Appointment/DeleteAppointment. The reply
 * object, or null on a failed request, is passed to the callback as is.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_deleteAppointment extends BaseTask {

    public String AppointmentGuid;

    public Task_deleteAppointment(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        String method = "Appointment/DeleteAppointment";
        JsonObject paras = new JsonObject();
        paras.addProperty("AppointmentGuid", AppointmentGuid);
        JsonObject obj = MOACommonAction.request(paras, method);
        return obj;
    }

}
