/*
 * Service-guide screen with three tabs (personal themes, enterprise themes, departments) that
 * share one grid and one adapter. The starting tab comes from the "from" intent extra; onCreate
 * then sets up the lists and adapter, positions the underline and fetches the current tab. A tab
 * tap moves the underline and either reuses that tab's cached list or fetches it. Replies arrive
 * in refresh, which caches them by task id and points the adapter at them when that tab is still
 * showing. A grid tap opens the matter list for the picked theme or department, reading the cached
 * list of the current tab.
 */
package com.quaralia.jdsb.actys;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBBanShiAction;
import com.quaralia.wssb.actys.MSBShiXiangActivty;
import com.quaralia.wssb.adapter.MSBShiXiangTypeAdapter;
import com.quaralia.wssb.models.OuListModel;
import com.quaralia.wssb.models.TaskKindModel;
import com.quaralia.wssb.task.Task_GetTaskKindOU;
import com.quaralia.wssb.task.Task_GetTaskKindsByCodeName;
import com.quaralia.wssb.v6.jiangdu.R;

import java.util.ArrayList;
import java.util.List;

public class JDServiceGuidActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack, AdapterView.OnItemClickListener {

    @InjectView(R.id.jd_shixiang_gv)
    GridView jdShixiangGv;
    @InjectView(R.id.jd_service_gr_tv)
    TextView jdServiceGrTv;
    @InjectView(R.id.jd_service_qy_tv)
    TextView jdServiceQyTv;
    @InjectView(R.id.jd_service_ou_tv)
    TextView jdServiceOuTv;
    @InjectView(R.id.jd_service_line)
    LinearLayout jdServiceLine;
    /**
     * Holds 0, 1 or 2. It selects the underline target, which task getData starts, which list
     * the adapter shows and which list onItemClick reads.
     */
    private int currentPosition;
    /**
     * The tab label the underline currently marks; startLineAnim re-enables it before disabling
     * the new one.
     */
    private View currentView;

    private String comFrom;
    /**
     * refresh fills each list from its tab's reply. An empty list means the tab is fetched again
     * the next time it is selected.
     */
    private List<TaskKindModel> dataArray0;
    private List<TaskKindModel> dataArray1;
    private List<OuListModel> dataArray2;

