/*
 * Lists the user's own applications page by page, with keyword search, pull-to-refresh,
 * swipe-to-delete and click-through to a form or a detail screen. Every load goes through getData,
 * which requests page PageIndex of PageSize items filtered by TaskName. Its callback replaces the
 * list for page 1 or appends to it otherwise, and keeps the footer loading view only while full
 * pages arrive. onResume, search, the keyboard search action and pull-to-refresh all restart at
 * page 1, while scrolling to the end asks for the next page. Deletion stores the chosen row in
 * currentModel, which deleteTask later reads and removes.
 */
package com.quaralia.wssb.actys;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.controls.EpointToast;
import com.quaralia.frame.core.controls.FrmSearchBar;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.jdsb.actys.JDBJDetailActivity;
import com.quaralia.jdsb.actys.JDShenBaoFirstActivity;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBCommonAction;
import com.quaralia.wssb.action.MSBMyApplyAction;
import com.quaralia.wssb.adapter.MSBMyApplyListAdapter;
import com.quaralia.wssb.models.MyApplyListModel;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuCreator;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 办事进度
 */
public class MSBMyApplyListActivity extends MOABaseActivity
		implements FrmSearchBar.SearchActionListener, AbsListView.OnScrollListener,
		SwipeMenuListView.OnMenuItemClickListener, AdapterView.OnItemClickListener {

	@InjectView(R.id.bsjd_srl)
	SwipeRefreshLayout srl;

	@InjectView(R.id.bsjd_lv)
	SwipeMenuListView lv;

	@InjectView(com.quaralia.resource.R.id.etKeyWord)
	EditText searchEdit;

	SwipeMenuCreator creator;

	/**
	 * Rows requested per page; a response shorter than this is treated as the last page.
	 */
	private final int PageSize = 20;
	/**
	 * One-based number of the page most recently requested; every fresh load resets it to 1.
	 */
	private int PageIndex = 1;

	private List<MyApplyListModel> list;
	private MSBMyApplyListAdapter adapter;
	private ListFootLoadView footLoadView;
	private String TaskName = "";
	/**
	 * Row picked from the swipe menu; deleteTask reads it, so it must be set before that call.
	 */
	private MyApplyListModel currentModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getNbBar().nbTitle.setText("办事进度");
		this.setLayout(R.layout.msb_myapply_list_activity);

		// The search bar reports through search(); the instance itself is not kept.
		new FrmSearchBar(this.getRootView(), this);
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Reacts to the keyboard's search action or a hardware search key; event can be
				// null for keyboard actions, hence the null check.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
					TaskName = searchEdit.getText().toString();
					PageIndex = 1;
					showLoading();
					getData();
					return true;
				}
				return false;
			}
		});
		footLoadView = new ListFootLoadView(this);
		// The footer is added before setAdapter because older Android versions of ListView accept
		// footers only before an adapter is set.
		lv.addFooterView(footLoadView);

		list = new ArrayList<MyApplyListModel>();
		adapter = new MSBMyApplyListAdapter(list, this);
		lv.setAdapter(adapter);

		creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// Starting from an empty menu leaves exactly one item, the delete button, at index
				// 0, which onMenuItemClick matches.
				menu.removeAllItem();
				SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity().getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
				deleteItem.setWidth(MSBCommonAction.dp2px(90, getContext()));
				deleteItem.setIcon(com.quaralia.resource.R.drawable.ic_delete);
				menu.addMenuItem(deleteItem);
			}
		};
		lv.setMenuCreator(creator);
		lv.setOnMenuItemClickListener(this);

		srl.setColorSchemeColors(Color.BLUE);
		srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// No showLoading here, since the swipe layout shows its own spinner; deal turns it
				// off with setRefreshing(false).
				PageIndex = 1;
				getData();
			}
		});

		lv.setOnScrollListener(this);
		lv.setSwipeRefreshLayout(srl);
		lv.setOnItemClickListener(this);
		// This only shows the indicator; the first request comes from onResume, which runs after
		// onCreate.
		showLoading();
	}

	/**
	 * Asks the server to delete currentModel's project; on success the row is removed locally
	 * without reloading.
	 */
	public void deleteTask() {
		BaseRequestor.RefreshHandler refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(Object obj) {
				hideLoading();
				new FrmTaskDealFlow(MSBMyApplyListActivity.this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
					@Override
					public void deal() {
						ToastUtil.toastShort(MSBMyApplyListActivity.this, "删除成功");
						list.remove(currentModel);
						adapter.notifyDataSetChanged();
					}
				}, null, null, null).dealFlow();
			}
		};

		MSBMyApplyAction.deleteTask(refreshHandler, currentModel.ProjectGuid);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to this screen drops all loaded pages and fetches page 1 again, so changes
		// made in the opened screens appear.
		PageIndex = 1;
		list.clear();
		adapter.notifyDataSetChanged();
		getData();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more only when the last row (the footer, when attached) is visible and the count
		// reaches PageIndex * PageSize; e.g. on page 1 with 20 rows plus the footer, getCount is
		// 21 ≥ 20, so page 2 is requested.
		if (view.getLastVisiblePosition() == view.getCount() - 1 && view.getCount() >= PageIndex * PageSize) {
			// Puts the footer back if a full page is loaded but the footer had been removed.
			if (list.size() == PageIndex * PageSize && lv.getFooterViewsCount() <= 0) {
				lv.addFooterView(footLoadView);
			}

			// The index advances before the request; getData's callback steps it back if the
			// response fails the check.
			PageIndex++;
			getData();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void search(String keyword) {
		this.TaskName = keyword;
		PageIndex = 1;
		showLoading();
		getData();
	}

	private void getData() {
		BaseRequestor.RefreshHandler refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(final Object obj) {
				hideLoading();
				// Only pages after the first are rolled back; page 1 needs no correction.
				if (PageIndex > 1 && !MOACommonAction.checkReturn(obj, false, MSBMyApplyListActivity.this)) {
					// The page did not come, so the next scroll asks for it again.
					PageIndex--;
				}
				new FrmTaskDealFlow(MSBMyApplyListActivity.this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
					@Override
					public void deal() {
						srl.setRefreshing(false);
						// Rows are read from the ProjectInfo entries nested under ProjectList in
						// the response.
						List<MyApplyListModel> temp = MOACommonAction.getListDataFromJson(obj, MyApplyListModel.class,
								"ProjectList", "ProjectInfo");
						// A short page after the first means the end was reached; e.g. 7 rows on
						// page 3 shows the toast.
						if (temp.size() < PageSize && PageIndex > 1) {
							EpointToast.showShort(getActivity(), "没有更多数据!");
						}
						// Page 1 replaces the list, so a new search or refresh shows only the
						// fresh results.
						if (PageIndex == 1 && list.size() > 0) {
							list.clear();
						}
						list.addAll(temp);
						// The footer stays only while the last page was full: 20 rows keeps it, 19
						// or fewer removes it.
						if (temp.size() < PageSize) {
							if (lv.getFooterViewsCount() > 0) {
								lv.removeFooterView(footLoadView);
							}
						} else {
							if (lv.getFooterViewsCount() < 1) {
								lv.addFooterView(footLoadView);
							}
						}
						adapter.notifyDataSetChanged();
					}
				}, null, null, null).dealFlow();
			}
		};

		// Page index and size are sent as strings; the status filter is always empty (all statuses).
		MSBMyApplyAction.getApplyList(refreshHandler, TaskName, "", "" + PageIndex, "" + PageSize);
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		// The row is stored before the index switch so deleteTask can still reach it after the
		// dialog is confirmed.
		currentModel = list.get(position);
		switch (index) {
		case 0:
			// Only applications still being edited or sent back from online pre-review may be
			// deleted; any other status gets a toast.
			if (!(currentModel.Status.equals("编辑中") || currentModel.Status.equals("网上预审退回"))) {
				ToastUtil.toastShort(this, "此办件不能删除");
				return;
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定删除吗?");
			builder.setTitle("提示");

			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					showLoading();
					deleteTask();
				}
			});

			builder.setNegativeButton("取消", null);
			builder.create().show();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 点击底部加载视图时不处理
		if (position >= list.size()) {
			return;
		}
		MyApplyListModel model = list.get(position);
		// The same two statuses reopen the application form with from set to banjian; every other
		// status opens the detail screen.
		if (model.Status.equals("编辑中") || model.Status.equals("网上预审退回")) {
			Intent intent = new Intent(MSBMyApplyListActivity.this, JDShenBaoFirstActivity.class);
			intent.putExtra("from", "banjian");
			intent.putExtra("ProjectGuid", model.ProjectGuid);
			startActivity(intent);
		} else {
			Intent intent = new Intent(MSBMyApplyListActivity.this, JDBJDetailActivity.class);
			intent.putExtra("ProjectGuid", model.ProjectGuid);

			startActivity(intent);
		}
	}
}
