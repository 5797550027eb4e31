/*
 * Checks the app's start-up jobs. The splash shows three texts one second apart and then opens
 * login, and a splash destroyed early starts nothing. A stored Malayalam choice sets the locale,
 * and the splash opens the dashboard for a logged-in user. The language page stores the choice and
 * restarts at the splash in a fresh task. Time moves only when the tests advance the main looper.
 */
package com.welvera.morgregorian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvera.morgregorian.utils.preference.PREF_KEY;
import com.welvera.morgregorian.utils.preference.PreferenceManager;
import com.welvera.morgregorian.view.activity.ChangeLanguage;
import com.welvera.morgregorian.view.activity.DashBoardPage;
import com.welvera.morgregorian.view.activity.LoginActivity;
import com.welvera.morgregorian.view.activity.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class StartJobsTest extends AppTestBase {

    @Test
    public void splashShowsItsThreeLayoutsThenLogin() {
        SplashScreenActivity splash = launch(SplashScreenActivity.class);
        assertEquals(splash.getString(R.string.splash_welcome), shown(splash));
        tick();
        assertEquals(splash.getString(R.string.splash_retreats), shown(splash));
        tick();
        assertEquals(splash.getString(R.string.splash_loading), shown(splash));
        tick();
        // After three one-second ticks, the third tick ends the splash and the login start is
        // expected.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A second splash is destroyed one second in. It is then given three more seconds, and no
        // start intent may follow.
        ActivityController<SplashScreenActivity> left = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        tick();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted());
    }

    @Test
    public void splashAppliesStoredMalayalamAndOpensDashboardWhenLoggedIn() {
        logIn("1");
        PreferenceManager.getInstance().setUserLanguage(PREF_KEY.LANGUAGE_MALAYALAM_INT);
        SplashScreenActivity splash = launch(SplashScreenActivity.class);
        // The locale is checked right after launch, before any time passes, so it is applied when
        // the splash is created.
        assertEquals("ml", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(DashBoardPage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void changeLanguageStoresChoiceAndRestartsAtSplash() {
        ChangeLanguage page = launch(ChangeLanguage.class);
        page.findViewById(R.id.malayalam_btn).performClick();
        assertEquals(PREF_KEY.LANGUAGE_MALAYALAM_INT, PreferenceManager.getInstance().getUserLanguage());
        Intent restart = nextStarted();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        // Masking with both flags ignores any other flags on the intent. Both flags must be set
        // for the equality to hold.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, restart.getFlags() & flags);
        // The same page is still usable, so the English button is checked after the Malayalam
        // restart.
        page.findViewById(R.id.english_btn).performClick();
        assertEquals(PREF_KEY.LANGUAGE_ENGLISH_INT, PreferenceManager.getInstance().getUserLanguage());
        assertEquals(SplashScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Advances the paused main looper by one second, firing delayed posts that fall due in it.
     */
    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Depends on the layout shape: the container's first child is the current page, and that
     * page's second child is its TextView. Any other shape throws a ClassCastException or
     * NullPointerException.
     */
    private static String shown(Activity splash) {
        ViewGroup page = (ViewGroup) ((ViewGroup) splash.findViewById(R.id.container_layout)).getChildAt(0);
        return ((TextView) page.getChildAt(1)).getText().toString();
    }
}
