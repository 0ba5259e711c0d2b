/*
 * Logs a user in: execute sends UserName and Password, together with the push client id read from
 * the config store under pushclientid and a fixed PhoneType of 1, to the User/userLogin method,
 * returning the reply object.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_userLogin extends BaseTask {

    public String UserName;
    public String Password;

    public Task_userLogin(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        String method = "User/userLogin";
        JsonObject paras = new JsonObject();
        paras.addProperty("UserName", UserName);
        paras.addProperty("Password", Password);
        paras.addProperty("ClientID", FrmDBService.getConfigValue("pushclientid"));
        // The phone type is a constant, so every login from this task reports the same value.
        paras.addProperty("PhoneType", "1");
        JsonObject obj = MOACommonAction.request(paras, method);
        return obj;
    }

}
