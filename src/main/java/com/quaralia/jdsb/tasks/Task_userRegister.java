/*
 * Registers a user account through the server's User/userRegister method. Callers set the account
 * fields as strings before starting the task, including the password and the photo with its name.
 * execute copies each field into a same-named JSON parameter and returns the server's JSON reply.
 * Any field left unset is sent as JSON null rather than left out.
 */
package com.quaralia.jdsb.tasks;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_userRegister extends BaseTask {

	public String UserName;
	public String Password;
	public String Photo;
	public String PhotoName;
	public String RegisterType;
	public String LoginUser;
	public String Tel;
	public String Mobile;
	public String Email;

	public Task_userRegister(int taskId, BaseTaskCallBack callBack) {
		super(taskId, callBack);
	}

	@Override
	public Object execute() {
		String method = "User/userRegister";
		JsonObject paras = new JsonObject();
		paras.addProperty("UserName", UserName);
		paras.addProperty("Password", Password);
		paras.addProperty("Photo", Photo);
		paras.addProperty("PhotoName", PhotoName);
		paras.addProperty("RegisterType", RegisterType);
		paras.addProperty("LoginUser", LoginUser);
		paras.addProperty("Tel", Tel);
		paras.addProperty("Mobile", Mobile);
		paras.addProperty("Email", Email);
		JsonObject obj = MOACommonAction.request(paras, method);
		return obj;
	}

}
