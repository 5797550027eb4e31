/*
 * Exercises the drawer's pages: event calendar, publications, team, testimonials, feedback,
 * sharing, the friends form, profile update and contact. Small helpers read the texts of a
 * RecyclerView's attached rows, a TextView child, a decor-view field and a spinner's selection,
 * and write into an EditText. Several tests change shared state: the stored user language, the
 * stored login, and the server's down and delay switches. The profile test resets the server
 * switches in `finally` so later tests meet a working server.
 */
package com.welvera.morgregorian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;
import com.welvera.morgregorian.utils.AbzerCalendarView;
import com.welvera.morgregorian.utils.preference.PreferenceManager;
import com.welvera.morgregorian.view.activity.ContactUsPage;
import com.welvera.morgregorian.view.activity.DailyThoughtPage;
import com.welvera.morgregorian.view.activity.EventCalendar;
import com.welvera.morgregorian.view.activity.Feedback;
import com.welvera.morgregorian.view.activity.FriendsOfGregorian;
import com.welvera.morgregorian.view.activity.OurTeamPage;
import com.welvera.morgregorian.view.activity.PublicationListPage;
import com.welvera.morgregorian.view.activity.ShareAppPage;
import com.welvera.morgregorian.view.activity.TestimonialsPage;
import com.welvera.morgregorian.view.activity.UpdateProfile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The drawer pages. */
public class DrawerPagesJobsTest extends AppTestBase {

