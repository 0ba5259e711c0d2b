/*
 * First step of an online filing: collects the applicant's contact details and saves them against
 * a project. By default, onCreate creates a new project for the TaskGuid extra and stores the
 * returned ProjectGuid. When "from" is banjian, it takes ProjectGuid from the intent and loads the
 * saved applicant details into the form instead. The next button validates the form and sends
 * every field with ProjectGuid, and that reply opens the next step with the same ProjectGuid. All
 * three requests come back through refresh, told apart by the task ids below.
 */
package com.quaralia.jdsb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.androidmobile.core.control.ToastUtil;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.jdsb.action.JDBanJianAction;
import com.quaralia.jdsb.models.JdShenBaoDetail;
import com.quaralia.jdsb.tasks.Task_BeforeSubmitProject;
import com.quaralia.jdsb.tasks.Task_getProjectApplyerDetail;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBCommonAction;
import com.quaralia.wssb.actys.MSBShenBaoNextActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.task.Task_CreateProject;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;

/**
 * 申报第一步,获取申报人信息
 */
public class JDShenBaoFirstActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack {
    /**
     * Task ids passed to each task and echoed back to refresh, which branches on them.
     */
    private final static int createProjectId = 0;
    private final static int Task_BeforeSubmitProjectID = 1;
    private final static int Task_getProjectApplyerDetailID = 2;
    private String taskGuid;
    private String ProjectGuid;
    private String comfrom; // 是从办件还是申办
    private JdShenBaoDetail shenBaoDetail;

    @InjectView(R.id.jd_shenbao_et_sbr)
    EditText etSbr;
    @InjectView(R.id.jd_shenbao_et_lxr)
    EditText etLxr;
    @InjectView(R.id.jd_shenbao_et_mobile)
    EditText etMobile;
    @InjectView(R.id.jd_shenbao_et_gddh)
    EditText etGddh;
    @InjectView(R.id.jd_shenbao_et_cz)
    EditText etCz;
    @InjectView(R.id.jd_shenbao_et_yb)
    EditText etYb;
    @InjectView(R.id.jd_shenbao_et_email)
    EditText etEmail;
    @InjectView(R.id.jd_shenbao_et_jgdm)
    EditText etJgdm;
    @InjectView(R.id.jd_shenbao_et_sfz)
    EditText etSfz;
    @InjectView(R.id.jd_shenbao_et_jgz)
    EditText etJgz;
    @InjectView(R.id.jd_shenbao_et_address)
    EditText etAddress;
    @InjectView(R.id.jd_shenbao_et_mark)
    EditText etMark;

