package com.dordafen.travel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordafen.travel.seoul.R;

import java.io.FileOutputStream;

import server.Served;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the manifest's launcher as a first launch, with the content stub
 * server up, saving screenshots of the intro and of the home tab to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchTest {
    @BeforeClass
    public static void startServer() throws Exception {
        Served.start();
    }

    @Test
    public void launcherShowsIntroThenHome() throws Exception {
        // a first launch: the intro has not been left in this process
        MainIntroActivity.introStopped = false;
        ShellTest.freshPicasso();
        ActivityController<MainIntroActivity> controller = Robolectric.buildActivity(MainIntroActivity.class).setup().visible();
        MainIntroActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        shot(activity.getWindow().getDecorView(), "target/launch-intro.png");

        // Leaving the intro page goes to the tab bar, which opens on the home tab.
        ShellTest.leaveIntro();
        assertNotNull(activity.tabBarFragment);
        assertTrue(activity.tabBarFragment.isAdded());
        // the home gallery's first photo comes from the content server through Picasso
        View gallery = activity.findViewById(R.id.galleryPager);
        for (int i = 0; i < 1000 && !hasImage(gallery); i++) {
            Thread.sleep(20);
            // Picasso's dispatcher batches its results on the scheduler's clock
            ShellTest.idle(50);
        }
        assertTrue(hasImage(gallery));
        shot(activity.getWindow().getDecorView(), "target/launch-home.png");
    }

    static boolean hasImage(View view) {
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasImage(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    static void shot(View v, String path) throws Exception {
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
