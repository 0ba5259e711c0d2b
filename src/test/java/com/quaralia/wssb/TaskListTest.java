/*
 * Checks the paged task list and the search tab. Each list shows 20 rows plus one footer while
 * more rows remain, and 21 rows with no footer once the last page has loaded. Pull-to-refresh goes
 * back to the first page, and tapping the footer position starts nothing. The search tab swaps the
 * hot list for results, and an empty search swaps the hot list back. assertRows and name read row
 * counts and row titles through the adapter.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.jdsb.actys.JDServiceGuidActivity;
import com.quaralia.test.AppTest;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBShiXiangActivty;
import com.quaralia.wssb.actys.MSBShiXiangDetailActivity;
import com.quaralia.wssb.frags.MSBSearchFragment;
import com.quaralia.wssb.v6.jiangdu.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class TaskListTest extends AppTest {

    @Test
    public void taskListPagesRefreshesAndOpensDetail() {
        MSBMainActivity m = start(MSBMainActivity.class);
        click(m, R.id.msb_main_llgrbs);
        GridView gv = follow(JDServiceGuidActivity.class).findViewById(R.id.jd_shixiang_gv);
        clickRow(gv, 1);
        MSBShiXiangActivty a = follow(MSBShiXiangActivty.class);
        ListView lv = a.findViewById(R.id.msb_shixiang_listview);
        // 20 rows and a footer mean a first page of a longer list. Scrolling to the end then gives
        // 21 rows and no footer, so this list holds 21 tasks in all.
        assertRows(lv, 20, 1);
        scrollToEnd(a, lv);
        assertRows(lv, 21, 0);
        assertEquals("社会保险缴费证明开具", name(lv, 20));
        // No swipe gesture is simulated. Instead, the refresh listener is read from the private
        // mListener field and called directly.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(
                a.findViewById(R.id.msb_shixiang_swipeRefreshLayout), "mListener");
        pull.onRefresh();
        idle();
        // Refreshing drops the second page and restores the footer.
        assertRows(lv, 20, 1);
        // Position 20 is the footer, and tapping it starts no activity.
        clickRow(lv, 20);
        assertNull(started());
        clickRow(lv, 1);
        assertEquals("t02", follow(MSBShiXiangDetailActivity.class).getIntent().getStringExtra("TaskGuid"));
    }

    @Test
    public void searchTabShowsHotSearchesAndRestoresHot() {
        MSBMainActivity m = start(MSBMainActivity.class);
        click(m, R.id.msb_main_tab_search);
        ListView lv = m.findViewById(R.id.msb_search_listview);
        View hot = m.findViewById(R.id.msb_hot_shixiang_tv);
        assertRows(lv, 8, 0);
        assertEquals("居民身份证申领", name(lv, 0));
        click(m, com.quaralia.resource.R.id.btSearch);
        // An empty search before any other search only shows this message and leaves the 8 hot
        // rows in place.
        assertEquals("搜索内容不能为空", toast());
        assertRows(lv, 8, 0);
        type(m, com.quaralia.resource.R.id.etKeyWord, "登记");
        click(m, com.quaralia.resource.R.id.btSearch);
        assertEquals(View.GONE, hot.getVisibility());
        // The search results hide the hot heading and have no footer, because the 9 results fit on
        // one page.
        assertRows(lv, 9, 0);
        assertEquals("城乡居民基本养老保险参保登记", name(lv, 0));
        clickRow(lv, 2);
        assertEquals("t23", follow(MSBShiXiangDetailActivity.class).getIntent().getStringExtra("TaskGuid"));
        type(m, com.quaralia.resource.R.id.etKeyWord, "申");
        click(m, com.quaralia.resource.R.id.btSearch);
        assertRows(lv, 20, 1);
        tapLast(lv);
        clickRow(lv, 20);
        assertNull(started());
        // The box now reads 登记, but that is not searched. Scrolling then gives 21 rows, which
        // means the next page still uses the last searched keyword 申 and not the current text.
        type(m, com.quaralia.resource.R.id.etKeyWord, "登记");
        scrollToEnd((MSBSearchFragment) m.getFragmentManager().findFragmentById(R.id.msb_main_content), lv);
        assertRows(lv, 21, 0);
        type(m, com.quaralia.resource.R.id.etKeyWord, "申");
        click(m, com.quaralia.resource.R.id.btSearch);
        // After a search has been run, an empty search restores the hot list instead of showing
        // the empty-content message.
        type(m, com.quaralia.resource.R.id.etKeyWord, "");
        click(m, com.quaralia.resource.R.id.btSearch);
        assertEquals(View.VISIBLE, hot.getVisibility());
        assertRows(lv, 8, 0);
        assertEquals("居民身份证申领", name(lv, 0));
    }

    private static void assertRows(ListView lv, int rows, int footers) {
        assertEquals(footers, lv.getFooterViewsCount());
        // The adapter count includes footer views, so it equals rows plus footers.
        assertEquals(rows + footers, lv.getAdapter().getCount());
    }

    private static String name(ListView lv, int pos) {
        // getView with a null convertView builds a fresh row for the position, not the row shown
        // on screen.
        return ((TextView) lv.getAdapter().getView(pos, null, lv).findViewById(R.id.msb_search_item_name)).getText().toString();
    }
}
