/*
 * Shows testimonials inside the drawer screen. A spinner is shown while TestimonialsViewModel's
 * list is observed, and each list delivered goes to the adapter before the spinner is hidden. The
 * adapter is first built from whatever value the LiveData holds at that moment.
 */
package com.welvera.morgregorian.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.adapter.TestimonialListAdapter;
import com.welvera.morgregorian.models.TestimonialModel;
import com.welvera.morgregorian.viewmodel.TestimonialsViewModel;

import java.util.List;

public class TestimonialsPage extends DrawerLayoutActivity {
    RecyclerView testimonials_listview;
    LiveData<List<TestimonialModel>> listLiveData;
    TestimonialsViewModel testimonialsViewModel;
    TestimonialListAdapter testimonialListAdapter;
    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater =     (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_testimonials_page, null,false);
        // Index 0 places the page before the children root_layout already has.
        root_layout.addView(contentView, 0);
        top_title_td.setText(getResources().getString(R.string.testimonials));
        showProgress();
        activity = TestimonialsPage.this;
        testimonials_listview = contentView.findViewById(R.id.testimonials_listview);
        // The view model is kept for this activity across configuration changes.
        testimonialsViewModel = ViewModelProviders.of(TestimonialsPage.this).get(TestimonialsViewModel.class);
        listLiveData = testimonialsViewModel.getTestimonialList();
        // Delivery waits until the activity is started, so testimonialListAdapter, created just
        // below, is set by the time this runs.
        listLiveData.observe(TestimonialsPage.this, testimonialModels -> {
            testimonialListAdapter.setVideoList(testimonialModels);
            dismissProgress();
        });
        testimonialListAdapter = new TestimonialListAdapter(listLiveData.getValue(),activity);
        testimonials_listview.setLayoutManager(new LinearLayoutManager(TestimonialsPage.this));
        testimonials_listview.setAdapter(testimonialListAdapter);
    }
}
