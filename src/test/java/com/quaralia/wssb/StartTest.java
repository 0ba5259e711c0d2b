/*
 * Checks the main screen at start-up and the screens its buttons and tabs open. opens() clicks a
 * view, takes the intent that started and compares its target class and, if asked, one string
 * extra. scan() answers the capture screen's camera request with a result and an optional bitmap,
 * and qr() draws a 200 by 200 QR code for it. The tests cover login with stored credentials and
 * the banner, the home shortcuts, the web page, and the service tab with its login-gated entries.
 * They also cover toasts without a server, tab titles and login state, the hall and the lobby, and
 * QR scanning.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.jdsb.actys.*;
import com.quaralia.test.AppTest;
import com.quaralia.wssb.actys.*;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.qr.CaptureActivity;
import com.quaralia.wssb.v6.jiangdu.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Map;

public class StartTest extends AppTest {

    @Test
    public void startShowsBannersAndLogsInWithStoredCredentials() {
        // With isLogin, loginId and password stored before the start, the main screen logs in by
        // itself and stores the user's guid as userGuid.
        FrmDBService.setConfigValue(MSBConfigKeys.isLogin, "1");
        FrmDBService.setConfigValue(MSBConfigKeys.loginId, USER);
        FrmDBService.setConfigValue(MSBConfigKeys.password, PASSWORD);
        MSBMainActivity a = start(MSBMainActivity.class);
        // The started screen is published in the static activity field.
        assertTrue(MSBMainActivity.activity == a);
        ViewPager banner = a.findViewById(R.id.msb_main_vpBanner);
        assertTrue(banner.getAdapter().getCount() > 0);
        assertEquals("江都区政务服务中心", text(a, R.id.msb_main_bannerTitle));
        assertEquals("u-zhangsan", FrmDBService.getConfigValue(MSBConfigKeys.userGuid));
        // Moving to page 4 changes the title; after five seconds of main-looper time the banner
        // has moved on to another page by itself.
        banner.setCurrentItem(4);
        assertEquals("“不见面审批”全面推行", text(a, R.id.msb_main_bannerTitle));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("企业开办一日办结", text(a, R.id.msb_main_bannerTitle));
    }

    @Test
    public void homeShortcutsOpenTheirScreens() {
        MSBMainActivity a = start(MSBMainActivity.class);
        int[] ids = { R.id.msb_main_llgrbs, R.id.msb_main_llqybs, R.id.msb_main_llbmfw, R.id.msb_main_llzxcs,
                R.id.msb_main_fwzn, R.id.msb_main_zxdh, R.id.msb_main_zxjj, R.id.msb_main_zcfg, R.id.msb_main_tzgg,
                R.id.msb_main_bsjd, R.id.msb_main_zxts, R.id.msb_main_dtfw, R.id.msb_main_zxxw };
        Class<?>[] cs = { JDServiceGuidActivity.class, JDServiceGuidActivity.class, JDServiceGuidActivity.class,
                JDWebInfoActivity.class, JDServiceGuidActivity.class, MSBWindowPhoneActivity.class,
                MSBHallActivity.class, JDWebInfoActivity.class, JDWebInfoActivity.class, MSBMyApplyListActivity.class,
                MSBWebActivity.class, JDMapActivity.class, JDWebInfoActivity.class };
        // Indexed like ids and cs; a null entry means the from extra must be absent.
        String[] from = { null, "qy", "ou", "公共资源", null, null, null, "政策法规", "通知公告", null, null, null, "中心新闻" };
        for (int i = 0; i < ids.length; i++) {
            opens(a, ids[i], cs[i], "from", from[i]);
        }
    }

    @Test
    public void webPageShowsTitleAndLoadsUrl() {
        click(start(MSBMainActivity.class), R.id.msb_main_zxts);
        MSBWebActivity w = follow(MSBWebActivity.class);
        assertEquals("咨询投诉", w.getNbBar().nbTitle.getText().toString());
        assertEquals("http://portal.example/bsdt/zxzx.asp#zxzx",
                shadowOf((WebView) w.findViewById(R.id.msb_web_webview)).getLastLoadedUrl());
    }

    @Test
    public void bsTabOpensHotServicesEntriesAndLoginGatedOnes() {
        MSBMainActivity a = start(MSBMainActivity.class);
        click(a, R.id.msb_main_tab_bs);
        int[] hot = { R.id.msb_main_llQysl, R.id.msb_main_llSwdj, R.id.msb_main_llGrqz, R.id.msb_main_llJydj,
                R.id.msb_main_llShbx, R.id.msb_main_llGjj, R.id.msb_main_llQyns };
        // Each hot service opens the task detail screen with its own fixed TaskGuid.
        String[] guids = { "t22", "t08", "t04", "t25", "t29", "t32", "t33" };
        for (int i = 0; i < hot.length; i++) {
            opens(a, hot[i], MSBShiXiangDetailActivity.class, "TaskGuid", guids[i]);
        }
        assertEquals("身份证", text(a, R.id.msb_main_tvHot1));
        opens(a, R.id.msb_main_Bszn, MSBServiceGuidActiviy.class, "from", null);
        opens(a, R.id.msb_main_llMore, MSBServiceGuidActiviy.class, "from", null);
        opens(a, R.id.msb_main_Ckdh, MSBWindowPhoneActivity.class, null, null);
        opens(a, R.id.msb_main_Bsrs, MSBBsrsLobbyActivity.class, null, null);
        opens(a, R.id.msb_main_Dtjj, MSBHallActivity.class, null, null);
        opens(a, R.id.msb_main_Bsjd, MSBMyApplyListActivity.class, null, null);
        // Logged out, these three entries open the login screen; after login they open booking
        // with from set to bsyy, consultation with type 21 and complaint with type 31.
        int[] gated = { R.id.msb_main_Bsyy, R.id.msb_main_Wyzx, R.id.msb_main_Wyts };
        for (int id : gated) {
            opens(a, id, MSBLoginActivity.class, null, null);
        }
        login();
        opens(a, R.id.msb_main_Bsyy, MSBServiceGuidActiviy.class, "from", "bsyy");
        opens(a, R.id.msb_main_Wyzx, MSBZiXunTouSuActiviy.class, "type", "21");
        opens(a, R.id.msb_main_Wyts, MSBZiXunTouSuActiviy.class, "type", "31");
    }

    @Test
    public void hotServicesWithoutServerToastInsteadOfOpening() {
        // With AreaUrl set to port 1 on the loopback address no server answers, so loading the
        // service tab toasts a network error and a hot service toasts a data error instead of
        // opening.
        FrmDBService.setConfigValue(MSBConfigKeys.AreaUrl, "http://127.0.0.1:1");
        MSBMainActivity a = start(MSBMainActivity.class);
        click(a, R.id.msb_main_tab_bs);
        assertEquals("网络错误", toast());
        click(a, R.id.msb_main_llQysl);
        assertEquals("数据存在错误", toast());
        assertNull(started());
    }

    @Test
    public void tabsAndMineFollowLoginState() {
        MSBMainActivity a = start(MSBMainActivity.class);
        int[] tabs = { R.id.msb_main_tab_home, R.id.msb_main_tab_bs, R.id.msb_main_tab_search, R.id.msb_main_tab_mine };
        // The first two tabs share the app title and show the right bar button; search and mine
        // hide it.
        String[] titles = { a.getString(R.string.main_title), a.getString(R.string.main_title), "事项搜索", "我的" };
        for (int i = 0; i < tabs.length; i++) {
            click(a, tabs[i]);
            assertEquals(titles[i], bar(a).nbTitle.getText().toString());
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, bar(a).nbRight.getVisibility());
        }
        assertEquals("登录", text(a, R.id.msb_mine_name));
        // Logged out, every one of these mine entries leads to login, while settings still opens
        // directly.
        int[] ids = { R.id.msb_mine_name, R.id.msb_mine_bj, R.id.msb_mine_yy, R.id.msb_mine_zx, R.id.msb_mine_ts,
                R.id.msb_mine_zxts };
        for (int id : ids) {
            opens(a, id, MSBLoginActivity.class, null, null);
        }
        opens(a, R.id.msb_mine_sz, MSBSettingActivity.class, null, null);
        login();
        click(a, R.id.msb_main_tab_home);
        assertEquals(View.VISIBLE, bar(a).nbRight.getVisibility());
        click(a, R.id.msb_main_tab_mine);
        assertEquals("张三", text(a, R.id.msb_mine_name));
        opens(a, R.id.msb_mine_bj, MSBMyApplyListActivity.class, null, null);
        opens(a, R.id.msb_mine_yy, MSBOwnAppointmentActivity.class, null, null);
        opens(a, R.id.msb_mine_zx, MSBOwnZiXunTouSuActivity.class, "type", "21");
        opens(a, R.id.msb_mine_ts, MSBOwnZiXunTouSuActivity.class, "type", "31");
        opens(a, R.id.msb_mine_zxts, JDZxTsActivity.class, null, null);
    }

    @Test
    public void hallAndLobbyShowIntroductionAndPeopleWaiting() {
        MSBMainActivity a = start(MSBMainActivity.class);
        click(a, R.id.msb_main_zxjj);
        MSBHallActivity h = follow(MSBHallActivity.class);
        assertEquals(h.getString(R.string.msb_hall_intro), text(h, R.id.msb_hall_text));
        click(a, R.id.msb_main_tab_bs);
        click(a, R.id.msb_main_Bsrs);
        MSBBsrsLobbyActivity l = follow(MSBBsrsLobbyActivity.class);
        ListView list = l.findViewById(R.id.msb_bsrs_lv);
        // The lobby lists 22 windows; row 1 is built with getView and must show its name and a
        // waiting count of 5.
        assertEquals(22, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("出入境窗口", ((TextView) row.findViewById(R.id.msb_bsrs_item_name)).getText().toString());
        assertEquals("等候 5 人", ((TextView) row.findViewById(R.id.msb_bsrs_item_num)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrScanOpensWebPageShowsTextOrToasts() throws Exception {
        MSBMainActivity a = start(MSBMainActivity.class);
        assertWordOn(bar(a).nbRight, a.getResources().getColor(R.color.daoqilan));
        bar(a).nbRight.performClick();
        CaptureActivity c = follow(CaptureActivity.class);
        // A text QR shows its text on the capture screen, and a blank bitmap toasts that no code
        // was found. A URL QR opens the web page with that URL and closes the capture screen, and
        // a cancelled capture closes it too. Each rescan first clicks again to issue a new camera
        // request.
        scan(c, Activity.RESULT_OK, qr("江都区政务服务中心 窗口A01"));
        assertEquals("江都区政务服务中心 窗口A01", text(c, R.id.msb_capture_result));
        click(c, R.id.msb_capture_again);
        scan(c, Activity.RESULT_OK, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertEquals("未识别到二维码", toast());
        click(c, R.id.msb_capture_again);
        scan(c, Activity.RESULT_OK, qr("http://127.0.0.1/guide?id=t22"));
        MSBWebActivity w = follow(MSBWebActivity.class);
        assertEquals("http://127.0.0.1/guide?id=t22",
                shadowOf((WebView) w.findViewById(R.id.msb_web_webview)).getLastLoadedUrl());
        assertTrue(c.isFinishing());
        click(a, R.id.msb_main_tab_bs);
        bar(a).nbRight.performClick();
        CaptureActivity c2 = follow(CaptureActivity.class);
        scan(c2, Activity.RESULT_CANCELED, null);
        assertTrue(c2.isFinishing());
    }

    /**
     * Takes the next startActivityForResult intent, checks that it is an image-capture request,
     * and answers it with the bitmap in the data extra, or with no intent when bmp is null; idle()
     * lets the result handler run.
     */
    private static void scan(CaptureActivity c, int result, Bitmap bmp) {
        ShadowActivity s = shadowOf(c);
        Intent camera = s.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        s.receiveResult(camera, result, bmp == null ? null : new Intent().putExtra("data", bmp));
        idle();
    }

    /**
     * QRCodeWriter returns a 200 by 200 BitMatrix, and each set bit becomes a black pixel and each
     * clear bit a white one; the UTF-8 hint lets the text hold Chinese characters.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200,
                Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    /**
     * If the click starts nothing, started() gives null and the check fails on getComponent; a
     * null key skips the extra check, and a null value asserts that the extra is absent.
     */
    private static void opens(Activity a, int id, Class<?> c, String key, String value) {
        click(a, id);
        Intent it = started();
        assertEquals(c.getName(), it.getComponent().getClassName());
        if (key != null) {
            assertEquals(value, it.getStringExtra(key));
        }
    }
}
