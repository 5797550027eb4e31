package com.welvera.morgregorian.view.activity;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Parent of the app's activities: progress HUD and toast helpers.
 */
public class BaseActivity extends AppCompatActivity {
    private KProgressHUD hud;

    /**
     * One HUD is created on first use and shown again on later calls.
     */
    public void showProgress() {
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait");
        }
        hud.show();
    }

    /**
     * Does nothing if showProgress was never called.
     */
    public void dismissProgress() {
        if (hud != null) {
            hud.dismiss();
        }
    }

    public void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }
}
