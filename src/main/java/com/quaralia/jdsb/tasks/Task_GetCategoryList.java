/*
 * Requests one page of items in a category from CenterInformation/GetCategoryList, with Title sent
 * as a further parameter. Page index and page size are kept and sent as strings, not numbers. Set
 * all four fields before the task runs; unset ones are sent as JSON null.
 */
package com.quaralia.jdsb.tasks;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetCategoryList extends BaseTask {

	public String CategoryName;
	public String CurrentPageIndex;
	public String PageSize;
	public String Title;

	public Task_GetCategoryList(int taskId, BaseTaskCallBack callBack) {
		super(taskId, callBack);
	}

	@Override
	public Object execute() {
		String method = "CenterInformation/GetCategoryList";
		JsonObject paras = new JsonObject();
		paras.addProperty("CategoryName", CategoryName);
		paras.addProperty("CurrentPageIndex", CurrentPageIndex);
		paras.addProperty("PageSize", PageSize);
		paras.addProperty("Title", Title);
		JsonObject obj = MOACommonAction.request(paras, method);
		return obj;
	}

}
