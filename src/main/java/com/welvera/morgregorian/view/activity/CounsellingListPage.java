/*
 * Lists counsellors by showing progress, observing the view model's list and handing each
 * delivered list to the adapter, which dismisses the progress. The adapter starts with an empty
 * list, so the RecyclerView has something to bind before any data arrives.
 */
package com.welvera.morgregorian.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.adapter.CounsellingListAdapter;
import com.welvera.morgregorian.viewmodel.CounsellingViewModel;

import java.util.ArrayList;

/**
 * Counsellors from CounsellingViewModel with the icons of their channels.
 */
public class CounsellingListPage extends DrawerLayoutActivity {

    RecyclerView counselling_listview;
    CounsellingListAdapter counsellingListAdapter;
    CounsellingViewModel counsellingViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_counselling_list_page, null, false);
        root_layout.addView(contentView, 0);
        // Progress stays up until the first list is delivered.
        showProgress();
        top_title_td.setText(getResources().getString(R.string.counselling));

        counselling_listview = contentView.findViewById(R.id.counselling_listview);
        counsellingViewModel = ViewModelProviders.of(this).get(CounsellingViewModel.class);
        // LiveData delivers to an observer only once the activity is started, so the adapter
        // assigned a few lines below already exists when the first callback runs.
        counsellingViewModel.getCounsellingList().observe(this, models -> {
            dismissProgress();
            counsellingListAdapter.setDataList(models);
        });
        counsellingListAdapter = new CounsellingListAdapter(new ArrayList<>(), this);
        counselling_listview.setLayoutManager(new LinearLayoutManager(this));
        counselling_listview.setAdapter(counsellingListAdapter);
    }
}
