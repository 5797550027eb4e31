package com.welvera.morgregorian.view.activity;

import android.os.Bundle;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.view.fragment.LoginFragment;

/**
 * Hosts LoginFragment in container_layout; LoginFragment and SignUpFragment replace each other
 * there.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // On a restore the fragment manager brings back the fragment that was showing.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_layout, new LoginFragment())
                    .commit();
        }
    }
}