    /**
     * Reads only the rows attached as children, in layout order, so it returns what is laid out
     * rather than the adapter's full data. Callers wait for the row count first.
     */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(text(list.getChildAt(i), id));
        return out;
    }

    /**
     * Casts the i-th child to TextView; it throws if that child is another kind of view.
     */
    private static String childText(ViewGroup parent, int i) {
        return ((TextView) parent.getChildAt(i)).getText().toString();
    }

    private static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Returns null while nothing is selected, for example before the spinner's adapter loads.
     * Callers put the expected string first in `equals`, so the wait condition stays false instead
     * of throwing.
     */
    private static String selected(Activity a, int spinnerId) {
        Object item = ((Spinner) a.findViewById(spinnerId)).getSelectedItem();
        return item == null ? null : item.toString();
    }

    @Test
    public void eventCalendarShowsMonthAndMovesBetweenMonths() {
        EventCalendar a = launch(EventCalendar.class);
        RecyclerView list = waitForRows(a, R.id.events_recyclerview, 2);
        AbzerCalendarView cal = a.findViewById(R.id.abzerCalendarView);
        // The calendar's first child is its header. Child 0 steps back a month, child 1 is the
        // month title and child 2 steps forward, as the clicks below use them.
        ViewGroup header = (ViewGroup) cal.getChildAt(0);
        // The calendar is expected to open on the current month, so the expected title comes from
        // the system clock formatted as full month name and year.
        Calendar month = Calendar.getInstance();
        assertEquals(new SimpleDateFormat("MMMM yyyy").format(month.getTime()), childText(header, 1));
        // Days 10 and 20 are marked for the two events listed for this month.
        assertEquals(Arrays.asList("10", "20"), AbzerCalendarViewTest.markedDays(cal));
        assertEquals(Arrays.asList("Healing Prayer", "Holy Mass"), rows(list, R.id.heading_td));

        // Moving forward should load the next month, which has one event on day 5.
        header.getChildAt(2).performClick();
        // Waits on the adapter count first and then on the attached rows, since views lag the
        // adapter until the next layout pass.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        waitForRows(a, R.id.events_recyclerview, 1);
        month.add(Calendar.MONTH, 1);
        assertEquals(new SimpleDateFormat("MMMM yyyy").format(month.getTime()), childText(header, 1));
        assertEquals(Arrays.asList("5"), AbzerCalendarViewTest.markedDays(cal));
        // The event list pads the day to two digits ("05") while the calendar cell shows it
        // unpadded ("5").
        assertEquals(Arrays.asList("05"), rows(list, R.id.date_td));
        assertEquals(Arrays.asList("Youth Meet"), rows(list, R.id.heading_td));

        // Stepping back should restore the first month's two marked days and two events.
        header.getChildAt(0).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("10", "20"), AbzerCalendarViewTest.markedDays(cal));
        // Reads the activity's private `dates` field to check that going back replaced the month's
        // dates instead of adding to them: two entries, not three.
        assertEquals(2, ReflectionHelpers.<List<?>>getField(a, "dates").size());
    }

    @Test
    public void publicationsListedInStoredLanguageAndTapOpensLink() {
        PublicationListPage a = launch(PublicationListPage.class);
        RecyclerView list = waitForRows(a, R.id.publications_listview, 2);
        assertEquals(Arrays.asList("Monthly Bulletin", "Prayer Book"), rows(list, R.id.publication_td));
        // Tapping the second row should open that publication's own link, not the first one's.
        list.getChildAt(1).performClick();
        Intent tab = nextStarted();
        // `CustomTabsIntent` always puts the session extra, so its presence marks a Custom Tab
        // launch rather than a plain browser view.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertEquals("http://publications.example/prayer.pdf", tab.getDataString());

        // With the stored language set to "1", a fresh launch is expected to show the same two
        // publications under their Malayalam titles.
        PreferenceManager.getInstance().setUserLanguage("1");
        list = waitForRows(launch(PublicationListPage.class), R.id.publications_listview, 2);
        assertEquals(Arrays.asList("മാസിക", "പ്രാർത്ഥനാ പുസ്തകം"), rows(list, R.id.publication_td));
    }

    @Test
    public void ourTeamListedPhoneDialsEmailOpensMailChooser() {
        OurTeamPage a = launch(OurTeamPage.class);
        RecyclerView list = waitForRows(a, R.id.ourteam_recyclerview, 2);
        assertEquals(Arrays.asList("Fr. John Varghese", "Sr. Mary Paul"), rows(list, R.id.name_td));
        View row = list.getChildAt(1);
        // The phone field of a team row dials its number; the email field of the same row is tried
        // next.
        row.findViewById(R.id.mobile_td).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9800000012", dial.getDataString());
        row.findViewById(R.id.email_td).performClick();
        // Email goes through a chooser wrapping an `ACTION_SENDTO` intent with a mailto URI, which
        // by the platform's rules offers only mail apps.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("counsel@example.com", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void testimonialTapPlaysItsVideo() {
        TestimonialsPage a = launch(TestimonialsPage.class);
        RecyclerView list = waitForRows(a, R.id.testimonials_listview, 2);
        assertEquals(Arrays.asList("A retreat that changed our family", "Healing after years"),
                rows(list, R.id.video_td));
        // Tapping the second testimonial must start DailyThoughtPage with that row's video id, not
        // the first row's.
        list.getChildAt(1).performClick();
        Intent started = nextStarted();
        assertEquals(DailyThoughtPage.class.getName(), started.getComponent().getClassName());
        assertEquals("testiJoh002", started.getStringExtra("youtube_code"));
        // Launches the player with the exact started Intent, so the caption proves the extra
        // survives the hand-off.
        ViewGroup player = launch(DailyThoughtPage.class, started).findViewById(R.id.youtube_player);
        waitFor(() -> childText(player, 0).equals("Playing: testiJoh002"));
    }

    @Test
    public void feedbackSubmitsFilledFormOnly() {
        Feedback a = launch(Feedback.class);
        // An empty form is refused with a toast before any request is made.
        a.findViewById(R.id.save_btn).performClick();
        assertEquals("Enter all details!", lastToast());
        // The timestamp makes the feedback text unique, so the match on the server's submissions
        // finds only this run's entry.
        String words = "Kind words " + System.nanoTime();
        type(a, R.id.name_td, "Mary");
        type(a, R.id.email_td, "mary@example.com");
        type(a, R.id.mobile_td, "9800000099");
        type(a, R.id.feedback_td, words);
        a.findViewById(R.id.save_btn).performClick();
        waitFor(() -> "Feedback submitted!".equals(lastToast()));
        assertTrue(server.submitted("Feedback").stream().anyMatch(e -> e.contains(words)));
    }

    @Test
    public void shareListsTargetsSharesStoreLinkAndCopiesIt() {
        String link = "https://play.google.com/store/apps/details?id=com.welvera.morgregorian";
        // Builds one fake share target and registers it with Robolectric's package-manager shadow
        // for text/plain `ACTION_SEND`. The page's list should then hold exactly this target's
        // label.
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Share";
        chat.activityInfo.applicationInfo = new ApplicationInfo();
        chat.activityInfo.applicationInfo.packageName = "com.example.chat";
        chat.activityInfo.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);

        ShareAppPage a = launch(ShareAppPage.class);
        RecyclerView list = waitForRows(a, R.id.share_listview, 1);
        assertEquals(Arrays.asList("Chat"), rows(list, R.id.appname_td));
        list.getChildAt(0).performClick();
        // The started intent wraps the send intent in `EXTRA_INTENT`. That inner intent must be
        // pinned to the tapped target's package and carry the store link in its text.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.chat", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(link));

        // The copy icon should place the same store link on the clipboard as its first clip item.
        a.findViewById(R.id.copylink_imgvw).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void friendsOfGregorianLoadsProfessionsAndSubmitsFilledForm() {
        FriendsOfGregorian a = launch(FriendsOfGregorian.class);
        Spinner professions = a.findViewById(R.id.profession_spinner);
        // Waits until all four professions are loaded, so position 3 exists before it is read and
        // chosen.
        waitFor(() -> professions.getAdapter() != null && professions.getAdapter().getCount() == 4);
        assertEquals("Engineer", professions.getAdapter().getItem(3).toString());
        a.findViewById(R.id.save_btn).performClick();
        // A form with fields left empty is refused locally, even though the professions have
        // loaded.
        assertEquals("Enter all details", lastToast());

        String name = "Friend " + System.nanoTime();
        type(a, R.id.name_td, name);
        type(a, R.id.mobile_td, "9800000098");
        type(a, R.id.email_td, "friend@example.com");
        type(a, R.id.age_td, "40");
        type(a, R.id.address_td, "Kottayam");
        type(a, R.id.associate_td, "Retreats");
        // Position 3 (Engineer) is expected to be sent as the number 3 under the key proffession,
        // with no quotes. The prayer form, by contrast, sends its type as a string.
        choose(professions, 3);
        a.findViewById(R.id.save_btn).performClick();
        waitFor(() -> "Details submitted successfuly!".equals(lastToast()));
        assertTrue(server.submitted("FriendsofGregorian_").stream()
                .anyMatch(e -> e.contains(name) && e.contains("\"proffession\":3")));
    }

    /** Opens Update Profile and waits until the stored user's names, country and profession show. */
    private static UpdateProfile profileShowing(String firstName, String country, String profession) {
        UpdateProfile p = launch(UpdateProfile.class);
        // Waits for all three loads together: user details for the names, and the country and
        // profession lists so both spinners can select the stored values. The fixed fields below
        // are then asserted without waiting.
        waitFor(() -> firstName.equals(shown(p, R.id.fname_td))
                && country.equals(selected(p, R.id.countrySpinner)) && profession.equals(selected(p, R.id.profession_spinner)));
        assertEquals("Thomas", shown(p, R.id.lname_td));
        assertTrue(((RadioButton) p.findViewById(R.id.female_rb)).isChecked());
        assertTrue(((RadioButton) p.findViewById(R.id.married_rb)).isChecked());
        assertEquals("25-Dec-1985", shown(p, R.id.dob_td));
        return p;
    }

    @Test
    public void updateProfileLoadsUserAndSavesChanges() throws Exception {
        // Registers a fresh user synchronously with `execute()`, using a unique email, and logs in
        // with the returned id. The profile edits below therefore touch no other test's user; a
        // null body would throw here.
        logIn("" + ApiClient.getClient().create(ApiInterface.class).setSignUp("Tessa", "Thomas",
                "tessa" + System.nanoTime() + "@example.com", "Female", "pw", "3", "Married", "12/25/1985",
                "9800000055", "2").execute().body().getLoginid());
        UpdateProfile a = profileShowing("Tessa", "United Kingdom", "Teacher");
        assertEquals("9800000055", shown(a, R.id.mobno_td));

        // A single space counts as a blank field, so the update is refused before any request.
        type(a, R.id.mobno_td, " ");
        a.findViewById(R.id.update_btn).performClick();
        assertEquals("Enter all details!", lastToast());

        type(a, R.id.mobno_td, "9800000066");
        // Profession position 3 is expected to come back as Engineer when the profile is reopened
        // below.
        choose(a.findViewById(R.id.profession_spinner), 3);
        a.findViewById(R.id.update_btn).performClick();
        waitFor(() -> "Successfully Updated".equals(lastToast()));

        // Reopening reads the profile from the server again, so the new number and profession
        // prove the update was stored, not just kept on screen.
        UpdateProfile b = profileShowing("Tessa", "United Kingdom", "Engineer");
        assertEquals("9800000066", shown(b, R.id.mobno_td));

        // With the profession list unavailable and user details delayed 500 ms, the page must
        // still fill the text fields. The spinners are not checked in this case.
        server.setDown("getprofession", true);
        server.setDelay("getuserDetails", 500);
        try {
            UpdateProfile c = launch(UpdateProfile.class);
            waitFor(() -> "Tessa".equals(shown(c, R.id.fname_td)));
            assertEquals("9800000066", shown(c, R.id.mobno_td));
        } finally {
            server.setDown("getprofession", false);
            server.setDelay("getuserDetails", 0);
        }
    }

    @Test
    public void contactUsShowsContactDetails() {
        ContactUsPage a = launch(ContactUsPage.class);
        // The contact text is the first child of the first child of `root_layout`.
        ViewGroup page = (ViewGroup) ((ViewGroup) a.findViewById(R.id.root_layout)).getChildAt(0);
        assertEquals(a.getString(R.string.page_contact_text), childText(page, 0));
    }
}
