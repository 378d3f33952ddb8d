/*
 * Robolectric tests of the settings screen. They check that it edits the wallpaper's shared
 * preferences, greys out birdSize while randomBirds is on, pushes changed list values into
 * BirdsWallService's static fields and starts each link's intent. click and choose act on
 * preferences the way a tap and a list dialog would. resetWallpaperSettings is also called by the
 * other test classes after their tests.
 */
package com.obmevex.flyingbirds.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingPreferenceTest {

    @After
    public void resetSettings() {
        resetWallpaperSettings();
    }

    /** BirdsWallService's static fields are shared between tests: a test that changes them sets them back. */
    static void resetWallpaperSettings() {
        // Screen size goes back to 0, and the rest to the starting state the other tests rely on,
        // such as background 2 and speed 0.5.
        BirdsWallService.screenWidth = 0;
        BirdsWallService.screenHeight = 0;
        BirdsWallService.birdDirection = 0;
        BirdsWallService.birdAnimationType = 1;
        BirdsWallService.background = 2;
        BirdsWallService.birdSize = 0;
        BirdsWallService.flyingSpeed = 0.5f;
        BirdsWallService.birdsDensity = "low";
        BirdsWallService.checkRandom = true;
    }

    /** Clicks the item with this key as the settings list does. */
    private static void click(SettingPreference activity, String key) {
        // The item's position is found by identity in the screen's root adapter, and onItemClick
        // at that position runs the same path a tap does; a key with no item fails the test.
        PreferenceScreen screen = activity.getPreferenceScreen();
        for (int position = 0; position < screen.getRootAdapter().getCount(); position++) {
            if (screen.getRootAdapter().getItem(position) == activity.findPreference(key)) {
                screen.onItemClick(null, null, position, 0);
                return;
            }
        }
        throw new AssertionError("no item " + key);
    }

    /** Picks the list's entry at this index, as its dialog does. */
    private static void choose(SettingPreference activity, String key, int index) {
        ListPreference list = (ListPreference) activity.findPreference(key);
        // The value at the index is stored, not its shown entry, and the dialog is skipped.
        list.setValue(list.getEntryValues()[index].toString());
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void randomBirdsGreysOutBirdSizeOnOpeningAndOnEveryToggle() {
        SettingPreference activity = Robolectric.setupActivity(SettingPreference.class);
        // The screen must write to the same preference file that the service reads, not the
        // default one.
        assertEquals(BirdsWallService.sharedPreferenceName,
                activity.getPreferenceManager().getSharedPreferencesName());
        // randomBirds starts on, so birdSize is disabled as soon as the screen opens.
        assertFalse(activity.findPreference("birdSize").isEnabled());

        // Each click flips randomBirds; this one enables birdSize and clears checkRandom, and the
        // next click undoes both.
        click(activity, "randomBirds");
        assertTrue(activity.findPreference("birdSize").isEnabled());
        assertFalse(BirdsWallService.checkRandom);

        click(activity, "randomBirds");
        assertFalse(activity.findPreference("birdSize").isEnabled());
        assertTrue(BirdsWallService.checkRandom);

        // A third click leaves randomBirds off in storage, so a newly opened screen starts with
        // birdSize enabled.
        click(activity, "randomBirds");
        SettingPreference reopened = Robolectric.setupActivity(SettingPreference.class);
        assertTrue(reopened.findPreference("birdSize").isEnabled());
    }

    @Test
    public void aChangedListValueReachesTheWallpapersSettings() {
        SettingPreference activity = Robolectric.setupActivity(SettingPreference.class);

        // Indices pick entry values, which the screen parses into the fields below; for example,
        // speed index 2 becomes 1.5f and density index 1 becomes "medium".
        choose(activity, "direction", 2);
        choose(activity, "select_background", 5);
        choose(activity, "birdSize", 1);
        choose(activity, "speed", 2);
        choose(activity, "density", 1);

        assertEquals(2, BirdsWallService.birdDirection);
        assertEquals(5, BirdsWallService.background);
        assertEquals(1, BirdsWallService.birdSize);
        assertEquals(1.5f, BirdsWallService.flyingSpeed, 0f);
        assertEquals("medium", BirdsWallService.birdsDensity);
        // The stored value stays a string, "2" for direction, which the engine parses when it
        // reads its settings.
        assertEquals("2", RuntimeEnvironment.getApplication()
                .getSharedPreferences(BirdsWallService.sharedPreferenceName, Context.MODE_PRIVATE)
                .getString("direction", null));
    }

    @Test
    public void eachLinkItemStartsItsIntent() {
        SettingPreference activity = Robolectric.setupActivity(SettingPreference.class);
        // Each key pairs with the URI its click must start; spaces in search terms arrive encoded
        // as %20.
        String[][] items = {
                {"rate", "market://details?id=com.obmevex.flyingbirds.lwp"},
                {"moreapps", "market://search?q=pub:Cosmic%20Inc"},
                {"cutebirds", "market://search?q=Cute%20Birds"},
                {"oslock", "market://search?q=OS%20Lock"},
                {"material", "market://search?q=Material"},
                {"phone6", "market://search?q=Phone%206"},
        };
        for (String[] item : items) {
            click(activity, item[0]);
            Intent intent = nextStarted();
            assertEquals(item[0], Intent.ACTION_VIEW, intent.getAction());
            assertEquals(item[0], Uri.parse(item[1]), intent.getData());
        }

        click(activity, "write_to_us");
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.feedback_email), mail.getDataString());
        assertEquals("Sunset Birds LWP", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        click(activity, "shareus");
        Intent chooser = nextStarted();
        // Sharing goes through a chooser, and the send intent itself is the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Sunset Birds LWP https://play.google.com/store/apps/details?id=com.obmevex.flyingbirds.lwp",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
