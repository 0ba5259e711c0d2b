/*
 * Login screen. It checks that the account and password are filled in, starts a login task with
 * them, and handles the task's answer in refresh. A result accepted by MSBLoginAction.checkReturn
 * makes it store the typed password in the local config, show a toast and close. The register link
 * opens JDRegistActivity instead. The password is kept in a field between login and refresh
 * because the callback carries only the task's result object.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.jdsb.actys.JDRegistActivity;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBLoginAction;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.task.Task_userLogin;
import com.quaralia.wssb.v6.jiangdu.R;

/**
 * 登录
 */
public class MSBLoginActivity extends MOABaseActivity implements View.OnClickListener, BaseTask.BaseTaskCallBack {

    /**
     * Passed to the task and returned as taskId in refresh, which does not check it since this is
     * the only task.
     */
    private static final int TaskId_Login = 1;

    private EditText accountText;
    private EditText passwordText;
    // 本次提交的密码，登录成功后保存，供自动登录使用（账号取自登录返回的UserName）
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_login_activity);
        getNbBar().setNBTitle("登录");
        accountText = (EditText) findViewById(R.id.msb_login_account);
        passwordText = (EditText) findViewById(R.id.msb_login_password);
        // Both clickable views share this activity as their listener, and onClick tells them apart
        // by view id.
        findViewById(R.id.msb_login_btn).setOnClickListener(this);
        findViewById(R.id.msb_login_regist).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msb_login_btn:
                login();
                break;
            case R.id.msb_login_regist:
                startActivity(new Intent(this, JDRegistActivity.class));
                break;
            default:
                break;
        }
    }

    private void login() {
        // The account is trimmed but the password is not, so spaces around the account are dropped
        // while spaces in the password are sent as typed.
        String loginId = accountText.getText().toString().trim();
        password = passwordText.getText().toString();
        if (loginId.isEmpty()) {
            ToastUtil.toastShort(this, "账号不能为空!");
        } else if (password.isEmpty()) {
            ToastUtil.toastShort(this, "密码不能为空!");
        } else {
            // refresh hides the loading indicator again for any outcome.
            showLoading();
            Task_userLogin task = new Task_userLogin(TaskId_Login, this);
            task.UserName = loginId;
            task.Password = password;
            task.start();
        }
    }

    @Override
    public void refresh(int taskId, Object obj) {
        hideLoading();
        // When checkReturn rejects the result, nothing is stored and the screen stays open for
        // another attempt.
        if (MSBLoginAction.checkReturn(obj, true, this)) {
            FrmDBService.setConfigValue(MSBConfigKeys.password, password);
            ToastUtil.toastShort(this, "登录成功");
            finish();
        }
    }
}
