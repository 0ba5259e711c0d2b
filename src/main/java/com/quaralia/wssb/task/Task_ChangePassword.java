/*
 * Posts UserGuid with the old and new passwords to User/ChangePassword and returns the raw reply
 * object for the callback to check.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 修改密码：User/ChangePassword，服务端校验原密码
 */
public class Task_ChangePassword extends BaseTask {

    public String UserGuid;
    public String OldPassword;
    public String NewPassword;

    public Task_ChangePassword(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        JsonObject paras = new JsonObject();
        paras.addProperty("UserGuid", UserGuid);
        paras.addProperty("OldPassword", OldPassword);
        paras.addProperty("NewPassword", NewPassword);
        // Nothing is checked here; an empty or null new password is sent as given.
        return MOACommonAction.request(paras, "User/ChangePassword");
    }
}
