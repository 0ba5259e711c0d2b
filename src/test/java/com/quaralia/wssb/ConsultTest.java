/*
 * Covers submitting consultations (type 21) and complaints (type 31) and the user's own lists of
 * them. main() logs in and opens one tab of the main screen. newest() takes the last value of
 * server.consults as the latest submission, and send() types text, submits it and checks the
 * toast. The tests submit from both entry points and check the refusals for empty and over-long
 * input. They also search and page the own-consultations list, open an answer, see a new question
 * appear after a resume, and check the complaint list.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaralia.jdsb.actys.JDZxTsActivity;
import com.quaralia.test.AppTest;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBOwnZiXunTouSuActivity;
import com.quaralia.wssb.actys.MSBZXTSDetailActivity;
import com.quaralia.wssb.actys.MSBZiXunTouSuActiviy;
import com.quaralia.wssb.models.ZXTSListModel;
import com.quaralia.wssb.v6.jiangdu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ConsultTest extends AppTest {

    private MSBMainActivity main(int tab) {
        login();
        MSBMainActivity a = start(MSBMainActivity.class);
        click(a, tab);
        return a;
    }

    /**
     * Returns the last value in iteration order, or null if the map is empty; this is the latest
     * submission only while the map keeps insertion order.
     */
    private JsonObject newest() {
        JsonObject last = null;
        for (JsonObject c : server.consults.values()) last = c;
        return last;
    }

    private void send(MSBZiXunTouSuActiviy z, String text, String said) {
        type(z, R.id.msb_zixun_et, text);
        click(z, R.id.msb_zixun_btn);
        assertEquals(said, toast());
    }

    @Test
    public void consultAndComplainFromBanShiAndWithTitleFromMine() {
        MSBMainActivity a = main(R.id.msb_main_tab_bs);
        // Each pair is an entry button and the ConsultType it must store; 21 expects the
        // consultation toast and 31 the complaint toast.
        int[][] entries = {{R.id.msb_main_Wyzx, 21}, {R.id.msb_main_Wyts, 31}};
        for (int[] e : entries) {
            click(a, e[0]);
            MSBZiXunTouSuActiviy z = follow(MSBZiXunTouSuActiviy.class);
            send(z, "窗口几点下班？", e[1] == 21 ? "咨询成功" : "投诉成功");
            assertTrue(z.isFinishing());
            JsonObject c = newest();
            // ConsultType is stored as a string, so the int is turned into one by concatenating it
            // with an empty string.
            assertEquals("" + e[1], c.get("ConsultType").getAsString());
            assertEquals("u-zhangsan", c.get("AskerUserGuid").getAsString());
            assertEquals(USER, c.get("AskerLoginId").getAsString());
            assertEquals("窗口几点下班？", c.get("QUESTION").getAsString());
        }
        click(a, R.id.msb_main_tab_mine);
        click(a, R.id.msb_mine_zxts);
        JDZxTsActivity j = follow(JDZxTsActivity.class);
        // Picks the complaint kind on the combined screen, which the stored ConsultType 31 below
        // confirms.
        click(j, R.id.jd_zxts_ts_tv);
        type(j, R.id.jd_zxts_title_content, "态度差");
        type(j, R.id.jd_zxts_content, "窗口人员态度不好");
        // The combined screen submits through its navigation bar's right text; idle() waits for
        // the request and the toast.
        j.getNbBar().nbRightText.performClick();
        idle();
        assertEquals("提交成功", toast());
        assertTrue(j.isFinishing());
        assertEquals("态度差", newest().get("TiTle").getAsString());
        assertEquals("31", newest().get("ConsultType").getAsString());
    }

    @Test
    public void emptyTextEmptyTitleAndOverFiftyCharactersAreRefused() {
        MSBMainActivity a = main(R.id.msb_main_tab_bs);
        int before = server.consults.size();
        click(a, R.id.msb_main_Wyzx);
        MSBZiXunTouSuActiviy z = follow(MSBZiXunTouSuActiviy.class);
        send(z, "", "请输入内容");
        click(a, R.id.msb_main_tab_mine);
        click(a, R.id.msb_mine_zxts);
        JDZxTsActivity j = follow(JDZxTsActivity.class);
        // Ten characters repeated five times give exactly 50; one more character makes 51, which
        // is refused, while exactly 50 is accepted at the end.
        String fifty = "一二三四五六七八九十".repeat(5);
        // Each case is a title and then the content, paired by index with the refusal toast in
        // said.
        String[][] cases = {{"", "内容"}, {"标题", ""}, {"标题", fifty + "多"}};
        String[] said = {"请输入标题", "请输入内容", "内容已超过规定字符"};
        for (int i = 0; i < cases.length; i++) {
            type(j, R.id.jd_zxts_title_content, cases[i][0]);
            type(j, R.id.jd_zxts_content, cases[i][1]);
            j.getNbBar().nbRightText.performClick();
            idle();
            assertEquals(said[i], toast());
        }
        // No refused attempt may reach the server, and neither screen may close.
        assertEquals(before, server.consults.size());
        assertTrue(!z.isFinishing() && !j.isFinishing());
        // The title from the last case is still typed, so only the content changes to exactly 50
        // characters.
        type(j, R.id.jd_zxts_content, fifty);
        j.getNbBar().nbRightText.performClick();
        idle();
        // The complaint kind was not picked this time, and the submission is stored as type 21.
        assertEquals("21", newest().get("ConsultType").getAsString());
        assertEquals(fifty, newest().get("QUESTION").getAsString());
    }

    /**
     * Clicks a mine entry, then builds the screen from the intent that click started and runs it
     * through setup; it returns the controller so the test can pause and resume the screen.
     */
    private ActivityController<MSBOwnZiXunTouSuActivity> mine(int entry) {
        click(main(R.id.msb_main_tab_mine), entry);
        ActivityController<MSBOwnZiXunTouSuActivity> c = Robolectric.buildActivity(MSBOwnZiXunTouSuActivity.class,
                started()).setup();
        idle();
        return c;
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.msb_zixuntousu_listview);
    }

    private static String title(ListView l, int row) {
        return ((ZXTSListModel) l.getItemAtPosition(row)).TiTle;
    }

    @Test
    public void myConsultsSearchOpenAnswerAndAddOne() {
        ActivityController<MSBOwnZiXunTouSuActivity> c = mine(R.id.msb_mine_zx);
        MSBOwnZiXunTouSuActivity o = c.get();
        assertEquals("我的咨询", o.getNbBar().nbTitle.getText().toString());
        assertEquals(3, list(o).getCount());
        type(o, R.id.etKeyWord, "社保");
        click(o, R.id.btSearch);
        assertEquals(1, list(o).getCount());
        assertEquals("社保卡补办要多久？", title(list(o), 0));
        clickRow(list(o), 0);
        MSBZXTSDetailActivity d = follow(MSBZXTSDetailActivity.class);
        assertEquals("回复:\n挂失后补办，一般7个工作日可领取新卡。",
                ((TextView) d.findViewById(R.id.msb_question_answer)).getText().toString());
        // Clears the keyword before adding a question, so the count of four after the reload
        // covers every row.
        type(o, R.id.etKeyWord, "");
        o.getNbBar().nbRightText.performClick();
        MSBZiXunTouSuActiviy z = follow(MSBZiXunTouSuActiviy.class);
        assertEquals("我要咨询", z.getNbBar().nbTitle.getText().toString());
        send(z, "公积金怎么提取？", "咨询成功");
        // Pausing and resuming is what reloads the list; the new question must then be first of
        // four.
        c.pause().resume();
        idle();
        assertEquals(4, list(o).getCount());
        assertEquals("公积金怎么提取？", ((ZXTSListModel) list(o).getItemAtPosition(0)).QUESTION);
    }

    @Test
    public void myConsultsPageOnWithTheSearchedWords() {
        // Adds 22 consultations, c10 to c31, each titled with its number and with ASKDATE minutes
        // equal to i.
        for (int i = 10; i < 32; i++) {
            server.consults.put("c" + i, JsonParser.parseString("{RowGuid:c" + i + ",ConsultType:'21',AskerUserGuid:u-zhangsan,"
                    + "TiTle:窗口" + i + ",QUESTION:问,ASKDATE:'2020-01-01 10:" + i + "'}").getAsJsonObject());
        }
        MSBOwnZiXunTouSuActivity o = mine(R.id.msb_mine_zx).get();
        ListView l = list(o);
        type(o, R.id.etKeyWord, "窗口");
        click(o, R.id.btSearch);
        // ListView.getCount also counts footer views; position 20, the 21st entry, must start no
        // screen when clicked.
        assertEquals(21, l.getCount());
        clickRow(l, 20);
        assertNull(started());
        // The keyword changes without a new search; paging at the end must still use the searched
        // words, so it adds the last matching row, c10, which has the earliest ASKDATE.
        type(o, R.id.etKeyWord, "社保");
        scrollToEnd(o, l);
        assertEquals(22, l.getCount());
        assertEquals("窗口10", title(l, 21));
    }

    @Test
    public void myComplaintsListOnlyComplaintsUnansweredStaysAndNoMatchIsEmpty() {
        MSBOwnZiXunTouSuActivity o = mine(R.id.msb_mine_ts).get();
        assertEquals("我的投诉", o.getNbBar().nbTitle.getText().toString());
        ListView l = list(o);
        assertEquals(2, l.getCount());
        // With only two complaints the list has no load-more footer.
        assertEquals(0, l.getFooterViewsCount());
        assertEquals("申报页面打不开", title(l, 0));
        clickRow(l, 0);
        // An unanswered complaint opens no detail screen.
        assertNull(started());
        type(o, R.id.etKeyWord, "没有这个");
        click(o, R.id.btSearch);
        assertEquals(0, l.getCount());
    }
}
