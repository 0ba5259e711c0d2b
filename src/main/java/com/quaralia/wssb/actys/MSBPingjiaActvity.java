/*
 * Lets the user rate a case with stars and a written comment for the ProjectGuid passed in.
 * Submitting with an empty comment only shows a toast. Otherwise a Task_UpdateMYD sends the guid,
 * rating and text, and its answer comes back in refresh, which shows a success toast and closes
 * the screen.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.task.Task_UpdateMYD;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;

/**
 * 办件评价
 */
public class MSBPingjiaActvity extends MOABaseActivity implements BaseTask.BaseTaskCallBack {
    private String ProjectGuid;

    @InjectView(R.id.msb_pingjia_ratingBar)
    RatingBar ratingBar;
    @InjectView(R.id.msb_pingjia_et)
    EditText pingjiaEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_pingjia_actvity);
        getNbBar().setNBTitle("办件评价");
        ProjectGuid = getIntent().getStringExtra("ProjectGuid");
    }

    @OnClick(R.id.msb_pingjia_btn)
    public void onClick() {
        // Only an empty comment is blocked; the rating is sent whatever its value.
        if (pingjiaEt.getText().toString().isEmpty()) {
            ToastUtil.toastShort(this, "请填写评价内容");

        } else {
            showLoading();
            Task_UpdateMYD task = new Task_UpdateMYD(1, this);
            task.ProjectGuid = ProjectGuid;
            // The float rating is sent as text, e.g. 4 stars gives "4.0".
            task.MYD = String.valueOf(ratingBar.getRating());
            task.Opnion = pingjiaEt.getText().toString();
            task.start();
        }
    }

    @Override
    public void refresh(final int taskId, Object obj) {
        hideLoading();
        // Task id 1 is the only request this screen starts, so it is the only case deal handles.
        new FrmTaskDealFlow((BaseActivity) (getActivity()), (JsonObject) obj,
                new FrmTaskDealFlow.BusinessOperation() {
                    @Override
                    public void deal() {
                        switch (taskId) {
                            case 1:
                                ToastUtil.toastShort(MSBPingjiaActvity.this, "评价成功");
                                finish();

                                break;
                            default:
                                break;
                        }
                    }
                }, null, null, null)
                .dealFlow();
    }
}
