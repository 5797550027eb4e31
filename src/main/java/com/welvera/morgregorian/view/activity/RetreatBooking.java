/*
 * Builds the retreat booking menu inside the drawer screen, where four tiles each open another
 * screen. Things to do and Book now open their screens directly, while booking history and cancel
 * first check the stored login status. A logged-in user reaches BookingHistory with a type extra,
 * and anyone else gets a toast and is sent to LoginActivity.
 */
package com.welvera.morgregorian.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.adapter.RetreatBookingAdapter;
import com.welvera.morgregorian.utils.preference.PreferenceManager;

public class RetreatBooking extends DrawerLayoutActivity {

    Activity activity;
    LinearLayout booknow_btn,bookinghistory_btn,cancel_layout,things_to_do_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater =     (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_retreat_booking, null,false);
        root_layout.addView(contentView, 0);
        top_title_td.setText(getResources().getString(R.string.retreat_booking));
        activity = RetreatBooking.this;

        things_to_do_layout = contentView.findViewById(R.id.things_to_do_layout);
        booknow_btn = contentView.findViewById(R.id.booknow_btn);
        bookinghistory_btn = contentView.findViewById(R.id.bookinghistory_btn);
        cancel_layout = contentView.findViewById(R.id.cancel_layout);

        // These two tiles need no login.
        things_to_do_layout.setOnClickListener(v -> startActivity(new Intent(RetreatBooking.this, ThingsToDo.class)));
        booknow_btn.setOnClickListener(v -> startActivity(new Intent(RetreatBooking.this, RetreatBookNowPage.class)));
        // The login status is read on every tap, so a login made in between takes effect at once
        // without recreating this screen.
        bookinghistory_btn.setOnClickListener(v -> {
            if ((PreferenceManager.getInstance().getLoginStatus())) {
                Intent intent = new Intent(RetreatBooking.this, BookingHistory.class);
                // BookingHistory is opened with "type" HISTORY here and DELETE from the cancel tile. Both
                // open the same screen, and only this extra tells them apart.
                intent.putExtra("type", RetreatBookingAdapter.HISTORY);
                startActivity(intent);
            } else {
                // The user is told why before LoginActivity opens, and this screen stays beneath
                // it on the back stack.
                showToast("Kindly Login to Continue!");
                startActivity(new Intent(RetreatBooking.this, LoginActivity.class));
            }
        });


        // Same login gate as the history tile, with the DELETE type value in place of HISTORY.
        cancel_layout.setOnClickListener(v -> {
            if ((PreferenceManager.getInstance().getLoginStatus())) {
                Intent intent = new Intent(RetreatBooking.this, BookingHistory.class);
                intent.putExtra("type", RetreatBookingAdapter.DELETE);
                startActivity(intent);
            } else {
                showToast("Kindly Login to Continue!");
                startActivity(new Intent(RetreatBooking.this, LoginActivity.class));
            }
        });
    }
}
