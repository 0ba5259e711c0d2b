/*
 * Lets the user rate a project: a button opens an action sheet with three satisfaction levels, and
 * the choice is kept as a code in myd. The submit button sends that code, the typed opinion and
 * the project id in an update task. refresh shows a short toast and closes the screen when the
 * reply passes checkReturn.
 */
package com.quaralia.jdsb.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.androidmobile.core.control.ToastUtil;
import com.quaralia.custom.ActionSheet;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.task.Task_UpdateMYD;
import com.quaralia.wssb.v6.jiangdu.R;

public class JDPingjiaActivity extends MOABaseActivity implements ActionSheet.MenuItemClickListener, BaseTask.BaseTaskCallBack {
    @InjectView(R.id.jd_myd_btn)
    Button jdMydBtn;
    @InjectView(R.id.jd_pingjia_et)
    EditText pingjiaEt;

    /**
     * Satisfaction code sent to the server: "1", "2" or "3" for action sheet items 0, 1 and 2.
     */
    private String myd;
    private String ProjectGuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setLayout inflates the views so that the action sheet uses this
        // style.
        setTheme(com.quaralia.resource.R.style.ActionSheetStyleIOS7);
        setLayout(R.layout.activity_jdpingjia);
        getNbBar().setNBTitle("评价");
        // Defaults to "1", matching the first sheet item, so submitting without choosing still
        // sends a value.
        myd = "1";
        ProjectGuid = getIntent().getStringExtra("ProjectGuid");
        // A missing extra is sent as an empty string rather than null.
        ProjectGuid = (null == ProjectGuid ? "" : ProjectGuid);
    }

    @OnClick({R.id.jd_myd_btn, R.id.jd_pingjia_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jd_myd_btn:
                ActionSheet menuView = new ActionSheet(this);
                menuView.setCancelButtonTitle("取消");
                menuView.addItems("满意", "基本满意", "不满意");
                menuView.setItemClickListener(this);
                menuView.setCancelableOnTouchMenuOutside(true);
                menuView.showMenu();
                break;
            case R.id.jd_pingjia_btn:
                showLoading();
                Task_UpdateMYD task = new Task_UpdateMYD(1, this);
                task.ProjectGuid = ProjectGuid;
                task.MYD = myd;
                task.Opnion = pingjiaEt.getText().toString();
                task.start();
                break;
        }
    }

    @Override
    public void onItemClick(int itemPosition) {
        // Any position outside 0 to 2 leaves both the button text and myd unchanged.
        switch (itemPosition) {
            case 0:
                jdMydBtn.setText("满意");
                myd = "1";
                break;
            case 1:
                jdMydBtn.setText("基本满意");
                myd = "2";
                break;
            case 2:
                jdMydBtn.setText("不满意");
                myd = "3";
                break;
        }
    }

    @Override
    public void refresh(int taskID, Object obj) {
        // The loading indicator is hidden on every reply; only an accepted reply for task 1 closes
        // the screen.
        hideLoading();
        if (MOACommonAction.checkReturn(obj, true, this)) {
            switch (taskID) {
            case 1:
                ToastUtil.toastShort(this, "评价成功");
                finish();
                break;
        	}
        }
    }
}
