/*
 * Drives the retreat booking screens against the test server: the RetreatBooking menu and its
 * login gates, the three steps in RetreatBookNowPage, booking history, cancellation and the
 * things-to-do page. The helpers find the current step by polling the fragment in container_layout
 * until it has the wanted type. Results are confirmed by reading bookings back through the app's
 * own API client rather than from any screen.
 */
package com.welvera.morgregorian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.models.RetreatBookingListItem;
import com.welvera.morgregorian.models.RetreatInputModel;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;
import com.welvera.morgregorian.view.activity.BookingHistory;
import com.welvera.morgregorian.view.activity.BookingSuccess;
import com.welvera.morgregorian.view.activity.LoginActivity;
import com.welvera.morgregorian.view.activity.RetreatBookNowPage;
import com.welvera.morgregorian.view.activity.RetreatBooking;
import com.welvera.morgregorian.view.activity.ThingsToDo;
import com.welvera.morgregorian.view.fragment.RetreatBookingSecondFragment;
import com.welvera.morgregorian.view.fragment.RetreatBookingThirdFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BookingJobsTest extends AppTestBase {

    @Test
    public void menuTilesOpenTheirScreens() {
        logIn("1");
        RetreatBooking menu = launch(RetreatBooking.class);
        assertStarts(menu, R.id.booknow_btn, RetreatBookNowPage.class);
        // Both tiles open BookingHistory and are told apart only by the "type" extra: 321 from the
        // history tile and 120 from the cancel tile.
        assertEquals(321, assertStarts(menu, R.id.bookinghistory_btn, BookingHistory.class).getIntExtra("type", 0));
        assertEquals(120, assertStarts(menu, R.id.cancel_layout, BookingHistory.class).getIntExtra("type", 0));
    }

    @Test
    public void loginGatesSendLoggedOutUserToLogin() {
        RetreatBooking menu = launch(RetreatBooking.class);
        // A logged-out tap on either tile shows the login toast and opens LoginActivity instead of
        // the tile's screen.
        for (int tile : new int[]{R.id.bookinghistory_btn, R.id.cancel_layout}) {
            assertStarts(menu, tile, LoginActivity.class);
            assertEquals("Kindly Login to Continue!", lastToast());
        }
        RetreatBookNowPage page = openBookNow();
        // Entering book now needs no login; the gate is the first step's next button.
        assertStarts(page, R.id.next_td, LoginActivity.class);
        assertEquals("Kindly Login to Continue!", lastToast());
    }

    @Test
    public void bookingARetreatShowsTheServersBookingNumber() throws IOException {
        // A new user for each run means the later "Already Booked!" check and bookings(user) see
        // only this test's booking.
        String user = newUser();
        logIn(user);
        RetreatBookNowPage page = openBookNow();
        View first = tapCard(page, 2);
        assertEquals("Silent Retreat", text(first, R.id.retreat_name_td));
        assertEquals("2500.0", text(first, R.id.regfee_td));
        // free holds the male seats left before any tap. Three plus taps and one minus tap book 2,
        // so the count then shows free - 2.
        int free = Integer.parseInt(text(first, R.id.male_count_td));
        tap(first, R.id.male_add_btn, 3);
        tap(first, R.id.male_minus_btn, 1);
        tap(first, R.id.female_add_btn, 1);
        assertEquals("2", text(first, R.id.male_booking_count_td));
        assertEquals("" + (free - 2), text(first, R.id.male_count_td));

        first.findViewById(R.id.next_td).performClick();
        View second = step(page, RetreatBookingSecondFragment.class);
        for (String name : new String[]{"Mary", "John"}) {
            ((EditText) second.findViewById(R.id.name_td)).setText(name);
            second.findViewById(R.id.add_btn).performClick();
        }
        // Two attendees are added, then the close icon on the first row removes Mary and leaves
        // John.
        waitForRows(page, R.id.members_lv, 2).getChildAt(0).findViewById(R.id.close_imgvw).performClick();
        second.findViewById(R.id.confirm_td).performClick();

        View third = step(page, RetreatBookingThirdFragment.class);
        assertEquals("Silent Retreat", text(third, R.id.retreat_name_td));
        assertEquals("2", text(third, R.id.male_count_td));
        assertEquals("1", text(third, R.id.female_count_td));
        // The total counts booked seats, not attendees: (2 male + 1 female) × 2500 = 7500.
        assertEquals("7500.0", text(third, R.id.total_amt_td));
        RecyclerView members = waitForRows(page, R.id.members_lv, 1);
        assertEquals(1, members.getAdapter().getItemCount());
        assertEquals("John", text(members.getChildAt(0), R.id.name_td));
        third.findViewById(R.id.confirm_td).performClick();

        Intent success = started();
        assertEquals(BookingSuccess.class.getName(), success.getComponent().getClassName());
        // The booking number on the success page must equal the id the server stored for this
        // user's only booking.
        String number = bookings(user).get(0).getBookingid();
        assertEquals("Booking number: " + number, text(launch(BookingSuccess.class, success).getWindow().getDecorView(), R.id.booking_no_td));

        // Booking the same retreat a second time is refused with "Already Booked!", and the server
        // still holds one booking.
        page = openBookNow();
        tap(tapCard(page, 2), R.id.male_add_btn, 1);
        summary(page).findViewById(R.id.confirm_td).performClick();
        waitFor(() -> "Already Booked!".equals(lastToast()));
        assertEquals(1, bookings(user).size());
    }

    /** Every free seat, male and female, can be booked, and no more. Retreat 1 is this test's own. */
    @Test
    public void plusStopsAtTheFreeSeatsAndAllOfThemCanBeBooked() throws IOException {
        logIn(newUser());
        RetreatBookNowPage page = openBookNow();
        // No card is tapped, so the first step shows the retreat selected when the page opens.
        View first = step(page, Fragment.class);
        assertEquals("Family Retreat", text(first, R.id.retreat_name_td));
        tap(first, R.id.female_minus_btn, 1);
        assertEquals("0", text(first, R.id.female_booking_count_td));
        // Six plus taps stop at five, because plus does nothing once the free count reaches 0.
        tap(first, R.id.male_add_btn, 6);
        assertEquals("5", text(first, R.id.male_booking_count_td));
        assertEquals("0", text(first, R.id.male_count_td));
        tap(first, R.id.female_add_btn, 6);
        assertEquals("5", text(first, R.id.female_booking_count_td));
        assertEquals("0", text(first, R.id.female_count_td));
        View third = summary(page);
        // Ten seats come to 20000.0, which is 2000 each at this retreat.
        assertEquals("20000.0", text(third, R.id.total_amt_td));
        third.findViewById(R.id.confirm_td).performClick();
        assertEquals(BookingSuccess.class.getName(), started().getComponent().getClassName());
        // After every seat is booked, the server has no free seats left for either gender.
        assertEquals(0, server.freeSeats("1", "M"));
        assertEquals(0, server.freeSeats("1", "F"));
    }

    /** The rebind after a tap on the second date keeps the second retreat. */
    @Test
    public void secondDateCardIsTheRetreatBooked() throws IOException {
        String user = newUser();
        logIn(user);
        RetreatBookNowPage page = openBookNow();
        // The helper waits for the list to rebind after the tap, so the step shows the tapped
        // retreat rather than the default one.
        View first = tapCard(page, 1);
        assertEquals("Youth Retreat", text(first, R.id.retreat_name_td));
        tap(first, R.id.male_add_btn, 1);
        View third = summary(page);
        assertEquals("Youth Retreat", text(third, R.id.retreat_name_td));
        // One male seat at 1500.
        assertEquals("1500.0", text(third, R.id.total_amt_td));
        third.findViewById(R.id.confirm_td).performClick();
        started();
        assertEquals("Youth Retreat", bookings(user).get(0).getName());
    }

    @Test
    public void historyListsTheUsersBookings() {
        logIn("1");
        RetreatBooking menu = launch(RetreatBooking.class);
        // History is opened through the tile's own intent, so it carries the "type" extra that the
        // tile set.
        BookingHistory history = launch(BookingHistory.class, assertStarts(menu, R.id.bookinghistory_btn, BookingHistory.class));
        RecyclerView list = waitForRows(history, R.id.booking_listview, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        // User 1 has one seeded booking, 1002 for Youth Retreat. In history mode its delete icon
        // is hidden.
        assertEquals("1002", text(row, R.id.booking_id_td));
        assertEquals("Youth Retreat", text(row, R.id.retreatname_td));
        assertEquals(View.GONE, row.findViewById(R.id.delete_imgvw).getVisibility());
    }

    @Test
    public void cancelAsksThenCancelsTheBooking() throws IOException {
        String user = newUser();
        // The booking is made straight through the API, with retreat 3 and one male seat, so the
        // cancel screen has exactly one row to delete.
        RetreatInputModel booking = new RetreatInputModel();
        booking.setLoginid(Integer.parseInt(user));
        booking.setRetreatid(3);
        booking.setSeat_M("1");
        booking.setSeat_f("0");
        api().saveRetreat(booking).execute();
        logIn(user);
        RetreatBooking menu = launch(RetreatBooking.class);
        BookingHistory cancel = launch(BookingHistory.class, assertStarts(menu, R.id.cancel_layout, BookingHistory.class));
        RecyclerView list = waitForRows(cancel, R.id.booking_listview, 1);
        list.getChildAt(0).findViewById(R.id.delete_imgvw).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // The row goes away only after the server replies. The test therefore waits for the list
        // to empty before it checks the toast and the server.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("Booking cancelled", lastToast());
        assertEquals(0, bookings(user).size());
    }

    @Test
    public void thingsToDoOpensWithItsText() {
        ThingsToDo page = launch(ThingsToDo.class, assertStarts(launch(RetreatBooking.class), R.id.things_to_do_layout, ThingsToDo.class));
        ArrayList<View> shown = new ArrayList<>();
        // Exactly one view must hold the page's full text string.
        page.getWindow().getDecorView().findViewsWithText(shown, page.getString(R.string.page_things_to_do_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        assertEquals(page.getString(R.string.things_to_do), text(page.getWindow().getDecorView(), R.id.logo_iv));
    }

    /**
     * Clicks the view, takes the next started intent and checks its target class. It returns the
     * intent so callers can read its extras or launch it.
     */
    private static Intent assertStarts(android.app.Activity activity, int id, Class<?> page) {
        activity.findViewById(id).performClick();
        Intent intent = nextStarted();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static RetreatBookNowPage openBookNow() {
        RetreatBookNowPage page = launch(RetreatBookNowPage.class);
        // Waits for three date cards, which tapCard needs for positions 1 and 2.
        waitForRows(page, R.id.dates_lv, 3);
        return page;
    }

    /** Taps a date card, lets the list rebind, and returns the first step's view. */
    private static View tapCard(RetreatBookNowPage page, int position) {
        // The holder is looked up by adapter position, because child indexes need not match
        // positions. The second wait lets the rebind after the tap finish before the step is read.
        waitForRows(page, R.id.dates_lv, 3).findViewHolderForAdapterPosition(position).itemView.performClick();
        waitForRows(page, R.id.dates_lv, 3);
        return step(page, Fragment.class);
    }

    private static void tap(View root, int id, int times) {
        for (int i = 0; i < times; i++)
            root.findViewById(id).performClick();
    }

    /** From the first step with seats set: next, then confirm with no attendees; the summary's view. */
    private static View summary(RetreatBookNowPage page) {
        page.findViewById(R.id.next_td).performClick();
        step(page, RetreatBookingSecondFragment.class).findViewById(R.id.confirm_td).performClick();
        return step(page, RetreatBookingThirdFragment.class);
    }

    private static View step(RetreatBookNowPage page, Class<? extends Fragment> kind) {
        // Fragment transactions commit later, so the container is polled until it holds the wanted
        // kind of step; Fragment.class matches any step.
        waitFor(() -> kind.isInstance(page.getSupportFragmentManager().findFragmentById(R.id.container_layout)));
        return page.getSupportFragmentManager().findFragmentById(R.id.container_layout).getView();
    }

    private static Intent started() {
        // The success screen starts only after the server answers, so this waits until an activity
        // has been started before taking it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    private static ApiInterface api() {
        return ApiClient.getClient().create(ApiInterface.class);
    }

    private static List<RetreatBookingListItem> bookings(String user) throws IOException {
        // Reads the user's bookings straight from the server through the app's API client, without
        // going through any screen.
        return api().getRetreatList(user).execute().body().getResultlist();
    }
}
