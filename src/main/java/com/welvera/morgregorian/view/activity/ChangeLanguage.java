/*
 * Shows two language buttons inside the drawer layout, and a tap stores that language and restarts
 * the app at SplashScreenActivity. The page is inserted at index 0 of root_layout, so it comes
 * ahead of the views the drawer parent added there.
 */
package com.welvera.morgregorian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.utils.preference.PREF_KEY;
import com.welvera.morgregorian.utils.preference.PreferenceManager;

/**
 * Stores English or Malayalam and restarts the app at SplashScreenActivity, which applies the
 * locale.
 */
public class ChangeLanguage extends DrawerLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_change_language, null, false);
        root_layout.addView(contentView, 0);
        top_title_td.setText(getResources().getString(R.string.change_language));

        contentView.findViewById(R.id.english_btn).setOnClickListener(v -> setLanguage(PREF_KEY.LANGUAGE_ENGLISH_INT));
        contentView.findViewById(R.id.malayalam_btn).setOnClickListener(v -> setLanguage(PREF_KEY.LANGUAGE_MALAYALAM_INT));
    }

    /**
     * Takes one of the PREF_KEY language constants. The preference is written before the restart
     * so that the splash screen reads the new value.
     */
    private void setLanguage(String language) {
        PreferenceManager.getInstance().setUserLanguage(language);
        Intent intent = new Intent(this, SplashScreenActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot return to a
        // screen that was drawn in the old language.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
