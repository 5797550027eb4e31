package com.welvera.morgregorian.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.welvera.morgregorian.R;

/**
 * How to give a donation to the centre. A static page; its text lives in strings_pages.xml.
 */
public class DonationPage extends DrawerLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_donation_page, null, false);
        root_layout.addView(contentView, 0);
        top_title_td.setText(getResources().getString(R.string.donation));
    }
}
