/*
 * Covers login, logout and registration through the app's own screens against the local server. It
 * checks toasts, whether screens finish, the config store, and the users and photos the server
 * stored. mine builds the home screen through a controller and switches to its mine tab. The tests
 * later pause and resume that controller so the tab shows the name of whoever is now logged in.
 * fill starts the registration screen the app asked for and types a complete valid form, so each
 * test sets only the parts it checks.
 */
package com.quaralia.wssb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.jdsb.actys.JDRegistActivity;
import com.quaralia.test.AppTest;
import com.quaralia.wssb.action.MSBCommonAction;
import com.quaralia.wssb.actys.*;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.v6.jiangdu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppTest {

    static ActivityController<MSBMainActivity> mine() {
        ActivityController<MSBMainActivity> c = Robolectric.buildActivity(MSBMainActivity.class).setup();
        click(c.get(), R.id.msb_main_tab_mine);
        return c;
    }

    static String name(Activity main) {
        return ((TextView) main.findViewById(R.id.msb_mine_name)).getText().toString();
    }

    /**
     * Returns the login screen so callers can test isFinishing, which the tests expect to be true
     * only after a successful login.
     */
    static MSBLoginActivity logIn(MSBLoginActivity l, String user, String password) {
        type(l, R.id.msb_login_account, user);
        type(l, R.id.msb_login_password, password);
        click(l, R.id.msb_login_btn);
        return l;
    }

    @Test
    public void loginFromMineThenLogoutFromSettings() {
        ActivityController<MSBMainActivity> c = mine();
        click(c.get(), R.id.msb_mine_name);
        MSBLoginActivity l = follow(MSBLoginActivity.class);
        // An empty form is refused for the account first, then, with an account typed, for the
        // password.
        click(l, R.id.msb_login_btn);
        assertEquals("账号不能为空!", toast());
        type(l, R.id.msb_login_account, USER);
        click(l, R.id.msb_login_btn);
        assertEquals("密码不能为空!", toast());
        logIn(l, USER, "654321");
        assertEquals("用户名或密码错误", toast());
        assertFalse(l.isFinishing());
        // A wrong password keeps the screen open and leaves the isLogin flag empty.
        assertEquals("", FrmDBService.getConfigValue(MSBConfigKeys.isLogin));
        assertTrue(logIn(l, USER, PASSWORD).isFinishing());
        assertEquals(PASSWORD, FrmDBService.getConfigValue(MSBConfigKeys.password));
        assertEquals("u-zhangsan", FrmDBService.getConfigValue(MSBConfigKeys.userGuid));
        // Pausing and resuming the home screen makes the mine tab show the name of the user just
        // logged in.
        c.pause().resume();
        assertEquals("张三", name(c.get()));

        click(c.get(), R.id.msb_mine_sz);
        MSBSettingActivity s = follow(MSBSettingActivity.class);
        // Row 3 of the settings list leads to a confirm dialog; confirming clears the stored user
        // guid and asks for a fresh home screen.
        clickRow((ListView) s.findViewById(R.id.msb_setting_activity), 3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", FrmDBService.getConfigValue(MSBConfigKeys.userGuid));
        MSBMainActivity main = follow(MSBMainActivity.class);
        click(main, R.id.msb_main_tab_mine);
        assertEquals("登录", name(main));
        // Once logged out, this entry on the mine tab leads to the login screen.
        click(main, R.id.msb_mine_bj);
        follow(MSBLoginActivity.class);
    }

    private static JDRegistActivity fill(String user, String name, String mobile) {
        JDRegistActivity r = follow(JDRegistActivity.class);
        int[] ids = { R.id.jd_regist_et, R.id.jd_regist_psd, R.id.jd_regist_psd_comfirm, R.id.jd_regist_name,
                R.id.jd_regist_phone, R.id.jd_regist_mobile, R.id.jd_regist_mail };
        String[] values = { user, "abcdef", "abcdef", name, "0514-1234567", mobile, user + "@example.com" };
        for (int i = 0; i < ids.length; i++) {
            type(r, ids[i], values[i]);
        }
        return r;
    }

    @Test
    public void registerPersonalWithPhotoAndEnterpriseWithout() {
        ActivityController<MSBMainActivity> c = mine();
        click(c.get(), R.id.msb_mine_name);
        MSBLoginActivity l = follow(MSBLoginActivity.class);
        click(l, R.id.msb_login_regist);
        JDRegistActivity r = fill("lisi", "李四", "13700000001");
        click(r, R.id.jd_regist_image);
        // The first option of the photo dialog asks for the camera with an image-capture intent.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        sheet.getChildAt(0).performClick();
        Intent camera = shadowOf(r).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A 40 by 40 bitmap is handed back in the data extra as the camera's result.
        shadowOf(r).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        click(r, R.id.jd_regist_btn);
        assertEquals("注册成功!", toast());
        assertTrue(r.isFinishing());

        click(l, R.id.msb_login_regist);
        r = fill("jdqy", "江都企业", "13700000002");
        // This toggle makes the second account an enterprise one; the server stores it with
        // RegisterType 3, against 1 for the personal one.
        click(r, R.id.jd_regist_qy_tv);
        click(r, R.id.jd_regist_btn);
        assertTrue(r.isFinishing());

        JsonObject p = null, e = null;
        for (JsonObject u : server.users.values()) {
            if (u.get("UserName").getAsString().equals("lisi")) p = u;
            if (u.get("UserName").getAsString().equals("jdqy")) e = u;
        }
        assertEquals("1", p.get("RegisterType").getAsString());
        assertEquals("李四", p.get("LoginUser").getAsString());
        // The photo is stored under the user's guid and begins with the JPEG start-of-image bytes
        // FF D8.
        byte[] jpeg = server.photos.get(p.get("UserGuid").getAsString());
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertEquals("3", e.get("RegisterType").getAsString());
        // The enterprise registration sent no photo.
        assertFalse(server.photos.containsKey(e.get("UserGuid").getAsString()));

        assertTrue(logIn(l, "jdqy", "abcdef").isFinishing());
        c.pause().resume();
        assertEquals("江都企业", name(c.get()));
        // The stored RegisterType after login follows the account that logged in, here the
        // enterprise one.
        assertEquals("3", FrmDBService.getConfigValue(MSBConfigKeys.RegisterType));
    }

    @Test
    public void registerFormRefusals() {
        click(start(MSBLoginActivity.class), R.id.msb_login_regist);
        JDRegistActivity r = follow(JDRegistActivity.class);
        // ids and steps pair up by index. Each step types its value into that field, with 0
        // meaning nothing typed, presses register and expects that toast. Values stay in place, so
        // each step builds on the last, and the final step fails only because USER is already
        // taken.
        int[] ids = { 0, R.id.jd_regist_et, R.id.jd_regist_et, R.id.jd_regist_psd, R.id.jd_regist_psd,
                R.id.jd_regist_psd_comfirm, R.id.jd_regist_psd_comfirm, R.id.jd_regist_name, R.id.jd_regist_phone,
                R.id.jd_regist_mobile, R.id.jd_regist_mobile, R.id.jd_regist_mail, R.id.jd_regist_mail };
        String[][] steps = { { "", "登录账号不能为空!" }, { "ab", "账号不能小于3位!" }, { USER, "密码不能为空!" },
                { "12345", "密码不能小于6位!" }, { "123456", "确认密码不能为空!" }, { "123465", "两次密码不一样!" },
                { "123456", "显示名称不能为空" }, { "张三", "联系号码不能为空" }, { "86221234", "手机号不能为空" },
                { "12812345678", "手机号不正确" }, { "13812345678", "邮箱不能为空" }, { "a@b", "邮箱格式不正确" },
                { "a@b.cn", "该账号已被注册" } };
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] != 0) type(r, ids[i], steps[i][0]);
            click(r, R.id.jd_regist_btn);
            // The typed value serves as the assertion message, so a failure names the step that
            // broke.
            assertEquals(steps[i][0], steps[i][1], toast());
        }
        assertFalse(r.isFinishing());
        // No refusal created a user: the server's user count stays at 2.
        assertEquals(2, server.users.size());
    }

    @Test
    public void formRules() {
        // the ID-card rule's branches that no form reaches: length, then the birth date
        assertFalse(MSBCommonAction.IsCardId("32108819900307123"));
        // 18 characters, but its birth-date part is 19490230, a day that February lacks.
        assertFalse(MSBCommonAction.IsCardId("110105194902300020"));
    }
}
