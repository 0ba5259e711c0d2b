package com.quaralia.jdsb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.jdsb.action.JDPushMsgAction;

import java.nio.charset.StandardCharsets;

/**
 * Push broadcasts, as the push service sends them: the int extra "action" is 10001 for a message
 * (its "payload" bytes, UTF-8 text, handed to JDPushMsgAction) and 10002 for the client id
 * ("clientid", kept for the login request).
 */
public class JDPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int action = intent.getIntExtra("action", 0);
		if (action == 10002) {
			FrmDBService.setConfigValue("pushclientid", intent.getStringExtra("clientid"));
		}
		byte[] payload = intent.getByteArrayExtra("payload");
		if (action == 10001 && payload != null) {
			JDPushMsgAction.dealMsg(new String(payload, StandardCharsets.UTF_8));
		}
	}
}
