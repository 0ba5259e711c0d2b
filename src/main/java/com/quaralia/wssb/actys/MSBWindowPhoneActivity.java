/*
 * Shows a searchable, paged list of windows with their phone numbers, sorted by the pinyin first
 * letter of each window name, with a side letter bar for jumping through it. onCreate builds the
 * views and starts a refresh task. The swipe gesture, the search button and the keyboard search
 * key each reset to page 1 and refresh, while scrolling to the end loads the next page. Both task
 * kinds come back through refresh, which replaces or extends dataArray behind the adapter and
 * shows or hides the loading footer depending on whether the last page was full. Tapping a row
 * offers its numbers to call.
 */
package com.quaralia.wssb.actys;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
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

import com.quaralia.androidmobile.core.string.HanzhisToPinYin;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.utils.PinyinComparator;
import com.quaralia.mobileoa.utils.SideBar;
import com.quaralia.wssb.action.MSBWindowAction;
import com.quaralia.wssb.adapter.MSBWindowAdapter;
import com.quaralia.wssb.models.WindowPhoneModel;
import com.quaralia.wssb.task.Task_GetAuditWindowList;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 窗口电话
 */
public class MSBWindowPhoneActivity extends MOABaseActivity implements
		BaseTask.BaseTaskCallBack, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	@InjectView(R.id.msb_window_swipeRefreshLayout) SwipeRefreshLayout mSwipeLayout;
	@InjectView(R.id.msb_window_listview) ListView listView;
	@InjectView(com.quaralia.resource.R.id.etKeyWord) EditText searchEdit;
	private TextView dialog;
	private SideBar sideBar;
	
	private List<WindowPhoneModel> dataArray;
	
    /**
     * Task ids passed to the task and switched on in refresh: REFRESH replaces the rows, MORE
     * appends a page.
     */
    private static final int TASKWINDOWREFRESH=1;
    private static final int TASKWINDOWMORE=2;
    
    /**
     * The 1-based page to request. It is advanced before a scroll load and stepped back if that
     * load fails, so the rows held span pages 1 to currentPageIndex.
     */
    private int currentPageIndex=1;
    /** The search box text that the rows shown were loaded with. */
    private String windowName;
    
    /**
     * Rows per page; a page shorter than this ends paging.
     */
    public static final int pageSize=20;
    
    private MSBWindowAdapter windowAdapter;
    
    /**
     * Shown while more pages may exist. It counts in listView.getCount and sits at position
     * dataArray.size().
     */
    private ListFootLoadView footLoadView;
    
    /**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator pinyinComparator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_msbwindow_phone_activity);
		getNbBar().setNBTitle("窗口电话");
		initView();
		initEvent();
		// The loading view comes up before the first request and is hidden again in refresh; the
		// swipe path skips it because the swipe spinner shows instead.
		showLoading();
		getData(TASKWINDOWREFRESH);
	}

	private void initEvent() {
		mSwipeLayout.setColorSchemeColors(Color.BLUE);
		mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override public void onRefresh() {
				// Restarting at page 1 makes the footer check in refresh compare against a single
				// page.
				currentPageIndex=1;
				getData(TASKWINDOWREFRESH);
			}
		});
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
	}
	
	private void getData(int taskid){
		Task_GetAuditWindowList task = new Task_GetAuditWindowList(taskid, this);
		// A refresh takes the search box text; pages loaded by scrolling keep the same text.
		if (taskid == TASKWINDOWREFRESH) {
			windowName = searchEdit.getText().toString();
		}
		task.WindowName = windowName;
		// Page index and size are sent as strings.
		task.CurrentPageIndex = currentPageIndex + "";
		task.PageSize = pageSize + "";
		task.start();
	}
	
	private void initView() {
		sideBar = (SideBar) findViewById(R.id.msb_window_show_sidrbar);
		dialog = (TextView) findViewById(R.id.msb_window_show_A);
		sideBar.setTextView(dialog);
		dataArray=new ArrayList<>();
		windowAdapter = new MSBWindowAdapter(this, dataArray);
		footLoadView = new ListFootLoadView(this);
		listView.addFooterView(footLoadView);
		listView.setAdapter(windowAdapter);
		pinyinComparator = new PinyinComparator();
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				//该字母首次出现的位置
				int position =windowAdapter.getPositionForSection(s.charAt(0));
				// getPositionForSection gives -1 when no row has that letter, and the list then
				// stays where it is.
				if (position != -1) {
					listView.setSelection(position);
				}
			}
		});
		
		 searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event)  {  
			          boolean flag = false;  
			          // Either the keyboard's search action or a hardware search key runs the
			          // search. Returning true consumes the event, and any other action is left to
			          // the default handling.
			          if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {            	  
			        	  searchClick();
		                	flag = true;  
		                }  

			          return flag;  
				}
		     });
	}

	@Override
	public void refresh(final int taskId, final Object obj) {
		hideLoading();
		mSwipeLayout.setRefreshing(false);
		// Only a failed MORE load rolls back the page index; a refresh always stays at page 1.
		if (taskId == TASKWINDOWMORE && !MOACommonAction.checkReturn(obj, false, this)) {
			// The page did not come, so the next scroll asks for it again.
			currentPageIndex--;
		}
		new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
					@Override public void deal() {
						switch (taskId) {
							case TASKWINDOWREFRESH:
								dataArray.clear();
								List<WindowPhoneModel> dataList=MSBWindowAction.getWindowsList(obj);
								for(WindowPhoneModel model :dataList){
									// 汉字转换成拼音
									model.sortLetters = HanzhisToPinYin.cn2FirstSpell(model.WindowName);
									String pinyin = model.sortLetters;
									// 正则表达式，判断首字母是否是英文字母
									if(pinyin == null || pinyin.equals("")){
										model.sortLetters = "#";
									}else{
										// Example: a first spell starting with "c" gives "C"; a
										// first character outside A–Z, such as a digit, gives "#".
										String sortString=pinyin.substring(0, 1).toUpperCase();
										if (sortString.matches("[A-Z]")) {
											model.sortLetters = sortString.toUpperCase();
										} else {
											model.sortLetters = "#";
										}
									}									
									dataArray.add(model);
								}
								// The list is sorted with PinyinComparator on the sortLetters just
								// set, which is what the side bar's section lookup relies on.
								Collections.sort(dataArray, pinyinComparator);
								// Example: on page 1 with 15 rows, 15 < 1*20, so the footer goes.
								// With exactly 20 rows it stays, or is added back, since another
								// page may follow.
								if(dataArray.size()< currentPageIndex*pageSize){
									if(listView.getFooterViewsCount()>0){
										listView.removeFooterView(footLoadView);
									}
								}else{
									if(listView.getFooterViewsCount()<1){
										listView.addFooterView(footLoadView);
									}
								}
								windowAdapter.notifyDataSetChanged();
								break;
							case TASKWINDOWMORE:	
								List<WindowPhoneModel> dataListMore=MSBWindowAction.getWindowsList(obj);
								for(WindowPhoneModel model :dataListMore){
									// 汉字转换成拼音
									model.sortLetters = HanzhisToPinYin.cn2FirstSpell(model.WindowName);
									String pinyin = model.sortLetters;
									// 正则表达式，判断首字母是否是英文字母
									if(pinyin == null || pinyin.equals("")){
										model.sortLetters = "#";
									}else{
										String sortString=pinyin.substring(0, 1).toUpperCase();
										if (sortString.matches("[A-Z]")) {
											model.sortLetters = sortString.toUpperCase();
										} else {
											model.sortLetters = "#";
										}
									}									
									dataArray.add(model);
								}
								// The whole list is sorted again, so a new page's rows are merged
								// among the earlier ones rather than placed at the end.
								Collections.sort(dataArray, pinyinComparator);
								// Example: after page 2 the list holds 20+7=27 rows and 27 < 2*20,
								// so the footer is removed. It is never added back here, only by a
								// refresh.
								if(dataArray.size()< currentPageIndex*pageSize){
									if(listView.getFooterViewsCount()>0){
										listView.removeFooterView(footLoadView);
									}
								}
								windowAdapter.notifyDataSetChanged();
								break;
							default:
								break;
						}
					}
				}, null, null, null).dealFlow();
	}

	@Override public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		// A load is considered only when scrolling stops with the last item in view, which is the
		// footer while it is present.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
			// getCount includes the footer. With 20 rows plus the footer on page 1, 21 >= 20, so
			// page 2 is requested. While that load runs the threshold is 40, so further scrolls
			// send nothing more. After a short page the footer is gone and the count stays below
			// the threshold.
			if(view.getCount()>= currentPageIndex * pageSize){
				currentPageIndex++;
				getData(TASKWINDOWMORE);
			}
		}
	}

	@Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
						
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 点击底部加载视图时不处理
		if(position >= dataArray.size()){
			return;
		}
		WindowPhoneModel model=dataArray.get(position);
		if(model.Tel != null && !model.Tel.isEmpty()){
			// Tel may hold several numbers separated by spaces; each one becomes a dialog item.
			String[] phonenumberList=model.Tel.split(" ");
			showListDia(phonenumberList);
		}
	}
	
	private void showListDia(final String[] mList) {
		AlertDialog.Builder listDia = new AlertDialog.Builder(this);
		listDia.setTitle("打电话");
		listDia.setItems(mList, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The chosen number is called directly with ACTION_CALL rather than being opened
				// in the dialer.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mList[which]));
				startActivity(intent);
			}
		});
		listDia.create().show();
	}
	
	@OnClick(com.quaralia.resource.R.id.btSearch)
	public void searchClick(){
		showLoading();
		// Search returns to page 1, and getData then takes the new box text as windowName.
		currentPageIndex=1;
		getData(TASKWINDOWREFRESH);
	}
	
}
