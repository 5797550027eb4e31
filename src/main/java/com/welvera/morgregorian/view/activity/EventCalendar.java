/*
 * Shows a month calendar above a list of that month's events, inside the drawer shell. setEvents
 * runs once at creation and again whenever the left or right button changes the shown month. It
 * asks EventCalendarViewModel for the month and year of the calendar's date, marks the returned
 * event days on the calendar and hands the list to EventsAdapter. Day clicks and long clicks do
 * nothing.
 */
package com.welvera.morgregorian.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.adapter.EventsAdapter;
import com.welvera.morgregorian.models.BaseResultArrayList;
import com.welvera.morgregorian.models.EventListModel;
import com.welvera.morgregorian.utils.AbzerCalendarView;
import com.welvera.morgregorian.utils.UtilMethods;
import com.welvera.morgregorian.viewmodel.EventCalendarViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class EventCalendar extends DrawerLayoutActivity implements AbzerCalendarView.AbzerCalendarListener {
    Activity activity;
    EventsAdapter eventAdapter;
    RecyclerView events_recyclerview;
    /**
     * Reused across loads; holds the parsed days that are passed to abzerCalendarView.setEvents.
     */
    List<Date> dates = new ArrayList<>();
    EventCalendarViewModel eventCalendarViewModel;
    LiveData<BaseResultArrayList<EventListModel>> eventListModelLiveData;
    AbzerCalendarView abzerCalendarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.activity_event_calendar, null, false);
        root_layout.addView(view, 0);
        activity = this;
        events_recyclerview = view.findViewById(R.id.events_recyclerview);
        eventCalendarViewModel = ViewModelProviders.of(this).get(EventCalendarViewModel.class);
        abzerCalendarView = view.findViewById(R.id.abzerCalendarView);
        top_title_td.setText(getResources().getString(R.string.event_calendar));

        abzerCalendarView.setAbzerCalendarListener(this);
        abzerCalendarView.setShortWeekDays(false);
        abzerCalendarView.showDateTitle(true);
        // The calendar must hold a date before setEvents reads it below; starting at today loads
        // the current month.
        abzerCalendarView.setDate(new Date());

        // Starts empty so the list has an adapter before the first response arrives.
        eventAdapter = new EventsAdapter(Collections.<EventListModel>emptyList(), activity);
        events_recyclerview.setAdapter(eventAdapter);
        events_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        setEvents();

    }

    @Override
    public void onDayClick(Date dateClicked) {

    }

    @Override
    public void onRightButtonClick() {
        setEvents();
    }

    @Override
    public void onLeftButtonClick() {
        setEvents();
    }

    @Override
    public void onDayLongClick(Date date) {

    }

    private void setEvents() {
        showProgress();
        // The month is sent as two digits and the year as four, so a date in the third month sends
        // "03" together with its four-digit year.
        eventListModelLiveData = eventCalendarViewModel.getEvents(UtilMethods.changeDateFormat(abzerCalendarView.getDate(), "MM"),
                UtilMethods.changeDateFormat(abzerCalendarView.getDate(), "yyyy"));
        eventListModelLiveData.observe(this, new Observer<BaseResultArrayList<EventListModel>>() {
            @Override
            public void onChanged(@Nullable BaseResultArrayList<EventListModel> models) {
                dismissProgress();
                // A null or empty result hides the list view, and the calendar's setEvents is not
                // called in that case.
                if (models.getResultlist() != null && models.getResultlist().size() != 0) {
                    events_recyclerview.setVisibility(View.VISIBLE);
                    // Only this month's events are marked, so a reload adds no stale or repeated days.
                    dates.clear();
                    for (EventListModel eventListModel : models.getResultlist()) {
                        // Dates are expected as dd/MM/yyyy. An entry whose date parses to null is
                        // left off the calendar but still appears in the adapter list.
                        Date date = UtilMethods.convertToDateFormat(eventListModel.getDate(), "dd/MM/yyyy");
                        if (date != null)
                            dates.add(date);
                    }
                    abzerCalendarView.setEvents(dates);
                } else {
                    events_recyclerview.setVisibility(View.GONE);
                    dates.clear();
                }
                // The adapter gets the raw result list in both branches, including a null or empty
                // one.
                eventAdapter.setDataList(models.getResultlist());

            }
        });
    }

}
