/*
 * Checks the application detail screen against the local business server. Each test reaches
 * JDBJDetailActivity in one of two ways: through the home screen's list of my applications, or by
 * starting it directly with a ProjectGuid extra. It then reads the fields, which rows are visible
 * and the navigation bar's right text. The rating test goes from the detail screen to the rating
 * screen and submits a rating. It then resumes the same detail instance so it loads the project
 * again, and checks both the screen and the server's stored project.
 */
package com.quaralia.jdsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quaralia.jdsb.actys.JDBJDetailActivity;
import com.quaralia.jdsb.actys.JDPingjiaActivity;
import com.quaralia.test.AppTest;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBMaterialActivity;
import com.quaralia.wssb.actys.MSBMyApplyListActivity;
import com.quaralia.wssb.models.MatericalDetailModel;
import com.quaralia.wssb.v6.jiangdu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class BanJianDetailTest extends AppTest {

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as hidden; an id missing from the
     * layout makes findViewById return null and this throws.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Opens row i of my applications from the home screen. */
    private static Intent fromList(int i) {
        // Tapping the home screen's progress entry asks for the list screen; follow checks that
        // the requested class is MSBMyApplyListActivity and starts it.
        start(MSBMainActivity.class).findViewById(R.id.msb_main_bsjd).performClick();
        MSBMyApplyListActivity list = follow(MSBMyApplyListActivity.class);
        clickRow(list.findViewById(R.id.bsjd_lv), i);
        // Returns the intent the row click asked for without starting it, so each caller chooses
        // how to build the detail activity; null if the row started nothing.
        return started();
    }

    private static JDBJDetailActivity detail(String projectGuid) {
        // Needs no login or list: the detail is fetched from the guid in the extra alone.
        return start(JDBJDetailActivity.class, new Intent().putExtra("ProjectGuid", projectGuid));
    }

    @Test
    public void detailShowsFieldsAndOpensMaterials() {
        login();
        // Row 2 of the logged-in user's list is the submitted, unrated project with two materials.
        JDBJDetailActivity d = start(JDBJDetailActivity.class, fromList(2));
        assertEquals("居民身份证申领", text(d, R.id.jd_banjian_title));
        assertEquals("张三", text(d, R.id.jd_banjian_detail_apply_name));
        assertEquals("2024-03-28", text(d, R.id.jd_banjian_detail_apply_time));
        assertEquals("已提交", text(d, R.id.jd_banjian_detail_apply_progess));
        assertEquals("未评价", text(d, R.id.jd_banjian_detail_myd_tv));
        // This row is shown here but hidden for the rated project below. The bar's right text,
        // which offers 评论 for the row 4 project, stays hidden for this submitted one.
        assertTrue(shown(d, R.id.msb_banjian_detail_rl_sysj));
        assertFalse(d.getNbBar().nbRightText.getVisibility() == View.VISIBLE);
        assertEquals("共有2个材料", text(d, R.id.jd_banjian_detail_apply_material));
        // The materials row opens MSBMaterialActivity, whose list must hold the same two materials
        // that the count line reported.
        click(d, R.id.jd_banjian_detail_material_rl);
        ListView lv = follow(MSBMaterialActivity.class).findViewById(R.id.msb_material_lv);
        assertEquals(2, lv.getCount());
        assertEquals("户口簿", ((MatericalDetailModel) lv.getItemAtPosition(0)).MaterialName);
    }

    @Test
    public void ratedOrMaterialLessProjectHidesCommentAndMaterialRow() {
        // Deletes every material of p06 on the server before the screen loads, which is why the
        // material row must be hidden.
        server.materials.values().removeIf(m -> m.get("ProjectGuid").getAsString().equals("p06"));
        JDBJDetailActivity d = detail("p06");
        assertFalse(shown(d, R.id.jd_banjian_detail_material_rl));
        assertFalse(shown(d, R.id.msb_banjian_detail_rl_sysj));
        assertEquals("满意", text(d, R.id.jd_banjian_detail_myd_tv));
        assertEquals("办理很快，服务热情。", text(d, R.id.jd_banjian_manyidu_content));
        // With a rating on record, the rating block shows its level and text and no comment action
        // is offered.
        assertTrue(shown(d, R.id.jd_banjian_pingjia_ll));
        assertFalse(d.getNbBar().nbRightText.getVisibility() == View.VISIBLE);
    }

    @Test
    public void finishedProjectIsRatedOnceFromDetail() {
        login();
        // Built through a controller rather than start so the test can pause and later resume this
        // same instance; the assertions after the resume depend on it.
        ActivityController<JDBJDetailActivity> c = Robolectric.buildActivity(JDBJDetailActivity.class, fromList(4)).setup();
        idle();
        JDBJDetailActivity d = c.get();
        assertEquals("评论", d.getNbBar().nbRightText.getText().toString());
        d.getNbBar().nbRightText.performClick();
        // Pauses the detail screen as it would be while the rating screen sits on top.
        c.pause();
        JDPingjiaActivity p = follow(JDPingjiaActivity.class);
        click(p, R.id.jd_myd_btn);
        // The rating button opens a dialog; inside its content root, child 1 of the first
        // container is the second choice, which the next assertion shows is 基本满意.
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) sheet.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("基本满意", text(p, R.id.jd_myd_btn));
        type(p, R.id.jd_pingjia_et, "窗口服务好");
        click(p, R.id.jd_pingjia_btn);
        assertEquals("评价成功", toast());
        // A successful rating closes the rating screen.
        assertTrue(p.isFinishing());
        // Resuming and idling lets the detail screen load p05 again, so the new level and opinion
        // show and the comment action is gone.
        c.resume();
        idle();
        assertEquals("基本满意", text(d, R.id.jd_banjian_detail_myd_tv));
        assertEquals("窗口服务好", text(d, R.id.jd_banjian_manyidu_content));
        assertFalse(d.getNbBar().nbRightText.getVisibility() == View.VISIBLE);
        // The server's copy of p05 holding the new level confirms that row 4 of the list is p05.
        assertEquals("基本满意", server.projects.get("p05").get("Project_MYD").getAsString());
        // A second rating of the same project is refused: the toast says so, the screen stays
        // open, and the stored opinion is unchanged.
        p = start(JDPingjiaActivity.class, new Intent().putExtra("ProjectGuid", "p05"));
        click(p, R.id.jd_pingjia_btn);
        assertEquals("此办件已评价", toast());
        assertFalse(p.isFinishing());
        assertEquals("窗口服务好", server.projects.get("p05").get("Opnion").getAsString());
    }
}
