/*
 * Shows the categories of one media gallery, chosen by the "type" int extra. onCreate sets the
 * title from the type, observes MediaViewModel.getMediaCategoryList(type), then builds the adapter
 * and list. Each emission keeps only the categories that carry last-url details, hands them to the
 * adapter and hides the progress indicator.
 */
package com.welvera.morgregorian.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.adapter.MediaCategoryAdapter;
import com.welvera.morgregorian.models.MediaModel;
import com.welvera.morgregorian.viewmodel.MediaViewModel;

import java.util.ArrayList;
import java.util.List;

public class MediaCategoryListPage extends DrawerLayoutActivity {

    Activity activity;

    RecyclerView media_category_listview;

    MediaCategoryAdapter mediaCategoryAdapter;
    MediaViewModel mediaViewModel;

    LiveData<List<MediaModel>> listLiveData;

    /**
     * Initial value only; onCreate overwrites it from the intent.
     */
    int type = MediaViewModel.video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.activity_media_category_list_page, null, false);
        root_layout.addView(convertView, 0);

        showProgress();

        // Placeholder title, replaced below once the type is known.
        top_title_td.setText(getResources().getString(R.string.gallery));

        activity = this;
        media_category_listview = findViewById(R.id.media_category_listview);

        // Defaults to the video gallery when the extra is missing.
        type = getIntent().getIntExtra("type", MediaViewModel.video);

        // audio, video, any other type = images
        if (type == MediaViewModel.audio)
            top_title_td.setText(getResources().getString(R.string.audio_gallery));
        else if (type == MediaViewModel.video)
            top_title_td.setText(getResources().getString(R.string.video_gallery));
        else
            top_title_td.setText(getResources().getString(R.string.image_gallery));

        mediaViewModel = ViewModelProviders.of(this).get(MediaViewModel.class);

        listLiveData = mediaViewModel.getMediaCategoryList(type);
        // The observer is attached before the adapter is created. This works because LiveData
        // delivers only once the activity is started, after onCreate has assigned
        // mediaCategoryAdapter.
        listLiveData.observe(this, new Observer<List<MediaModel>>() {
            @Override
            public void onChanged(List<MediaModel> dataList) {

                List<MediaModel> withLastVideo = new ArrayList<>();

                // Categories whose getLasturldetails() is null are dropped, so a list of five with
                // two missing details shows three rows. An empty list clears the adapter.
                for (MediaModel mediaModel : dataList) {
                    if (mediaModel.getLasturldetails() != null)
                        withLastVideo.add(mediaModel);
                }

                mediaCategoryAdapter.setDataList(withLastVideo);

                dismissProgress();
            }
        });

        // Seeds the adapter with whatever value the LiveData holds at this moment, which can be
        // null before the first result arrives.
        mediaCategoryAdapter = new MediaCategoryAdapter(listLiveData.getValue(), activity);

        media_category_listview.setLayoutManager(new LinearLayoutManager(this));
        media_category_listview.setAdapter(mediaCategoryAdapter);
    }
}
