/*
 * Robolectric tests of the launcher activity: its title-less window and three buttons, what each
 * button starts, and how the manifest registers the wallpaper service for the system chooser.
 * Started intents are not run. The shadow application records them, and nextStarted takes them
 * back one at a time.
 */
package com.obmevex.flyingbirds.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.Window;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setupActivity takes a fresh activity through create, start and resume for each test.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    /**
     * Each call removes and returns the next recorded intent, or null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void opensWithoutTitleAndWithItsThreeButtons() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertNull(activity.getActionBar());
        assertEquals("Set wallpaper", ((Button) activity.findViewById(R.id.setWallpaper)).getText().toString());
        assertEquals("Settings", ((Button) activity.findViewById(R.id.settings)).getText().toString());
        assertEquals("Rate us", ((Button) activity.findViewById(R.id.rateus)).getText().toString());
    }

    @Test
    public void setWallpaperOpensTheChooserWithAToastAndCloses() {
        // One click must do three things: start the chooser, show the toast and finish the
        // activity.
        activity.findViewById(R.id.setWallpaper).performClick();

        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, nextStarted().getAction());
        assertEquals("Get Sunset Birds LWP from the List", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theChooserListsThisWallpaperByNameWithItsSettings() throws Exception {
        PackageManager pm = activity.getPackageManager();
        // GET_META_DATA is needed so WallpaperInfo can read the wallpaper's metadata; exactly one
        // service may answer the wallpaper interface.
        List<ResolveInfo> services = pm.queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        assertEquals(1, services.size());
        WallpaperInfo info = new WallpaperInfo(activity, services.get(0));

        assertEquals(BirdsWallService.class.getName(), info.getServiceName());
        assertEquals("Sunset Birds LWP", info.loadLabel(pm).toString());
        assertEquals(SettingPreference.class.getName(), info.getSettingsActivity());
        // The service must require BIND_WALLPAPER, the permission the system holds when it binds a
        // wallpaper.
        assertEquals("android.permission.BIND_WALLPAPER", services.get(0).serviceInfo.permission);
    }

    @Test
    public void settingsStartsTheSettingsScreenAndCloses() {
        activity.findViewById(R.id.settings).performClick();

        assertEquals(SettingPreference.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateUsOpensThisAppInTheStore() {
        activity.findViewById(R.id.rateus).performClick();

        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.obmevex.flyingbirds.lwp"), intent.getData());
        // The new-task flag comes from Utility.start, which every link in Utility goes through.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
