/*
 * Lets the user pick a category of service items and opens the item list for that category.
 * onCreate reads the intent extras, initView attaches an adapter backed by the list that matches
 * type2, and getData starts one background task. The task's id tells refresh which list to fill.
 * refresh hands the JSON result to FrmTaskDealFlow, whose deal callback parses it into that list
 * and notifies the adapter. onItemClick forwards the incoming extras plus the tapped entry's
 * title, and for departments its guid, to MSBShiXiangActivty.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.InjectView;

import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBBanShiAction;
import com.quaralia.wssb.adapter.MSBShiXiangTypeAdapter;
import com.quaralia.wssb.models.OuListModel;
import com.quaralia.wssb.models.TaskKindModel;
import com.quaralia.wssb.task.Task_GetTaskKindOU;
import com.quaralia.wssb.task.Task_GetTaskKindsByCodeName;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MSBShiXiangTypeActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack, AdapterView.OnItemClickListener {

    @InjectView(R.id.msb_shixiang_gv)
    GridView             gridView;

    /**
     * Only one of dataArray and dataArray2 is created, by initView according to type2. onItemClick
     * checks dataArray for null to tell which list the grid is showing.
     */
    private List<TaskKindModel>    dataArray;
    private List<OuListModel>      dataArray2;

    private MSBShiXiangTypeAdapter typeAdapter;
    private String                 type, type2, comeFrom;// 20:申请人是个人
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_shixiang_type_activity);
        // 20：个人；其余：企业
        type = getIntent().getStringExtra("type");
        type2 = getIntent().getStringExtra("type2");
        comeFrom = getIntent().getStringExtra("from");
        // A missing "from" extra becomes an empty string, so a non-null value is always passed on
        // when an item is opened.
        comeFrom = (comeFrom == null ? "" : comeFrom);
        gridView.setOnItemClickListener(this);
        getNbBar().setNBTitle(type2);
        // initView must run before getData so that the list refresh fills already exists when the
        // task reports back.
        initView();
        getData();
    }

    private void getData() {
        showLoading();

        // The "按部门" choice loads departments through task id 2. Every other type2 loads task kinds
        // through task id 1, using a CodeName picked from type and type2.
        if (type2.equals("按部门")) {
            Task_GetTaskKindOU task = new Task_GetTaskKindOU(2, this);
            task.start();
        } else {
            Task_GetTaskKindsByCodeName task = new Task_GetTaskKindsByCodeName(1, this);
            // If type2 matches none of the three compared values, CodeName is not assigned here.
            if (type.equals("20")) {
                if (type2.equals("按主题分类"))
                    task.CodeName = "针对个人的事项主题分类";
                if (type2.equals("按生命周期"))
                    task.CodeName = "针对个人生命周期的分类";
                if (type2.equals("按特定对象"))
                    task.CodeName = "针对个人的申请人分类";
            } else {
                if (type2.equals("按主题分类"))
                    task.CodeName = "针对企业的事项主题分类";
                if (type2.equals("按生命周期"))
                    task.CodeName = "针对企业生命周期的分类";
                if (type2.equals("按特定对象"))
                    task.CodeName = "针对企业的行业分类";
            }

            task.start();
        }
    }

    private void initView() {
        if (type2.equals("按部门")) {
            dataArray2 = new ArrayList<OuListModel>();
            typeAdapter = new MSBShiXiangTypeAdapter(this, null, dataArray2);
        } else {
            dataArray = new ArrayList<TaskKindModel>();
            typeAdapter = new MSBShiXiangTypeAdapter(this, dataArray, null);
        }
        gridView.setAdapter(typeAdapter);
    }

    @Override
    public void refresh(final int taskId, final Object obj) {
        hideLoading();
        // The taskId given to the task constructor comes back here and selects the parser and the
        // list. For example, id 1 adds the parsed kind names to dataArray.
        new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {

            @Override
            public void deal() {
                switch (taskId) {
                    case 1:
                        dataArray.addAll(MSBBanShiAction.getKindNameList(obj));
                        typeAdapter.notifyDataSetChanged();
                        break;

                    case 2:
                        dataArray2.addAll(MSBBanShiAction.getKindOUList(obj));
                        typeAdapter.notifyDataSetChanged();

                    default:
                        break;
                }
            }
        }, null, null, null).dealFlow();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MSBShiXiangActivty.class);
        intent.putExtra("type", type);
        intent.putExtra("type2", type2);
        intent.putExtra("keyWord", "");
        intent.putExtra("from", comeFrom);
        // position indexes straight into the backing list, so the adapter must show its entries in
        // the same order as that list.
        if (dataArray != null)
            intent.putExtra("title", dataArray.get(position).ItemText);
        else {
            OuListModel model = dataArray2.get(position);
            intent.putExtra("title", model.OUName);
            intent.putExtra("guid", model.OUGuid);
        }
        startActivity(intent);
    }
}
