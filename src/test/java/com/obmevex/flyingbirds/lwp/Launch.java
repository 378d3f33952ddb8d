package com.obmevex.flyingbirds.lwp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The app's start under Robolectric, its host here: opens the launcher screen as the launcher
 * does and sets the live wallpaper as the wallpaper chooser does, and saves what each shows as a
 * PNG under target/. Run it with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View decor = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        save(screen, "launcher.png");

        BitmapSurfaceHolder surface = new BitmapSurfaceHolder();
        BirdsWallService.EngineForBirds engine = surface.engineOf(Robolectric.setupService(BirdsWallService.class));
        engine.onVisibilityChanged(true);
        // real time, for the first batch of birds (every 6 s at the default density) to fly in
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 7500; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            looper.idleFor(Duration.ofMillis(20));
        }
        save(surface.bitmap, "wallpaper.png");
    }

    private static void save(Bitmap bitmap, String name) throws IOException {
        File file = new File("target", name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