    @Override
    public void refresh(int taskId, Object result) {
        // Loading is hidden for every reply, even one that checkReturn rejects, so the spinner
        // shown by each request always clears.
        hideLoading();
        if (MOACommonAction.checkReturn(result, true, this)) {
            if (taskId == createProjectId) {
                JsonObject jobj = (JsonObject) result;
                JsonObject userArea = jobj.getAsJsonObject("UserArea");
                // The new project's guid sits under UserArea.ProjectGuid in the reply;
                // submitBefore sends whatever value is stored here.
                ProjectGuid = userArea.get("ProjectGuid").getAsString();
            } else if (taskId == Task_BeforeSubmitProjectID) {
                // 申报信息保存成功
                Intent it = new Intent(this, MSBShenBaoNextActivity.class);
                it.putExtra("ProjectGuid", ProjectGuid);
                startActivity(it);
            } else if (taskId == Task_getProjectApplyerDetailID) {
                // The loaded details replace every form field, including the applicant name that
                // initView filled in.
                shenBaoDetail = JDBanJianAction.getSbDetail(result);
                resetView();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_jdshen_bao_first);
        getNbBar().setNBTitle("在线申报");
        initLocalData();
        initView();

        // initLocalData must run first: it turns a missing "from" extra into an empty string, so
        // this equals cannot throw and anything but banjian creates a new project.
        if (comfrom.equals("banjian")) {
            ProjectGuid = getIntent().getStringExtra("ProjectGuid");
            showLoading();
            Task_getProjectApplyerDetail task = new Task_getProjectApplyerDetail(Task_getProjectApplyerDetailID, this);
            task.ProjectGuid = ProjectGuid;
            task.start();
        } else {
            getProjectId();
        }
    }

    private void initView() {
        // Prefills the applicant name with the stored login user; on the banjian path resetView
        // later overwrites it.
        etSbr.setText(FrmDBService.getConfigValue(MSBConfigKeys.LoginUser));
    }

    private void initLocalData() {

        taskGuid = getIntent().getStringExtra("TaskGuid");
        taskGuid = taskGuid == null ? "" : taskGuid;

        comfrom = getIntent().getStringExtra("from");
        comfrom = comfrom == null ? "" : comfrom;
    }

    private void getProjectId() {
        showLoading();
        Task_CreateProject task = new Task_CreateProject(createProjectId, this);
        // TaskGuid falls back to an empty string when the extra is missing, so the task receives a
        // non-null value.
        task.TaskGuid = taskGuid;
        task.UserGuid = FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
        task.start();
    }

    /**
     * 保存按钮
     */
    @OnClick(R.id.jd_shenbao_base_next_btn)
    public void onClick() {
        // 验证信息

        if (etSbr.getText().toString().isEmpty()) {
            // The checks run in order and only the first failure is toasted; for example, with an
            // empty contact name and a bad mobile number only the contact message appears.
            ToastUtil.toastShort(this, "申报人姓名不能为空");
        } else if (etLxr.getText().toString().isEmpty()) {
            ToastUtil.toastShort(this, "联系人姓名不能为空");
        } else if (etMobile.getText().toString().isEmpty()) {
            ToastUtil.toastShort(this, "移动电话不能为空");
        } else if (!MSBCommonAction.IsMobilePhone(etMobile.getText().toString())) {
            ToastUtil.toastShort(this, "移动电话不正确");
        } else if (!etEmail.getText().toString().isEmpty() && !MSBCommonAction.checkEmail(etEmail.getText().toString())) {
            // Email, and the ID card below, are optional: the format check runs only when the
            // field is non-empty.
            ToastUtil.toastShort(this, "邮箱不正确");
        } else if (!etSfz.getText().toString().isEmpty() && !MSBCommonAction.IsCardId(etSfz.getText().toString())) {
            ToastUtil.toastShort(this, "身份证不正确");
        } else {
            submitBefore();
        }
    }

    private void submitBefore() {
        showLoading();
        Task_BeforeSubmitProject task = new Task_BeforeSubmitProject(Task_BeforeSubmitProjectID, this);
        // ProjectGuid comes from the create reply or, on the banjian path, from the intent.
        task.ProjectGuid = ProjectGuid;
        task.UserGuid = FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
        task.ApplyerName = etSbr.getText().toString();
        task.LinkUser = etLxr.getText().toString();
        task.LinkMobile = etMobile.getText().toString();
        task.ApplyerAddress = etAddress.getText().toString();
        task.ZZJGDM = etJgdm.getText().toString();
        task.ZipCode = etYb.getText().toString();
        task.LinkTel = etGddh.getText().toString();
        task.LinkFax = etCz.getText().toString();
        task.LinkEmail = etEmail.getText().toString();
        task.IDNo = etSfz.getText().toString();
        task.PIDNo = etJgz.getText().toString();
        task.Note = etMark.getText().toString();
        task.start();
    }

    /**
     * 加载申办信息
     */
    private void resetView() {
        // Each field is filled from the property of the same name that submitBefore sends, so a
        // loaded project can be saved again unchanged.
        etSbr.setText(shenBaoDetail.ApplyerName);
        etLxr.setText(shenBaoDetail.LinkUser);
        etMobile.setText(shenBaoDetail.LinkMobile);
        etAddress.setText(shenBaoDetail.ApplyerAddress);
        etJgdm.setText(shenBaoDetail.ZZJGDM);
        etYb.setText(shenBaoDetail.ZipCode);
        etGddh.setText(shenBaoDetail.LinkTel);
        etCz.setText(shenBaoDetail.LinkFax);
        etEmail.setText(shenBaoDetail.LinkEmail);
        etSfz.setText(shenBaoDetail.IDNo);
        etJgz.setText(shenBaoDetail.PIDNo);
        etMark.setText(shenBaoDetail.Note);
    }
}
