/*
 * Shows a paged list of items fetched by Task_GetTaskList, with pull-to-refresh and load-more on
 * scrolling to the end. onCreate reads filters from the intent, sets the title and asks for page
 * one. getData turns type, type2, title, keyword and org guid into request fields, and refresh
 * either replaces or appends dataArray. It shows the footer only while the last page came back
 * full. currentPageIndex is shared state: a scroll raises it before a load-more request, and
 * refresh lowers it again if that request failed.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBBanShiAction;
import com.quaralia.wssb.adapter.MSBSearchAdapter;
import com.quaralia.wssb.models.ShiXiangModel;
import com.quaralia.wssb.task.Task_GetTaskList;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/*
 * 事项列表界面
 */


@SuppressWarnings({"FieldCanBeLocal", "deprecation"})
public class MSBShiXiangActivty extends MOABaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, BaseTask.BaseTaskCallBack {


    // Bound by the view injector, which assigns these fields directly, so they cannot be private.
    @InjectView(R.id.msb_shixiang_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @InjectView(R.id.msb_shixiang_listview)
    ListView listView;
    private ListFootLoadView footLoadView;//加载更多的view

    private List<ShiXiangModel> dataArray;//列表数据
    private MSBSearchAdapter shiXiangAdapter;

    // Rows per request; multiplied by currentPageIndex, it also gives the row count expected while
    // more pages may exist.
    private int pageSize = 20;
    // 1-based index of the last page requested; after two full pages it is 2 and 40 rows are
    // expected.
    private int currentPageIndex = 1;
    private String ouGuid, type, type2, keyWord, title;
    private String comeFrom;


    // Passed to the task and handed back in refresh, so a full reload can be told apart from an
    // appended page.
    private static final int Task_Refresh = 1;
    private static final int Task_More = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_shixiang_activty);


        type = getIntent().getStringExtra("type"); //类别
        type2 = getIntent().getStringExtra("type2"); // 分类方式, from MSBShiXiangTypeActivity
        title = getIntent().getStringExtra("title"); //标题
        comeFrom = getIntent().getStringExtra("from");
        // Normalised to empty so onItemClick can call equals on it directly.
        comeFrom = comeFrom == null ? "" : comeFrom;
        ouGuid = getIntent().getStringExtra("guid");
        // Defaults to empty before it is sent as the task's OUGuid; keyWord is passed as read.
        ouGuid = ouGuid == null ? "" : ouGuid;
        keyWord = getIntent().getStringExtra("keyWord");

