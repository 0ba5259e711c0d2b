/*
 * Shows a settings list and handles each row by its position in onItemClick. Row 0 opens the about
 * screen, row 1 runs the shared update check, row 2 opens password change, and row 3 asks for
 * confirmation before logging out. The rows themselves come from MSBSettingAdapter, so these
 * positions must follow the adapter's row order.
 */
package com.quaralia.wssb.actys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.quaralia.frame.action.FrmUpdateAction;
import com.quaralia.frame.core.controls.EpointToast;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBCommonAction;
import com.quaralia.wssb.adapter.MSBSettingAdapter;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.v6.jiangdu.R;

/**
 * SettingActivity
 */
public class MSBSettingActivity extends MOABaseActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.msb_setting_activity)
    ListView listView;

    // 适配器
    private MSBSettingAdapter settingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_setting_activity);
        getNbBar().setNBTitle("设置");

        settingAdapter = new MSBSettingAdapter(this);
        // The click listener is set before the adapter; both only need the injected listView.
        listView.setOnItemClickListener(this);
        listView.setAdapter(settingAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One Intent is made per click and gets its target class only in the branch that starts
        // it.
        Intent intent = new Intent();
        switch (position) {
            // 关于
            case 0:
                intent.setClass(this, MSBAboutActivity.class);
                startActivity(intent);
                break;
            // 检查更新
            case 1:
                // The NewestDeal callback only shows a short toast; when it is invoked is decided
                // inside FrmUpdateAction.updateActionDeal.
                FrmUpdateAction.updateActionDeal(MSBSettingActivity.this, new FrmUpdateAction.NewestDeal() {
                    @Override
                    public void deal() {
                        EpointToast.showShort(MSBSettingActivity.this, "当前已经是最新版本");
                    }
                });
                break;
            // 修改密码
            case 2:
                intent.setClass(getActivity(), MSBChangePasswordActivity.class);
                startActivity(intent);
                break;
            // 安全退出
            case 3:
                // Logout runs only from the positive button; the negative button has a null
                // listener, so it just dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定要退出吗?");
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Order in the handler: the account is quit first, then the isLoginOut
                        // config value is set to "1", then the main screen is started with the
                        // captured intent.
                        MSBCommonAction.quitAcount();
                        intent.setClass(getActivity(), MSBMainActivity.class);
                        FrmDBService.setConfigValue(MSBConfigKeys.isLoginOut, "1");
                        MSBSettingActivity.this.startActivity(intent);
                    }
                });

                builder.setNegativeButton("取消", null);
                builder.create().show();
                break;
            default:
                break;
        }
    }
}
