/*
 * Asks the server's TaskKind/GetAddressList method for the address list. It takes no inputs, so
 * the request carries an empty JSON parameter object, and the reply is returned as is.
 */
package com.quaralia.jdsb.tasks;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetAddressList extends BaseTask {

	public Task_GetAddressList(int taskId, BaseTaskCallBack callBack) {
		super(taskId, callBack);
	}

	@Override
	public Object execute() {
		String method = "TaskKind/GetAddressList";
		JsonObject paras = new JsonObject();
		JsonObject obj = MOACommonAction.request(paras, method);
		return obj;
	}

}