    private MSBShiXiangTypeAdapter typeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_jdservice_guid);
        getNbBar().setNBTitle("服务指南");
        // Order matters: initView and getData both read currentPosition and typeAdapter, which
        // initLocalData sets.
        initLocalData();
        initView();
        getData();
    }

    private void initLocalData() {
        dataArray0 = new ArrayList<TaskKindModel>();
        dataArray1 = new ArrayList<TaskKindModel>();
        dataArray2 = new ArrayList<OuListModel>();
        comFrom = getIntent().getStringExtra("from");
        // A missing extra becomes an empty string so the equals checks below cannot throw; any
        // value other than gr, qy or ou falls back to tab 0, e.g. "qy" gives 1 and null gives 0.
        comFrom = comFrom == null ? "" : comFrom;
        if (comFrom.equals("gr")) {
            currentPosition = 0;
        } else if (comFrom.equals("qy")) {
            currentPosition = 1;
        } else if (comFrom.equals("ou")) {
            currentPosition = 2;
        } else {
            currentPosition = 0;
        }

        // The adapter starts on the empty personal list even when another tab is chosen; refresh
        // swaps in the right list once data arrives.
        typeAdapter = new MSBShiXiangTypeAdapter(this, dataArray0, null);
    }

    private void initView() {
        // currentView begins as the personal tab, so a later startLineAnim re-enables that label;
        // case 0 runs no animation and leaves the line where the layout puts it.
        currentView = jdServiceGrTv;
        switch (currentPosition) {
            case 0:
                // 个人
                break;
            case 1:
                // 企业
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startLineAnim(jdServiceLine, jdServiceQyTv);
                    }
                }, 300);
                break;
            case 2:
                // ou
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startLineAnim(jdServiceLine, jdServiceOuTv);
                    }
                }, 300);
                break;
            default:
                break;
        }

        jdShixiangGv.setAdapter(typeAdapter);
        jdShixiangGv.setOnItemClickListener(this);
    }

    private void getData() {
        showLoading();
        // The task id is the tab asked for: 2 is the department list, 0 and 1 the themed lists.
        // refresh switches on these ids.
        if (currentPosition == 2) {
            Task_GetTaskKindOU task = new Task_GetTaskKindOU(2, this);
            task.start();
        } else {
            Task_GetTaskKindsByCodeName task = new Task_GetTaskKindsByCodeName(currentPosition, this);
            if (currentPosition == 0) {
                task.CodeName = "针对个人的事项主题分类";
            } else {
                task.CodeName = "针对企业的事项主题分类";
            }

            task.start();
        }
    }

    /**
     * 下划线
     * 
     * @param lineView
     * @param targetView
     */
    public void startLineAnim(View lineView, View targetView) {
        // Disabling the target makes the tab the line now sits under untappable, and the previous
        // tab becomes tappable again.
        currentView.setEnabled(true);
        targetView.setEnabled(false);

        currentView = targetView;

        // The start value is the line's current getX, which includes any earlier translation, so a
        // move from tab 1 to tab 2 starts where the last animation ended rather than jumping back.
        ObjectAnimator translation = ObjectAnimator.ofFloat(lineView, "translationX", lineView.getX(),
                targetView.getX());

        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.playTogether(translation);
        set.start();
    }

    @OnClick({ R.id.jd_service_gr_tv, R.id.jd_service_qy_tv, R.id.jd_service_ou_tv })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jd_service_gr_tv:
                // A tap on the tab that is already current does nothing, so no duplicate fetch or
                // animation runs.
                if (currentPosition != 0) {
                    startLineAnim(jdServiceLine, view);
                    currentPosition = 0;
                    // An empty cache, whether never fetched or filled by an empty reply, triggers
                    // a fetch; otherwise the adapter is pointed at the cached list and its other
                    // list is set to null, as every switch in this class does.
                    if (dataArray0.size() == 0) {
                        // 查询个人的事项
                        getData();
                    } else {
                        typeAdapter.models = dataArray0;
                        typeAdapter.ouModels = null;
                        typeAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.jd_service_qy_tv:
                if (currentPosition != 1) {
                    startLineAnim(jdServiceLine, view);
                    currentPosition = 1;
                    if (dataArray1.size() == 0) {
                        // 查询企业的事项
                        getData();
                    } else {
                        typeAdapter.models = dataArray1;
                        typeAdapter.ouModels = null;
                        typeAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.jd_service_ou_tv:
                if (currentPosition != 2) {
                    startLineAnim(jdServiceLine, view);
                    currentPosition = 2;
                    if (dataArray2.size() == 0) {
                        // 查询部门
                        getData();
                    } else {
                        typeAdapter.models = null;
                        typeAdapter.ouModels = dataArray2;
                        typeAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void refresh(int taskId, Object result) {
        hideLoading();
        // Results are stored under the tab that was asked for, and shown only if that tab is
        // still current. Loading is hidden even when checkReturn fails.
        if (MOACommonAction.checkReturn(result, true, this)) {
            switch (taskId) {
                case 0:// 个人，企业
                case 1:
                    // Example: if tab 0's request is still pending when the user switches to tab
                    // 1, its reply fills dataArray0 but the grid keeps showing tab 1.
                    List<TaskKindModel> list = taskId == 0 ? dataArray0 : dataArray1;
                    // Clearing before adding replaces rather than appends, so a repeated fetch for
                    // the same tab does not duplicate rows.
                    list.clear();
                    list.addAll(MSBBanShiAction.getKindNameList(result));
                    if (currentPosition == taskId) {
                        typeAdapter.models = list;
                        typeAdapter.ouModels = null;
                        typeAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    dataArray2.clear();
                    dataArray2.addAll(MSBBanShiAction.getKindOUList(result));
                    if (currentPosition == 2) {
                        typeAdapter.ouModels = dataArray2;
                        typeAdapter.models = null;
                        typeAdapter.notifyDataSetChanged();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it = new Intent(this, MSBShiXiangActivty.class);
        it.putExtra("keyWord", "");
        it.putExtra("from", "fwzn");
        // position indexes the list of the current tab; type is "1" for personal, "2" for
        // enterprise and empty for departments, and only departments also pass the department
        // guid.
        if (currentPosition == 0) {
            it.putExtra("type", "1");
            it.putExtra("title", dataArray0.get(position).ItemText);
        } else if (currentPosition == 1) {
            it.putExtra("type", "2");
            it.putExtra("title", dataArray1.get(position).ItemText);
        } else {
            it.putExtra("type", "");
            OuListModel mod = dataArray2.get(position);
            it.putExtra("title", mod.OUName);
            it.putExtra("guid", mod.OUGuid);
        }

        startActivity(it);
    }
}
