/*
 * Drives the About Us screens as a user would. It waits for at least two rows from the test
 * server, taps the first and checks the AboutUsFullView intent and the page it opens. It then
 * stores Malayalam, runs the splash screen to apply it, and checks the same row and the page title
 * in Malayalam.
 */
package com.welvera.morgregorian;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.welvera.morgregorian.utils.preference.PREF_KEY;
import com.welvera.morgregorian.utils.preference.PreferenceManager;
import com.welvera.morgregorian.view.activity.AboutUs;
import com.welvera.morgregorian.view.activity.AboutUsFullView;
import com.welvera.morgregorian.view.activity.SplashScreenActivity;

import org.junit.Test;

public class AboutUsJobTest extends AppTestBase {

    @Test
    public void listInStoredLanguageAndTapOpensFullView() {
        View row = waitForRows(launch(AboutUs.class), R.id.about_listview, 2).getChildAt(0);
        assertEquals("Our Centre", text(row, R.id.title_td));
        row.performClick();
        Intent intent = nextStarted();
        assertEquals(AboutUsFullView.class.getName(), intent.getComponent().getClassName());
        assertEquals("uploads/about/centre.jpg", intent.getStringExtra("image"));
        AboutUsFullView full = launch(AboutUsFullView.class, intent);
        assertEquals("Our Centre", text(full.getWindow().getDecorView(), R.id.title_td));
        assertEquals("A retreat centre open to all.", text(full.getWindow().getDecorView(), R.id.desc_td));

        // Running SplashScreenActivity after storing the language is what applies it. The next
        // AboutUs launch then loads both its rows and its title in Malayalam.
        PreferenceManager.getInstance().setUserLanguage(PREF_KEY.LANGUAGE_MALAYALAM_INT);
        launch(SplashScreenActivity.class);
        AboutUs page = launch(AboutUs.class);
        row = waitForRows(page, R.id.about_listview, 2).getChildAt(0);
        assertEquals("ഞങ്ങളുടെ കേന്ദ്രം", text(row, R.id.title_td));
        assertEquals("ഞങ്ങളെക്കുറിച്ച്", text(page.getWindow().getDecorView(), R.id.logo_iv));
    }
}
