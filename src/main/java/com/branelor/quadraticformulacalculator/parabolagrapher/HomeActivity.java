/*
 * Shows a fading splash screen for SPLASH_TIME milliseconds, then starts MainActivity and finishes
 * itself. While the splash is visible, the action bar is hidden and the battery level is checked
 * once, with a toast warning when it is below 30 percent.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class HomeActivity extends AppCompatActivity {

    LinearLayout lay;
    Handler handler = new Handler();
    /**
     * Delay in milliseconds before MainActivity starts.
     */
    private static int SPLASH_TIME = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(HomeActivity.this, MainActivity.class);
                startActivity(i);

                // Finishing means back from MainActivity does not return to the splash.
                finish();
            }
        }, SPLASH_TIME);

        lay = findViewById(R.id.lay);
        getSupportActionBar().hide();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        lay.startAnimation(animation);
        getBattery();

    }

    // Leaving the splash before SPLASH_TIME cancels the pending start of MainActivity.
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void getBattery(){
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering with a null receiver returns the last sticky battery broadcast without
        // subscribing to later ones.
        Intent batteryStatus = getApplicationContext().registerReceiver(null, ifilter);

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Level over scale as a percentage, e.g. 45 of 100 gives 45. The float cast avoids integer
        // division, and if both extras are missing, -1 over -1 gives 100.
        final int batPercent = Math.round(((float) level / scale) * 100);

        if(batPercent < 30) {
            Toast.makeText(this, "Your battery level is lower than " + String.valueOf(30), Toast.LENGTH_LONG).show();
        }
    }
}
