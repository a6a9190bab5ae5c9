package com.dordafen.travel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.AfterClass;
import server.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the manifest's launcher as a first launch, with the content stub
 * server up, saving screenshots of the intro and of the home tab to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    static ContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ContentServer(Paths.get("stubs/server/data").toAbsolutePath()).start(8765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launcherShowsIntroThenHome() throws Exception {
        ActivityController<MainIntroActivity> controller = Robolectric.buildActivity(MainIntroActivity.class).setup().visible();
        MainIntroActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        shot(activity.getWindow().getDecorView(), "target/launch-intro.png");

        // Leaving the intro page goes to the tab bar, which opens on the home tab.
        MainIntroActivity.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.tabBarFragment);
        assertTrue(activity.tabBarFragment.isAdded());
        shot(activity.getWindow().getDecorView(), "target/launch-home.png");
    }

    static void shot(View v, String path) throws Exception {
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
