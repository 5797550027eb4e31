/*
 * Drives DashBoardPage as a user would. Each tile and each drawer entry must start its screen, and
 * the daily-thought tile must pass on the video code. The sound service must start on resume and
 * stop itself on pause, and logged-out users must meet the login gates. Started intents are taken
 * from the application one at a time, so each click is checked against the next intent in order.
 */
package com.welvera.morgregorian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.service.SoundService;
import com.welvera.morgregorian.utils.preference.PreferenceManager;
import com.welvera.morgregorian.view.activity.AboutUs;
import com.welvera.morgregorian.view.activity.ChangeLanguage;
import com.welvera.morgregorian.view.activity.ContactUsPage;
import com.welvera.morgregorian.view.activity.CounsellingListPage;
import com.welvera.morgregorian.view.activity.DailyThoughtPage;
import com.welvera.morgregorian.view.activity.DashBoardPage;
import com.welvera.morgregorian.view.activity.DonationPage;
import com.welvera.morgregorian.view.activity.EventCalendar;
import com.welvera.morgregorian.view.activity.Feedback;
import com.welvera.morgregorian.view.activity.FriendsOfGregorian;
import com.welvera.morgregorian.view.activity.GalleryPage;
import com.welvera.morgregorian.view.activity.LiveStreamingPage;
import com.welvera.morgregorian.view.activity.LoginActivity;
import com.welvera.morgregorian.view.activity.NewsActivity;
import com.welvera.morgregorian.view.activity.OurTeamPage;
import com.welvera.morgregorian.view.activity.PrayerRequest;
import com.welvera.morgregorian.view.activity.PublicationListPage;
import com.welvera.morgregorian.view.activity.RetreatBooking;
import com.welvera.morgregorian.view.activity.ShareAppPage;
import com.welvera.morgregorian.view.activity.TestimonialsPage;
import com.welvera.morgregorian.view.activity.UpdateProfile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

public class DashboardJobsTest extends AppTestBase {

    @Test
    public void tilesOpenTheirScreensAndLoggedInUsersTokenIsSent() throws Exception {
        String userId = newUser();
        logIn(userId);
        DashBoardPage dashboard = launch(DashBoardPage.class);
        // tiles and pages are parallel arrays: the tile at index i must open the page at index i.
        int[] tiles = {R.id.about_layout, R.id.retreatbooking_layout, R.id.gallery_layout, R.id.donation_layout,
                R.id.counselling_layout, R.id.livelayout, R.id.news_layout, R.id.prayer_request_layout};
        Class<?>[] pages = {AboutUs.class, RetreatBooking.class, GalleryPage.class, DonationPage.class,
                CounsellingListPage.class, LiveStreamingPage.class, NewsActivity.class, PrayerRequest.class};
        for (int i = 0; i < tiles.length; i++) {
            dashboard.findViewById(tiles[i]).performClick();
            assertOpened(pages[i]);
        }
        // Unlike the other tiles, this one starts its page only after data arrives, so the test
        // waits until an activity has been started.
        dashboard.findViewById(R.id.dailythoughts_layout).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("thoughtNew2", assertOpened(DailyThoughtPage.class).getStringExtra("youtube_code"));
        // The dashboard also posts to MGCMSP with the user's id, so the test polls the server's
        // record of submitted bodies for a matching JSON "loginid".
        waitFor(() -> server.submitted("MGCMSP").stream().anyMatch(s -> s.contains("\"loginid\":\"" + userId + "\"")));
    }

    @Test
    public void soundServiceStartsOnResumeAndStopsWhenDashboardPauses() {
        // Every data source reports a length of 2000 ms and no preparation delay, so the player
        // can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ActivityController<DashBoardPage> dashboard = Robolectric.buildActivity(DashBoardPage.class).setup();
        // setup runs through onResume, which starts SoundService. Robolectric does not run started
        // services by itself, so the service is built from this intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SoundService.class.getName(), started.getComponent().getClassName());
        ServiceController<SoundService> service = Robolectric.buildService(SoundService.class, started).create().startCommand(0, 1);
        // mediaPlayer is a private field of the service, so it is read by reflection.
        MediaPlayer player = ReflectionHelpers.getField(service.get(), "mediaPlayer");
        assertTrue(player.isPlaying());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        // Pausing the dashboard makes the service stop itself.
        dashboard.pause();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    @Test
    public void loginGates() {
        DashBoardPage dashboard = launch(DashBoardPage.class);
        dashboard.findViewById(R.id.prayer_request_layout).performClick();
        assertEquals("Kindly Login to Continue!", lastToast());
        assertOpened(LoginActivity.class);
        // Position 10 is logout. When logged out it opens no dialog and starts nothing.
        navRow(dashboard, 10).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted());
    }

    @Test
    public void drawerEntriesOpenInOrderAndLogoutClearsLogin() {
        logIn("1");
        DashBoardPage dashboard = launch(DashBoardPage.class);
        // The drawer is opened before its rows are clicked.
        dashboard.findViewById(R.id.menu_nav).performClick();
        // These are positions 0 to 9 in drawer order; position 10 is logout.
        Class<?>[] pages = {EventCalendar.class, PublicationListPage.class, OurTeamPage.class, TestimonialsPage.class,
                Feedback.class, ShareAppPage.class, FriendsOfGregorian.class, UpdateProfile.class, ContactUsPage.class,
                ChangeLanguage.class};
        for (int i = 0; i < pages.length; i++) {
            navRow(dashboard, i).performClick();
            assertOpened(pages[i]);
        }
        navRow(dashboard, 10).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming clears the login status and the user id, then opens LoginActivity.
        dialog.findViewById(R.id.confirm_button).performClick();
        assertFalse(PreferenceManager.getInstance().getLoginStatus());
        assertEquals("", PreferenceManager.getInstance().getUserId());
        assertOpened(LoginActivity.class);
    }

    private static View navRow(Activity activity, int position) {
        // Waits for all 11 drawer rows, then finds the holder by adapter position.
        RecyclerView list = waitForRows(activity, R.id.navRecyclerView, 11);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent assertOpened(Class<?> page) {
        // Takes and removes the next started intent, so consecutive calls check consecutive
        // starts.
        Intent next = nextStarted();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return next;
    }
}
