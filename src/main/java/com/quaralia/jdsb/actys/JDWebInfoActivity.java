/*
 * Shows a paged, searchable list of information items for the category named by the "from" extra,
 * and opens JDWebInfoDetailActivity for a tapped row. getData starts a Task_GetCategoryList tagged
 * Task_Refresh or Task_More. refresh gets the result and either replaces or extends dataArray,
 * which the adapter shows. PageIndex is shared by search, pull-to-refresh, scrolling and refresh.
 * The footer stays attached only while the loaded rows fill every page asked for.
 */
package com.quaralia.jdsb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.jdsb.action.JDWebAction;
import com.quaralia.jdsb.adapter.JDInfoAdapter;
import com.quaralia.jdsb.models.InfoListModel;
import com.quaralia.jdsb.tasks.Task_GetCategoryList;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.resource.R;
import com.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class JDWebInfoActivity extends MOABaseActivity implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		BaseTask.BaseTaskCallBack {

	@InjectView(com.quaralia.wssb.v6.jiangdu.R.id.jd_info_lv)
	SwipeMenuListView listView;
	@InjectView(com.quaralia.wssb.v6.jiangdu.R.id.jd_info_list_layout)
	SwipeRefreshLayout refreshLayout;
	private JDInfoAdapter adapter;
	private ListFootLoadView footLoadView;
	/**
	 * This is the same list object the adapter was built with. refresh changes it in place and
	 * then calls notifyDataSetChanged, so it must not be replaced.
	 */
	private List<InfoListModel> dataArray;
	@InjectView(R.id.etKeyWord)
	EditText etKeyWord;

	/**
	 * Holds the "from" extra, or "" when it is absent. Both the title and every request's category
	 * come from it.
	 */
	private String comFrom;
	/** The search box text that the rows shown were loaded with; later pages ask for it too. */
	private String keyWord;

	private final int PageSize = 20;
	private int PageIndex = 1;

	private static final int Task_Refresh = 1;
	private static final int Task_More = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(com.quaralia.wssb.v6.jiangdu.R.layout.activity_jdweb_info);
		initLocalData();
		initView();
		// initView must run after initLocalData, because it sets the adapter that initLocalData
		// creates.
		showLoading();
		getData(Task_Refresh);
	}

	private void initLocalData() {
		comFrom = this.getIntent().getStringExtra("from");
		comFrom = comFrom == null ? "" : comFrom;
		// A "from" of 便民公示 is shown as 便民举措公示, and getData sends the same mapped name as the
		// category.
		getNbBar().setNBTitle(
				comFrom.equals("便民公示") ? "便民举措公示" : comFrom);
		dataArray = new ArrayList<InfoListModel>();
		adapter = new JDInfoAdapter(this, dataArray);
	}

	private void initView() {
		footLoadView = new ListFootLoadView(this);
		listView.addFooterView(footLoadView);
		listView.setAdapter(adapter);
		refreshLayout
				.setColorSchemeColors(android.graphics.Color.BLUE);
		refreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Pull-to-refresh starts over at page one with the current search text.
						// refresh turns the spinner off.
						PageIndex = 1;
						getData(Task_Refresh);
					}
				});
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);

		etKeyWord
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_SEARCH
								|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
							searchClick();
							return true;
						}
						return false;
					}
				});
	}

	@OnClick(R.id.btSearch)
	public void searchClick() {
		showLoading();
		PageIndex = 1;
		getData(Task_Refresh);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Asks for the next page only when the last item is visible and the count, footer
		// included, reaches PageIndex * PageSize. Example: 20 rows plus the footer give 21 >= 20,
		// so page 2 is requested. If page 2 brings 7 rows, refresh drops the footer, and 27 < 40
		// stops further loads.
		if (view.getLastVisiblePosition() == view.getCount() - 1
				&& view.getCount() >= PageIndex * PageSize) {
			PageIndex++;
			getData(Task_More);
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
		Intent intent = new Intent(this, JDWebInfoDetailActivity.class);
		intent.putExtra("InfoGuid", dataArray.get(position).InfoGuid);
		startActivity(intent);
	}

	private void getData(int taskId) {
		Task_GetCategoryList task = new Task_GetCategoryList(taskId, this);
		// A refresh takes the search box text; pages loaded by scrolling keep the same text.
		if (taskId == Task_Refresh) {
			keyWord = etKeyWord.getText().toString();
		}
		task.Title = keyWord;
		task.CategoryName = comFrom.equals("便民公示") ? "便民举措公示" : comFrom;
		task.PageSize = String.valueOf(PageSize);
		task.CurrentPageIndex = String.valueOf(PageIndex);
		task.start();
	}

	@Override
	public void refresh(int taskId, Object object) {
		hideLoading();
		// Both the loading overlay and the pull-to-refresh spinner are cleared whatever the
		// result.
		refreshLayout.setRefreshing(false);
		if (MOACommonAction.checkReturn(object, true, this)) {
			switch (taskId) {
				case Task_Refresh:
					dataArray.clear();
					dataArray.addAll(JDWebAction.getInfoList(object));
					// A page shorter than asked for means no more data. For example, 13 rows on
					// page 1 gives 13 < 20, so the footer is removed. A full page re-adds a footer
					// that an earlier short load removed.
					if (dataArray.size() < PageIndex * PageSize) {
						if (listView.getFooterViewsCount() > 0) {
							listView.removeFooterView(footLoadView);
						}
					} else {
						if (listView.getFooterViewsCount() < 1) {
							listView.addFooterView(footLoadView);
						}
					}
					adapter.notifyDataSetChanged();
					break;
				case Task_More:
					// Appends after the rows already shown, so the footer check uses the running
					// total.
					dataArray.addAll(JDWebAction.getInfoList(object));
					if (dataArray.size() < PageIndex * PageSize) {
						if (listView.getFooterViewsCount() > 0) {
							listView.removeFooterView(footLoadView);
						}
					} else {
						if (listView.getFooterViewsCount() < 1) {
							listView.addFooterView(footLoadView);
						}
					}
					adapter.notifyDataSetChanged();
					break;
			}
		} else if (taskId == Task_More) {
			// The page was not added, so the same page is asked for again on the next scroll.
			PageIndex--;
		}
	}
}
