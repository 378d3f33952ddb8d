/*
 * Settings screen backed by the preference file named BirdsWallService.sharedPreferenceName. It
 * inflates R.xml.preference and attaches click handlers that call Utility helpers for sharing,
 * rating, feedback and other app links. On every saved change it reparses direction, background,
 * size, speed, density and random-birds into static fields of BirdsWallService, which Draw and
 * Update read. It also keeps the size list disabled while random birds is checked. The change
 * listener is registered in onCreate and removed in onDestroy.
 */
package com.obmevex.flyingbirds.lwp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class SettingPreference extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Key of the random-birds checkbox, also matched in onSharedPreferenceChanged to spot changes
     * to it.
     */
    static final String randomCheckBox = "randomBirds";
    private StartAppAd startAppAd = new StartAppAd(this);
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
        // The file name must be set before addPreferencesFromResource so the inflated preferences
        // read and save their values in that file rather than the default one.
        getPreferenceManager().setSharedPreferencesName(BirdsWallService.sharedPreferenceName);
        addPreferencesFromResource(R.xml.preference);
        StartAppAd.showSlider(this);
        startAppAd.showAd();
        startAppAd.loadAd();


        // The cast and isChecked assume R.xml.preference has a CheckBoxPreference under this key;
        // findPreference returns null for a missing key, which would throw here.
        CheckBoxPreference cBoxPref = (CheckBoxPreference)findPreference(randomCheckBox);
        if (cBoxPref.isChecked()) {
            // random birds ignore the chosen size
            ListPreference lp = (ListPreference)findPreference("birdSize");
            lp.setEnabled(false);

        }

        // From here on, every saved change on this screen calls onSharedPreferenceChanged. The
        // matching unregister in onDestroy stops callbacks to a destroyed activity.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        // Inside the anonymous listeners below, this would mean the listener itself, so the
        // activity is captured here for the Utility calls.
        final SettingPreference activity = this;
        Preference sharePreference = findPreference("shareus");
        // Returning true marks the click as handled.
        sharePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                startAppAd.showAd();
                startAppAd.loadAd();
                Utility.share(activity);
                return true;
            }
        });

        Preference ratePreference = findPreference("rate");
        ratePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                Utility.rate(activity);
                return true;
            }
        });

        Preference writeToUsPreference = findPreference("write_to_us");
        writeToUsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                startAppAd.showAd();
                startAppAd.loadAd();
                Utility.feedback(activity);
                return true;
            }
        });

        Preference moreAppsPreference = findPreference("moreapps");
        moreAppsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                startAppAd.showAd();
                startAppAd.loadAd();
                Utility.moreapps(activity, "Cosmic Inc");
                return true;
            }
        });

        Preference cuteBirdsPreference = findPreference("cutebirds");
        cuteBirdsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                Utility.cutebirds(activity);
                return true;
            }
        });

        Preference osLockPreference = findPreference("oslock");
        osLockPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                Utility.oslock(activity);
                return true;
            }
        });

        Preference materialPreference = findPreference("material");
        materialPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                Utility.material(activity);
                return true;
            }
        });
        Preference phone6Preference = findPreference("phone6");
        phone6Preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
            public boolean onPreferenceClick(Preference preference) {
                Utility.phone6(activity);

                return true;
            }
        });

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Only the random-birds key toggles the size list, keeping it enabled exactly when random
        // birds is off, as set up in onCreate.
        if(key.equalsIgnoreCase(randomCheckBox)){

            CheckBoxPreference cBoxPref = (CheckBoxPreference)findPreference(key);
            if (cBoxPref.isChecked()) {
                ListPreference lp = (ListPreference)findPreference("birdSize");
                lp.setEnabled(false);

            }else{
                ListPreference lp = (ListPreference)findPreference("birdSize");
                lp.setEnabled(true);
            }
        }

        //direction
        BirdsWallService.birdDirection=Integer.parseInt(sharedPreferences.getString("direction", "0"));


        //background
        BirdsWallService.background=Integer.parseInt(sharedPreferences.getString("select_background", "0"));

        //birdSize
        BirdsWallService.birdSize=Integer.parseInt(sharedPreferences.getString("birdSize", "0"));

        //flight speed
        BirdsWallService.flyingSpeed=Float.parseFloat(sharedPreferences.getString("speed", "0.50"));

      //birds density
        BirdsWallService.birdsDensity=sharedPreferences.getString("density", "low");

        //random birds
        BirdsWallService.checkRandom=sharedPreferences.getBoolean("randomBirds", true);

    }


    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    protected void onDestroy() {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }
}
