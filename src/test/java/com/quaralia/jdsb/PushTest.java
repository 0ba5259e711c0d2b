/*
 * Checks how the app's push receiver handles broadcasts. An action 10002 broadcast stores the
 * client id, which the login then sends to the server. Action 10001 broadcasts carry a JSON
 * payload whose Type chooses the screen to open. Every broadcast goes through push, which
 * addresses it to the app's own package and idles, so the receiver and any loads it starts finish
 * before the test looks.
 */
package com.quaralia.jdsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.jdsb.actys.JDBJDetailActivity;
import com.quaralia.jdsb.actys.JDWebInfoDetailActivity;
import com.quaralia.test.AppTest;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.v6.jiangdu.R;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTest {

    @Test
    public void clientIdIsKeptAndSentWithLogin() {
        push(new Intent().putExtra("action", 10002).putExtra("clientid", "cid-7f3a"));
        // The id is kept in the config store under pushclientid before anyone logs in.
        assertEquals("cid-7f3a", FrmDBService.getConfigValue("pushclientid"));
        login();
        assertEquals("cid-7f3a", server.users.get("u-zhangsan").get("ClientID").getAsString());
    }

    @Test
    public void messagesOpenInfoOrApplicationDetail() {
        // With the static home activity reference cleared, going back from the detail that a
        // message opened asks for MSBMainActivity.
        MSBMainActivity.activity = null;
        message("{\"Type\":\"1\",\"InfoGuid\":\"i07\"}");
        JDWebInfoDetailActivity info = follow(JDWebInfoDetailActivity.class);
        assertEquals("推行“帮办代办”服务", text(info, R.id.jd_web_detail_title));
        info.getNbBar().nbBack.performClick();
        assertEquals(MSBMainActivity.class.getName(), started().getComponent().getClassName());
        // Type 2 opens the application detail for the given ProjectGuid, and its title must equal
        // the server's TaskName for that project.
        message("{\"Type\":\"2\",\"ProjectGuid\":\"p06\"}");
        JDBJDetailActivity bj = follow(JDBJDetailActivity.class);
        assertEquals(server.projects.get("p06").get("TaskName").getAsString(), text(bj, R.id.jd_banjian_title));
        assertEquals("满意", text(bj, R.id.jd_banjian_detail_myd_tv));
        // Type 3 starts no screen.
        message("{\"Type\":\"3\"}");
        assertNull(started());
    }

    /** A message broadcast as the push service sends it: action 10001, the payload as UTF-8 bytes. */
    private static void message(String payload) {
        push(new Intent().putExtra("action", 10001).putExtra("payload", payload.getBytes(StandardCharsets.UTF_8)));
    }

    private static void push(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        // Setting the package makes the broadcast explicit, so it reaches only this app's
        // receiver.
        app.sendBroadcast(intent.setAction("com.igexin.sdk.action.jiangdu").setPackage(app.getPackageName()));
        idle();
    }
}
