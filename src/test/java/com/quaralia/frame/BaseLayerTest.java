/*
 * Robolectric tests of the shared base layer, with replies from the AppTest environment. They
 * cover how MOACommonAction judges replies, unpacks lists and builds the request address, and how
 * BaseTask and BaseRequestor move work off the main thread and back. They also cover how
 * FrmTaskDealFlow chooses between callback and toast, and how base screens handle the title bar,
 * loading dialog and action sheet.
 */
package com.quaralia.frame;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaralia.custom.ActionSheet;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.jdsb.actys.JDPingjiaActivity;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.test.AppTest;
import com.quaralia.wssb.actys.MSBSettingActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.models.WindowPhoneModel;
import com.quaralia.wssb.v6.jiangdu.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseLayerTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds a flat JSON object from alternating keys and values, e.g. paras("a", "1", "b", "2")
     * gives {"a":"1","b":"2"}. An odd count throws on the last key.
     */
    private static JsonObject paras(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    @Test
    public void replyStatusAndListParsing() {
        JsonObject good = MOACommonAction.request(paras("UserName", USER, "Password", PASSWORD), "User/userLogin");
        JsonObject refused = MOACommonAction.request(paras("UserName", USER, "Password", "x"), "User/userLogin");
        assertTrue(MOACommonAction.checkReturn(good, true, app));
        // With the second argument false, a refused reply returns false silently; with true, the
        // server's refusal text is toasted.
        assertFalse(MOACommonAction.checkReturn(refused, false, app));
        assertNull(toast());
        assertFalse(MOACommonAction.checkReturn(refused, true, app));
        assertEquals("用户名或密码错误", toast());
        // Null, a non-JSON object, and a JSON object whose only member is a plain ReturnInfo
        // string all fail with the generic network toast.
        for (Object bad : new Object[]{null, "x", JsonParser.parseString("{\"ReturnInfo\":\"1\"}")}) {
            ShadowToast.reset();
            assertFalse(MOACommonAction.checkReturn(bad, true, app));
            assertEquals("网络错误", toast());
        }
        JsonObject windows = MOACommonAction.request(paras("WindowName", "", "CurrentPageIndex", "1", "PageSize", "3"),
                "AuditWindow/GetAuditWindowList");
        // Rows are read from WindowList, each unwrapped from its WindowInfo member; PageSize 3
        // gives three rows.
        List<WindowPhoneModel> list = MOACommonAction.getListDataFromJson(windows, WindowPhoneModel.class, "WindowList", "WindowInfo");
        assertEquals(3, list.size());
        assertFalse(list.get(0).WindowName.isEmpty());
        // An absent list key or a null reply gives an empty list, not null or an exception.
        assertTrue(MOACommonAction.getListDataFromJson(windows, WindowPhoneModel.class, "Nope", "WindowInfo").isEmpty());
        assertTrue(MOACommonAction.getListDataFromJson(null, WindowPhoneModel.class, "WindowList", "WindowInfo").isEmpty());
        // Items lacking the inner key are skipped, so only the first maps: name "a" with size 1
        // makes "a1".
        JsonArray items = JsonParser.parseString("[{\"WindowInfo\":{\"WindowName\":\"a\"}},{\"Other\":{}}]").getAsJsonArray();
        list = JsonUtil.DocumentJson(items, WindowPhoneModel.class, "WindowInfo");
        assertEquals("a1", list.get(0).WindowName + list.size());
    }

    @Test
    public void configDefaultsAndRequestAddress() {
        // The request URL is the AreaUrl config value, a slash, then the method.
        String address = FrmDBService.getConfigValue(MSBConfigKeys.AreaUrl);
        assertEquals(address + "/User/userLogin", MOACommonAction.getMobileOARequestUrl("User/userLogin"));
        // An empty AreaUrl falls back to a built-in base address.
        FrmDBService.setConfigValue(MSBConfigKeys.AreaUrl, "");
        assertEquals("http://203.0.113.10/MobileServiceAPI_JD/A/B", MOACommonAction.getMobileOARequestUrl("A/B"));
        // Port 1 on loopback refuses the connection, and request then returns null instead of
        // throwing.
        FrmDBService.setConfigValue(MSBConfigKeys.AreaUrl, "http://127.0.0.1:1");
        assertNull(MOACommonAction.request(paras(), "User/userLogin"));
    }

    @Test
    public void tasksRunOffTheMainThreadAndReplyOnIt() throws Exception {
        // A real thread pool makes execute run on a worker, so the main-looper check below means
        // something.
        ExecutorService pool = Executors.newCachedThreadPool();
        BaseTask.executor = pool;
        List<Object> seen = Collections.synchronizedList(new ArrayList<>());
        new BaseTask(7, (id, r) -> seen.add(id + ":" + r + ":" + (Looper.myLooper() == Looper.getMainLooper()))) {
            public Object execute() {
                return Looper.myLooper() == Looper.getMainLooper() ? "main" : "worker";
            }
        }.start();
        // A BaseRequestor whose execute throws still calls back, with null as the result.
        new BaseRequestor(r -> seen.add("r:" + r)) {
            public Object execute() {
                throw new IllegalStateException();
            }
        }.start();
        // Polls up to 500 times 10 ms, about 5 s, running idle() each round.
        for (int i = 0; i < 500 && seen.size() < 2; i++) {
            Thread.sleep(10);
            idle();
        }
        // Puts back an executor that runs each task directly on the calling thread, then shuts the
        // pool down.
        BaseTask.executor = Runnable::run;
        pool.shutdown();
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("7:worker:true", "r:null")));
    }

    @Test
    public void dealFlowBranchesAndToasts() {
        MSBSettingActivity a = start(MSBSettingActivity.class);
        List<String> dealt = new ArrayList<>();
        // A null result gets the network toast and no callback.
        new FrmTaskDealFlow(a, null, () -> dealt.add("null"), null, null, null).dealFlow();
        assertEquals("网络错误", toast());
        JsonObject refused = MOACommonAction.request(paras("UserName", USER), "User/userLogin");
        // A login without password is refused: the server's text is toasted and the callback
        // skipped, so only "good" reaches dealt.
        new FrmTaskDealFlow(a, refused, () -> dealt.add("refused"), null, null, null).dealFlow();
        assertEquals("用户名或密码错误", toast());
        ShadowToast.reset();
        new FrmTaskDealFlow(a, MOACommonAction.request(paras("UserName", USER, "Password", PASSWORD), "User/userLogin"),
                () -> dealt.add("good"), null, null, null).dealFlow();
        assertNull(toast());
        assertEquals(Arrays.asList("good"), dealt);
    }

    @Test
    public void baseScreenBarLayoutAndLoading() {
        MSBSettingActivity a = start(MSBSettingActivity.class);
        assertEquals(4, ((ListView) a.findViewById(R.id.msb_setting_activity)).getAdapter().getCount());
        assertEquals("设置", a.getNbBar().nbTitle.getText().toString());
        // Loading is counted: two shows need two hides before the dialog closes.
        a.showLoading();
        a.showLoading();
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        a.hideLoading();
        assertTrue(loading.isShowing());
        a.hideLoading();
        assertFalse(loading.isShowing());
        a.getNbBar().nbBack.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void actionSheetReportsItemAndDismisses() {
        JDPingjiaActivity a = start(JDPingjiaActivity.class);
        TextView myd = a.findViewById(R.id.jd_myd_btn);
        // Taps rows 1 and 3 of the sheet's first content child; each tap must close the sheet and
        // set the button text.
        for (int pick : new int[]{1, 3}) {
            click(a, R.id.jd_myd_btn);
            ActionSheet sheet = (ActionSheet) ShadowDialog.getLatestDialog();
            ViewGroup panel = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
            panel.getChildAt(pick).performClick();
            assertFalse(sheet.isShowing());
            assertEquals("基本满意", myd.getText().toString());
        }
    }
}
