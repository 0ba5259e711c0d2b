/*
 * Lists the user's own consultations or complaints, chosen by the "type" extra, with keyword
 * search, pull-to-refresh and paging on scroll. Every load goes through getData, which starts a
 * Task_GetAuditConsultList; the answer arrives in refresh under the same task id, where a refresh
 * replaces the rows and a load-more appends them. currentPageIndex and question are shared by
 * every load path: each refresh path sets the page back to 1 before calling getData, and load-more
 * raises it first and lowers it again when the answer fails. The add button opens the entry screen
 * and marks the list for a reload on return.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBZiXunTouSunAction;
import com.quaralia.wssb.adapter.MSBZXTSAdapter;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.models.ZXTSListModel;
import com.quaralia.wssb.task.Task_GetAuditConsultList;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的咨询（我的投诉）
 *
 */
public class MSBOwnZiXunTouSuActivity extends MOABaseActivity implements
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        BaseTask.BaseTaskCallBack {

    @InjectView(R.id.msb_zixuntousu_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @InjectView(R.id.msb_zixuntousu_listview)
    ListView listView;

    @InjectView(com.quaralia.resource.R.id.etKeyWord)
    EditText searchEt;

    /**
     * Rows shown in the list. It is passed to the adapter once and afterwards only cleared and
     * filled in place, each time followed by notifyDataSetChanged.
     */
    private List<ZXTSListModel> dataArray;
    private MSBZXTSAdapter zxtsAdapter;

    /**
     * Rows asked for per page. Multiplied by currentPageIndex it gives the row count a list of
     * full pages reaches, e.g. 20 × 2 = 40 after two full pages.
     */
    private int pageSize = 20;
    private int currentPageIndex = 1;
    /** The search box text that the rows shown were loaded with. */
    private String question;

    /**
     * Task ids passed to the task and matched again in refresh to tell a replacing load from an
     * appending one.
     */
    private static final int Task_Refresh = 1;
    private static final int Task_More = 2;

    /**
     * Footer row kept under the list while more pages may exist; refresh adds or removes it by the
     * row count.
     */
    private ListFootLoadView footLoadView;

    /**
     * Set when the add screen is opened so that onResume reloads page 1, and cleared by refresh
     * after any answer. It is still false when onResume first runs after onCreate, so the opening
     * load is not doubled.
     */
    private boolean isToAdd;

    /**
     * 咨询投诉类型
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_own_zixuntousu_activity);
        type = getIntent().getStringExtra("type");
        isToAdd = false;
        // Type "21" titles the screen as consultations and any other value as complaints. The same
        // type is sent with every list request and passed to the add screen.
        if (type.equals("21")) {
            getNbBar().setNBTitle("我的咨询");
        } else {
            getNbBar().setNBTitle("我的投诉");
        }
        getNbBar().nbRightText.setVisibility(View.VISIBLE);
        getNbBar().nbRightText.setText("新增");
        // initView must run before searchClick, because it creates the list and adapter that the
        // first load's answer fills.
        initView();
        searchClick();

        // The keyboard's search action and the hardware search key run the same search as the
        // button; returning true marks the event as handled.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    searchClick();
                    return true;
                }
                return false;
            }
        });


    }

    private void initView() {

        dataArray = new ArrayList<>();

        zxtsAdapter = new MSBZXTSAdapter(this, dataArray);
        footLoadView = new ListFootLoadView(this);

        // The footer is present before the first load and is then kept or removed by refresh.
        listView.addFooterView(footLoadView);
        listView.setAdapter(zxtsAdapter);

        mSwipeLayout.setColorSchemeColors(Color.BLUE);

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again at page 1 and reads the current search text. Unlike
                // searchClick it calls no showLoading; refresh stops the swipe indicator.
                currentPageIndex = 1;
                getData(Task_Refresh);
            }
        });

        listView.setOnScrollListener(this);

        listView.setOnItemClickListener(this);
    }

    private void getData(int taskId) {
        Task_GetAuditConsultList task = new Task_GetAuditConsultList(
                taskId, this);
        task.ConsultType = type;
        // A refresh takes the search box text; a load-more request keeps the text the rows shown
        // were loaded with.
        if (taskId == Task_Refresh) {
            question = searchEt.getText().toString();
        }
        task.QUESTION = question;
        task.PageSize = String.valueOf(pageSize);
        task.CurrentPageIndex = String.valueOf(currentPageIndex);
        // The user guid is read from the config store on each request.
        task.UserGuid = FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
        task.start();
    }


    /**
     * 查询
     */
    @OnClick(com.quaralia.resource.R.id.btSearch)
    public void searchClick() {
        showLoading();
        // Going back to page 1 makes refresh compare the new rows against a single page of 20.
        currentPageIndex = 1;
        getData(Task_Refresh);
    }


    @Override
    public void onNBRight() {
        super.onNBRight();
        isToAdd = true;
        Intent intent = new Intent(this, MSBZiXunTouSuActiviy.class);
        intent.putExtra("type", type);
        intent.putExtra("TaskGuid", "");
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 after a return from the add screen so that a new entry shows.
        if (isToAdd) {
            this.showLoading();
            currentPageIndex = 1;
            getData(Task_Refresh);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page when the bottom row is reached and the list holds at least pageSize
        // × currentPageIndex items; getCount includes the footer. E.g. page 1 gives 20 rows plus
        // the footer, and 21 ≥ 20, so page 2 is asked for. While it loads, 21 < 40 blocks a second
        // request. If page 2 brings 5 rows, refresh sees 25 < 40 and drops the footer, and 25 ≥ 40
        // fails, so no further page is asked for.
        if (view.getLastVisiblePosition() == (view.getCount() - 1)
                && view.getCount() >= (pageSize * currentPageIndex)) {
            currentPageIndex++;
            getData(Task_More);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows whose ISANSWER is "1" open the detail screen. Taps on other rows and on the
        // loading footer are ignored.
        if (position < dataArray.size() && dataArray.get(position).ISANSWER.equals("1")) {
            Intent intent = new Intent(this, MSBZXTSDetailActivity.class);
            intent.putExtra("rowGuid", dataArray.get(position).RowGuid);
            startActivity(intent);
        }


    }

    @Override
    public void refresh(final int taskId, final Object obj) {
        // Every answer stops both loading indicators and clears isToAdd before its content is
        // checked.
        isToAdd = false;
        this.hideLoading();
        mSwipeLayout.setRefreshing(false);
        if (taskId == Task_More && !MOACommonAction.checkReturn(obj, false, this)) {
            // The page did not come, so the next scroll asks for it again.
            currentPageIndex--;
        }
        // deal holds the list update for this answer and reads currentPageIndex after any lowering
        // above.
        new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
            @Override
            public void deal() {
                switch (taskId) {
                    case Task_Refresh:
                        // A refresh replaces all rows with the first page.
                        dataArray.clear();
                        dataArray.addAll(MSBZiXunTouSunAction.getZXTSList(obj));

                        // Fewer rows than pageSize × currentPageIndex means the last page was
                        // short, so the footer goes; a full count brings it back. E.g. 12 rows on
                        // page 1 is below 20 and removes it.
                        if (dataArray.size() < (pageSize * currentPageIndex)) {
                            if (listView.getFooterViewsCount() > 0)
                                listView.removeFooterView(footLoadView);
                        } else {
                            if (listView.getFooterViewsCount() < 1)
                                listView.addFooterView(footLoadView);
                        }

                        zxtsAdapter.notifyDataSetChanged();

                        break;
                    case Task_More:
                        // Load-more appends the page to the rows already shown, and the same
                        // footer rule follows.
                        dataArray.addAll(MSBZiXunTouSunAction.getZXTSList(obj));

                        if (dataArray.size() < (pageSize * currentPageIndex)) {
                            if (listView.getFooterViewsCount() > 0)
                                listView.removeFooterView(footLoadView);
                        } else {
                            if (listView.getFooterViewsCount() < 1)
                                listView.addFooterView(footLoadView);
                        }
                        zxtsAdapter.notifyDataSetChanged();

                        break;
                }
            }
        }, null, null, null).dealFlow();
    }
}
