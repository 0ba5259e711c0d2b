package com.quaralia.jdsb;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.jdsb.actys.JDBJDetailActivity;
import com.quaralia.jdsb.actys.JDWebInfoDetailActivity;
import com.quaralia.test.AppTest;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.v6.jiangdu.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTest {

    @Test
    public void clientIdIsKeptAndSentWithLogin() {
        push("clientid", "cid-7f3a");
        assertEquals("cid-7f3a", FrmDBService.getConfigValue("pushclientid"));
        login();
        assertEquals("cid-7f3a", server.users.get("u-zhangsan").get("ClientID").getAsString());
    }

    @Test
    public void messagesOpenInfoOrApplicationDetail() {
        MSBMainActivity.activity = null;
        push("payload", "{\"Type\":\"1\",\"InfoGuid\":\"i07\"}");
        JDWebInfoDetailActivity info = follow(JDWebInfoDetailActivity.class);
        assertEquals("推行“帮办代办”服务", text(info, R.id.jd_web_detail_title));
        info.getNbBar().nbBack.performClick();
        assertEquals(MSBMainActivity.class.getName(), started().getComponent().getClassName());
        push("payload", "{\"Type\":\"2\",\"ProjectGuid\":\"p06\"}");
        JDBJDetailActivity bj = follow(JDBJDetailActivity.class);
        assertEquals(server.projects.get("p06").get("TaskName").getAsString(), text(bj, R.id.jd_banjian_title));
        assertEquals("满意", text(bj, R.id.jd_banjian_detail_myd_tv));
    }

    private static void push(String key, String value) {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.igexin.sdk.action.jiangdu").setPackage(app.getPackageName())
                .putExtra(key, value));
        idle();
    }
}
