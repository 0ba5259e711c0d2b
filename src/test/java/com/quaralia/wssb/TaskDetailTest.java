/*
 * Drives the task detail screen end to end. The first test opens a detail from the search tab and
 * walks its tabs: base info, materials, conditions and FAQ. On each tab it checks that the detail
 * keeps its own title bar. It also checks that a repeated template download reuses the file
 * already on disk. The second test opens details by task guid and checks the three ways the apply
 * button refuses. The tests share no state.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.quaralia.test.AppTest;
import com.quaralia.wssb.actys.MSBLoginActivity;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBShiXiangDetailActivity;
import com.quaralia.wssb.actys.MSBShiXiangQusetionActivity;
import com.quaralia.wssb.v6.jiangdu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class TaskDetailTest extends AppTest {

    @Test
    public void detailShowsTabsDownloadsTemplateAndOpensFaq() throws Exception {
        MSBMainActivity m = start(MSBMainActivity.class);
        click(m, R.id.msb_main_tab_search);
        // Row 4 of the search list has to be the task whose base info is asserted below, so
        // reordering that list changes which detail opens.
        clickRow(m.findViewById(R.id.msb_search_listview), 4);
        MSBShiXiangDetailActivity d = follow(MSBShiXiangDetailActivity.class);
        hasBar(d);
        assertEquals("企业设立登记", text(d, R.id.sx_baseinfo_title));
        assertEquals("市场监督管理局", text(d, R.id.sx_baseinfo_bm));
        assertEquals("3个工作日", text(d, R.id.sx_baseinfo_blsx));
        click(d, R.id.spzn_sx_sbcl);
        hasBar(d);
        ListView lv = d.findViewById(R.id.sx_material_lv);
        assertEquals(3, lv.getAdapter().getCount());
        // The first download must create the file, and its content starts with the template's
        // title.
        File f = download(lv);
        assertEquals("企业登记申请书.doc", f.getName());
        assertTrue(new String(Files.readAllBytes(f.toPath()), "UTF-8").startsWith("企业登记申请书"));
        // The modification time is set to a known value of 1000, then the download is repeated.
        // The same file comes back with its time unchanged, which shows that the existing file is
        // opened rather than written again.
        f.setLastModified(1000);
        assertEquals(f, download(lv));
        assertEquals(1000, f.lastModified());
        // The latest dialog is kept so the next tap can be checked against it.
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // Row 1's download button brings up no new dialog, so the latest dialog is still the sheet
        // from row 0.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.sx_material_download).performClick();
        assertSame(sheet, ShadowDialog.getLatestDialog());
        click(d, R.id.spzn_sx_sbtj);
        hasBar(d);
        WebView wv = d.findViewById(R.id.sx_condition_wv);
        // The conditions tab fills its WebView through loadDataWithBaseURL, and the HTML holds the
        // task name as an h4 heading.
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("<h4>企业设立登记</h4>"));
        click(d, R.id.spzn_sx_cjwt);
        hasBar(d);
        clickRow(d.findViewById(R.id.sx_question_lv), 0);
        MSBShiXiangQusetionActivity q = follow(MSBShiXiangQusetionActivity.class);
        assertEquals("可以在网上申报吗？", text(q, R.id.question_name));
        assertTrue(text(q, R.id.question_answer).startsWith("回答:\n支持网上申报的事项"));
        // The back button on the detail's bar is tapped even though the question screen was
        // started on top of the detail, and that tap finishes the detail.
        bar(d).nbBack.performClick();
        assertTrue(d.isFinishing());
    }

    /** The detail's own bar, on every tab: its title and 返回. */
    private static void hasBar(MSBShiXiangDetailActivity d) {
        assertEquals("事项服务指南", bar(d).nbTitle.getText().toString());
        assertEquals(View.VISIBLE, bar(d).nbBack.getVisibility());
    }

    @Test
    public void applyRefusesLoggedOutWrongTypeAndOfflineTasks() {
        MSBShiXiangDetailActivity d = detail("t29");
        click(d, R.id.spzn_sx_sb);
        // When no one is logged in, applying starts the login screen instead of showing a message.
        assertEquals(MSBLoginActivity.class.getName(), started().getComponent().getClassName());
        login();
        // After login, the same task t29 is refused with a different message than the one t25 gets
        // below.
        click(d, R.id.spzn_sx_sb);
        assertEquals("当前用户不能申报此事项", toast());
        click(detail("t25"), R.id.spzn_sx_sb);
        assertEquals("此事项不能申报", toast());
    }

    private static MSBShiXiangDetailActivity detail(String guid) {
        // The detail reads its task from the TaskGuid extra only, so the intent needs no other
        // data.
        return start(MSBShiXiangDetailActivity.class, new Intent().putExtra("TaskGuid", guid));
    }

    /** Taps the first row's template download and its 空白表格 item; returns the file opened. */
    private static File download(ListView lv) {
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.sx_material_download).performClick();
        // The sheet is found by position: the first child of the content view, then that child's
        // first item. If the layout order of the sheet changes, this lookup breaks.
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) sheet.getChildAt(0)).getChildAt(0).performClick();
        idle();
        Intent i = started();
        // The downloaded file is handed on in an ACTION_VIEW intent, and its path is taken from
        // that intent's data URI.
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        return new File(i.getData().getPath());
    }
}
