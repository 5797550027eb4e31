/*
 * Builds a month grid entirely in code and rebuilds it on every change. The constructor lays out
 * the header, weekday row and day grid, wires the arrows to moveMonth, and calls refresh. setDate,
 * setEvents and setShortWeekDays each change state and then call refresh, which clears and refills
 * both rows. The calendar field is the shown month, and events are matched against each drawn day
 * by year and day of year.
 */
package com.welvera.morgregorian.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Month calendar: a title with left and right buttons that move one month back or forward, the
 * weekday names, and a grid of the month's days (weeks start on Sunday). Days given to setEvents
 * are drawn on a coloured background. Built in code; it has no layout file.
 */
public class AbzerCalendarView extends LinearLayout {

    /**
     * The button callbacks come after the view has moved to the new month, so getDate() already
     * gives it.
     */
    public interface AbzerCalendarListener {
        void onDayClick(Date date);

        void onDayLongClick(Date date);

        void onLeftButtonClick();

        void onRightButtonClick();
    }

    /**
     * Background for event days; Android colour ints are ARGB, so the leading FF byte makes it
     * fully opaque.
     */
    private static final int EVENT_DAY_COLOR = 0xFF7E57C2;

    /**
     * The shown month; refresh reads only its month and year through a clone, while getDate
     * returns its full timestamp, day and time included.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final TextView titleView;
    private final LinearLayout weekDaysRow;
    private final LinearLayout daysGrid;
    private List<Date> events = new ArrayList<>();
    /**
     * Starts true, so the first build in the constructor shows short weekday names.
     */
    private boolean shortWeekDays = true;
    private AbzerCalendarListener listener;

    /**
     * Taking an AttributeSet lets the view be declared in layout XML; the title takes all the
     * header width left between the two buttons through weight 1.
     */
    public AbzerCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button left = new Button(context);
        left.setText("<");
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        Button right = new Button(context);
        right.setText(">");
        header.addView(left);
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(right);
        addView(header);
        weekDaysRow = new LinearLayout(context);
        addView(weekDaysRow);
        daysGrid = new LinearLayout(context);
        daysGrid.setOrientation(VERTICAL);
        addView(daysGrid);

