/*
 * Drives the dashboard's pages in a Robolectric app against the `server` test backend and checks
 * what each page shows, sends or starts. Each test launches an activity, acts on its views, then
 * waits for an asynchronous result such as a toast, list rows or a player caption before
 * asserting. The prayer tests share `prayerForm`, which logs in as user 1 and picks a prayer type.
 * That way the save button is always reached with a loaded, valid spinner choice and only the
 * message differs.
 */
package com.welvera.morgregorian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.adapter.CounsellingListAdapter;
import com.welvera.morgregorian.view.activity.CounsellingListPage;
import com.welvera.morgregorian.view.activity.DailyThoughtPage;
import com.welvera.morgregorian.view.activity.DonationPage;
import com.welvera.morgregorian.view.activity.LiveStreamingPage;
import com.welvera.morgregorian.view.activity.NewsActivity;
import com.welvera.morgregorian.view.activity.PrayerRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class DashboardPagesJobsTest extends AppTestBase {

    /**
     * Logs in before launching so the submission can carry login id 1. It waits until the
     * spinner's adapter holds all three loaded types, checks that position 1 is Family and selects
     * it, so callers only need to set the message.
     */
    private static PrayerRequest prayerForm() {
        logIn("1");
        PrayerRequest page = launch(PrayerRequest.class);
        Spinner types = page.findViewById(R.id.prayerRequestSpinner);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        assertEquals("Family", types.getAdapter().getItem(1).toString());
        choose(types, 1);
        return page;
    }

    /**
     * Returns the visibility constant of one child of a list row, for the per-channel icon checks
     * below.
     */
    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void prayerRequestSubmitsTypeAndMessage() {
        PrayerRequest page = prayerForm();
        // The nanoTime suffix makes the message unique, so the `anyMatch` below can only find this
        // run's submission among any earlier ones the server keeps.
        String message = "Pray for my mother " + System.nanoTime();
        ((EditText) page.findViewById(R.id.message_td)).setText(message);
        page.findViewById(R.id.save_btn).performClick();
        waitFor(() -> "Prayer request submitted".equals(lastToast()));
        // Finishing is checked only after the success toast, because the page is expected to close
        // once the reply arrives.
        assertTrue(page.isFinishing());
        // Spinner position 1 (Family) is expected to go out as prayertype "2", quoted as a string,
        // together with the message and login id "1" set by `prayerForm`.
        assertTrue(server.submitted("Prayerrequest_submit").stream()
                .anyMatch(s -> s.contains(message) && s.contains("\"prayertype\":\"2\"") && s.contains("\"loginid\":\"1\"")));
    }

    @Test
    public void blankOrSpacesOnlyPrayerIsRefused() {
        PrayerRequest page = prayerForm();
        EditText message = page.findViewById(R.id.message_td);
        // Spaces only must be refused just like an empty message, so the check has to look past
        // whitespace.
        for (String blank : new String[]{"", "   "}) {
            // Clears earlier toasts so `lastToast` reflects this iteration's click and not the
            // previous one.
            ShadowToast.reset();
            message.setText(blank);
            page.findViewById(R.id.save_btn).performClick();
            assertEquals("Enter all fields", lastToast());
            // A refused form keeps the page open so the user can correct it.
            assertFalse(page.isFinishing());
        }
    }

    @Test
    public void donationPageShowsItsText() {
        DonationPage page = launch(DonationPage.class);
        assertEquals(page.getString(R.string.donation), text(page.getWindow().getDecorView(), R.id.logo_iv));
        ArrayList<View> found = new ArrayList<>();
        // Finds the body view by a phrase it contains rather than by id, then compares its whole
        // text with the string resource. `found.get(0)` throws `IndexOutOfBoundsException` if no
        // view contains the phrase.
        page.getWindow().getDecorView().findViewsWithText(found, "Bank account details", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(page.getString(R.string.page_donation_text), ((TextView) found.get(0)).getText().toString());
    }

    @Test
    public void counsellorsListedAndCallIconDials() {
        RecyclerView list = waitForRows(launch(CounsellingListPage.class), R.id.counselling_listview, 2);
        View first = list.getChildAt(0);
        assertEquals("Sr. Mary Paul", text(first, R.id.name_td));
        first.findViewById(R.id.call_iv).performClick();
        // A dial intent only opens the dialer with the number filled in. This is well known to
        // need no call permission, unlike placing the call.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9800000012", dial.getDataString());
    }

    @Test
    public void counsellorShowsOnlyTheIconsOfItsChannels() {
        RecyclerView list = waitForRows(launch(CounsellingListPage.class), R.id.counselling_listview, 2);
        // Row 0's counsellor offers call and WhatsApp, row 1's offers Skype and email, so each row
        // should show exactly its two icons.
        View callWhatsapp = list.getChildAt(0), skypeEmail = list.getChildAt(1);
        assertEquals(View.VISIBLE, visibility(callWhatsapp, R.id.call_iv));
        assertEquals(View.VISIBLE, visibility(callWhatsapp, R.id.whatsapp_iv));
        assertEquals(View.GONE, visibility(callWhatsapp, R.id.skype_iv));
        assertEquals(View.GONE, visibility(callWhatsapp, R.id.email_iv));
        assertEquals(View.GONE, visibility(skypeEmail, R.id.call_iv));
        assertEquals(View.GONE, visibility(skypeEmail, R.id.whatsapp_iv));
        assertEquals(View.VISIBLE, visibility(skypeEmail, R.id.skype_iv));
        assertEquals(View.VISIBLE, visibility(skypeEmail, R.id.email_iv));
        ((CounsellingListAdapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(callWhatsapp), 1);
        assertEquals(View.GONE, visibility(callWhatsapp, R.id.call_iv));
        assertEquals(View.GONE, visibility(callWhatsapp, R.id.whatsapp_iv));
        assertEquals(View.VISIBLE, visibility(callWhatsapp, R.id.skype_iv));
    }

    @Test
    public void liveStreamLoadsTheStreamPage() {
        // Robolectric's WebView shadow records the URL passed to the load call, so the page's
        // target is checked without any network fetch.
        WebView web = launch(LiveStreamingPage.class).findViewById(R.id.webview);
        assertEquals("http://www.eventsonlive.com/MGRC/player/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void newsListed() {
        // Waits until both news rows are attached, so `getChildAt(0)` and `getChildAt(1)` exist
        // and follow the server's order.
        RecyclerView list = waitForRows(launch(NewsActivity.class), R.id.news_listview, 2);
        assertEquals("New chapel opened", text(list.getChildAt(0), R.id.news_title));
        assertEquals("Retreat schedule published", text(list.getChildAt(1), R.id.news_title));
    }

    @Test
    public void dailyThoughtPlaysTheGivenVideo() {
        // The video id reaches the page only through the youtube_code extra. The player's caption
        // echoes it, so "Playing: thoughtNew2" proves the extra was read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyThoughtPage.class)
                .putExtra("youtube_code", "thoughtNew2");
        Activity page = launch(DailyThoughtPage.class, intent);
        // The player view's first child must be a TextView whose text is the caption; the cast
        // throws if it is not.
        TextView screen = (TextView) ((ViewGroup) page.findViewById(R.id.youtube_player)).getChildAt(0);
        waitFor(() -> screen.getText().toString().equals("Playing: thoughtNew2"));
    }
}
