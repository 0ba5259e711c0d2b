/*
 * Parses a window-list reply into WindowPhoneModel objects; the waiting-count screen uses this,
 * and PinyinComparator can sort the result.
 */
package com.quaralia.wssb.action;

import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.wssb.models.WindowPhoneModel;

import java.util.List;

public class MSBWindowAction {

	/**
	 * 窗口列表: UserArea.WindowList[{WindowInfo}], empty when absent.
	 */
	public static List<WindowPhoneModel> getWindowsList(Object object) {
		return MOACommonAction.getListDataFromJson(object, WindowPhoneModel.class, "WindowList", "WindowInfo");
	}
}
