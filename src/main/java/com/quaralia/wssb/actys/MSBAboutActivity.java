/*
 * Shows the app's label and version name under a navigation bar titled 关于.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.widget.TextView;

import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.v6.jiangdu.R;

/**
 * 关于：应用名称和版本
 */
public class MSBAboutActivity extends MOABaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setLayout must run before the findViewById calls below, since those views live in the
        // inflated layout.
        setLayout(R.layout.msb_about_activity);
        getNbBar().setNBTitle("关于");
        // Stays empty if the package lookup throws, and the screen then shows only the 版本号 prefix.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.msb_about_name)).setText(getPackageManager().getApplicationLabel(getApplicationInfo()));
        ((TextView) findViewById(R.id.msb_about_version)).setText("版本号：" + version);
    }
}
