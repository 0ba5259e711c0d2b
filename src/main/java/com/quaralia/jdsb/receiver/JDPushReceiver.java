package com.quaralia.jdsb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.jdsb.action.JDPushMsgAction;

/**
 * Push broadcasts: "clientid" is kept for the login request, a "payload" message is handed to
 * JDPushMsgAction.
 */
public class JDPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String clientId = intent.getStringExtra("clientid");
		if (clientId != null) {
			FrmDBService.setConfigValue("pushclientid", clientId);
		}
		String payload = intent.getStringExtra("payload");
		if (payload != null) {
			JDPushMsgAction.dealMsg(payload);
		}
	}
}
