/*
 * Shows a map centred on a fixed coordinate, fetches a list of locations in the background and
 * places one marker per location, recentring on the first. onCreate initialises the map SDK and
 * inflates the layout. It then prepares the map, marker icon and click handling in initView and
 * starts the fetch. The reply comes back through refresh, which parses each coordinate and adds
 * its overlay. Tapping a marker shows an info window with the marker's title, and tapping that
 * window hides it.
 */
package com.quaralia.jdsb.actys;

import android.os.Bundle;
import android.widget.Button;

import butterknife.InjectView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.jdsb.action.JDMapAction;
import com.quaralia.jdsb.models.JDLocationModel;
import com.quaralia.jdsb.tasks.Task_GetAddressList;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.v6.jiangdu.R;

import java.util.ArrayList;
import java.util.List;

public class JDMapActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack {
    @InjectView(R.id.jd_baidu_map)
    MapView mapView;
    /**
     * Map controller taken from mapView in initView; all camera moves, markers and info windows go
     * through it.
     */
    private BaiduMap mBaiduMap;

    private List<JDLocationModel> dataArray;
    private InfoWindow mInfoWindow;
    /**
     * A single marker icon shared by every marker added in refresh; it is recycled in onDestroy.
     */
    private BitmapDescriptor bdGround;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The map SDK must be initialised before setLayout inflates the layout that holds the
        // MapView.
        SDKInitializer.initialize(getApplicationContext());
        setLayout(R.layout.activity_jdmap);
        getNbBar().setNBTitle("地图服务");

        // initView runs before getData so that dataArray and mBaiduMap already exist when the
        // task's refresh callback arrives.
        initView();
        // 获取数据
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        showLoading();
        // Task id 1 is the value refresh switches on to handle the address list.
        Task_GetAddressList task = new Task_GetAddressList(1, this);
        task.start();
    }

    private void initView() {
        dataArray = new ArrayList<>();

        mBaiduMap = mapView.getMap();

        // 设置地图中心点
        LatLng cenpt = new LatLng(32.428896, 119.586035);
        // This view is shown only until the data arrives; refresh moves the camera to the first
        // location at the same zoom of 19.
        MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(19).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);

        // 定制marker
        bdGround = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // 创建InfoWindow展示的view
                Button button = new Button(getApplicationContext());
                button.setBackgroundResource(R.drawable.popup);
                // The text comes from the title set on each marker in refresh, so the popup shows
                // that location's name.
                button.setText(marker.getTitle());

                // 定义用于显示该InfoWindow的坐标点
                LatLng ll = marker.getPosition();
                InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        mBaiduMap.hideInfoWindow();
                    }
                };
                // 创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
                mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), ll, -90, listener);

                // 显示InfoWindow
                mBaiduMap.showInfoWindow(mInfoWindow);
                // Returning true marks the marker click as handled.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView needs the activity lifecycle forwarded to it; the shared icon is released
        // only after the map is torn down.
        mapView.onDestroy();
        bdGround.recycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void refresh(int taskID, Object obj) {
        // The loading indicator is hidden whether or not checkReturn accepts the reply.
        hideLoading();
        if (MOACommonAction.checkReturn(obj, true, this)) {
            switch (taskID) {
                case 1:
                    dataArray.addAll(JDMapAction.getLocationList(obj));

                    for (int i = 0; i < dataArray.size(); i++) {

                        JDLocationModel item = dataArray.get(i);

                        // Coordinates arrive as strings and are parsed with Float.valueOf, so a
                        // non-numeric value throws NumberFormatException. Latitude comes first, as
                        // LatLng expects.
                        LatLng point = new LatLng(Float.valueOf(item.Latitude), Float.valueOf(item.Longitude));

                        // Only the first location recentres the map; with three items, for
                        // example, the camera moves once, to item 0, and three markers are added.
                        if (0 == i) {
                            // 重新设置地图中心点
                            MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(19).build();
                            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                            mBaiduMap.setMapStatus(mMapStatusUpdate);
                        }

                        // 添加标注覆盖层
                        OverlayOptions option = new MarkerOptions().position(point).icon(bdGround).title(item.OUName);
                        mBaiduMap.addOverlay(option);
                    }
                    break;
            }
        }
    }

}
