/*
 * Confirmation screen inside the drawer layout that shows the booking number taken from the
 * bookingId extra, formatted through the page_booking_number string resource.
 */
package com.welvera.morgregorian.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvera.morgregorian.R;

/**
 * Shown after a booking is saved; shows the "bookingId" extra as the booking number.
 */
public class BookingSuccess extends DrawerLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_booking_success, null, false);
        root_layout.addView(contentView, 0);
        top_title_td.setText(getResources().getString(R.string.retreat_booking));
        TextView booking_no_td = contentView.findViewById(R.id.booking_no_td);
        // getString with an argument fills the resource's format placeholder; a missing extra
        // passes null, which the formatting writes as the text null.
        booking_no_td.setText(getString(R.string.page_booking_number, getIntent().getStringExtra("bookingId")));
    }
}
