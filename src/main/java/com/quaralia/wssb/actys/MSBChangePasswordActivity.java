/*
 * Lets the user change their password: the old password and a new one typed twice are checked on
 * the screen, then sent with the stored user guid to a password-change task. The task reports back
 * through refresh. On an accepted result the new password goes into the local config and the
 * screen closes. newPassword is kept as a field because submit sets it and refresh, which runs
 * later, needs it for saving.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.task.Task_ChangePassword;
import com.quaralia.wssb.v6.jiangdu.R;

/**
 * 修改密码
 */
public class MSBChangePasswordActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack {

    private EditText oldText;
    private EditText newText;
    private EditText confirmText;
    /**
     * Written by submit on each button tap and read by refresh when the task answers.
     */
    private String newPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_changepwd_activity);
        getNbBar().setNBTitle("修改密码");
        oldText = (EditText) findViewById(R.id.msb_changepwd_old);
        newText = (EditText) findViewById(R.id.msb_changepwd_new);
        confirmText = (EditText) findViewById(R.id.msb_changepwd_confirm);
        findViewById(R.id.msb_changepwd_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String oldPassword = oldText.getText().toString();
        newPassword = newText.getText().toString();
        // The checks run in this order and only the first failure is shown. The old password is
        // only required to be non-empty and is not trimmed.
        if (oldPassword.isEmpty()) {
            ToastUtil.toastShort(this, "原密码不能为空!");
        } else if (newPassword.isEmpty()) {
            ToastUtil.toastShort(this, "新密码不能为空!");
        } else if (newPassword.length() < 6) {
            ToastUtil.toastShort(this, "新密码不能小于6位!");
        } else if (!newPassword.equals(confirmText.getText().toString())) {
            ToastUtil.toastShort(this, "两次密码不一样!");
        } else {
            // The loading indicator stays up until refresh hides it, whatever the task returns.
            showLoading();
            // The id 1 comes back as taskId in refresh, which does not check it because only this
            // one task is started.
            Task_ChangePassword task = new Task_ChangePassword(1, this);
            task.UserGuid = FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
            task.OldPassword = oldPassword;
            task.NewPassword = newPassword;
            task.start();
        }
    }

    @Override
    public void refresh(int taskId, Object obj) {
        hideLoading();
        // Only a result that checkReturn accepts stores the new password and closes the screen.
        // Otherwise nothing is saved and the user can try again.
        if (MOACommonAction.checkReturn(obj, true, this)) {
            FrmDBService.setConfigValue(MSBConfigKeys.password, newPassword);
            ToastUtil.toastShort(this, "密码修改成功");
            finish();
        }
    }
}
