/*
 * Static helpers: quitAcount blanks the stored login fields, three validators check phone, email
 * and ID-number formats, and dp2px converts density-independent pixels. Each validator returns
 * false on null instead of throwing.
 */
package com.quaralia.wssb.action;

import android.content.Context;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.wssb.constant.MSBConfigKeys;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 公共方法：账号退出、格式校验、尺寸换算
 */
public class MSBCommonAction {

	/**
	 * Weights for the first 17 digits of an ID number; digit i is multiplied by CARD_WEIGHTS[i].
	 */
	private static final int[] CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	/**
	 * Check character for each remainder of the weighted sum mod 11: remainder 0 gives '1' and
	 * remainder 2 gives 'X'.
	 */
	private static final String CARD_CHECKS = "10X98765432";

	/**
	 * 清除登录信息
	 */
	public static void quitAcount() {
		String[] keys = {MSBConfigKeys.isLogin, MSBConfigKeys.loginId, MSBConfigKeys.password,
				MSBConfigKeys.userGuid, MSBConfigKeys.LoginUser, MSBConfigKeys.RegisterType,
				MSBConfigKeys.Mobile, MSBConfigKeys.Tel, MSBConfigKeys.Email, MSBConfigKeys.photoUrl};
		for (String key : keys) {
			// Keys are overwritten with "" rather than removed, so later reads get empty values
			// instead of the old user's.
			FrmDBService.setConfigValue(key, "");
		}
	}

	/**
	 * 手机号：11位，1开头，第二位3-9
	 */
	public static boolean IsMobilePhone(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	public static boolean checkEmail(String email) {
		return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/**
	 * 18位身份证：17位数字加校验位（GB 11643），出生日期有效
	 */
	public static boolean IsCardId(String id) {
		if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		// Non-lenient parsing rejects month 13 or day 32 instead of rolling them into a later
		// month.
		format.setLenient(false);
		try {
			Date birth = format.parse(id.substring(6, 14));
			// Birth years before 1900 and birth dates after today both fail.
			if (Integer.parseInt(id.substring(6, 10)) < 1900 || birth.after(new Date())) {
				return false;
			}
		} catch (ParseException e) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// The regex has already made positions 0–16 digits, so subtracting '0' gives each
			// digit's value.
			sum += (id.charAt(i) - '0') * CARD_WEIGHTS[i];
		}
		// Upper-casing lets a lowercase x match the 'X' check character.
		return Character.toUpperCase(id.charAt(17)) == CARD_CHECKS.charAt(sum % 11);
	}

	public static int dp2px(int dp, Context con) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
		// plus 0.5 gives 5.
		return (int) (dp * con.getResources().getDisplayMetrics().density + 0.5f);
	}
}
