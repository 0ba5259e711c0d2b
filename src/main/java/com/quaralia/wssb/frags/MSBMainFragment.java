/*
 * Runs the app's home screen. It binds the shortcut tiles, hot-service tiles, banner pager and
 * navigation-bar buttons, then starts background tasks for banner pictures and hot services, an
 * auto-login if one is stored, and an area list if the config flag asks for it. Every task reports
 * back through refresh, which uses the task id to choose the branch that fills the matching views.
 * The banner auto-scrolls from a Handler loop that runs only between onResume and onStop, and
 * onPageSelected keeps currentPos, the title and the indicator dots in step. Choosing an area in
 * the left-hand popup saves it to config.
 */
package com.quaralia.wssb.frags;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaralia.androidmobile.core.control.ToastUtil;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.action.MSBBanShiAction;
import com.quaralia.wssb.action.MSBLoginAction;
import com.quaralia.wssb.action.MSBMainAction;
import com.quaralia.wssb.actys.MSBMyApplyListActivity;
import com.quaralia.wssb.actys.MSBBsrsLobbyActivity;
import com.quaralia.wssb.actys.MSBHallActivity;
import com.quaralia.wssb.actys.MSBLoginActivity;
import com.quaralia.wssb.actys.MSBServiceGuidActiviy;
import com.quaralia.wssb.actys.MSBShiXiangDetailActivity;
import com.quaralia.wssb.actys.MSBWindowPhoneActivity;
import com.quaralia.wssb.actys.MSBZiXunTouSuActiviy;
import com.quaralia.wssb.adapter.MSBLocationAdapter;
import com.quaralia.wssb.adapter.MSBMainBannerAdapter;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.constant.MSBDefaultConfig;
import com.quaralia.wssb.models.BannerModel;
import com.quaralia.wssb.models.HotserviceModel;
import com.quaralia.wssb.models.TaskKindModel;
import com.quaralia.wssb.qr.CaptureActivity;
import com.quaralia.wssb.task.Task_GetHotTask;
import com.quaralia.wssb.task.Task_GetTaskKindsByCodeName;
import com.quaralia.wssb.task.Task_GetXCPicList;
import com.quaralia.wssb.task.Task_userLogin;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MSBMainFragment extends MOABaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener,
        BaseTask.BaseTaskCallBack {
    /**
     * Seven text/image pairs for the hot-service tiles; refresh fills pair n from listHot entry
     * n-1, and the tile click handlers in onClick read the same indices 0 to 6.
     */
    private TextView tvHot1;
    private TextView tvHot2;
    private TextView tvHot3;
    private TextView tvHot4;
    private TextView tvHot5;
    private TextView tvHot6;
    private TextView tvHot7;
    private TextView bannerTitle;

    private ImageView ivHot1;
    private ImageView ivHot2;
    private ImageView ivHot3;
    private ImageView ivHot4;
    private ImageView ivHot5;
    private ImageView ivHot6;
    private ImageView ivHot7;

    private View alphaView;
    private ViewPager vpBanner;
    private LinearLayout llPoint;
    private TextView leftText;

    /**
     * Both lists stay null until their task replies; onClick checks listHot for null and size
     * before using it, while onPageSelected reads listBanner directly.
     */
    private List<BannerModel> listBanner;
    private List<HotserviceModel> listHot;

    /**
     * Each id is passed to its task's constructor and comes back as taskId in refresh, which is
     * how one callback tells the four replies apart.
     */
    private static final int TaskBannerId = 1;
    private static final int TaskHotServiceId = 2;
    private static final int TaskAreaId = 3;
    private static final int TaskId_Login = 4;

    /**
     * Filled by the area task; a row position in the popup list indexes this list directly, so the
     * adapter and the click handler must use the same list.
     */
    private List<TaskKindModel> areaArray;
    private DisplayImageOptions options;

    /**
     * The Handler is created on the thread that builds the fragment, so the runnable's pager
     * updates run there.
     */
    Handler handler = new Handler();
    /**
     * The runnable queues its next run before it advances the pager, so if setCurrentItem throws,
     * the catch only prints it and the loop keeps going every DELAY_TIME.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            try {
                handler.postDelayed(this, DELAY_TIME);
                // currentPos is never wrapped here; onPageSelected maps it
                // back with a modulo, so with 3 banners position 7 shows banner 1.
                vpBanner.setCurrentItem(++currentPos, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * The last pager position, set by onPageSelected and pre-incremented by the runnable; it only
     * grows and is never reset.
     */
    private int currentPos;
    /**
     * Milliseconds between automatic banner advances, and also the wait before the first advance
     * after onResume.
     */
    private static final int DELAY_TIME = 5000;

    /**
     * setLayout has to come before every findViewById. The views are bound before the tasks start
     * because the replies in refresh write into these fields.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLayout(R.layout.msb_mainfragment);
        getNbBar().setNBTitle(getString(R.string.main_title));
        findViewById(R.id.msb_main_llQysl).setOnClickListener(this);
        findViewById(R.id.msb_main_llSwdj).setOnClickListener(this);
        findViewById(R.id.msb_main_llGrqz).setOnClickListener(this);
        findViewById(R.id.msb_main_llJydj).setOnClickListener(this);
        findViewById(R.id.msb_main_llShbx).setOnClickListener(this);
        findViewById(R.id.msb_main_llGjj).setOnClickListener(this);
        findViewById(R.id.msb_main_llQyns).setOnClickListener(this);
        findViewById(R.id.msb_main_llMore).setOnClickListener(this);
        findViewById(R.id.msb_main_Ckdh).setOnClickListener(this);
        findViewById(R.id.msb_main_Bszn).setOnClickListener(this);
        findViewById(R.id.msb_main_Bsrs).setOnClickListener(this);
        findViewById(R.id.msb_main_Dtjj).setOnClickListener(this);
        findViewById(R.id.msb_main_Bsjd).setOnClickListener(this);
        findViewById(R.id.msb_main_Bsyy).setOnClickListener(this);
        findViewById(R.id.msb_main_Wyzx).setOnClickListener(this);
        findViewById(R.id.msb_main_Wyts).setOnClickListener(this);
        tvHot1 = (TextView) findViewById(R.id.msb_main_tvHot1);
        tvHot2 = (TextView) findViewById(R.id.msb_main_tvHot2);
        tvHot3 = (TextView) findViewById(R.id.msb_main_tvHot3);
        tvHot4 = (TextView) findViewById(R.id.msb_main_tvHot4);
        tvHot5 = (TextView) findViewById(R.id.msb_main_tvHot5);
        tvHot6 = (TextView) findViewById(R.id.msb_main_tvHot6);
        tvHot7 = (TextView) findViewById(R.id.msb_main_tvHot7);
        ivHot1 = (ImageView) findViewById(R.id.msb_main_ivHot1);
        ivHot2 = (ImageView) findViewById(R.id.msb_main_ivHot2);
        ivHot3 = (ImageView) findViewById(R.id.msb_main_ivHot3);
        ivHot4 = (ImageView) findViewById(R.id.msb_main_ivHot4);
        ivHot5 = (ImageView) findViewById(R.id.msb_main_ivHot5);
        ivHot6 = (ImageView) findViewById(R.id.msb_main_ivHot6);
        ivHot7 = (ImageView) findViewById(R.id.msb_main_ivHot7);
        alphaView = findViewById(R.id.msb_main_alpha);
        vpBanner = (ViewPager) findViewById(R.id.msb_main_vpBanner);
        // Registers this fragment so that both swipes and automatic advances reach onPageSelected.
        vpBanner.setOnPageChangeListener(this);
        llPoint = (LinearLayout) findViewById(R.id.msb_main_llPoint);
        bannerTitle = (TextView) findViewById(R.id.msb_main_bannerTitle);

        // Banner and hot-service requests always start. login starts a request only when a login
        // is stored, and the area request depends on a build-time flag.
        getBannerList();
        getHotTask();
        login();
        if (MSBDefaultConfig.isNeedArea) {
            getArea();
        }

        // The image options cache in memory and on disc and decode as RGB_565, which takes 2 bytes
        // per pixel where ARGB_8888 takes 4; the hot-service branch of refresh uses these options.
        options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Shows the right navigation button with the QR icon; tapping it arrives at onNBRight.
        getNbBar().nbRight.setVisibility(View.VISIBLE);
        getNbBar().nbRight.setImageResource(R.drawable.msb_nav_qr);

    }

    /**
     * Opens the QR scanner and adds the extra from=main to the launch.
     */
    public void onNBRight() {
        super.onNBRight();
        // scan qr
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        intent.putExtra("from", "main");
        startActivity(intent);
    }

    private void getBannerList() {
        Task_GetXCPicList task = new Task_GetXCPicList(TaskBannerId, this);
        task.start();
    }

    private void getHotTask() {
        Task_GetHotTask task = new Task_GetHotTask(TaskHotServiceId, this);
        task.start();
    }

    /**
     * 自动登录
     */
    private void login() {
        // Auto-login runs only when the stored isLogin flag is exactly "1", the same test isLogin
        // uses. It resends the saved user name and password, and the reply reaches refresh under
        // TaskId_Login.
        if (FrmDBService.getConfigValue(MSBConfigKeys.isLogin).equals("1")) {
            Task_userLogin task = new Task_userLogin(TaskId_Login, this);
            task.Password = FrmDBService.getConfigValue(MSBConfigKeys.password);
            task.UserName = FrmDBService.getConfigValue(MSBConfigKeys.loginId);
            task.start();
        }
    }

    private void getArea() {
        // The CodeName value picks which kind list the task returns; the result goes through
        // MSBBanShiAction.getKindNameList in refresh.
        Task_GetTaskKindsByCodeName task = new Task_GetTaskKindsByCodeName(TaskAreaId, this);
        task.CodeName = "区域选择";
        task.start();
    }

    @Override
    public void onClick(View v) {
        // A single Intent is reused by every branch; each branch sets its own target class and
        // extras before it calls startActivity.
        Intent intent = new Intent();
        switch (v.getId()) {
            // The seven hot-service tiles open the detail screen for listHot entries 0 to 6,
            // passing the entry's TaskGuid. For example, llGjj needs at least six entries to read
            // index 5. If the list has not arrived yet or is too short, the tile shows a warning
            // toast instead.
            case R.id.msb_main_llQysl:
                intent.setClass(getActivity(), MSBShiXiangDetailActivity.class);
                if (listHot != null && listHot.size() > 0) {
                    intent.putExtra("TaskGuid", listHot.get(0).TaskGuid);
                    startActivity(intent);
                } else {
                    ToastUtil.toastWorning(getActivity(), "数据存在错误");
                }
                break;
            case R.id.msb_main_llSwdj:
                if (listHot != null && listHot.size() > 1) {
                    intent.setClass(getActivity(), MSBShiXiangDetailActivity.class);
                    intent.putExtra("TaskGuid", listHot.get(1).TaskGuid);
                    startActivity(intent);
                } else {
                    ToastUtil.toastWorning(getActivity(), "数据存在错误");
                }
                break;
            case R.id.msb_main_llGrqz:
                if (listHot != null && listHot.size() > 2) {
                    intent.setClass(getActivity(), MSBShiXiangDetailActivity.class);
                    intent.putExtra("TaskGuid", listHot.get(2).TaskGuid);
                    startActivity(intent);
                } else {
                    ToastUtil.toastWorning(getActivity(), "数据存在错误");
                }
                break;
            case R.id.msb_main_llJydj:
                if (listHot != null && listHot.size() > 3) {
                    intent.setClass(getActivity(), MSBShiXiangDetailActivity.class);
                    intent.putExtra("TaskGuid", listHot.get(3).TaskGuid);
                    startActivity(intent);
                } else {
                    ToastUtil.toastWorning(getActivity(), "数据存在错误");
                }
                break;
            case R.id.msb_main_llShbx:
                if (listHot != null && listHot.size() > 4) {
                    intent.setClass(getActivity(), MSBShiXiangDetailActivity.class);
                    intent.putExtra("TaskGuid", listHot.get(4).TaskGuid);
                    startActivity(intent);
                } else {
                    ToastUtil.toastWorning(getActivity(), "数据存在错误");
                }
                break;
            case R.id.msb_main_llGjj:
                if (listHot != null && listHot.size() > 5) {
                    intent.setClass(getActivity(), MSBShiXiangDetailActivity.class);
                    intent.putExtra("TaskGuid", listHot.get(5).TaskGuid);
                    startActivity(intent);
                } else {
                    ToastUtil.toastWorning(getActivity(), "数据存在错误");
                }
                break;
            case R.id.msb_main_llQyns:
                if (listHot != null && listHot.size() > 6) {
                    intent.setClass(getActivity(), MSBShiXiangDetailActivity.class);
                    intent.putExtra("TaskGuid", listHot.get(6).TaskGuid);
                    startActivity(intent);
                } else {
                    ToastUtil.toastWorning(getActivity(), "数据存在错误");
                }
                break;
            // "More" and Bszn fall through to the same branch and open the service guide with no
            // extras.
            case R.id.msb_main_llMore:
            case R.id.msb_main_Bszn:
                intent.setClass(getActivity(), MSBServiceGuidActiviy.class);
                startActivity(intent);
                break;
            case R.id.msb_main_Ckdh:
                intent.setClass(getActivity(), MSBWindowPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.msb_main_Bsrs:
                intent.setClass(getActivity(), MSBBsrsLobbyActivity.class);
                startActivity(intent);
                break;
            case R.id.msb_main_Dtjj:
                intent.setClass(getActivity(), MSBHallActivity.class);
                startActivity(intent);
                break;
            case R.id.msb_main_Bsjd:
                intent.setClass(getActivity(), MSBMyApplyListActivity.class);
                startActivity(intent);
                break;
            // Bsyy goes to the login screen when no login is stored; after login it opens the
            // service guide tagged from=bsyy.
            case R.id.msb_main_Bsyy:
                if (!isLogin()) {
                    intent.setClass(getContext(), MSBLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), MSBServiceGuidActiviy.class);
                    intent.putExtra("from", "bsyy");
                    startActivity(intent);
                }

                break;
            case R.id.msb_main_Wyzx:
                // Wyzx and Wyts open the same screen and differ only in the type extra, "21" or
                // "31"; both send an empty TaskGuid and both require login first.
                if (isLogin()) {
                    intent.setClass(getActivity(), MSBZiXunTouSuActiviy.class);
                    intent.putExtra("type", "21");
                    intent.putExtra("TaskGuid", "");
                    startActivity(intent);
                } else {
                    intent.setClass(getContext(), MSBLoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.msb_main_Wyts:
                if (isLogin()) {
                    intent.setClass(getActivity(), MSBZiXunTouSuActiviy.class);
                    intent.putExtra("type", "31");
                    intent.putExtra("TaskGuid", "");
                    startActivity(intent);
                } else {
                    intent.setClass(getContext(), MSBLoginActivity.class);
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The position can run far past the banner count because the runnable keeps incrementing it.
     * Every lookup therefore takes position modulo the list size: with 4 banners, position 10
     * shows the title of banner 2 and lights dot 2.
     */
    @Override
    public void onPageSelected(int position) {
        currentPos = position;
        bannerTitle.setText(listBanner.get(position % listBanner.size()).PicTitle + "");

        // Each dot is reset to unselected and then the current one is marked, so exactly one dot
        // is lit. This reads the dot image as the first child of each inflated dot layout.
        for (int i = 0; i < llPoint.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) llPoint.getChildAt(i);
            ImageView iv = (ImageView) linearLayout.getChildAt(0);
            iv.setImageResource(R.drawable.msb_main_point);
            if (i == position % listBanner.size()) {
                iv.setImageResource(R.drawable.msb_main_point_selected);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * onResume and onStop bracket the auto-scroll loop, so the pager advances only while the
     * fragment is started.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Paired with removeCallbacks in onStop, so the banner only auto-scrolls while the
        // fragment is visible; a resume without a stop first removes the one already queued.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, DELAY_TIME);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null && runnable != null)
            handler.removeCallbacks(runnable);
    }

    /**
     * Common callback for all four tasks. FrmTaskDealFlow receives the reply as a JsonObject and
     * calls deal, which switches on taskId. The login reply is not handled in deal; it is passed
     * to MSBLoginAction.checkReturn after the flow, with false as its second argument.
     */
    @Override
    public void refresh(final int taskId, final Object obj) {
        new FrmTaskDealFlow((BaseActivity) getActivity(), (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {

            @Override
            public void deal() {
                switch (taskId) {
                    case TaskBannerId:
                        // When at least one banner arrives, the pager gets an adapter that also
                        // holds the pager, one dot per banner is appended to llPoint, and dot 0
                        // and banner 0's title are set to match the pager's first page. An empty
                        // or null result leaves the pager without an adapter.
                        listBanner = MSBMainAction.getXCPicList(obj);
                        if (listBanner != null && listBanner.size() > 0) {
                            MSBMainBannerAdapter adapter = new MSBMainBannerAdapter(getActivity(), listBanner, vpBanner);
                            vpBanner.setAdapter(adapter);
                            for (int i = 0; i < listBanner.size(); i++) {
                                View point = LayoutInflater.from(getActivity()).inflate(R.layout.msb_main_iv_point,
                                        null);
                                if (i == 0) {
                                    ((ImageView) point.findViewById(R.id.ivPoint))
                                            .setImageResource(R.drawable.msb_main_point_selected);
                                }
                                llPoint.addView(point);
                            }
                            if (listBanner != null && listBanner.size() >= 1)
                                bannerTitle.setText(listBanner.get(0).PicTitle + "");
                        }

                        break;
                    case TaskHotServiceId:
                        // Only the first seven entries are shown, since the switch has no case
                        // past 7. A shorter list leaves the remaining tiles as the layout defines
                        // them, and those tiles then show the warning toast when clicked.
                        listHot = MSBMainAction.getHotserviceList(obj);
                        if (listHot != null) {
                            for (int i = 0; i < listHot.size(); i++) {
                                HotserviceModel hotserviceModel = listHot.get(i);
                                switch (i + 1) {
                                    case 1:
                                        tvHot1.setText(hotserviceModel.TaskShortName);
                                        ImageLoader.getInstance().displayImage(hotserviceModel.TaskPicUrl, ivHot1,
                                                options);
                                        break;
                                    case 2:
                                        tvHot2.setText(hotserviceModel.TaskShortName);
                                        ImageLoader.getInstance().displayImage(hotserviceModel.TaskPicUrl, ivHot2,
                                                options);
                                        break;
                                    case 3:
                                        tvHot3.setText(hotserviceModel.TaskShortName);
                                        ImageLoader.getInstance().displayImage(hotserviceModel.TaskPicUrl, ivHot3,
                                                options);
                                        break;
                                    case 4:
                                        tvHot4.setText(hotserviceModel.TaskShortName);
                                        ImageLoader.getInstance().displayImage(hotserviceModel.TaskPicUrl, ivHot4,
                                                options);
                                        break;
                                    case 5:
                                        tvHot5.setText(hotserviceModel.TaskShortName);
                                        ImageLoader.getInstance().displayImage(hotserviceModel.TaskPicUrl, ivHot5,
                                                options);
                                        break;
                                    case 6:
                                        tvHot6.setText(hotserviceModel.TaskShortName);
                                        ImageLoader.getInstance().displayImage(hotserviceModel.TaskPicUrl, ivHot6,
                                                options);
                                        break;
                                    case 7:
                                        tvHot7.setText(hotserviceModel.TaskShortName);
                                        ImageLoader.getInstance().displayImage(hotserviceModel.TaskPicUrl, ivHot7,
                                                options);
                                        break;
                                }

                            }
                        }
                        break;
                    case TaskAreaId:
                        // When areas arrive, a white 16sp label is added to the custom left nav
                        // area. It shows the saved AreaName, or the first area's text when the
                        // saved name is empty.
                        areaArray = MSBBanShiAction.getKindNameList(obj);
                        if (areaArray != null && areaArray.size() > 0) {
                            leftText = new TextView(getActivity());
                            getNbBar().navLeftCustom.setVisibility(View.VISIBLE);
                            if (FrmDBService.getConfigValue(MSBConfigKeys.AreaName).equals("")) {
                                leftText.setText(areaArray.get(0).ItemText);
                            } else {
                                leftText.setText(FrmDBService.getConfigValue(MSBConfigKeys.AreaName));
                            }
                            leftText.setTextColor(Color.WHITE);
                            leftText.setTextSize(16);
                            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                    android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                            leftText.setLayoutParams(layoutParams);
                            leftText.setGravity(Gravity.CENTER);
                            // Left padding of 30 pixels on the nav container; setPadding takes raw
                            // pixels, not dp.
                            getNbBar().navLeftCustom.setPadding(30, 0, 0, 0);
                            getNbBar().navLeftCustom.addView(leftText);
                            // Tapping the label opens the area popup and shows alphaView; the
                            // popup's dismiss listener hides it again.
                            getNbBar().navLeftCustom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 显示PopupWindow
                                    showPopupWindow(v);
                                    alphaView.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        }, null, null, null).dealFlow();
        // Runs after dealFlow for every reply, but acts only on the auto-login reply.
        if (taskId == TaskId_Login) {
            MSBLoginAction.checkReturn(obj, false, getActivity());
        }
    }

    /**
     * 是否已经登陆
     */
    private boolean isLogin() {
        return FrmDBService.getConfigValue(MSBConfigKeys.isLogin).equals("1");
    }

    /**
     * Shows the current area name and a list of all areas below the tapped view. Choosing a row
     * saves its ItemValue as AreaUrl and its ItemText as AreaName, then updates both the nav label
     * and the popup header. The popup stays open after a choice because the row handler does not
     * dismiss it.
     */
    private void showPopupWindow(View view) {

        // 加载popupWindow的布局文件
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.msb_main_pop_window, null);
        final TextView tv = (TextView) contentView.findViewById(R.id.msb_main_current_location);
        tv.setText(leftText.getText());
        ListView list = (ListView) contentView.findViewById(R.id.msb_main_area_listView);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FrmDBService.setConfigValue(MSBConfigKeys.AreaUrl, areaArray.get(position).ItemValue);
                FrmDBService.setConfigValue(MSBConfigKeys.AreaName, areaArray.get(position).ItemText);
                leftText.setText(areaArray.get(position).ItemText);
                tv.setText(areaArray.get(position).ItemText);
            }
        });
        // Falls back to an empty list so the adapter never gets null; this method is reached only
        // from the listener that refresh adds when areas exist.
        if (areaArray == null) {
            areaArray = new ArrayList<TaskKindModel>();
        }
        MSBLocationAdapter locallistviewAdapter = new MSBLocationAdapter(areaArray, getActivity());
        list.setAdapter(locallistviewAdapter);

        // 创建PopupWindow
        final PopupWindow popupWindow = new PopupWindow(contentView, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow可触摸
        popupWindow.setTouchable(true);
        // Hides the overlay that the nav click showed, however the popup is closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                alphaView.setVisibility(View.GONE);
            }
        });
        // Returning false passes every touch on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        // 注意 要是点击外部空白处弹框消息 那么必须给popupWindow设置一个背景色 不然是不起作用的
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Places the popup just below the anchor view, which is the left nav container that was
        // tapped.
        popupWindow.showAsDropDown(view);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Reads the current window attributes, changes only alpha and writes them back, so the
        // other window settings keep their values.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }
}
