package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.test.AppTest;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.v6.jiangdu.R;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void startShowsBannersAndLogsInWithStoredCredentials() {
        FrmDBService.setConfigValue(MSBConfigKeys.isLogin, "1");
        FrmDBService.setConfigValue(MSBConfigKeys.loginId, USER);
        FrmDBService.setConfigValue(MSBConfigKeys.password, PASSWORD);
        MSBMainActivity a = start(MSBMainActivity.class);
        assertTrue(MSBMainActivity.activity == a);
        ViewPager banner = a.findViewById(R.id.msb_main_vpBanner);
        assertTrue(banner.getAdapter().getCount() > 0);
        assertEquals("江都区政务服务中心", ((TextView) a.findViewById(R.id.msb_main_bannerTitle)).getText().toString());
        assertEquals("u-zhangsan", FrmDBService.getConfigValue(MSBConfigKeys.userGuid));
    }
}
