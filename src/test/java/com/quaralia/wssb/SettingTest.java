/*
 * Checks the settings screen reached from the mine tab: the about page, the update check and the
 * password change. settings() opens the main screen through AccountTest.mine(), enters settings
 * and clicks a row, where 0 is about, 1 the update check and 2 the password change. download()
 * confirms the update dialog and waits for the download thread before idling again, so the checks
 * see the finished file or the failure.
 */
package com.quaralia.wssb;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.net.EpointDownloader;
import com.quaralia.test.AppTest;
import com.quaralia.wssb.actys.*;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.v6.jiangdu.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingTest extends AppTest {

    private MSBSettingActivity settings(int row) {
        MSBMainActivity main = AccountTest.mine().get();
        click(main, R.id.msb_mine_sz);
        MSBSettingActivity s = follow(MSBSettingActivity.class);
        clickRow((ListView) s.findViewById(R.id.msb_setting_activity), row);
        return s;
    }

    @Test
    public void aboutShowsNameAndVersion() {
        settings(0);
        MSBAboutActivity a = follow(MSBAboutActivity.class);
        assertEquals("江都网上办事", text(a, R.id.msb_about_name));
        assertEquals("版本号：6.0.1", text(a, R.id.msb_about_version));
    }

    @Test
    public void updateCheckDownloadsAndOpensNewerVersion() throws Exception {
        // With a newer version on the server the check shows a dialog; confirming it downloads the
        // package to update/ under the files directory and starts an ACTION_VIEW intent on that
        // file.
        server.setNewestVersion("6.0.2");
        MSBSettingActivity s = settings(1);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        download(d);
        File apk = new File(s.getFilesDir(), "update/jiangdu-6.0.2.apk");
        assertEquals("Stand-in installer package jiangdu-6.0.2.apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        Intent open = started();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(apk.getAbsolutePath(), open.getData().getPath());
    }

    @Test
    public void updateDownloadThatFailsClosesItsProgress() throws Exception {
        server.setNewestVersion("6.0.2");
        settings(1);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The version is raised after the dialog appears, and the download then fails: the latest
        // dialog must be closed and the failure toast shown.
        server.setNewestVersion("6.0.3");
        download(d);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("文件下载失败", toast());
    }

    private static void download(AlertDialog d) throws InterruptedException {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // EpointDownloader runs as its own thread, so each one found is joined for up to 20
        // seconds, and idle() then runs what it posted to the main looper.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof EpointDownloader) t.join(20000);
        }
        idle();
    }

    @Test
    public void updateCheckSaysNewest() {
        // With no newer version the check only toasts and starts nothing.
        settings(1);
        assertEquals("当前已经是最新版本", toast());
        assertNull(started());
    }

    @Test
    public void changePasswordThenLoginWithNewOne() {
        login();
        settings(2);
        MSBChangePasswordActivity c = follow(MSBChangePasswordActivity.class);
        // Each step is the old, new and confirmed password and the expected toast: a wrong old
        // password, a new one shorter than 6, a mismatched confirmation, then success. Only the
        // last step closes the screen.
        String[][] steps = { { "654321", "abcdef", "abcdef", "原密码不正确" }, { PASSWORD, "abcde", "abcde", "新密码不能小于6位!" },
                { PASSWORD, "abcdef", "abcdeg", "两次密码不一样!" }, { PASSWORD, "abcdef", "abcdef", "密码修改成功" } };
        for (String[] s : steps) {
            type(c, R.id.msb_changepwd_old, s[0]);
            type(c, R.id.msb_changepwd_new, s[1]);
            type(c, R.id.msb_changepwd_confirm, s[2]);
            click(c, R.id.msb_changepwd_btn);
            assertEquals(s[3], toast());
        }
        assertTrue(c.isFinishing());
        // The new password is saved on the server and in the local config, and a fresh login with
        // it succeeds.
        assertEquals("abcdef", server.users.get("u-zhangsan").get("Password").getAsString());
        assertEquals("abcdef", FrmDBService.getConfigValue(MSBConfigKeys.password));
        assertTrue(AccountTest.logIn(start(MSBLoginActivity.class), USER, "abcdef").isFinishing());
    }
}
