/*
 * Shows the materials of one project in a list. onCreate reads the project guid from the launching
 * intent, binds an adapter to an empty list and starts a task to fetch the materials. The task
 * answers through refresh, which hides the loading indicator and passes the JSON result to
 * FrmTaskDealFlow, whose deal callback adds the parsed materials to the shared list and redraws
 * the adapter.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.InjectView;

import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBShenBaoAction;
import com.quaralia.wssb.adapter.MSBMaterialAdapter;
import com.quaralia.wssb.models.MatericalDetailModel;
import com.quaralia.wssb.task.Task_getMaterialList;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 材料列表
 */
public class MSBMaterialActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack {

    @InjectView(R.id.msb_material_lv)
    ListView materialLv;

    /**
     * Backing list shared with materialAdapter; it is filled in place, so the adapter shows new
     * items once notifyDataSetChanged is called.
     */
    private List<MatericalDetailModel> dataArray;
    private MSBMaterialAdapter materialAdapter;

    private String projectGuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_material_activiy);

        // The guid is passed to the task unchanged; it is null if the intent lacks the extra.
        projectGuid = getIntent().getStringExtra("ProjectGuid");

        dataArray = new ArrayList<>();
        materialAdapter = new MSBMaterialAdapter(dataArray, this);
        materialLv.setAdapter(materialAdapter);
        getNbBar().setNBTitle("材料列表");
        getMaterialData();
    }

    private void getMaterialData() {
        showLoading();
        // Task id 1 is the id that refresh's switch matches; results from a task with any other id
        // are ignored.
        Task_getMaterialList task = new Task_getMaterialList(1, this);
        task.ProjectGuid = this.projectGuid;
        task.start();
    }

    @Override
    public void refresh(final int taskId, final Object obj) {
        hideLoading();
        // The result is cast to JsonObject, so every task reporting here must deliver a JSON
        // object.
        new FrmTaskDealFlow(((BaseActivity) getActivity()), (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {

            @Override
            public void deal() {
                switch (taskId) {
                case 1:
                    // Items are appended, not replaced, so each response adds to whatever the list
                    // already holds.
                    dataArray.addAll(MSBShenBaoAction.getMaterialList(obj));
                    materialAdapter.notifyDataSetChanged();

                    break;

                default:
                    break;
                }

            }
        }, null, null, null).dealFlow();
    }

}
