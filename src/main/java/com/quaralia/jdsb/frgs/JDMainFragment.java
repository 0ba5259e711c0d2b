/*
 * Home screen fragment: it wires the service and business buttons to their target activities,
 * loads a banner carousel through an asynchronous picture-list task and, when the stored config
 * marks the user as logged in, logs in again with the stored credentials. Both tasks report back
 * through refresh, which tells them apart by task id. The pager auto-advances from a
 * self-reposting runnable started in onResume and cancelled in onStop. onPageSelected keeps the
 * title text and page dots in step with the shown page, and the right navigation button opens the
 * QR scanner.
 */
package com.quaralia.jdsb.frgs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.jdsb.actys.JDMapActivity;
import com.quaralia.jdsb.actys.JDServiceGuidActivity;
import com.quaralia.jdsb.actys.JDWebInfoActivity;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.action.MSBLoginAction;
import com.quaralia.wssb.action.MSBMainAction;
import com.quaralia.wssb.actys.MSBMyApplyListActivity;
import com.quaralia.wssb.actys.MSBHallActivity;
import com.quaralia.wssb.actys.MSBWebActivity;
import com.quaralia.wssb.actys.MSBWindowPhoneActivity;
import com.quaralia.wssb.adapter.MSBMainBannerAdapter;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.models.BannerModel;
import com.quaralia.wssb.qr.CaptureActivity;
import com.quaralia.wssb.task.Task_GetXCPicList;
import com.quaralia.wssb.task.Task_userLogin;
import com.quaralia.wssb.v6.jiangdu.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class JDMainFragment extends MOABaseFragment implements
		View.OnClickListener, ViewPager.OnPageChangeListener, BaseTask.BaseTaskCallBack {
	/**
	 * Task ids given to each task and checked in refresh to route its result, so the two values
	 * must differ.
	 */
	private static final int TaskBannerId = 1;
	private static final int TaskId_Login = 2;
	private List<BannerModel> listBanner;
	private ViewPager vpBanner;
	private LinearLayout llPoint;
	/**
	 * Last selected pager position; onPageSelected sets it and the auto-scroll runnable
	 * pre-increments it to move one page ahead.
	 */
	private int currentPos;
	private TextView bannerTitle;
	private DisplayImageOptions options;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		/*加载布局*/
		setLayout(R.layout.jd_mainfragment);
		getNbBar().setNBTitle(getString(R.string.main_title));
		//各类服务
		findViewById(R.id.msb_main_llgrbs).setOnClickListener(this);
		findViewById(R.id.msb_main_llqybs).setOnClickListener(this);
		findViewById(R.id.msb_main_llbmfw).setOnClickListener(this);
		findViewById(R.id.msb_main_llzxcs).setOnClickListener(this);
		//业务办理
		findViewById(R.id.msb_main_fwzn).setOnClickListener(this);
		findViewById(R.id.msb_main_zxdh).setOnClickListener(this);
		findViewById(R.id.msb_main_zxjj).setOnClickListener(this);
		findViewById(R.id.msb_main_zcfg).setOnClickListener(this);
		findViewById(R.id.msb_main_tzgg).setOnClickListener(this);
		findViewById(R.id.msb_main_bsjd).setOnClickListener(this);
		findViewById(R.id.msb_main_zxts).setOnClickListener(this);
		findViewById(R.id.msb_main_dtfw).setOnClickListener(this);
		findViewById(R.id.msb_main_bmgs).setOnClickListener(this);
		findViewById(R.id.msb_main_zxxw).setOnClickListener(this);
		//banner
		vpBanner = (ViewPager) findViewById(R.id.msb_main_vpBanner);
		vpBanner.setOnPageChangeListener(this);
		llPoint = (LinearLayout) findViewById(R.id.msb_main_llPoint);
		bannerTitle = (TextView) findViewById(R.id.msb_main_bannerTitle);

		//获取轮播图
		getBannerList();
		//第一次登录
		login();
		options = new DisplayImageOptions.Builder().cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
		// Shows the right navigation button with a QR icon; tapping it lands in onNBRight.
		getNbBar().nbRight.setVisibility(View.VISIBLE);
		getNbBar().nbRight.setImageResource(R.drawable.msb_nav_qr);
	}
	@Override
	public void onNBRight() {
		super.onNBRight();
		// Opens the scanner, marking through the "from" extra that it was started from this
		// screen.
		Intent intent = new Intent(getActivity(), CaptureActivity.class);
		intent.putExtra("from", "main");
		startActivity(intent);
	}

	private void getBannerList() {
		Task_GetXCPicList task = new Task_GetXCPicList(TaskBannerId, this);
		task.start();

	}

	private void login() {
		// Logs in again only when the stored isLogin config is exactly "1"; any other value starts
		// no task. The user name and password come from the same config store.
		if (FrmDBService.getConfigValue(MSBConfigKeys.isLogin)
				.equals("1")) {
			Task_userLogin task = new Task_userLogin(TaskId_Login, this);
			task.Password = FrmDBService
					.getConfigValue(MSBConfigKeys.password);
			task.UserName = FrmDBService
					.getConfigValue(MSBConfigKeys.loginId);
			task.start();
		}
	}

	@Override
	public void refresh(int taskId, Object data) {
		switch (taskId) {
		case TaskBannerId:
			// MSBMainAction turns the raw task result into banner models; a null or empty list
			// leaves the pager without an adapter and adds no dots.
			listBanner = MSBMainAction.getXCPicList(data);
			if (listBanner != null && listBanner.size() > 0) {
				vpBanner.setAdapter(new MSBMainBannerAdapter(getActivity(),
						listBanner, vpBanner));
				// One dot per banner, added in banner order so dot i matches banner i; only the
				// first starts with the selected image, matching the page shown first.
				for (int i = 0; i < listBanner.size(); i++) {
					View point = LayoutInflater.from(getActivity()).inflate(
							R.layout.msb_main_iv_point, null);
					if (i == 0) {
						((ImageView) point.findViewById(R.id.ivPoint))
								.setImageResource(R.drawable.msb_main_point_selected);
					}
					llPoint.addView(point);
				}
				// Shows the first banner's title up front, since no page change has happened yet;
				// joining with "" turns a null title into the text "null".
				if (listBanner != null && listBanner.size() >= 1) {
					bannerTitle
							.setText("" + listBanner.get(0).PicTitle);
				}
			}
			break;
		case TaskId_Login:
			// The login result is handed to MSBLoginAction.checkReturn together with the hosting
			// activity.
			MSBLoginAction.checkReturn(data, false, getActivity());
			break;
		default:
			break;
		}

	}

	private boolean isLogin() {
		return FrmDBService
				.getConfigValue(MSBConfigKeys.isLogin).equals(
						"1");

	}

	@Override
	public void onClick(View v) {
		// One Intent serves every case, and entries differ only in target activity and extras. Two
		// buttons open the service guide with no extra; the others that share a target are told
		// apart by their "from" value. Ids not listed here start nothing.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.msb_main_llgrbs:
			intent.setClass(getActivity(), JDServiceGuidActivity.class);
			startActivity(intent);
			break;
		case R.id.msb_main_llqybs:
			intent.setClass(getActivity(), JDServiceGuidActivity.class);
			intent.putExtra("from", "qy");
			startActivity(intent);
			break;
		case R.id.msb_main_llbmfw:
			intent.setClass(getActivity(), JDServiceGuidActivity.class);
			intent.putExtra("from", "ou");
			startActivity(intent);
			break;
		case R.id.msb_main_llzxcs:
			intent.setClass(getActivity(), JDWebInfoActivity.class);
			intent.putExtra("from", "公共资源");
			startActivity(intent);
			break;
		case R.id.msb_main_fwzn:
			intent.setClass(getActivity(), JDServiceGuidActivity.class);
			startActivity(intent);
			break;
		case R.id.msb_main_zxdh:
			intent.setClass(getActivity(), MSBWindowPhoneActivity.class);
			startActivity(intent);
			break;
		case R.id.msb_main_zxjj:
			intent.setClass(getActivity(), MSBHallActivity.class);
			startActivity(intent);
			break;
		case R.id.msb_main_zcfg:
			intent.setClass(getActivity(), JDWebInfoActivity.class);
			intent.putExtra("from", "政策法规");
			startActivity(intent);
			break;
		case R.id.msb_main_tzgg:
			intent.setClass(getActivity(), JDWebInfoActivity.class);
			intent.putExtra("from", "通知公告");
			startActivity(intent);
			break;
		case R.id.msb_main_bsjd:
			intent.setClass(getActivity(), MSBMyApplyListActivity.class);
			startActivity(intent);
			break;
		case R.id.msb_main_zxts:
			// The web screen gets its page title and the address to load as the "title" and "url"
			// extras.
			intent.setClass(getActivity(), MSBWebActivity.class);
			intent.putExtra("title", "咨询投诉");
			intent.putExtra("url", "http://portal.example/bsdt/zxzx.asp#zxzx");
			startActivity(intent);
			break;
		case R.id.msb_main_dtfw:
			intent.setClass(getActivity(), JDMapActivity.class);
			startActivity(intent);
			break;
		case R.id.msb_main_bmgs:
			intent.setClass(getActivity(), JDWebInfoActivity.class);
			intent.putExtra("from", "便民公示");
			startActivity(intent);
			break;
		case R.id.msb_main_zxxw:
			intent.setClass(getActivity(), JDWebInfoActivity.class);
			intent.putExtra("from", "中心新闻");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	public void onPageSelected(int position) {
		// Stored so the auto-scroll runnable continues from this page, including after a manual
		// swipe.
		currentPos = position;
		// position % listBanner.size() maps the pager position onto a banner index; with 4
		// banners, position 6 gives banner 2.
		bannerTitle.setText(""
				+ listBanner.get(position % listBanner.size()).PicTitle);
		// Resets every dot to the plain image, then marks the one at the mapped index. Each child
		// is cast to LinearLayout and its first child to ImageView, so the msb_main_iv_point
		// layout must keep that shape.
		for (int i = 0; i < llPoint.getChildCount(); i++) {
			ImageView iv = (ImageView) ((LinearLayout) llPoint.getChildAt(i))
					.getChildAt(0);
			iv.setImageResource(R.drawable.msb_main_point);
			if (i == position % listBanner.size()) {
				iv.setImageResource(R.drawable.msb_main_point_selected);
			}
		}
	}

	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onStop. The runnable re-posts itself, so without the removal there it would
		// keep scrolling after the screen stops; a resume without a stop removes the running one.
		if (handler != null && runnable != null) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, DELAY_TIME);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (handler != null && runnable != null) {
			handler.removeCallbacks(runnable);
		}
	}

	/**
	 * Milliseconds between auto-scroll steps, so one page every 5 seconds.
	 */
	private static final int DELAY_TIME = 5000;
	Handler handler = new Handler();
	// banner auto-scroll: reschedules itself and moves to the next page
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			try {
				// Reposting before moving the page keeps the cycle alive even when setCurrentItem
				// throws, since the catch only logs.
				handler.postDelayed(this, DELAY_TIME);
				// Pre-increment advances from the last selected position with an animated move;
				// the new page triggers onPageSelected, which updates the title and dots.
				vpBanner.setCurrentItem(++currentPos, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
