/*
 * Runs a business step only after a server reply passes the common status check, which shows a
 * toast when the check fails.
 */
package com.quaralia.frame.action;

import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 统一处理接口返回：无返回提示"网络错误"，状态不为 "1" 提示返回的说明，否则执行业务。
 * 后三个参数保留未用（调用处都传 null）。
 */
public class FrmTaskDealFlow {

    public interface BusinessOperation {
        void deal();
    }

    private BaseActivity activity;
    private JsonObject reply;
    private BusinessOperation operation;

    public FrmTaskDealFlow(BaseActivity activity, JsonObject reply, BusinessOperation operation,
            Object o1, Object o2, Object o3) {
        this.activity = activity;
        this.reply = reply;
        this.operation = operation;
    }

    public void dealFlow() {
        // checkReturn is called with toast set to true, so a failed reply shows its message; with
        // a null operation, a passing reply does nothing.
        if (MOACommonAction.checkReturn(reply, true, activity) && operation != null) {
            operation.deal();
        }
    }
}
