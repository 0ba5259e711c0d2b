/*
 * Checks the list of the logged-in user's applications that the main screen opens. It covers
 * paging 20 rows at a time behind a load-more footer, keyword search, swipe deletion that only
 * editable items allow, and which screen a row opens depending on its state. open() sets touch
 * mode before logging in and starting the main screen. rows() subtracts footer views from the
 * adapter count so that only data rows are counted.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.jdsb.actys.JDBJDetailActivity;
import com.quaralia.jdsb.actys.JDShenBaoFirstActivity;
import com.quaralia.test.AppTest;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBMyApplyListActivity;
import com.quaralia.wssb.models.MyApplyListModel;
import com.quaralia.wssb.v6.jiangdu.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class MyApplyTest extends AppTest {

    private MSBMyApplyListActivity open() {
        // Set before any screen starts, so every screen in the test is created in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        login();
        click(start(MSBMainActivity.class), R.id.msb_main_bsjd);
        return follow(MSBMyApplyListActivity.class);
    }

    private static int rows(ListView lv) {
        return lv.getAdapter().getCount() - lv.getFooterViewsCount();
    }

    private static String guid(ListView lv, int i) {
        return ((MyApplyListModel) lv.getItemAtPosition(i)).ProjectGuid;
    }

    @Test
    public void listShowsOwnProjectsSearchesAndPages() {
        MSBMyApplyListActivity a = open();
        ListView lv = a.findViewById(R.id.bsjd_lv);
        // The first page holds 20 rows plus one footer, and position 20 is that footer.
        assertEquals(20, rows(lv));
        assertEquals(1, lv.getFooterViewsCount());
        clickRow(lv, 20);
        assertEquals("p01", guid(lv, 0));
        assertEquals("编辑中", ((TextView) lv.getChildAt(0).findViewById(R.id.bsjd_item_status)).getText().toString());
        // Scrolling to the end loads the last 2 rows, making 22, then shows the no-more-data toast
        // and removes the footer.
        scrollToEnd(a, lv);
        assertEquals(22, rows(lv));
        assertEquals("没有更多数据!", toast());
        assertEquals(0, lv.getFooterViewsCount());
        // Every loaded project must belong to the logged-in user in the server's map.
        for (int i = 0; i < 22; i++) {
            assertEquals("u-zhangsan", server.projects.get(guid(lv, i)).get("UserGuid").getAsString());
        }
        type(a, R.id.etKeyWord, "养老");
        click(a, R.id.btSearch);
        assertEquals(4, rows(lv));
        for (int i = 0; i < 4; i++) {
            assertTrue(((MyApplyListModel) lv.getItemAtPosition(i)).TaskName.contains("养老"));
        }
    }

    /**
     * NATIVE graphics mode makes Robolectric draw real pixels, which the colour check on the swipe
     * menu's icon needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void swipeDeleteRefusesSubmittedAndDeletesEditableAfterConfirm() {
        ListView lv = open().findViewById(R.id.bsjd_lv);
        // Each row is a ViewGroup whose second child holds the swipe menu; its first icon is
        // checked against the red rgb(0xF9, 0x3F, 0x25).
        ViewGroup menu = (ViewGroup) ((ViewGroup) lv.getChildAt(0)).getChildAt(1);
        assertWordOn((ImageView) menu.getChildAt(0), Color.rgb(0xF9, 0x3F, 0x25));
        assertEquals("p03", guid(lv, 2));
        // p03 at position 2 cannot be deleted, so it gets a toast and stays on the server; p01 at
        // position 0 is deleted after the confirmation, which moves p02 to the top and leaves 19
        // rows.
        swipeMenu(lv, 2);
        assertEquals("此办件不能删除", toast());
        assertTrue(server.projects.containsKey("p03"));
        swipeMenu(lv, 0);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("删除成功", toast());
        assertFalse(server.projects.containsKey("p01"));
        assertEquals("p02", guid(lv, 0));
        assertEquals(19, rows(lv));
    }

    @Test
    public void editableRowReopensStepOneOtherOpensDetail() {
        ListView lv = open().findViewById(R.id.bsjd_lv);
        // Row 1, p02, is editable and restarts the first application step with its ProjectGuid and
        // from set to banjian; row 4 opens the detail screen with its task name.
        clickRow(lv, 1);
        Intent i = started();
        assertEquals(JDShenBaoFirstActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("p02", i.getStringExtra("ProjectGuid"));
        assertEquals("banjian", i.getStringExtra("from"));
        clickRow(lv, 4);
        JDBJDetailActivity d = follow(JDBJDetailActivity.class);
        assertEquals("城乡居民基本养老保险参保登记",
                ((TextView) d.findViewById(R.id.jd_banjian_title)).getText().toString());
    }
}
