/*
 * Launcher screen with three buttons: one opens the system live wallpaper chooser, one opens the
 * SettingPreference screen, and one calls Utility.rate. A StartAppAd object built with the
 * activity receives its resume, pause and back-press events. It is asked to show and reload an ad
 * around navigation and on destroy.
 */
package com.obmevex.flyingbirds.lwp;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends Activity implements View.OnClickListener {

    Context context;
    /**
     * Built during field initialisation with this activity, before onCreate runs.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    BitmapFactory.Options option;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        context=this;
        // The SDK is initialised before the splash and before any call on startAppAd in this
        // activity.
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
        StartAppAd.showSplash(this, savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        // requestWindowFeature has to come before setContentView; Android rejects a window feature
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        Button setWallpaper = findViewById(R.id.setWallpaper);
        setWallpaper.setOnClickListener(this);

        Button settings = findViewById(R.id.settings);
        settings.setOnClickListener(this);

        Button rateButton=findViewById(R.id.rateus);
        rateButton.setOnClickListener(this);

            // Replaces the activity reference stored earlier with the application context.
            context=getApplicationContext();
    }
public void showToast(String s){
    Toast.makeText(getApplicationContext(),s,Toast.LENGTH_LONG).show();
}


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Both navigation buttons call finish after starting the next screen, so pressing back
            // there does not return to this one.
            case R.id.setWallpaper:
                startAppAd.showAd();
                startAppAd.loadAd();
                Intent intent= new Intent();
                intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                startActivity(intent);
                showToast("Get Sunset Birds LWP from the List");
                finish();
                break;
            case R.id.settings:
                startAppAd.showAd();
                startAppAd.loadAd();
                Intent launchPreferencesIntent = new Intent().setClass(this,SettingPreference.class);
                this.startActivityForResult(launchPreferencesIntent, 1);
                finish();
                break;
            case R.id.rateus:
                Utility.rate(getApplicationContext());
                break;

        }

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
    public void onDestroy() {
        startAppAd.showAd();
        startAppAd.loadAd();
        super.onDestroy();
    }

}
