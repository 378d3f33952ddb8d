package com.obmevex.flyingbirds.lwp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's part of a live wallpaper: a surface, here a bitmap of the screen's size, that the
 * engine locks and draws on. Under Robolectric nothing attaches an engine to a real surface.
 */
class BitmapSurfaceHolder extends ShadowSurfaceView.FakeSurfaceHolder {

    Bitmap bitmap;

    @Override
    public Canvas lockCanvas() {
        return new Canvas(bitmap);
    }

    /** The wallpaper's engine, drawing on this surface, which takes the screen's size. */
    BirdsWallService.EngineForBirds engineOf(BirdsWallService service) {
        BirdsWallService.EngineForBirds engine = service.new EngineForBirds() {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return BitmapSurfaceHolder.this;
            }
        };
        bitmap = Bitmap.createBitmap(BirdsWallService.screenWidth, BirdsWallService.screenHeight,
                Bitmap.Config.ARGB_8888);
        return engine;
    }
}
