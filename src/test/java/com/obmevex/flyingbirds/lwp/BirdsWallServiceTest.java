/*
 * Robolectric tests that drive a BirdsWallService engine drawing into the bitmap of a
 * BitmapSurfaceHolder. Each test writes its settings into the service's shared preferences before
 * the engine is made or shown, since those are the points where the engine reads them. It then
 * checks pixels, scheduled callbacks or BirdsWallService's static fields. Those statics outlive a
 * test, so resetSettings restores them after each one.
 */
package com.obmevex.flyingbirds.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BirdsWallServiceTest {

    private static final int BG5 = 0xffe1bee7, BG2 = 0xffffab91;

    private final BirdsWallService service = Robolectric.setupService(BirdsWallService.class);
    private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder();
    private final SharedPreferences settings =
            service.getSharedPreferences(BirdsWallService.sharedPreferenceName, Context.MODE_PRIVATE);

    @After
    public void resetSettings() {
        SettingPreferenceTest.resetWallpaperSettings();
    }

    /**
     * Counts the pixels that differ from one flat colour; over a one-colour background, a count
     * above 100 shows that a bird was drawn.
     */
    private int pixelsOtherThan(int color) {
        int count = 0;
        for (int x = 0; x < holder.bitmap.getWidth(); x++)
            for (int y = 0; y < holder.bitmap.getHeight(); y++)
                if (holder.bitmap.getPixel(x, y) != color) count++;
        return count;
    }

    @Test
    public void aShownEngineDrawsTheChosenBackgroundWithBirdsOnIt() {
        // index 3 is bg5, as Assets orders the backgrounds
        settings.edit().putString("select_background", "3").commit();
        BirdsWallService.EngineForBirds engine = holder.engineOf(service);
        // The engine's own spawned birds are replaced by one known bird, so the pixels drawn are
        // predictable.
        engine.update.birdsList.clear();
        engine.update.birdsList.add(new Bird(100, 0, 3, 0));

        engine.onVisibilityChanged(true);

        assertEquals(BG5, holder.bitmap.getPixel(holder.bitmap.getWidth() - 1, holder.bitmap.getHeight() - 1));
        assertTrue(pixelsOtherThan(BG5) > 100);

        // right to left, the birds are the mirrored frames
        settings.edit().putString("direction", "1").commit();
        // Showing the engine again makes it reread the direction just stored.
        engine.onVisibilityChanged(true);
        engine.update.birdsList.clear();
        engine.update.birdsList.add(new Bird(200, 0, 3, 1));
        holder.bitmap.eraseColor(0);
        engine.drawAll();
        assertTrue(pixelsOtherThan(BG5) > 100);
    }

    @Test
    public void withTheFirstAnimationTypeBirdsFlyingLeftAreMirrored() {
        settings.edit().putString("direction", "1").commit();
        BirdsWallService.EngineForBirds engine = holder.engineOf(service);
        BirdsWallService.birdAnimationType = 0;
        Bird bird = new Bird(0, 0, 3, 1);
        bird.posX = 200;
        bird.posY = 100;
        // Bird.counter is static, so it is zeroed to keep this run independent of earlier tests.
        Bird.counter = 0;
        engine.update.birdsList.clear();
        engine.update.birdsList.add(bird);

        // The expected image is built by hand: a copy of the surface bitmap gets the background,
        // then the bird frame from row 1 of birdsBitmapMatrix. sameAs then compares it pixel for
        // pixel with what draw produced.
        Bitmap expected = holder.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(expected);
        canvas.drawBitmap(Assets.backgroundPic, 0, 0, null);
        // The frame lands 30 px right of and below the bird's position, so (200, 100) is drawn at
        // (230, 130).
        canvas.drawBitmap(Assets.birdsBitmapMatrix[1][engine.draw.i], 230, 130, null);
        engine.draw.draw(new Canvas(holder.bitmap));
        assertTrue(expected.sameAs(holder.bitmap));
    }

    @Test
    public void framesFollowEvery20msWhileShownAndStopWhenHiddenOrTheSurfaceGoes() {
        BirdsWallService.EngineForBirds engine = holder.engineOf(service);
        engine.onVisibilityChanged(true);
        holder.bitmap.eraseColor(0);
        // Idling the main looper for 20 ms runs the posted frame callback, which repaints the
        // erased bitmap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(0xffffcc80, holder.bitmap.getPixel(0, 0));

        engine.onVisibilityChanged(false);
        holder.bitmap.eraseColor(0);
        // Once the engine is hidden, even 200 ms of idling draws no frame, so the erased pixel
        // stays 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, holder.bitmap.getPixel(0, 0));

        engine.onVisibilityChanged(true);
        // Losing the surface empties the bird list and removes the pending drawRunnable, even
        // while the engine is shown.
        engine.onSurfaceDestroyed(holder);
        assertTrue(engine.update.birdsList.isEmpty());
        assertFalse(engine.handler.hasCallbacks(engine.drawRunnable));
    }

    @Test
    public void theEngineReadsTheStoredSettingsWhenMadeAndEachTimeShown() {
        settings.edit().putString("direction", "1").putString("select_background", "4")
                .putString("birdSize", "2").putString("speed", "1.5").putString("density", "medium")
                .putBoolean("randomBirds", false).commit();
        // Creating the engine alone copies the stored strings into the static fields; for example,
        // "1.5" becomes flyingSpeed 1.5f.
        BirdsWallService.EngineForBirds engine = (BirdsWallService.EngineForBirds) service.onCreateEngine();

        assertEquals(1, BirdsWallService.birdDirection);
        assertEquals(4, BirdsWallService.background);
        assertEquals(2, BirdsWallService.birdSize);
        assertEquals(1.5f, BirdsWallService.flyingSpeed, 0f);
        assertEquals("medium", BirdsWallService.birdsDensity);
        assertFalse(BirdsWallService.checkRandom);

        settings.edit().putString("direction", "2").putString("select_background", "1")
                .putString("speed", "0.25").putString("density", "high").commit();
        // Showing rereads the changed keys; select_background "1" reloads Assets.backgroundPic,
        // whose corner is then BG2.
        engine.onVisibilityChanged(true);

        assertEquals(2, BirdsWallService.birdDirection);
        assertEquals(0.25f, BirdsWallService.flyingSpeed, 0f);
        assertEquals("high", BirdsWallService.birdsDensity);
        assertEquals(BG2, Assets.backgroundPic.getPixel(0, 0));
    }
}
