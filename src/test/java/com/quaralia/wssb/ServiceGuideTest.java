/*
 * Checks the service-guide screens that list task categories and then tasks. texts() builds each
 * adapter row and collects one TextView's text into a list string, and list() applies it to the
 * names on a task list screen. The tests walk the personal, enterprise and department tabs of one
 * guide screen, and check that replies run late still fill the tab that asked for them. They then
 * walk the four category kinds and the keyword search of the other guide screen.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;

import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.jdsb.actys.JDServiceGuidActivity;
import com.quaralia.test.AppTest;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBServiceGuidActiviy;
import com.quaralia.wssb.actys.MSBShiXiangActivty;
import com.quaralia.wssb.actys.MSBShiXiangTypeActivity;
import com.quaralia.wssb.v6.jiangdu.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ServiceGuideTest extends AppTest {

    @Test
    public void homeGuideTabsOpenFilteredTaskLists() {
        MSBMainActivity m = start(MSBMainActivity.class);
        click(m, R.id.msb_main_llqybs);
        JDServiceGuidActivity g = follow(JDServiceGuidActivity.class);
        GridView gv = g.findViewById(R.id.jd_shixiang_gv);
        // Enterprise categories show first; each tab click replaces the grid, and a row click
        // opens a task list filtered by that row.
        assertEquals("[设立变更, 税务办理, 工程建设]", texts(gv, R.id.msb_type_item_tv));
        clickRow(gv, 2);
        assertEquals("[建筑工程施工许可]", list(follow(MSBShiXiangActivty.class)));
        click(g, R.id.jd_service_gr_tv);
        assertEquals("[户籍证件, 社会保障, 婚育收养, 住房保障]", texts(gv, R.id.msb_type_item_tv));
        clickRow(gv, 0);
        assertEquals("[居民身份证申领, 户口迁移登记, 出生登记]", list(follow(MSBShiXiangActivty.class)));
        click(g, R.id.jd_service_ou_tv);
        // The department tab lists six entries, and the third department's name becomes the title
        // of its task list.
        assertEquals(6, gv.getAdapter().getCount());
        clickRow(gv, 2);
        MSBShiXiangActivty l = follow(MSBShiXiangActivty.class);
        assertEquals("民政局", l.getNbBar().nbTitle.getText().toString());
        assertEquals("[结婚登记, 收养登记, 残疾人生活补贴申请]", list(l));
        click(g, R.id.jd_service_qy_tv);
        assertEquals("[设立变更, 税务办理, 工程建设]", texts(gv, R.id.msb_type_item_tv));
    }

    @Test
    public void repliesFillTheTabTheyWereAskedFor() {
        click(start(MSBMainActivity.class), R.id.msb_main_llqybs);
        JDServiceGuidActivity g = follow(JDServiceGuidActivity.class);
        GridView gv = g.findViewById(R.id.jd_shixiang_gv);
        List<Runnable> held = new ArrayList<>();
        // Every tab request is queued in held and then run in click order; the grid must end on
        // the enterprise tab, the last one clicked, and later clicks on the other tabs still show
        // their own lists.
        BaseTask.executor = held::add;
        int[] tabs = {R.id.jd_service_gr_tv, R.id.jd_service_qy_tv, R.id.jd_service_gr_tv, R.id.jd_service_ou_tv, R.id.jd_service_qy_tv};
        for (int tab : tabs) click(g, tab);
        held.forEach(Runnable::run);
        idle();
        assertEquals("[设立变更, 税务办理, 工程建设]", texts(gv, R.id.msb_type_item_tv));
        click(g, R.id.jd_service_gr_tv);
        assertEquals("[户籍证件, 社会保障, 婚育收养, 住房保障]", texts(gv, R.id.msb_type_item_tv));
        click(g, R.id.jd_service_ou_tv);
        assertEquals(6, gv.getAdapter().getCount());
    }

    @Test
    public void genericGuideWaysFilterByKindAndSearch() {
        MSBMainActivity m = start(MSBMainActivity.class);
        click(m, R.id.msb_main_tab_bs);
        click(m, R.id.msb_main_Bszn);
        MSBServiceGuidActiviy g = follow(MSBServiceGuidActiviy.class);
        ListView ways = g.findViewById(R.id.msb_service_lv);
        click(g, R.id.msb_service_btn2);
        // Parallel arrays for each kind: the expected categories, the category row to click, and
        // the tasks that row must list.
        String[] kinds = {"[设立变更, 税务办理, 工程建设]", "[公安局, 人力资源和社会保障局, 民政局, 市场监督管理局, 税务局, 住房和城乡建设局]",
                "[开办企业, 经营发展, 注销退出]", "[建筑施工, 批发零售, 信息技术]"};
        int[] row = {2, 4, 2, 1};
        String[] tasks = {"[建筑工程施工许可]", "[增值税发票领用]", "[企业注销登记]", "[企业设立登记, 食品经营许可]"};
        for (int i = 0; i < 4; i++) {
            clickRow(ways, i);
            MSBShiXiangTypeActivity t = follow(MSBShiXiangTypeActivity.class);
            // The kind screen takes the clicked way's adapter item as its title.
            assertEquals(ways.getAdapter().getItem(i), t.getNbBar().nbTitle.getText().toString());
            GridView gv = t.findViewById(R.id.msb_shixiang_gv);
            assertEquals(kinds[i], texts(gv, R.id.msb_type_item_tv));
            clickRow(gv, row[i]);
            assertEquals(tasks[i], list(follow(MSBShiXiangActivty.class)));
        }
        click(g, R.id.msb_service_btn1);
        // The search box and button ids come from the shared resource module's R, not this app's.
        type(g, com.quaralia.resource.R.id.etKeyWord, "户口");
        click(g, com.quaralia.resource.R.id.btSearch);
        MSBShiXiangActivty l = follow(MSBShiXiangActivty.class);
        // Searching from the first tab opens a task list titled for personal services that holds
        // only the matching task.
        assertEquals("个人办事", l.getNbBar().nbTitle.getText().toString());
        assertEquals("[户口迁移登记]", list(l));
    }

    private static String list(MSBShiXiangActivty a) {
        return texts(a.findViewById(R.id.msb_shixiang_listview), R.id.msb_search_item_name);
    }

    private static String texts(AbsListView l, int id) {
        List<String> r = new ArrayList<>();
        // Only a ListView has footers to subtract; a GridView counts every adapter item. getView
        // with a null convertView builds each row even when it is off screen.
        int n = l.getAdapter().getCount() - (l instanceof ListView ? ((ListView) l).getFooterViewsCount() : 0);
        for (int i = 0; i < n; i++) {
            r.add(((TextView) l.getAdapter().getView(i, null, l).findViewById(id)).getText().toString());
        }
        return r.toString();
    }
}