        // Both arrows go through moveMonth, which redraws before it tells the listener.
        left.setOnClickListener(v -> moveMonth(-1));
        right.setOnClickListener(v -> moveMonth(1));
        // Draws the current month at construction, so the view is never blank; titleView and both
        // rows must already exist here because refresh writes to them.
        refresh();
    }

    public void setAbzerCalendarListener(AbzerCalendarListener listener) {
        this.listener = listener;
    }

    /**
     * Short ("Sun") or full ("Sunday") weekday names over the grid.
     */
    public void setShortWeekDays(boolean shortWeekDays) {
        this.shortWeekDays = shortWeekDays;
        refresh();
    }

    /**
     * Shows or hides the month and year title.
     */
    public void showDateTitle(boolean show) {
        // INVISIBLE rather than GONE keeps the title's weighted space, so the two arrow buttons
        // stay at the header's ends.
        titleView.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setDate(Date date) {
        calendar.setTime(date);
        refresh();
    }

    /**
     * Returns the full timestamp held by calendar, not the first of the shown month.
     */
    public Date getDate() {
        return calendar.getTime();
    }

    /**
     * Marks these days; those outside the shown month are kept for when it is shown.
     */
    public void setEvents(List<Date> events) {
        // Copies the list, so later changes to the caller's list alter no marks until setEvents is
        // called again; a null list throws here.
        this.events = new ArrayList<>(events);
        refresh();
    }

    private void moveMonth(int amount) {
        // Calendar.add(MONTH) keeps the day of month and clamps it when the new month is shorter,
        // e.g. 31 January plus one month gives the last day of February, so getDate can then
        // report a different day than setDate received.
        calendar.add(Calendar.MONTH, amount);
        refresh();
        if (listener != null) {
            // Only -1 and 1 are passed; any negative amount counts as the left button and zero or
            // more as the right.
            if (amount < 0)
                listener.onLeftButtonClick();
            else
                listener.onRightButtonClick();
        }
    }

    private void refresh() {
        // SimpleDateFormat uses the default locale, so the full month name and four-digit year
        // follow the device language.
        titleView.setText(new SimpleDateFormat("MMMM yyyy").format(calendar.getTime()));

        weekDaysRow.removeAllViews();
        DateFormatSymbols symbols = new DateFormatSymbols();
        // Both DateFormatSymbols arrays are indexed by the Calendar day constants with index 0
        // unused, so the loop from SUNDAY (1) to SATURDAY (7) reads exactly the seven names.
        String[] names = shortWeekDays ? symbols.getShortWeekdays() : symbols.getWeekdays();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            TextView name = cell(names[day]);
            name.setTextSize(11);
            // A full name may not fit a seventh of the width; single line plus an end ellipsis
            // cuts it short instead of wrapping.
            name.setEllipsize(TextUtils.TruncateAt.END);
            weekDaysRow.addView(name, cellParams());
        }

        daysGrid.removeAllViews();
        // Works on a clone so walking the days leaves the shown month alone; zeroing the time
        // fields makes each cell's Date the start of that day.
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Empty cells before day 1, since weeks start on Sunday: a month that starts on a
        // Wednesday (DAY_OF_WEEK 4) gets 4 - 1 = 3 blanks.
        int blanks = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Length of this month, 28 to 31, so a leap-year February gets 29 day cells.
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        // i counts blanks plus days left to right, e.g. 3 blanks and 31 days give 34 cells over 5
        // rows.
        for (int i = 0; i < blanks + days; i++) {
            // Each multiple of 7 opens a new week row, and i = 0 is one, so row is set before its
            // first use.
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                daysGrid.addView(row);
            }
            if (i < blanks) {
                row.addView(cell(""), cellParams());
                continue;
            }
            // The day number is i - blanks + 1, so the first cell after the blanks, i = blanks, is
            // day 1.
            day.set(Calendar.DAY_OF_MONTH, i - blanks + 1);
            // Held in a final local so each cell's listeners report their own day rather than
            // wherever the loop ends.
            final Date date = day.getTime();
            TextView cell = cell(String.valueOf(i - blanks + 1));
            if (hasEvent(day)) {
                cell.setBackgroundColor(EVENT_DAY_COLOR);
                cell.setTextColor(Color.WHITE);
            }
            cell.setOnClickListener(v -> {
                if (listener != null)
                    listener.onDayClick(date);
            });
            cell.setOnLongClickListener(v -> {
                if (listener != null)
                    listener.onDayLongClick(date);
                // Returning true consumes the long press, so a normal click does not also fire
                // after it.
                return true;
            });
            row.addView(cell, cellParams());
        }
        // Blank cells keep the last week's days as wide as the others.
        while (row != null && row.getChildCount() < 7) {
            // Fills the last week to seven cells, e.g. 34 cells leave 6 in the fifth row, so one
            // blank is added.
            row.addView(cell(""), cellParams());
        }
    }

    /**
     * Matches by year and day of year, so an event's time of day does not matter; every event is
     * checked for each drawn day.
     */
    private boolean hasEvent(Calendar day) {
        // One Calendar reused for every event, in the default time zone like the shown month's
        // calendar.
        Calendar event = Calendar.getInstance();
        for (Date date : events) {
            event.setTime(date);
            if (event.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                    && event.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR))
                return true;
        }
        return false;
    }

    /**
     * Shared factory for weekday names, blanks and days; the same 16 px vertical padding and
     * single line keep every cell the same height.
     */
    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        view.setSingleLine(true);
        return view;
    }

    /**
     * Width 0 with weight 1 gives each of the seven cells in a row an equal share, whatever its
     * text width.
     */
    private LayoutParams cellParams() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }
}
