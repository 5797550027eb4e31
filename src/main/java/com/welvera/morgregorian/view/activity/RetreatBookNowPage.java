/*
 * Hosts the retreat booking steps in the drawer layout. The page goes in at index 0 of
 * root_layout, and the first step fragment is placed in container_layout.
 */
package com.welvera.morgregorian.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.view.fragment.RetreatBookingFirstFragment;

/**
 * Hosts the booking steps in container_layout, starting with RetreatBookingFirstFragment; each step
 * adds or replaces the next one there.
 */
public class RetreatBookNowPage extends DrawerLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_retreat_book_now_page, null, false);
        root_layout.addView(contentView, 0);
        top_title_td.setText(getResources().getString(R.string.retreat_booking));
        // This runs only on a fresh start. After a restore the fragment manager already holds the
        // step that was showing, and replacing it would send the user back to the first step.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_layout, new RetreatBookingFirstFragment())
                    .commit();
        }
    }
}
