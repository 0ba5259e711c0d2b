/*
 * Shows a list of hot items when the fragment opens, then switches to paged keyword search results
 * with pull-to-refresh and scroll-to-bottom loading. Every task reports back through refresh,
 * which branches on the task id: the hot task fills both the shown list and a kept copy, a refresh
 * replaces the shown list, and a more-load appends to it. The hot label's visibility doubles as
 * the mode flag, visible for the hot list and gone for results.
 */
package com.quaralia.wssb.frags;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.action.MSBBanShiAction;
import com.quaralia.wssb.actys.MSBShiXiangDetailActivity;
import com.quaralia.wssb.adapter.MSBSearchAdapter;
import com.quaralia.wssb.models.ShiXiangModel;
import com.quaralia.wssb.task.Task_GetHotTaskNoType;
import com.quaralia.wssb.task.Task_GetTaskList;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;
import com.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class MSBSearchFragment extends MOABaseFragment implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		BaseTask.BaseTaskCallBack, View.OnClickListener {

	/**
	 * Built on dataArray; each change below edits that list and then calls notifyDataSetChanged.
	 */
	private MSBSearchAdapter searchAdapter;
	private SwipeMenuListView listView;

	/**
	 * Footer row whose presence means another page may follow; it goes once a reply shows the last
	 * page came, or when the hot list is shown.
	 */
	private ListFootLoadView footLoadView;

	private final static int Task_GetHotTaskNoTypeID = 1;
	private final static int Task_Refresh = 2;
	private final static int Task_More = 3;

	private SwipeRefreshLayout searchLayout;
	private EditText searchEdit;
	private Button searchBtn;

	private List<ShiXiangModel> dataArray;
	/**
	 * Copy of the hot rows, used to restore the list when the keyword is cleared.
	 */
	private List<ShiXiangModel> hotArray;

	private TextView hotTv;

	/**
	 * A reply counts as a full page when the list holds at least pageSize * currentPageIndex rows.
	 */
	private int pageSize = 20;
	private int currentPageIndex = 1;
	/** The keyword that the results shown were loaded with; later pages ask for it too. */
	private String keyWord;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setLayout(R.layout.msb_searchfragment);
		getNbBar().setNBTitle("事项搜索");

		hotTv = (TextView) findViewById(R.id.msb_hot_shixiang_tv);
		searchLayout = (SwipeRefreshLayout) findViewById(R.id.msb_search_swipeRefreshLayout);
		// Pull-to-refresh stays off while the hot list is shown; searchClick turns it on for
		// results and off again when restoring hot rows.
		searchLayout.setEnabled(false);
		listView = (SwipeMenuListView) findViewById(R.id.msb_search_listview);

		searchEdit = (EditText) findViewById(com.quaralia.resource.R.id.etKeyWord);
		searchBtn = (Button) findViewById(com.quaralia.resource.R.id.btSearch);

		searchBtn.setOnClickListener(this);

		dataArray = new ArrayList<ShiXiangModel>();
		hotArray = new ArrayList<ShiXiangModel>();

		searchAdapter = new MSBSearchAdapter(getActivity(), dataArray);

		// Runs before setAdapter so the footer is added first, which older ListView versions
		// require.
		initEvent();

		listView.setAdapter(searchAdapter);
		listView.setOnItemClickListener(this);
		listView.setSwipeRefreshLayout(searchLayout);

		// 初次请求热点数据
		getHotData();

		searchEdit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// The keyboard's search action and a hardware search key take the same
						// path as the button; returning true consumes the event.
						if ((actionId == EditorInfo.IME_ACTION_SEARCH)
								|| ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH))) {
							searchClick();
							return true;
						} else {
							return false;
						}
					}
				});

	}

	private void getHotData() {
		showLoading();
		Task_GetHotTaskNoType task = new Task_GetHotTaskNoType(
				Task_GetHotTaskNoTypeID, this);
		task.start();

	}

	private void getSearchData(int taskId) {
		Task_GetTaskList task = new Task_GetTaskList(taskId, this);

		task.ApplyerType = "";
		// Only a refresh reads the box, so text edited between pages does not change the keyword
		// of a more-load.
		if (taskId == Task_Refresh) {
			keyWord = searchEdit.getText().toString();
		}
		task.TaskName = keyWord;
		task.OUGuid = "";
		task.TASKCLASS_FORPERSION = "";
		task.TASKCLASS_FORCOMPANY = "";
		task.LIFECYCLE_FORPERSION = "";
		task.LIFECYCLE_FORCOMPANY = "";
		task.APPLYERCLASS_FORPERSION = "";
		task.APPLYERCLASS_FORCOMPANY = "";
		// The caller sets currentPageIndex first: 1 for a refresh, the next page for a more-load.
		task.CurrentPageIndex = String.valueOf(currentPageIndex);
		task.PageSize = String.valueOf(pageSize);

		task.start();
	}

	private void initEvent() {

		footLoadView = new ListFootLoadView(getActivity());
		listView.addFooterView(footLoadView);

		searchLayout.setColorSchemeColors(Color.BLUE);
		searchLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				currentPageIndex = 1;
				getSearchData(Task_Refresh);
			}
		});
		listView.setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires only once scrolling stops with the last row, which can be the footer, in view.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == (view.getCount() - 1)) {
			// With pageSize 20 on page 1, a count of 20 or more asks for page 2; 12 means the last
			// page came and nothing is requested.
			if (view.getCount() >= (pageSize * currentPageIndex)) {
				currentPageIndex = currentPageIndex + 1;
				getSearchData(Task_More);
			}

		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// 点击底部加载视图时不处理
		if (position >= dataArray.size()) {
			return;
		}
		Intent intent = new Intent(getActivity(),
				MSBShiXiangDetailActivity.class);
		intent.putExtra("TaskGuid", dataArray.get(position).TaskGuid);
		startActivity(intent);
	}

	@Override
	public void refresh(final int taskId, final Object obj) {
		// Runs for every reply, so both loading indicators are cleared whatever the outcome.
		hideLoading();
		searchLayout.setRefreshing(false);
		if (taskId == Task_More && !MOACommonAction.checkReturn(obj, false, getActivity())) {
			// The page did not come, so the next scroll asks for it again.
			currentPageIndex--;
		}

		new FrmTaskDealFlow((BaseActivity) getActivity(),
				(JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {

					@Override
					public void deal() {
						switch (taskId) {
						case Task_GetHotTaskNoTypeID:
							// hotArray keeps these rows when dataArray is later cleared for search
							// results.
							dataArray.addAll(MSBBanShiAction
									.getHotShiXiangList(obj));
							hotArray.addAll(MSBBanShiAction
									.getHotShiXiangList(obj));
							searchAdapter.notifyDataSetChanged();
							// The hot list has no paging, so the footer goes.
							listView.removeFooterView(footLoadView);
							break;
						case Task_Refresh:
							// With pageSize 20 on page 1, 20 rows keep or re-add the footer for a
							// further page; 12 rows remove it.
							dataArray.clear();
							dataArray.addAll(MSBBanShiAction.getSearchList(obj));
							if (dataArray.size() < (pageSize * currentPageIndex)) {
								if (listView.getFooterViewsCount() > 0) {
									listView.removeFooterView(footLoadView);
								}
							} else {
								int count = listView.getFooterViewsCount();
								if (count < 1) {
									listView.addFooterView(footLoadView);
								}
							}
							searchAdapter.notifyDataSetChanged();

							break;
						case Task_More:
							// After page 2 the list must reach 40 rows to keep the footer, so 35
							// means the last page arrived.
							dataArray.addAll(MSBBanShiAction.getSearchList(obj));
							if (dataArray.size() < (pageSize * currentPageIndex)) {
								if (listView.getFooterViewsCount() > 0) {
									listView.removeFooterView(footLoadView);
								}
							} else {
								int count = listView.getFooterViewsCount();
								if (count < 1) {
									listView.addFooterView(footLoadView);
								}
							}
							searchAdapter.notifyDataSetChanged();

							break;
						default:
							break;
						}
					}
				}, null, null, null).dealFlow();

	}

	private void searchClick() {
		// Empty text with the hot list shown only raises a short toast.
		if ((hotTv.getVisibility() == View.VISIBLE)
				&& searchEdit.getText().toString().isEmpty()) {
			ToastUtil.toastShort(getActivity(), "搜索内容不能为空");
		} else if ((hotTv.getVisibility() == View.GONE)
				&& searchEdit.getText().toString().isEmpty()) {
			// An empty keyword while results are shown restores the hot list in place, without the
			// loading footer, and turns refresh off again.
			dataArray.clear();
			dataArray.addAll(hotArray);
			listView.removeFooterView(footLoadView);
			searchAdapter.notifyDataSetChanged();
			
			searchLayout.setEnabled(false);
			
			hotTv.setVisibility(View.VISIBLE);
		} else {
			// A non-empty keyword switches to results mode: refresh on, hot label hidden, page
			// reset to 1 before the first page is asked for.
			showLoading();

			searchLayout.setEnabled(true);
			hotTv.setVisibility(View.GONE);

			if (null == footLoadView) {
				initEvent();
			}
			currentPageIndex = 1;
			getSearchData(Task_Refresh);

		}
	}

	@Override
	public void onClick(View v) {
		if (v == searchBtn) {
			searchClick();
		}
	}

}
