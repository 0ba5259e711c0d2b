/*
 * End-to-end Robolectric tests of the two-step application flow against the AppTest server, whose
 * projects and attachments the tests read and change directly. Step one opens from a task detail,
 * is checked field by field and saved. Step two lists materials, uploads and deletes attachments
 * through the attach list, then submits. The helpers wrap the repeated UI moves.
 */
package com.quaralia.jdsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaralia.jdsb.actys.JDShenBaoFirstActivity;
import com.quaralia.test.AppTest;
import com.quaralia.wssb.actys.MSBAttachListActivity;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBMyApplyListActivity;
import com.quaralia.wssb.actys.MSBShenBaoNextActivity;
import com.quaralia.wssb.actys.MSBShenBaoOKActivity;
import com.quaralia.wssb.actys.MSBShiXiangDetailActivity;
import com.quaralia.wssb.v6.jiangdu.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ApplyTest extends AppTest {

    /**
     * Logs in, opens the detail of task t08 and taps its apply button; this creates one project,
     * as the first test checks.
     */
    private JDShenBaoFirstActivity stepOne() {
        login();
        MSBShiXiangDetailActivity d = start(MSBShiXiangDetailActivity.class, new Intent().putExtra("TaskGuid", "t08"));
        click(d, R.id.spzn_sx_sb);
        return follow(JDShenBaoFirstActivity.class);
    }

    /**
     * Types the value, taps next and returns the toast that followed, or null when none was shown.
     */
    private String refusal(Activity a, int id, String text) {
        type(a, id, text);
        click(a, R.id.jd_shenbao_base_next_btn);
        return toast();
    }

    private static String text(ListView l, int row, int id) {
        return ((TextView) l.getAdapter().getView(row, null, l).findViewById(id)).getText().toString();
    }

    /**
     * Taps the title bar's right text and checks that a GET_CONTENT picker was requested. It
     * answers with a cache file holding "content of " plus the name, or with RESULT_CANCELED when
     * the name is null.
     */
    private static void upload(MSBAttachListActivity at, String name) throws Exception {
        at.getNbBar().nbRightText.performClick();
        Intent pick = shadowOf(at).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File f = new File(at.getCacheDir(), name == null ? "x" : name);
        Files.write(f.toPath(), ("content of " + name).getBytes("UTF-8"));
        shadowOf(at).receiveResult(pick, name == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(f)));
        // Runs pending work so the upload's reply is handled before the caller asserts.
        idle();
    }

    private static void delete(ListView lv, int button) {
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.msb_attach_item_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static MSBAttachListActivity attachList(ListView mats) {
        mats.getAdapter().getView(0, null, mats).findViewById(R.id.msb_shenbao_item_btn).performClick();
        return follow(MSBAttachListActivity.class);
    }

    /**
     * Counts server attachments whose MaterialInstanceGuid equals mg, e.g. "p01-m-sfz" in the last
     * test.
     */
    private long attachments(String mg) {
        return server.attachments.values().stream().filter(x -> mg.equals(x.get("MaterialInstanceGuid").getAsString())).count();
    }

    @Test
    public void stepOneChecksSavesAndReopens() {
        int before = server.projects.size();
        // Opening step one has already created the project, in status 编辑中, before anything is
        // typed.
        JDShenBaoFirstActivity a = stepOne();
        assertEquals(before + 1, server.projects.size());
        JsonObject p = server.projects.values().stream().reduce((x, y) -> y).get();
        assertEquals("编辑中", p.get("Status").getAsString());
        assertEquals("张三", ((TextView) a.findViewById(R.id.jd_shenbao_et_sbr)).getText().toString());
        // Each refusal below corrects the previous field and exposes the next check. The order is
        // applicant, contact, mobile empty, mobile format, email, 身份证.
        assertEquals("申报人姓名不能为空", refusal(a, R.id.jd_shenbao_et_sbr, ""));
        assertEquals("联系人姓名不能为空", refusal(a, R.id.jd_shenbao_et_sbr, "张三"));
        assertEquals("移动电话不能为空", refusal(a, R.id.jd_shenbao_et_lxr, "李四"));
        assertEquals("移动电话不正确", refusal(a, R.id.jd_shenbao_et_mobile, "12812345678"));
        type(a, R.id.jd_shenbao_et_mobile, "13812345678");
        assertEquals("邮箱不正确", refusal(a, R.id.jd_shenbao_et_email, "li@si"));
        type(a, R.id.jd_shenbao_et_email, "li@si.cn");
        assertEquals("身份证不正确", refusal(a, R.id.jd_shenbao_et_sfz, "110105194912310021"));
        assertEquals(null, started());
        assertFalse(p.has("LinkUser"));
        // The same number ending in x instead of 1 passes, so next now saves and moves on.
        type(a, R.id.jd_shenbao_et_sfz, "11010519491231002x");
        click(a, R.id.jd_shenbao_base_next_btn);
        Intent next = started();
        assertEquals(MSBShenBaoNextActivity.class.getName(), next.getComponent().getClassName());
        // Step two gets the same ProjectGuid, and the contact name and mobile are now saved on the
        // project.
        assertEquals(p.get("ProjectGuid").getAsString(), next.getStringExtra("ProjectGuid"));
        assertEquals("李四", p.get("LinkUser").getAsString());
        assertEquals("13812345678", p.get("LinkMobile").getAsString());

        MSBMyApplyListActivity list = start(MSBMyApplyListActivity.class);
        ListView lv = list.findViewById(R.id.bsjd_lv);
        assertEquals("编辑中", text(lv, 0, R.id.bsjd_item_status));
        // Tapping an 编辑中 row reopens step one on that project: no new project, and the saved
        // fields come back.
        clickRow(lv, 0);
        JDShenBaoFirstActivity again = follow(JDShenBaoFirstActivity.class);
        assertEquals(before + 1, server.projects.size());
        assertEquals("李四", ((TextView) again.findViewById(R.id.jd_shenbao_et_lxr)).getText().toString());
        assertEquals("li@si.cn", ((TextView) again.findViewById(R.id.jd_shenbao_et_email)).getText().toString());
        assertEquals("11010519491231002x", ((TextView) again.findViewById(R.id.jd_shenbao_et_sfz)).getText().toString());
        // Once the server says 已提交, next is refused with a toast and opens nothing.
        p.addProperty("Status", "已提交");
        click(again, R.id.jd_shenbao_base_next_btn);
        assertEquals("办件已提交，不能修改", toast());
        assertEquals(null, started());
    }

    @Test
    public void stepTwoAttachesAndSubmits() throws Exception {
        JDShenBaoFirstActivity a = stepOne();
        type(a, R.id.jd_shenbao_et_lxr, "李四");
        type(a, R.id.jd_shenbao_et_mobile, "13812345678");
        click(a, R.id.jd_shenbao_base_next_btn);
        Intent next = started();
        String mg = next.getStringExtra("ProjectGuid") + "-m-sfz";
        // Built through a controller so the screen can be paused and resumed later, reloading the
        // counts.
        ActivityController<MSBShenBaoNextActivity> c = Robolectric.buildActivity(MSBShenBaoNextActivity.class, next).setup();
        idle();
        MSBShenBaoNextActivity s = c.get();
        ListView mats = s.findViewById(R.id.msb_shenbao_next_lv);
        assertEquals(2, mats.getAdapter().getCount());
        assertEquals("申请人居民身份证", text(mats, 0, R.id.msb_shenbao_item_name));
        assertEquals("必要", text(mats, 0, R.id.msb_shenbao_item_necessity));
        assertEquals("非必要", text(mats, 1, R.id.msb_shenbao_item_necessity));
        // Committing while the 必要 material has no attachment is refused.
        click(s, R.id.msb_shenbao_next_commit_btn);
        assertEquals("您有材料没提交", toast());
        assertEquals(null, started());

        MSBAttachListActivity at = attachList(mats);
        ListView lv = at.findViewById(R.id.msb_attach_lv);
        upload(at, "sfz-front.txt");
        assertEquals("上传成功", toast());
        upload(at, "sfz-back.txt");
        assertEquals("上传成功", toast());
        assertEquals(2, attachments(mg));
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("sfz-front.txt", text(lv, 0, R.id.msb_attach_item_name));

        delete(lv, DialogInterface.BUTTON_POSITIVE);
        assertEquals("删除成功", toast());
        assertEquals(1, attachments(mg));
        assertEquals(1, lv.getAdapter().getCount());

        while (started() != null) ;
        // The loop above dropped earlier started intents, so the first one found after this tap is
        // the one the row opens.
        clickRow(lv, 0);
        Intent open = null;
        // Polls up to 100 times 50 ms, about 5 s, for the view intent.
        for (int i = 0; i < 100 && open == null; i++) {
            Thread.sleep(50);
            idle();
            open = started();
        }
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The opened file holds the back file's bytes, so the attachment that survived the delete
        // is the one opened.
        assertEquals("content of sfz-back.txt", new String(Files.readAllBytes(new File(open.getData().getPath()).toPath()), "UTF-8"));

        at.finish();
        // Pause and resume make step two reload the material list, so row 0 now counts the one
        // attachment.
        c.pause().resume();
        idle();
        assertEquals("已上传1个附件", text(mats, 0, R.id.msb_shenbao_item_count));
        // With the required material covered, commit reaches the success screen, and 我的办件 then
        // shows the project as 已提交.
        click(s, R.id.msb_shenbao_next_commit_btn);
        MSBShenBaoOKActivity ok = follow(MSBShenBaoOKActivity.class);
        click(ok, R.id.msb_shenbao_sucess_btn);
        MSBMainActivity main = follow(MSBMainActivity.class);
        click(main, R.id.msb_main_tab_mine);
        click(main, R.id.msb_mine_bj);
        ListView mine = follow(MSBMyApplyListActivity.class).findViewById(R.id.bsjd_lv);
        assertEquals("社会保障卡申领", text(mine, 0, R.id.bsjd_item_name));
        assertEquals("已提交", text(mine, 0, R.id.bsjd_item_status));
    }

    @Test
    public void attachmentCancelsAndRefusals() throws Exception {
        login();
        MSBShenBaoNextActivity s = start(MSBShenBaoNextActivity.class, new Intent().putExtra("ProjectGuid", "p01"));
        MSBAttachListActivity at = attachList(s.findViewById(R.id.msb_shenbao_next_lv));
        ListView lv = at.findViewById(R.id.msb_attach_lv);
        // A cancelled picker uploads nothing and shows no toast.
        upload(at, null);
        assertEquals(0, attachments("p01-m-sfz"));
        assertEquals(null, toast());
        upload(at, "a.txt");
        delete(lv, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, attachments("p01-m-sfz"));
        // After the server marks p01 as 已提交, upload and delete are both refused, and nothing
        // changes on the server or in the list.
        server.projects.get("p01").addProperty("Status", "已提交");
        upload(at, "b.txt");
        assertEquals("上传失败", toast());
        delete(lv, DialogInterface.BUTTON_POSITIVE);
        assertEquals("此附件不能删除", toast());
        assertEquals(1, attachments("p01-m-sfz"));
        assertEquals(1, lv.getAdapter().getCount());
    }
}
