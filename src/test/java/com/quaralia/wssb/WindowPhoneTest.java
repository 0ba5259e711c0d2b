/*
 * Checks the window phone screen. Its list is read back as one character per row by letters(): the
 * row's sortLetters, or + for an item that is not a window. A touch on the side bar jumps the
 * list, and scrolling loads a second page that is merged into sorted order. A row with a number
 * offers a call dialog. Searches filter the list, and an empty search refills it. open() sets the
 * shared fields and must run before the other helpers.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.ListView;

import com.quaralia.mobileoa.utils.SideBar;
import com.quaralia.test.AppTest;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBWindowPhoneActivity;
import com.quaralia.wssb.models.WindowPhoneModel;
import com.quaralia.wssb.v6.jiangdu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WindowPhoneTest extends AppTest {

    /**
     * The activity and list are set by open(), and they stay null until it runs.
     */
    private MSBWindowPhoneActivity a;
    private ListView list;

    private void open() {
        click(start(MSBMainActivity.class), R.id.msb_main_zxdh);
        a = follow(MSBWindowPhoneActivity.class);
        list = a.findViewById(R.id.msb_window_listview);
    }

    private String letters() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            // An item that is not a WindowPhoneModel, such as the footer, shows up as +.
            s.append(o instanceof WindowPhoneModel ? ((WindowPhoneModel) o).sortLetters : "+");
        }
        return s.toString();
    }

    private void search(String keyword) {
        type(a, com.quaralia.resource.R.id.etKeyWord, keyword);
        click(a, com.quaralia.resource.R.id.btSearch);
    }

    @Test
    public void windowsSortJumpSearchPageAndCall() {
        open();
        // There are 20 windows plus one extra item.
        assertEquals("BCFGGHHJMQSSSSSTYZZZ+", letters());
        SideBar bar = a.findViewById(R.id.msb_window_show_sidrbar);
        // The touch lands at the centre of the band at index 18 when the bar's height is split
        // into 27 equal bands.
        float y = bar.getHeight() * 18.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        idle();
        // Position 10 is the first S row in the letters above.
        assertEquals(10, list.getFirstVisiblePosition());
        type(a, com.quaralia.resource.R.id.etKeyWord, "社保");
        // 社保 is typed but not searched. The next page comes in unfiltered: there are now 22
        // windows, with E sorted in between C and F rather than appended at the end.
        scrollToEnd(a, list);
        assertEquals("BCEFGGHHJMQSSSSSTYZZZ#", letters());
        int hj = 6;
        assertEquals("户籍办理窗口", ((WindowPhoneModel) list.getAdapter().getItem(hj)).WindowName);
        clickRow(list, hj);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the dialog is the number itself, and choosing it places the call.
        assertEquals("0514-86221002", d.getListView().getAdapter().getItem(1));
        d.getListView().performItemClick(null, 1, 1);
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent uses ACTION_CALL with a tel: URI built from that number.
        assertEquals("tel:0514-86221002", call.getDataString());
        search("社保");
        // Searching 社保 leaves two rows, both sorted under S.
        assertEquals("SS", letters());
    }

    @Test
    public void rowWithoutNumberAndSearchRefillingTheList() {
        open();
        search("自助");
        // The only result sorts under # and has no footer after it.
        assertEquals("#", letters());
        clickRow(list, 0);
        // Tapping that row opens no AlertDialog, unlike the numbered row in the other test.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        search("");
        // An empty search refills the list with the same first page seen at open.
        assertEquals("BCFGGHHJMQSSSSSTYZZZ+", letters());
    }
}
