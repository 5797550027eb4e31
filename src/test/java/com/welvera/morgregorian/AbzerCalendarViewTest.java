/*
 * Builds an AbzerCalendarView directly and reads its children by position. Header child 0 is the
 * left button, child 1 the title and child 2 the right button, and child 2 of the view is the grid
 * of week rows. A listener records every callback in heard, so the tests check both the order of
 * the calls and the month shown at each one.
 */
package com.welvera.morgregorian;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvera.morgregorian.utils.AbzerCalendarView;
import com.welvera.morgregorian.utils.UtilMethods;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The calendar view as EventCalendar drives it: month moves, marked days, day taps. */
public class AbzerCalendarViewTest extends AppTestBase {
    /**
     * Holds listener events in arrival order, for example "right 01/2025". JUnit makes a new
     * instance for each test, so the list starts empty every time.
     */
    private final List<String> heard = new ArrayList<>();
    private AbzerCalendarView view;

    /** The numbers of the days drawn as event days. */
    static List<String> markedDays(AbzerCalendarView view) {
        // Rows are scanned top to bottom and cells left to right, so the days come out in calendar
        // order. A cell counts as marked when its background is a ColorDrawable.
        List<String> out = new ArrayList<>();
        ViewGroup grid = (ViewGroup) view.getChildAt(2);
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++)
                if (row.getChildAt(c).getBackground() instanceof ColorDrawable)
                    out.add(((TextView) row.getChildAt(c)).getText().toString());
        }
        return out;
    }

    private static Date date(String ddMMyyyy) {
        return UtilMethods.convertToDateFormat(ddMMyyyy, "dd/MM/yyyy");
    }

    private String shown() {
        // The listener calls this inside its callback, so it records the month shown after the
        // move, not the one before it.
        return UtilMethods.changeDateFormat(view.getDate(), "MM/yyyy");
    }

    private String title() {
        return ((TextView) ((ViewGroup) view.getChildAt(0)).getChildAt(1)).getText().toString();
    }

    private void tapHeader(int child) {
        ((ViewGroup) view.getChildAt(0)).getChildAt(child).performClick();
    }

    private TextView cell(int row, int column) {
        // Rows and columns count from 0, and column 0 holds the first weekday of the grid.
        return (TextView) ((ViewGroup) ((ViewGroup) view.getChildAt(2)).getChildAt(row)).getChildAt(column);
    }

    private AbzerCalendarView calendarOn(String ddMMyyyy) {
        view = new AbzerCalendarView(RuntimeEnvironment.getApplication(), null);
        view.setAbzerCalendarListener(new AbzerCalendarView.AbzerCalendarListener() {
            public void onDayClick(Date date) {
                heard.add("day " + UtilMethods.changeDateFormat(date, "dd/MM/yyyy"));
            }

            public void onDayLongClick(Date date) {
            }

            public void onLeftButtonClick() {
                heard.add("left " + shown());
            }

            public void onRightButtonClick() {
                heard.add("right " + shown());
            }
        });
        view.setShortWeekDays(false);
        view.showDateTitle(true);
        view.setDate(date(ddMMyyyy));
        return view;
    }

    @Test
    public void monthMovesAcrossYearEndTellListenerAfterTheMove() {
        // Starting on the 31st matters here. Stepping left into November, which has 30 days, must
        // still show November 2024 and must not roll over into December.
        calendarOn("31/12/2024");
        tapHeader(2);
        assertEquals("January 2025", title());
        tapHeader(0);
        tapHeader(0);
        assertEquals("November 2024", title());
        // Each entry carries the month visible when the listener ran: right to 01/2025, then left
        // to 12/2024 and to 11/2024.
        assertEquals(Arrays.asList("right 01/2025", "left 12/2024", "left 11/2024"), heard);
    }

    @Test
    public void onlyEventDaysOfTheShownMonthAreMarked() {
        // December 2024 has two of these events. The 2023 December date and the 2024 January date
        // have the right month but the wrong year, so they must stay unmarked.
        calendarOn("15/12/2024").setEvents(Arrays.asList(date("10/12/2024"), date("25/12/2024"),
                date("05/01/2025"), date("20/12/2023"), date("31/01/2024")));
        assertEquals(Arrays.asList("10", "25"), markedDays(view));
        tapHeader(2);
        // Day text has no zero padding, so 05/01/2025 appears as "5".
        assertEquals(Arrays.asList("5"), markedDays(view));
        tapHeader(0);
        tapHeader(0);
        // November 2024 has no events, so nothing is marked.
        assertEquals(Arrays.asList(), markedDays(view));
    }

    @Test
    public void tapOnDayReportsThatDay() {
        calendarOn("20/01/2025");
        // 1 January 2025 is a Wednesday. With Sunday in column 0 it falls in column 3 of the first
        // row, and column 2 is an empty filler.
        TextView first = cell(0, 3);
        assertEquals("", cell(0, 2).getText().toString());
        assertEquals("1", first.getText().toString());
        first.performClick();
        // Row 4 starts on Sunday the 26th, so column 5 of that row is Friday the 31st.
        cell(4, 5).performClick();
        assertEquals(Arrays.asList("day 01/01/2025", "day 31/01/2025"), heard);
    }
}
