/*
 * Shows team members in a vertical RecyclerView fed by OurTeamViewModel.getOurTeams. The adapter
 * starts with an empty list, and each emitted list replaces its data. No progress indicator is
 * shown while loading.
 */
package com.welvera.morgregorian.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.adapter.OurTeamAdapter;
import com.welvera.morgregorian.models.OurTeamModel;
import com.welvera.morgregorian.viewmodel.OurTeamViewModel;

import java.util.Collections;
import java.util.List;

public class OurTeamPage extends DrawerLayoutActivity {

    RecyclerView ourteam_recyclerview;

    LiveData<List<OurTeamModel>> listLiveData;

    OurTeamAdapter ourTeamAdapter;

    OurTeamViewModel ourTeamViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.activity_our_team_page, null, false);
        root_layout.addView(convertView, 0);

        top_title_td.setText(getResources().getString(R.string.our_team));

        ourteam_recyclerview = convertView.findViewById(R.id.ourteam_recyclerview);

        ourTeamViewModel = ViewModelProviders.of(this).get(OurTeamViewModel.class);

        listLiveData = ourTeamViewModel.getOurTeams();
        // Each emission, null included, goes straight to the adapter. Delivery starts only after
        // onCreate, once ourTeamAdapter is assigned.
        listLiveData.observe(this, ourTeamModels -> {
            ourTeamAdapter.setDataList(ourTeamModels);
        });

        ourTeamAdapter = new OurTeamAdapter(Collections.emptyList(), this);
        ourteam_recyclerview.setAdapter(ourTeamAdapter);

        // The layout manager is set after the adapter. RecyclerView lays out nothing until it has
        // one, so this order still shows the list.
        ourteam_recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }
}
