/*
 * Checks the information screens that the home screen opens. Each category entry leads to
 * JDWebInfoActivity with its own bar title and rows. The news list pages on scroll and filters by
 * keyword, and a row opens JDWebInfoDetailActivity with its title, time, HTML body and
 * attachments. The fields carry state between helper calls within one test: main is created on the
 * first open and reused, and list always points at the list of the screen opened last, which
 * titles reads.
 */
package com.quaralia.jdsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.jdsb.actys.JDWebInfoActivity;
import com.quaralia.jdsb.actys.JDWebInfoDetailActivity;
import com.quaralia.jdsb.models.InfoListModel;
import com.quaralia.test.AppTest;
import com.quaralia.wssb.actys.MSBAttachListActivity;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.models.AttachFileModel;
import com.quaralia.wssb.v6.jiangdu.R;

import org.junit.Test;

public class InfoTest extends AppTest {

    private MSBMainActivity main;
    private ListView list;

    private JDWebInfoActivity open(int entry) {
        // The home screen is built once per test, so every later entry is clicked on that same
        // instance.
        if (main == null) main = start(MSBMainActivity.class);
        click(main, entry);
        JDWebInfoActivity a = follow(JDWebInfoActivity.class);
        // Replaces the previous screen's list, so titles and the list assertions always refer to
        // the screen opened last.
        list = a.findViewById(R.id.jd_info_lv);
        return a;
    }

    /**
     * Joins the first two characters of each row's title, or + for a row whose adapter item is
     * null; an empty list gives the empty string, and a title shorter than two characters throws.
     */
    private String titles() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            s.append(o == null ? "+" : ((InfoListModel) o).Title.substring(0, 2));
        }
        return s.toString();
    }

    @Test
    public void eachCategoryListsItsItems() {
        int[] entries = {R.id.msb_main_llzxcs, R.id.msb_main_zcfg, R.id.msb_main_tzgg, R.id.msb_main_bmgs};
        String[] bars = {"公共资源", "政策法规", "通知公告", "便民举措公示"};
        // Each string is the row prefixes in order; for example, 关于关于关于 means three rows whose
        // titles each start with 关于.
        String[] rows = {"区人仙女区实", "江苏优化社会", "关于关于关于", "推行延时证照"};
        for (int i = 0; i < entries.length; i++) {
            JDWebInfoActivity a = open(entries[i]);
            assertEquals(bars[i], a.getNbBar().nbTitle.getText().toString());
            assertEquals(rows[i], titles());
        }
    }

    @Test
    public void newsPagesSearchesAndOpensDetail() {
        JDWebInfoActivity a = open(R.id.msb_main_zxxw);
        // The last of the 21 rows, position 20, starts no screen, whether it is tapped by touch or
        // clicked through the adapter.
        assertEquals(21, list.getCount());
        tapLast(list);
        assertNull(started());
        clickRow(list, 20);
        assertNull(started());
        // The keyword is typed but not yet submitted; scrolling to the end then grows the list
        // from 21 to 22 rows.
        type(a, com.quaralia.resource.R.id.etKeyWord, "窗口");
        scrollToEnd(a, list);
        assertEquals(22, list.getCount());
        // Submitting the search replaces the rows with six matches, whose prefixes run 不动, 社保, 中心,
        // 税务, 医保, 婚姻.
        click(a, com.quaralia.resource.R.id.btSearch);
        assertEquals("不动社保中心税务医保婚姻", titles());
        clickRow(list, 0);
        JDWebInfoDetailActivity d = follow(JDWebInfoDetailActivity.class);
        assertEquals("不动产登记窗口推出“交房即发证”", ((TextView) d.findViewById(R.id.jd_web_detail_title)).getText().toString());
        assertEquals("发布时间: 2024-03-29", ((TextView) d.findViewById(R.id.jd_web_detail_time)).getText().toString());
        WebView wv = d.findViewById(R.id.jd_web_detail_wv);
        assertEquals("<p>新建商品房交付即可领取不动产权证书。</p>", shadowOf(wv).getLastLoadDataWithBaseURL().data);
        assertEquals(View.GONE, d.getNbBar().nbRightText.getVisibility());
        // The detail screen is now on top, but these helpers act on the list activity a directly;
        // a keyword with no match empties the list.
        type(a, com.quaralia.resource.R.id.etKeyWord, "没有这条");
        click(a, com.quaralia.resource.R.id.btSearch);
        assertEquals("", titles());
    }

    @Test
    public void detailWithAttachmentsListsThem() {
        open(R.id.msb_main_tzgg);
        // Row 1 of the notice category has two attachments: the bar's right text counts them and
        // opens the attachment list.
        clickRow(list, 1);
        JDWebInfoDetailActivity d = follow(JDWebInfoDetailActivity.class);
        assertEquals("附件(2)", d.getNbBar().nbRightText.getText().toString());
        d.getNbBar().nbRightText.performClick();
        MSBAttachListActivity l = follow(MSBAttachListActivity.class);
        ListView files = l.findViewById(R.id.msb_attach_lv);
        assertEquals(2, files.getCount());
        assertEquals("网上办事大厅操作指南.txt", ((AttachFileModel) files.getAdapter().getItem(0)).AttachFileName);
        assertEquals(View.GONE, l.getNbBar().nbRightText.getVisibility());
    }
}
