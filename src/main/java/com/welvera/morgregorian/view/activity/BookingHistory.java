/*
 * Lists the user's retreat bookings in one of two modes chosen by the type extra, history being
 * the default. loadBookings shows the HUD and observes the view model's list; it runs once at
 * start and again after each delete. The adapter calls deletItem through DeleteInterface, which
 * observes the delete result, shows a toast and then reloads.
 */
package com.welvera.morgregorian.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.adapter.RetreatBookingAdapter;
import com.welvera.morgregorian.viewmodel.RetreatBookingViewModel;

import java.util.ArrayList;

/**
 * The user's bookings. The "type" extra picks the mode: RetreatBookingAdapter.HISTORY lists them,
 * DELETE lists them with a delete icon that cancels the booking.
 */
public class BookingHistory extends DrawerLayoutActivity implements RetreatBookingAdapter.DeleteInterface {

    RecyclerView booking_listview;
    RetreatBookingAdapter retreatBookingAdapter;
    RetreatBookingViewModel retreatBookingViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_booking_history, null, false);
        root_layout.addView(contentView, 0);
        // Defaults to HISTORY when the extra is absent; any other value gets the cancel title and
        // is handed to the adapter unchanged.
        int type = getIntent().getIntExtra("type", RetreatBookingAdapter.HISTORY);
        top_title_td.setText(getResources().getString(type == RetreatBookingAdapter.HISTORY
                ? R.string.booking_history : R.string.cancel_booking));

        booking_listview = contentView.findViewById(R.id.booking_listview);
        retreatBookingViewModel = ViewModelProviders.of(this).get(RetreatBookingViewModel.class);
        // this fills two parameters, so the adapter can reach both the activity and its
        // DeleteInterface method.
        retreatBookingAdapter = new RetreatBookingAdapter(new ArrayList<>(), this, this, type);
        booking_listview.setLayoutManager(new LinearLayoutManager(this));
        booking_listview.setAdapter(retreatBookingAdapter);
        loadBookings();
    }

    private void loadBookings() {
        showProgress();
        // The HUD is hidden inside the observer, so it stays up until the list arrives, and the
        // adapter's list is then replaced whole.
        retreatBookingViewModel.getRetreatsList().observe(this, items -> {
            dismissProgress();
            retreatBookingAdapter.setDataList(items);
        });
    }

    /**
     * Called with the booking id once the user confirms; the reloaded list no longer shows it.
     */
    @Override
    public void deletItem(String id) {
        showProgress();
        retreatBookingViewModel.deleteFullRetreat(id).observe(this, output -> {
            dismissProgress();
            // Only a status of exactly "1" counts as cancelled; any other status, null included,
            // shows the not-cancelled toast, and calling equals on the literal keeps a null status
            // from throwing.
            showToast(getResources().getString("1".equals(output.getStatus())
                    ? R.string.page_booking_cancelled : R.string.page_booking_not_cancelled));
            // Reloads in both outcomes, so the list shows the server's state after the attempt.
            loadBookings();
        });
    }
}
