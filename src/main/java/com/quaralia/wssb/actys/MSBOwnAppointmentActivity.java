/*
 * Shows the user's appointments in two tabs, one for current bookings and one for history, each a
 * paged, pull-to-refresh list. A tab switch, a pull or a scroll to the bottom calls getData, which
 * starts a list task for the visible tab with the shared page counter. The reply comes back
 * through refresh, which fills the shared data list and adds or drops that tab's footer to mark
 * whether more pages exist. Swiping a row in the current tab offers a delete button; after a
 * confirm dialog a cancel task runs, and its reply also lands in refresh. currentPostion,
 * currentPageIndex and dataArray are shared by every step, so a tab change resets the page to 1
 * and reloads.
 */
package com.quaralia.wssb.actys;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBCommonAction;
import com.quaralia.wssb.action.MSBYuYueAction;
import com.quaralia.wssb.adapter.MSBAppointmentAdapter;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.models.AppointmentListModel;
import com.quaralia.wssb.task.Task_deleteAppointment;
import com.quaralia.wssb.task.Task_getAppointmentList;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuCreator;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen with two tabs, current appointments and history. Both lists share one adapter and one data
 * list, so only the visible tab's rows are ever held; each list has its own footer.
 */
public class MSBOwnAppointmentActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {

	@InjectView(R.id.msb_yuyue_swipeRefreshLayout)
	SwipeRefreshLayout mSwipeLayout;
	@InjectView(R.id.msb_yuyue_listview)
	SwipeMenuListView listView;
	@InjectView(R.id.msb_yuyue_swipeRefreshLayout2)
	SwipeRefreshLayout mSwipeLayout2;
	@InjectView(R.id.msb_yuyue_listview2)
	SwipeMenuListView listView2;
	@InjectView(R.id.msb_yuyue_btn1)
	Button yuyueBtn;
	@InjectView(R.id.msb_yuyue_btn2)
	Button historyBtn;
	@InjectView(R.id.msb_yuye_iv1)
	ImageView yuyueIv;
	@InjectView(R.id.msb_yuyue_iv2)
	ImageView historyIv;

