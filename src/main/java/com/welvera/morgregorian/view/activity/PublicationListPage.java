/*
 * Shows the publication list inside the drawer screen. The page layout is inflated into
 * root_layout, a progress spinner is shown, and the publication list from PublicationViewModel is
 * observed. Each list the LiveData delivers hides the spinner and replaces the adapter's data, and
 * the adapter starts out empty.
 */
package com.welvera.morgregorian.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.adapter.PublicationsAdapter;
import com.welvera.morgregorian.models.PublicationModel;
import com.welvera.morgregorian.viewmodel.PublicationViewModel;

import java.util.Collections;
import java.util.List;

public class PublicationListPage extends DrawerLayoutActivity {
    RecyclerView publications_listview;
    LiveData<List<PublicationModel>> listLiveData;
    PublicationViewModel publicationViewModel;
    PublicationsAdapter publicationsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_publication_list_page, null, false);
        // Inserted at index 0, ahead of the children root_layout already holds.
        root_layout.addView(contentView, 0);
        showProgress();
        top_title_td.setText(getResources().getString(R.string.publications));
        publications_listview=contentView.findViewById(R.id.publications_listview);


        // ViewModelProviders keeps the view model for this activity across configuration changes,
        // along with the LiveData it hands out.
        publicationViewModel = ViewModelProviders.of(PublicationListPage.this).get(PublicationViewModel.class);
        listLiveData = publicationViewModel.getPublications();

        // LiveData delivers only once the activity is started, so publicationsAdapter, created a
        // few lines below, exists before this callback first runs.
        listLiveData.observe(PublicationListPage.this, publicationModels ->
            {

                dismissProgress();
                publicationsAdapter.setDataList(publicationModels);

            });
        publicationsAdapter = new PublicationsAdapter(Collections.emptyList(), PublicationListPage.this);
        publications_listview.setLayoutManager(new LinearLayoutManager(PublicationListPage.this));
        publications_listview.setAdapter(publicationsAdapter);
    }
}
