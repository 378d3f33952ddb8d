/*
 * Runs a live wallpaper whose engine copies screen size and saved settings into static fields that
 * Assets and Bird read. It then builds Assets, Update and Draw. drawAll is the frame loop: it
 * locks the canvas, updates and draws the birds, posts the canvas, and reposts itself every 20 ms
 * while visible. Each visibility change reloads the settings. Hiding stops the loop and calls
 * update.onResume, and a destroyed surface empties the bird list.
 */
package com.obmevex.flyingbirds.lwp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

public class BirdsWallService extends WallpaperService {
	public static String sharedPreferenceName = "birds_setting_file";
	/**
	 * Static, so the values are shared across engines; the defaults hold until
	 * setSharedPreferences overwrites them.
	 */
	public static int screenWidth, screenHeight, background = 2, birdDirection = 0, birdAnimationType = 1, birdSize = 0;
	public static float posX, flyingSpeed = 0.5f;
	public static long startTime = System.currentTimeMillis(), elapsedTime = System.currentTimeMillis();
	public static boolean checkRandom = true;
	public static String birdsDensity = "low";
	public float posY;


	@Override
	public Engine onCreateEngine() {
		return new EngineForBirds();
	}

	public class EngineForBirds extends Engine {
		public float posX, posY;
		Boolean checkVisibility = false;
		Handler handler = new Handler();
		SharedPreferences sharedPreferences;

		Assets asset;
		Update update;
		Draw draw;

		Runnable drawRunnable = new Runnable() {
			@Override
			public void run() {
				drawAll();
			}
		};

		/**
		 * Screen size and settings must be set before Assets is built, because the background is
		 * scaled to the screen and chosen by index.
		 */
		public EngineForBirds() {

			WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display disp = w.getDefaultDisplay();
			screenWidth = disp.getWidth();
			screenHeight = disp.getHeight();

			setSharedPreferences();

			asset = new Assets(getApplicationContext());
			update = new Update();
			draw = new Draw(getApplicationContext(), asset, update.birdsList, this);
		}

		private void setSharedPreferences() {

			sharedPreferences = getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
			// The settings are stored as strings; a non-numeric value makes parseInt throw
			// NumberFormatException.
			birdDirection = Integer.parseInt(sharedPreferences.getString("direction", "0"));

			background = Integer.parseInt(sharedPreferences.getString("select_background", "0"));
			birdSize = Integer.parseInt(sharedPreferences.getString("birdSize", "0"));
			// The default "0.50" parses to 0.5, one of the three speeds that move() handles.
			flyingSpeed = Float.parseFloat(sharedPreferences.getString("speed", "0.50"));
			birdsDensity = sharedPreferences.getString("density", "low");
			checkRandom = sharedPreferences.getBoolean("randomBirds", true);
		}

		public void drawAll() {

			SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			try {
				c = holder.lockCanvas();
				// lockCanvas returns null when the surface is not ready; that frame is skipped,
				// but the next one is still scheduled.
				if (c != null) {
					update.updateBird();
					draw.draw(c);
				}
			} finally {
				if (c != null)
					holder.unlockCanvasAndPost(c);
			}
			// schedule the next frame only while the wallpaper is visible
			handler.removeCallbacks(drawRunnable);
			// removeCallbacks first keeps at most one pending frame, even when drawAll is called
			// directly from onVisibilityChanged.
			if (checkVisibility)
				handler.postDelayed(drawRunnable, 20);
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {

			super.onCreate(surfaceHolder);
		}

		@Override
		public void onDestroy() {
			handler.removeCallbacks(drawRunnable);
			super.onDestroy();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {

			super.onSurfaceChanged(holder, format, width, height);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {

			checkVisibility = false;
			handler.removeCallbacks(drawRunnable);
			// Draw received this same list object, so clearing it empties the birds for both.
			update.birdsList.clear();
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {

			super.onSurfaceCreated(holder);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			setSharedPreferences();

			super.onVisibilityChanged(visible);
			checkVisibility = visible;

			if (checkVisibility) {
				drawAll();
				// Decodes and scales the background again on each show, so a changed background
				// setting takes effect.
				draw.assets.loadBackgroundPic();
			} else {

				handler.removeCallbacks(drawRunnable);
				update.onResume();

			}
		}
	}
}
