/*
 * Fetches one information item's detail from CenterInformation/GetCategoryDetail. Set InfoGuid
 * before the task runs, because execute reads it into the request; if it is left unset, it is sent
 * as JSON null.
 */
package com.quaralia.jdsb.tasks;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetCategoryDetail extends BaseTask {

	public String InfoGuid;

	public Task_GetCategoryDetail(int taskId, BaseTaskCallBack callBack) {
		super(taskId, callBack);
	}

	@Override
	public Object execute() {
		String method = "CenterInformation/GetCategoryDetail";
		JsonObject paras = new JsonObject();
		paras.addProperty("InfoGuid", InfoGuid);
		JsonObject obj = MOACommonAction.request(paras, method);
		return obj;
	}

}
