/*
 * Shows the details of one case, identified by the ProjectGuid passed in the intent. onCreate
 * starts Task_getProjectDetail with task id 1. refresh, the BaseTask callback, checks the result
 * with MOACommonAction.checkReturn, maps it through JDBanJianAction.getDetail and fills the
 * injected views. It also shows or hides the material row, the rating section, the rlSYSJ row and
 * the right-hand text of the navigation bar. Tapping that text while it is non-empty opens
 * JDPingjiaActivity and sets isGoToPj, so onResume reloads the details once on return.
 */
package com.quaralia.jdsb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.androidmobile.core.control.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.jdsb.action.JDBanJianAction;
import com.quaralia.jdsb.models.JdBanJianDetail;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBMaterialActivity;
import com.quaralia.wssb.task.Task_getProjectDetail;
import com.quaralia.wssb.v6.jiangdu.R;

public class JDBJDetailActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack {
    /**
     * Set only when the rating screen is opened and cleared after the reload in onResume, so
     * ordinary resumes do not fetch again.
     */
    private boolean isGoToPj;
    private String ProjectGuid;
    private JdBanJianDetail currentModel;
    @InjectView(R.id.jd_banjian_detail_endtime_tv)
    TextView endtimeTv;
    @InjectView(R.id.jd_banjian_title)
    TextView title;
    @InjectView(R.id.jd_banjian_detail_apply_name)
    TextView applyName;
    @InjectView(R.id.jd_banjian_detail_apply_time)
    TextView applyTime;
    @InjectView(R.id.jd_banjian_detail_apply_progess)
    TextView applyProgess;
    @InjectView(R.id.jd_banjian_detail_apply_material)
    TextView applyMaterial;
    @InjectView(R.id.jd_banjian_detail_material_rl)
    RelativeLayout materialRl;
    @InjectView(R.id.jd_banjian_detail_myd_tv)
    TextView mydTv;
    @InjectView(R.id.jd_banjian_manyidu_content)
    TextView mydContent;
    @InjectView(R.id.jd_banjian_pingjia_ll)
    LinearLayout pingjiaLl;

    @InjectView(R.id.msb_banjian_detail_apply_sysj)
    TextView tvSYSJ;
    @InjectView(R.id.msb_banjian_detail_rl_sysj)
    RelativeLayout rlSYSJ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_jdbjdetail);
        getNbBar().setNBTitle("办件详情");
        ProjectGuid = getIntent().getStringExtra("ProjectGuid");
        // A missing extra becomes an empty string, so the task and later intents never carry null.
        ProjectGuid = ProjectGuid == null ? "" : ProjectGuid;
        isGoToPj = false;
        getData();
    }

    /**
     * 获取办件信息
     */
    private void getData() {
        // refresh hides this loading indicator first, whatever the result.
        showLoading();
        // Task id 1 is the only id refresh handles, so this task must keep that id.
        Task_getProjectDetail task_getProjectDetail = new Task_getProjectDetail(1, this);
        task_getProjectDetail.ProjectGuid = ProjectGuid;
        task_getProjectDetail.start();
    }

    @Override
    public void onNBRight() {
        super.onNBRight();
        // refresh sets the right-hand text only for an unrated case in status 030201 and clears it
        // once the case is rated, so this emptiness check decides whether the rating screen opens.
        if (!getNbBar().nbRightText.getText().toString().isEmpty()) {
            isGoToPj = true;
            Intent intent = new Intent(JDBJDetailActivity.this, JDPingjiaActivity.class);
            intent.putExtra("ProjectGuid", ProjectGuid);
            startActivity(intent);
        }
    }

    @OnClick(R.id.jd_banjian_detail_material_rl)
    public void materialClick() {
        Intent intent = new Intent();
        intent.setClass(JDBJDetailActivity.this, MSBMaterialActivity.class);
        intent.putExtra("ProjectGuid", ProjectGuid);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads so a rating just submitted appears, then clears the flag so later resumes skip
        // the fetch.
        if (isGoToPj) {
            getData();
            isGoToPj = false;
        }
    }

    @Override
    public void refresh(int taskid, Object result) {
        hideLoading();
        if (MOACommonAction.checkReturn(result, true, this)) {
            if (taskid == 1) {
                currentModel = JDBanJianAction.getDetail(result);
                // A null here means the response could not be mapped; a toast is shown and the
                // views keep their old content.
                if (currentModel == null) {
                    ToastUtil.toastShort(JDBJDetailActivity.this, "数据错误");
                } else {
                    // The material row is hidden for a null, empty or "0" count; a count of "3"
                    // shows it with the text 共有3个材料.
                    if (currentModel.MaterialCount == null || currentModel.MaterialCount.isEmpty() || currentModel.MaterialCount.equals("0")) {
                        materialRl.setVisibility(View.GONE);
                    } else {
                        materialRl.setVisibility(View.VISIBLE);
                    }
                    // An empty Project_MYD means the case is unrated: the opinion section hides,
                    // mydTv shows 未评价, and the comment action appears only when ProjectStatus
                    // equals 030201. A non-empty value shows the rating and hides and clears that
                    // action.
                    if (currentModel.Project_MYD == null || currentModel.Project_MYD.isEmpty()) {
                        pingjiaLl.setVisibility(View.GONE);
                        mydTv.setText("未评价");
                        if (currentModel.ProjectStatus.equals("030201")) {
                            getNbBar().nbRightText.setVisibility(View.VISIBLE);
                            getNbBar().nbRightText.setText("评论");
                        }
                    } else {
                        mydTv.setText(currentModel.Project_MYD);
                        pingjiaLl.setVisibility(View.VISIBLE);
                        getNbBar().nbRightText.setVisibility(View.GONE);
                        getNbBar().nbRightText.setText("");
                    }
                    title.setText(currentModel.TaskName);
                    applyName.setText(currentModel.ApplyerName);
                    applyTime.setText(currentModel.ApplyDate);
                    endtimeTv.setText(currentModel.BanwanDate);
                    applyProgess.setText(currentModel.Status);
                    applyMaterial.setText("共有" + currentModel.MaterialCount + "个材料");
                    mydContent.setText(currentModel.Opnion);

                    if (currentModel.SpareTime != null && !currentModel.SpareTime.equals("")){
                        rlSYSJ.setVisibility(View.VISIBLE);
                        tvSYSJ.setText(currentModel.SpareTime);
                    } else {
                        rlSYSJ.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onNBBack() {
        super.onNBBack();
        // MSBMainActivity is started here only when its static activity field is null.
        if (MSBMainActivity.activity == null) {
            Intent intent = new Intent(JDBJDetailActivity.this, MSBMainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key calls onNBBack and then still passes the event to super.onKeyDown, so both
        // the bar's back handling and the default key handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) onNBBack();
        return super.onKeyDown(keyCode, event);
    }
}