	SwipeMenuCreator creator;
	private List<AppointmentListModel> dataArray;
	private MSBAppointmentAdapter appointmentAdapter;
	private ListFootLoadView footLoadView, footLoadView2;
	/**
	 * Forces the first changeTap(0) from onCreate to load: currentPostion already starts at 0, so
	 * without this flag the equality check would skip it and the screen would stay empty.
	 */
	private boolean firstIn = true;
	/**
	 * Visible tab, 0 for current appointments and 1 for history; it also picks ShowType in getData
	 * and which list and footer refresh updates.
	 */
	private int currentPostion;
	/**
	 * Page counter shared by both tabs: reset to 1 by pulls and tab switches, raised by scrolling,
	 * lowered when a more-page reply fails, and multiplied by pageSize for the footer and scroll
	 * checks.
	 */
	private int pageSize = 20, currentPageIndex = 1;
	private static final int Task_Refresh = 1, Task_More = 2, Task_Delete = 3;
	/**
	 * Kept in a field because the confirm dialog reads it later. On success refresh() removes the
	 * row taken at confirm time, not whatever row stands at this index by then.
	 */
	private int deletePostion;
	private AppointmentListModel deleteModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_own_appointment_activity);
		getNbBar().setNBTitle("我的预约");
		initView();
		changeTap(0);
	}

	private void initView() {
		dataArray = new ArrayList<AppointmentListModel>();
		// The footer is added before setAdapter on each list, which older ListView versions
		// require, and both lists are given the same adapter instance.
		appointmentAdapter = new MSBAppointmentAdapter(this, dataArray, currentPostion);
		footLoadView = new ListFootLoadView(this);
		listView.addFooterView(footLoadView);
		listView.setAdapter(appointmentAdapter);
		footLoadView2 = new ListFootLoadView(this);
		listView2.addFooterView(footLoadView2);
		listView2.setAdapter(appointmentAdapter);
		mSwipeLayout.setColorSchemeColors(Color.BLUE);
		mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull starts again from page 1; the Task_Refresh reply then replaces dataArray
				// instead of appending to it.
				currentPageIndex = 1;
				getData(Task_Refresh);
			}
		});
		mSwipeLayout2.setColorSchemeColors(Color.BLUE);
		mSwipeLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				currentPageIndex = 1;
				getData(Task_Refresh);
			}
		});

		// 设置侧滑
		creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				// Clears any items first so each swipe menu holds just the delete button, which is
				// index 0 in onMenuItemClick; the width is 90dp converted to pixels for the
				// device.
				menu.removeAllItem();
				SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()
						.getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
				deleteItem.setWidth(MSBCommonAction.dp2px(90,
						MSBOwnAppointmentActivity.this.getContext()));
				deleteItem.setIcon(com.quaralia.resource.R.drawable.ic_delete);
				menu.addMenuItem(deleteItem);
			}
		};
		// Only the current-appointments list gets the swipe menu, so deletes can only start from
		// tab 0.
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(this);

		// The activity listens to scrolling on both lists; onScrollStateChanged works on whichever
		// list it is handed.
		listView.setOnScrollListener(this);
		listView2.setOnScrollListener(this);
		listView.setSwipeRefreshLayout(mSwipeLayout);
		listView2.setSwipeRefreshLayout(mSwipeLayout2);
		listView.setOnItemClickListener(this);
		listView2.setOnItemClickListener(this);
	}

	@OnClick(R.id.msb_yuyue_btn1)
	public void ownTapClick() {
		changeTap(0);
	}

	@OnClick(R.id.msb_yuyue_btn2)
	public void historyClick() {
		changeTap(1);
	}

	private void changeTap(int postion) {
		if (currentPostion != postion || firstIn) {
			firstIn = false;
			currentPostion = postion;
			if (postion == 0) {
				yuyueBtn.setTextColor(getResources().getColor(
						com.quaralia.resource.R.color.daoqilan));
				historyBtn.setTextColor(getResources().getColor(
						com.quaralia.resource.R.color.list_text_gray));
				yuyueIv.setVisibility(View.VISIBLE);
				historyIv.setVisibility(View.GONE);
				mSwipeLayout.setVisibility(View.VISIBLE);
				mSwipeLayout2.setVisibility(View.GONE);
			} else if (postion == 1) {
				yuyueBtn.setTextColor(getResources().getColor(
						com.quaralia.resource.R.color.list_text_gray));
				historyBtn.setTextColor(getResources().getColor(
						com.quaralia.resource.R.color.daoqilan));
				yuyueIv.setVisibility(View.GONE);
				historyIv.setVisibility(View.VISIBLE);
				mSwipeLayout.setVisibility(View.GONE);
				mSwipeLayout2.setVisibility(View.VISIBLE);
			}
			// A real switch reloads from page 1 because the rows in dataArray belong to the tab
			// just left.
			showLoading();
			currentPageIndex = 1;
			getData(Task_Refresh);
		}
	}

	private void getData(int taskId) {
		// Copied into a final local at call time; currentPostion itself is read again when the
		// reply comes, and the two differ if the user switched tabs meanwhile.
		final int tab = currentPostion;
		Task_getAppointmentList task = new Task_getAppointmentList(taskId, new BaseTask.BaseTaskCallBack() {
			@Override
			public void refresh(int taskId, Object obj) {
				// A reply for a tab that was left is dropped; the tab shown has asked again.
				if (tab == currentPostion) {
					MSBOwnAppointmentActivity.this.refresh(taskId, obj);
				}
			}
		});
		task.UserGuid = FrmDBService
				.getConfigValue(MSBConfigKeys.userGuid);
		task.CurrentPageIndex = String.valueOf(currentPageIndex);
		task.PageSize = String.valueOf(pageSize);
		// ShowType selects which set the server returns: the tab-0 value for current appointments,
		// an empty value for history.
		if (currentPostion == 0) {
			task.ShowType = "yjyy";
		} else {
			task.ShowType = "";
		}
		task.start();
	}

	@Override
	public void refresh(final int taskId, final Object obj) {
		// Task_Delete replies arrive here straight from the delete task, without the tab check in
		// getData's callback.
		hideLoading();
		if (taskId == Task_More && !MOACommonAction.checkReturn(obj, false, this)) {
			// The page did not come, so the next scroll asks for it again.
			currentPageIndex--;
		}
		if (currentPostion == 0) {
			mSwipeLayout.setRefreshing(false);
			new FrmTaskDealFlow(this, (JsonObject) obj,

					new FrmTaskDealFlow.BusinessOperation() {
						@Override
						public void deal() {
							switch (taskId) {
							case Task_Refresh:
								dataArray.clear();
								dataArray.addAll(MSBYuYueAction.getAppintmentList(obj));
								// Fewer rows than a full set of pages means the last page was
								// short, so the footer goes. Example: pageSize 20 on page 2 with
								// 35 rows gives 35 < 40 and removes it; 40 rows keeps it so
								// another page can be asked for.
								if (dataArray.size() < pageSize
										* currentPageIndex) {
									if (listView.getFooterViewsCount() > 0) {
										listView.removeFooterView(footLoadView);
									}
								} else {
									if (listView.getFooterViewsCount() < 1)
										listView.addFooterView(footLoadView);
								}
								// Tells the shared adapter which tab the rows now belong to before
								// it redraws.
								appointmentAdapter
										.setCurrentPosition(currentPostion);
								appointmentAdapter.notifyDataSetChanged();
								break;
							case Task_More:
								// Appends the new page to the rows already shown; the same footer
								// test then decides whether further pages remain.
								dataArray.addAll(MSBYuYueAction.getAppintmentList(obj));
								if (dataArray.size() < pageSize
										* currentPageIndex) {
									if (listView.getFooterViewsCount() > 0) {
										listView.removeFooterView(footLoadView);
									}
								} else {
									if (listView.getFooterViewsCount() < 1)
										listView.addFooterView(footLoadView);
								}
								appointmentAdapter
										.setCurrentPosition(currentPostion);
								appointmentAdapter.notifyDataSetChanged();
								break;
							case Task_Delete:
								// Removes the row that was confirmed, after the server confirms
								// the cancel.
								dataArray.remove(deleteModel);
								appointmentAdapter.notifyDataSetChanged();
								ToastUtil.toastShort(MSBOwnAppointmentActivity.this,
										"取消预约成功");
								break;
							default:
								break;
							}

						}
					}, null, null, null)

			.dealFlow();
		} else if (currentPostion == 1) {
			// Stops the history list's pull spinner whatever the reply holds, as the tab-0 branch
			// does for mSwipeLayout.
			mSwipeLayout2.setRefreshing(false);
			new FrmTaskDealFlow(this, (JsonObject) obj,

					new FrmTaskDealFlow.BusinessOperation() {
						@Override
						public void deal() {
							// The history branch handles only list replies; a Task_Delete reply
							// falls to default here.
							switch (taskId) {
							case Task_Refresh:
								dataArray.clear();
								dataArray.addAll(MSBYuYueAction.getAppintmentList(obj));
								if (dataArray.size() < pageSize
										* currentPageIndex) {
									if (listView2.getFooterViewsCount() > 0) {
										listView2
												.removeFooterView(footLoadView2);
									}
								} else {
									if (listView2.getFooterViewsCount() < 1)
										listView2.addFooterView(footLoadView2);
								}
								appointmentAdapter
										.setCurrentPosition(currentPostion);
								appointmentAdapter.notifyDataSetChanged();
								break;
							case Task_More:
								dataArray.addAll(MSBYuYueAction.getAppintmentList(obj));
								if (dataArray.size() < pageSize
										* currentPageIndex) {
									if (listView2.getFooterViewsCount() > 0) {
										listView2
												.removeFooterView(footLoadView2);
									}
								} else {
									if (listView2.getFooterViewsCount() < 1)
										listView2.addFooterView(footLoadView2);
								}
								appointmentAdapter
										.setCurrentPosition(currentPostion);
								appointmentAdapter.notifyDataSetChanged();
								break;
							default:
								break;
							}

						}
					}, null, null, null)

			.dealFlow();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动listview，加载更多
		if (view.getLastVisiblePosition() == view.getCount() - 1
				&& view.getCount() >= pageSize * currentPageIndex) {
			currentPageIndex++;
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

	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		switch (index) {
		case 0:
			deletePostion = position;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定删除吗?");
			builder.setTitle("提示");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// This showLoading is matched by the hideLoading at the top of refresh when
					// the delete reply arrives.
					showLoading();
					Task_deleteAppointment task = new Task_deleteAppointment(Task_Delete, MSBOwnAppointmentActivity.this);
					deleteModel = dataArray.get(deletePostion);
					task.AppointmentGuid = deleteModel.AppointmentGuid;
					task.start();
				}
			});
			// The negative button has no listener, so Cancel only closes the dialog and nothing is
			// deleted.
			builder.setNegativeButton("取消", null);
			builder.create().show();
			break;
		}
	}

}