        // With no title, type "1" (or "20" from MSBServiceGuidActiviy's person tab) gets the 个人办事
        // title and any other type gets 企业办事.
        if (title != null && !title.equals("")) {
            getNbBar().setNBTitle(title);
        } else {
            if (type.equals("1") || type.equals("20")) {
                getNbBar().setNBTitle("个人办事");
            } else {
                getNbBar().setNBTitle("企业办事");
            }
        }
        // initView must run first so dataArray, the adapter and the footer exist when refresh
        // fills them; showLoading is undone in refresh.
        initView();
        showLoading();
        getData(Task_Refresh);
    }

    private void initView() {
        dataArray = new ArrayList<ShiXiangModel>();
        shiXiangAdapter = new MSBSearchAdapter(this, dataArray);
        footLoadView = new ListFootLoadView(this);

        // The footer starts attached; refresh removes it once a short page shows there is nothing
        // more to load.
        listView.addFooterView(footLoadView);
        listView.setAdapter(shiXiangAdapter);

        mSwipeLayout.setColorSchemeColors(Color.BLUE);

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A pull goes back to page one, so the Task_Refresh branch in refresh replaces the
                // whole list.
                currentPageIndex = 1;
                getData(Task_Refresh);

            }

        });

        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // getCount includes the footer. With 20 rows plus the footer, the count of 21 is at least
        // 20 × 1, so reaching the last position asks for page 2. This check runs on every
        // scroll-state change, not only when scrolling stops.
        if (view.getLastVisiblePosition() == view.getCount() - 1 && view.getCount() >= pageSize * currentPageIndex) {
            currentPageIndex++;
            getData(Task_More);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A "from" of "bsyy" opens the appointment screen with key taskGuid; any other value opens
        // the detail screen with key TaskGuid.
        if (comeFrom.equals("bsyy")) {
            // 点击加载更多的footer时忽略
            if (position >= dataArray.size()) {
                return;
            }
            Intent intent = new Intent(this, MSBAppointmentActivity.class);
            intent.putExtra("taskGuid", dataArray.get(position).TaskGuid);
            startActivity(intent);
        } else {
            if (position >= dataArray.size()) {
                return;
            }
            ShiXiangModel m = dataArray.get(position);
            Intent intent = new Intent(this, MSBShiXiangDetailActivity.class);
            intent.putExtra("TaskGuid", m.TaskGuid);
            startActivity(intent);
        }


    }

    // Each call builds a fresh task from the current filters and page index; the result comes back
    // through refresh with the same taskId.
    private void getData(int taskId) {
        Task_GetTaskList task = new Task_GetTaskList(taskId, this);
        task.ApplyerType = type;
        task.TaskName = keyWord;
        task.OUGuid = ouGuid;
        // Both classification fields are cleared first. Only the one matching type "1" or "2" gets
        // the title; types "20"/"10" (person/company) send it in the field of the way in type2.
        task.TASKCLASS_FORPERSION = "";
        task.TASKCLASS_FORCOMPANY = "";
        if (type.equals("1")) {
            task.TASKCLASS_FORPERSION = title;
        } else if (type.equals("2")) {
            task.TASKCLASS_FORCOMPANY = title;
        } else if ("按主题分类".equals(type2)) {
            if (type.equals("20")) task.TASKCLASS_FORPERSION = title; else task.TASKCLASS_FORCOMPANY = title;
        } else if ("按生命周期".equals(type2)) {
            if (type.equals("20")) task.LIFECYCLE_FORPERSION = title; else task.LIFECYCLE_FORCOMPANY = title;
        } else if ("按特定对象".equals(type2)) {
            if (type.equals("20")) task.APPLYERCLASS_FORPERSION = title; else task.APPLYERCLASS_FORCOMPANY = title;
        }
        // Sent as strings; the index is whatever the last scroll or pull left it at.
        task.CurrentPageIndex = String.valueOf(currentPageIndex);
        task.PageSize = String.valueOf(pageSize);
        task.start();
    }

    @Override
    public void refresh(final int taskId, final Object obj) {
        // Runs for both task ids, so the spinner from onCreate and the pull-to-refresh indicator
        // both stop here.
        hideLoading();
        mSwipeLayout.setRefreshing(false);
        if (taskId == Task_More && !MOACommonAction.checkReturn(obj, false, this)) {
            // The page did not come, so the next scroll asks for it again.
            currentPageIndex--;
        }
        // FrmTaskDealFlow runs deal on the cast JSON result; the switch replaces or appends
        // depending on the task id.
        new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
            @Override
            public void deal() {
                switch (taskId) {
                    case Task_Refresh:
                        dataArray.clear();
                        dataArray.addAll(MSBBanShiAction.getSearchList(obj));
                        // Fewer rows than pageSize × currentPageIndex means the last page was
                        // short, so the footer goes. For example, page one with 13 rows gives 13 <
                        // 20. A full page keeps or restores the footer.
                        if (dataArray.size() < (pageSize * currentPageIndex)) {
                            // The footer count checks keep add and remove from running twice.
                            if (listView.getFooterViewsCount() > 0) {
                                listView.removeFooterView(footLoadView);
                            }
                        } else {
                            if (listView.getFooterViewsCount() < 1) {
                                listView.addFooterView(footLoadView);
                            }
                        }
                        shiXiangAdapter.notifyDataSetChanged();
                        break;
                    case Task_More:
                        // Appends to the rows already shown; the footer test then uses the raised
                        // index, so 40 rows after page 2 keep the footer.
                        dataArray.addAll(MSBBanShiAction.getSearchList(obj));
                        if (dataArray.size() < (pageSize * currentPageIndex)) {
                            if (listView.getFooterViewsCount() > 0) {
                                listView.removeFooterView(footLoadView);
                            }
                        } else {
                            if (listView.getFooterViewsCount() < 1) {
                                listView.addFooterView(footLoadView);
                            }
                        }
                        shiXiangAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }, null, null, null).dealFlow();
    }

}
