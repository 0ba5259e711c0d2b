/*
 * Sends a project's applicant details to the server's AuditProject/BeforeSubmitProject method.
 * Callers fill the public fields before the task runs, and execute copies each one into a JSON
 * parameter of the same name. Unset fields go out as JSON null, because Gson's addProperty stores
 * a null string that way.
 */
package com.quaralia.jdsb.tasks;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_BeforeSubmitProject extends BaseTask {

	public String ProjectGuid;
	public String UserGuid;
	public String ApplyerName;
	public String LinkUser;
	public String LinkMobile;
	public String ApplyerAddress;
	public String ZZJGDM;
	public String ZipCode;
	public String LinkTel;
	public String IDNo;
	public String LinkFax;
	public String LinkEmail;
	public String Note;
	public String PIDNo;

	public Task_BeforeSubmitProject(int taskId, BaseTaskCallBack callBack) {
		super(taskId, callBack);
	}

	@Override
	public Object execute() {
		String method = "AuditProject/BeforeSubmitProject";
		JsonObject paras = new JsonObject();
		paras.addProperty("ProjectGuid", ProjectGuid);
		paras.addProperty("UserGuid", UserGuid);
		paras.addProperty("ApplyerName", ApplyerName);
		paras.addProperty("LinkUser", LinkUser);
		paras.addProperty("LinkMobile", LinkMobile);
		paras.addProperty("ApplyerAddress", ApplyerAddress);
		paras.addProperty("ZZJGDM", ZZJGDM);
		paras.addProperty("ZipCode", ZipCode);
		paras.addProperty("LinkTel", LinkTel);
		paras.addProperty("IDNo", IDNo);
		paras.addProperty("LinkFax", LinkFax);
		paras.addProperty("LinkEmail", LinkEmail);
		paras.addProperty("Note", Note);
		paras.addProperty("PIDNo", PIDNo);
		// The reply object from MOACommonAction.request is returned unchanged as the task result.
		JsonObject obj = MOACommonAction.request(paras, method);
		return obj;
	}

}
