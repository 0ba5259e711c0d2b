/*
 * Checks the map screen that the home screen's map entry opens. Once the address list loads, the
 * map centres on the first address and shows three markers. A tap on a marker shows an info window
 * with the marker's title, in a text colour readable on the popup. When the server is stopped
 * before the screen opens, the map keeps its initial centre and has no markers, and a network
 * error toast appears.
 */
package com.quaralia.jdsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.quaralia.jdsb.actys.JDMapActivity;
import com.quaralia.test.AppTest;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.v6.jiangdu.R;

import org.junit.Test;

public class MapTest extends AppTest {

    /**
     * A down and an up at the same point with the same event time, so the map sees a tap rather
     * than a drag.
     */
    private static void tap(MapView v, Point p) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y, 0));
    }

    @Test
    public void mapCentresOnFirstAddressAndTapShowsName() {
        click(start(MSBMainActivity.class), R.id.msb_main_dtfw);
        MapView v = follow(JDMapActivity.class).findViewById(R.id.jd_baidu_map);
        BaiduMap map = v.getMap();
        assertEquals(32.4265, map.getMapStatus().target.latitude, 1e-5);
        assertEquals(119.5697, map.getMapStatus().target.longitude, 1e-5);
        assertEquals(3, map.getMarkers().size());
        Marker m = map.getMarkers().get(0);
        assertEquals("江都区政务服务中心", m.getTitle());
        // The map's projection turns the marker's position into screen pixels, so the tap lands on
        // the marker.
        tap(v, map.getProjection().toScreenLocation(m.getPosition()));
        Button name = (Button) map.getInfoWindow().getBitmapDescriptor().getView();
        assertEquals(m.getTitle(), name.getText().toString());
        // Takes the popup's fill colour, which must contrast with the button's text colour by a
        // ratio above 4.5.
        int popup = ((GradientDrawable) name.getBackground()).getColor().getDefaultColor();
        assertTrue(contrast(name.getCurrentTextColor(), popup) > 4.5);
    }

    @Test
    public void failedLoadKeepsDefaultCentre() {
        MSBMainActivity main = start(MSBMainActivity.class);
        // Stopping the server before the entry is clicked makes the address load fail.
        server.stop();
        click(main, R.id.msb_main_dtfw);
        BaiduMap map = ((MapView) follow(JDMapActivity.class).findViewById(R.id.jd_baidu_map)).getMap();
        assertEquals(32.428896, map.getMapStatus().target.latitude, 1e-6);
        assertEquals(0, map.getMarkers().size());
        assertEquals("网络错误", toast());
    }
}
