/*
 * Shows the about us entries as a list inside the drawer screen. The content layout is inflated
 * into root_layout at index 0, a progress HUD is shown, and the view model's LiveData fills the
 * adapter when it delivers.
 */
package com.welvera.morgregorian.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.adapter.AboutUsAdapter;
import com.welvera.morgregorian.viewmodel.AboutUsViewModel;

import java.util.ArrayList;

/**
 * About us entries from AboutUsViewModel, in the stored language; a tap opens AboutUsFullView.
 */
public class AboutUs extends DrawerLayoutActivity {

    RecyclerView about_listview;
    AboutUsAdapter aboutUsAdapter;
    AboutUsViewModel aboutUsViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_about_us, null, false);
        root_layout.addView(contentView, 0);
        showProgress();
        top_title_td.setText(getResources().getString(R.string.about_us));

        about_listview = contentView.findViewById(R.id.about_listview);
        aboutUsViewModel = ViewModelProviders.of(this).get(AboutUsViewModel.class);
        // Observing before aboutUsAdapter is created still works, because LiveData delivers only
        // once the activity is started, after onCreate has assigned the adapter.
        aboutUsViewModel.getAboutUs().observe(this, aboutModels -> {
            // Every delivery, the first and any later one, hides the HUD and replaces the
            // adapter's whole list.
            dismissProgress();
            aboutUsAdapter.setDataList(aboutModels);
        });
        // Starts empty so the list view has an adapter before any data arrives.
        aboutUsAdapter = new AboutUsAdapter(new ArrayList<>(), this);
        about_listview.setLayoutManager(new LinearLayoutManager(this));
        about_listview.setAdapter(aboutUsAdapter);
    }
}
