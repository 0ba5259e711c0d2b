package com.quaralia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.frame.core.controls.NbBar;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.wssb.action.MSBLoginAction;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.task.Task_userLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.BusinessServer;

/**
 * Base of the job tests: a fresh server stand-in on a free port per test, the app's settings
 * pointed at it, and tasks run in line so that idling the main looper hands their replies over.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** A seeded personal user of the stand-in. */
    public static final String USER = "zhangsan";
    public static final String PASSWORD = "123456";

    protected BusinessServer server;

    @Before
    public void startServer() {
        server = new BusinessServer();
        String address = "http://127.0.0.1:" + server.start("127.0.0.1", 0);
        FrmDBService.setConfigValue(MSBConfigKeys.AreaUrl, address);
        FrmDBService.setConfigValue("FrmConfigKeys_platformUrl", address);
        BaseTask.executor = Runnable::run;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs the seeded user in through the app's own login task and action. */
    protected void login() {
        Task_userLogin task = new Task_userLogin(0, (id, reply) -> MSBLoginAction.checkReturn(reply, true,
                RuntimeEnvironment.getApplication()));
        task.UserName = USER;
        task.Password = PASSWORD;
        task.start();
        idle();
    }

    protected static <T extends Activity> T start(Class<T> c) {
        return start(c, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
        idle();
        return a;
    }

    /** Runs everything posted to the main looper, replies included. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Scrolls the list to its last row and tells the screen that the scroll stopped there. */
    protected static void scrollToEnd(AbsListView.OnScrollListener screen, ListView list) {
        list.setSelection(list.getCount() - 1);
        idle();
        list.layout(0, 0, list.getWidth(), list.getHeight());
        screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
    }

    protected static void clickRow(AbsListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        idle();
    }

    /** Scrolls the list's last row (a footer, if it has one) into view and taps it: touch down and up. */
    protected static void tapLast(ListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View last = list.getChildAt(list.getChildCount() - 1);
        float x = last.getWidth() / 2f, y = last.getTop() + last.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The one navigation bar that the screen shows; fails when it shows none or more. */
    protected static NbBar bar(Activity a) {
        List<NbBar> shown = new ArrayList<>();
        bars(a.getWindow().getDecorView(), shown);
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    private static void bars(View v, List<NbBar> shown) {
        if (v instanceof NbBar && v.isShown()) {
            shown.add((NbBar) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) bars(((ViewGroup) v).getChildAt(i), shown);
        }
    }

    /**
     * The icon (drawn natively) is a shape that stands apart from the colour behind it and carries
     * a word that reads on it.
     */
    protected static void assertWordOn(ImageView icon, int behind) {
        Bitmap b = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        int fill = b.getPixel(3, b.getHeight() / 2);
        assertTrue(contrast(fill, behind) > 2);
        boolean word = false;
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                word |= Color.alpha(b.getPixel(x, y)) == 255 && contrast(b.getPixel(x, y), fill) > 4.5;
            }
        }
        assertTrue(word);
    }

    /** The contrast ratio of two colours, 1 (none) to 21. */
    protected static double contrast(int a, int b) {
        double x = Color.luminance(a) + 0.05, y = Color.luminance(b) + 0.05;
        return Math.max(x, y) / Math.min(x, y);
    }

    /** Swipes row i of a swipe-menu list to the left and taps the first item of its menu. */
    protected static void swipeMenu(ListView list, int i) {
        ViewGroup row = (ViewGroup) list.getChildAt(i - list.getFirstVisiblePosition());
        float x = row.getWidth() * 0.8f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x - 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, x - 150, y, 0));
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        idle();
    }

    /** Opens the next screen that the app asked for, checking that it is of class c. */
    protected static <T extends Activity> T follow(Class<T> c) {
        Intent intent = started();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return start(c, intent);
    }

    /** The next activity start that the app asked for and no test took yet, or null. */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
