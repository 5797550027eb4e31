/*
 * Lists image albums in a vertical RecyclerView. onCreate shows progress, starts observing
 * MediaViewModel.getImageCategoryList and creates the adapter with an empty list. Each emission
 * hides the progress and, when the list is non-null, replaces the adapter's data.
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
import com.welvera.morgregorian.adapter.ImageAlbumsAdapter;
import com.welvera.morgregorian.models.ImageAlbumModel;
import com.welvera.morgregorian.viewmodel.MediaViewModel;

import java.util.Collections;
import java.util.List;

public class ImageGalleryAlbums extends DrawerLayoutActivity {

    ImageAlbumsAdapter imageAlbumsAdapter;
    MediaViewModel mediaViewModel;

    RecyclerView imagealbums_listview;

    LiveData<List<ImageAlbumModel>> listLiveData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.activity_image_gallery_albums, null, false);
        root_layout.addView(convertView, 0);

        showProgress();

        top_title_td.setText("Albums");

        imagealbums_listview = convertView.findViewById(R.id.imagealbums_listview);

        mediaViewModel = ViewModelProviders.of(this).get(MediaViewModel.class);

        listLiveData = mediaViewModel.getImageCategoryList();
        // Registering before imageAlbumsAdapter exists works because LiveData delivers to an
        // observer only once the activity is at least started. By then onCreate has assigned the
        // adapter.
        listLiveData.observe(this, baseResultArrayList -> {

            dismissProgress();

            // A null result still dismisses the progress but leaves the current album list in
            // place.
            if (baseResultArrayList != null)
                imageAlbumsAdapter.setDataList(baseResultArrayList);
        });

        imageAlbumsAdapter = new ImageAlbumsAdapter(Collections.emptyList(), this);

        imagealbums_listview.setLayoutManager(new LinearLayoutManager(this));
        imagealbums_listview.setAdapter(imageAlbumsAdapter);

    }
}
