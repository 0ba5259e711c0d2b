package com.quaralia.jdsb.action;

import android.content.Context;
import android.content.Intent;

import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.jdsb.actys.JDBJDetailActivity;
import com.quaralia.jdsb.actys.JDWebInfoDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 消息处理action
 *
 */
public class JDPushMsgAction {

    private static int MessageID = 10;

    /**
     * Turns a push payload into an activity launch. Type "1" opens JDWebInfoDetailActivity with
     * InfoGuid, and type "2" opens JDBJDetailActivity with ProjectGuid; a null message or any
     * other type is ignored. Malformed JSON or a missing field throws out of this method.
     */
    public static void dealMsg(String message) {
        if (message != null) {
            JsonObject jsonObject = new JsonParser().parse(message).getAsJsonObject();
            String type = jsonObject.get("Type").getAsString();
            Context con = AppUtil.getApplicationContext();
            Intent intent = new Intent();
            intent.setAction(System.currentTimeMillis() + "");
            if (type.equals("1")) {
                // NEW_TASK is needed because the launch uses the application context, not an
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(con, JDWebInfoDetailActivity.class);
                String InfoGuid = jsonObject.get("InfoGuid").getAsString();
                intent.putExtra("InfoGuid", InfoGuid);
            } else if (type.equals("2")) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(con, JDBJDetailActivity.class);
                String ProjectGuid = jsonObject.get("ProjectGuid").getAsString();
                intent.putExtra("ProjectGuid", ProjectGuid);
            } else {
                return;
            }
            con.startActivity(intent);
        }
    }
}
