package com.welvera.morgregorian.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.welvera.morgregorian.R;

/**
 * What to do before and during a retreat. A static page; its text lives in strings_pages.xml.
 */
public class ThingsToDo extends DrawerLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_things_to_do, null, false);
        root_layout.addView(contentView, 0);
        top_title_td.setText(getResources().getString(R.string.things_to_do));
    }
}
