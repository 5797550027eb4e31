/*
 * Shows a three-step splash and then routes the user. onCreate first applies the stored language,
 * Malayalam or English, to the resources, then shows the container and starts a countdown whose
 * ticks swap in the splash layouts one after another. When the countdown ends, the stored login
 * status picks the next screen: LoginActivity for a logged-out user and DashBoardPage otherwise,
 * and the splash finishes either way.
 */
package com.welvera.morgregorian.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.app.ActivityOptionsCompat;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.utils.AppConstants;
import com.welvera.morgregorian.utils.preference.PREF_KEY;
import com.welvera.morgregorian.utils.preference.PreferenceManager;

import java.util.Locale;

public class SplashScreenActivity extends BaseActivity {
    /**
     * Total splash time in milliseconds; with the 1000 ms tick in changeScreens this gives about
     * one tick per splash layout.
     */
    private final static int TIME = 3000;
    FrameLayout container_layout;
    int[] splashLayouts;
    /**
     * Position in splashLayouts of the next layout to show; each tick moves it on by one.
     */
    int layoutIndex = 0;

    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any stored language other than the Malayalam value falls to English.
        if (PreferenceManager.getInstance().getUserLanguage().equals(PREF_KEY.LANGUAGE_MALAYALAM_INT)) {
            Locale locale;
            locale = new Locale(AppConstants.LANGUAGE_MALAYALAM);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            // This runs before setContentView so the layout below inflates with strings for the
            // chosen locale.
            res.updateConfiguration(conf, dm);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                conf.setLocale(locale);
                createConfigurationContext(conf);
            }

        } else {
            Locale locale;
            locale = new Locale(AppConstants.LANGUAGE_ENGLISH);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            res.updateConfiguration(conf, dm);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                conf.setLocale(locale);
                createConfigurationContext(conf);
            }

        }

        setContentView(R.layout.activity_splashscreen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        splashLayouts = new int[]{R.layout.splashscreen_one,R.layout.splashscreen_two,R.layout.splashscreen_three};


        container_layout = findViewById(R.id.container_layout);

        changeScreens();
    }

    private void changeScreens() {
        // CountDownTimer calls onTick once per interval until TIME runs out and then onFinish, on
        // the thread that started it, here the main thread, so views can be changed directly.
        timer = new CountDownTimer(TIME, 1000) {
            public void onTick(long millisUntilFinished) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") View contentView = inflater.inflate(splashLayouts[layoutIndex], null, false);
                layoutIndex++;
                // Clearing first keeps only the current splash layout in the container.
                container_layout.removeAllViews();
                container_layout.addView(contentView, 0);

            }

            public void onFinish() {

                // Both routes finish the splash so back does not return to it; only the login
                // route uses the fade animation.
                if (!PreferenceManager.getInstance().getLoginStatus()) {
                    Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Bundle bndlanimation =
                            ActivityOptionsCompat.makeCustomAnimation(getApplicationContext(), android.R.anim.fade_in,android.R.anim.fade_out).toBundle();
                    startActivity(intent, bndlanimation);
                    finish();
                } else {
                    Intent intent = new Intent(SplashScreenActivity.this, DashBoardPage.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /** Stops the countdown, so a splash that is left opens no screen after it. */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
