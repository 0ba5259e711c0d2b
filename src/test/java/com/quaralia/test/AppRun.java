/*
 * Uses the same settings as the job tests, but with a fixed 360 by 640 dp screen at xhdpi and
 * native graphics, so drawing the decor view yields real pixels. BaseTask.executor is left as it
 * is, so tasks run off the main thread, and the loop below waits for their results.
 */
package com.quaralia.test;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.BusinessServer;

/**
 * The README's start command (mvn test -Dtest=AppRun), not a test: starts the server stand-in,
 * opens MSBMainActivity against it with the seeded user's credentials stored, lets the replies and
 * pictures arrive and saves the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

    @Test
    public void run() throws Exception {
        BusinessServer server = new BusinessServer();
        // Port 0 lets the server take a free port; start returns the port it bound, which forms
        // the address.
        String address = "http://127.0.0.1:" + server.start("127.0.0.1", 0);
        System.out.println("server stand-in at " + address);
        FrmDBService.setConfigValue(MSBConfigKeys.AreaUrl, address);
        FrmDBService.setConfigValue("FrmConfigKeys_platformUrl", address);
        // Storing the login flag and the seeded user's credentials lets the home screen act as
        // that logged-in user from its first load.
        FrmDBService.setConfigValue(MSBConfigKeys.isLogin, "1");
        FrmDBService.setConfigValue(MSBConfigKeys.loginId, AppTest.USER);
        FrmDBService.setConfigValue(MSBConfigKeys.password, AppTest.PASSWORD);
        MSBMainActivity activity = Robolectric.buildActivity(MSBMainActivity.class).setup().get();
        // Forty rounds of idling with 100 ms sleeps, about four seconds, give replies and pictures
        // from other threads time to be posted to the main looper and run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the qualifiers fix.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png.getAbsolutePath());
        server.stop();
    }
}
