/*
 * Loads the applicant details of one project from AuditProject/getProjectApplyerDetail, keyed by
 * ProjectGuid, which must be set before the task runs. execute returns the JSON reply from
 * MOACommonAction.request.
 */
package com.quaralia.jdsb.tasks;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_getProjectApplyerDetail extends BaseTask {

	public String ProjectGuid;

	public Task_getProjectApplyerDetail(int taskId, BaseTaskCallBack callBack) {
		super(taskId, callBack);
	}

	@Override
	public Object execute() {
		String method = "AuditProject/getProjectApplyerDetail";
		JsonObject paras = new JsonObject();
		paras.addProperty("ProjectGuid", ProjectGuid);
		JsonObject obj = MOACommonAction.request(paras, method);
		return obj;
	}

}
