/*
 * Gallery menu inside the drawer layout, with three entries that each open another screen and pass
 * an int "type" extra. The video and audio entries both open MediaCategoryListPage, which uses the
 * extra to pick its title and media category. The image entry opens ImageGalleryAlbums.
 */
package com.welvera.morgregorian.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.viewmodel.MediaViewModel;

public class GalleryPage extends DrawerLayoutActivity {

    /**
     * Keeps the activity so the click lambdas can use it as the Intent context.
     */
    Activity activity;

    LinearLayout videogallery_btn, audiogallery_btn, imagegallery_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.activity_gallery_page, null, false);
        root_layout.addView(convertView, 0);
        top_title_td.setText(getResources().getString(R.string.gallery));

        activity = this;

        // The video entry is looked up by the booknow_btn id. These lookups search the whole
        // activity, and they run after convertView has been added to root_layout.
        videogallery_btn = findViewById(R.id.booknow_btn);
        audiogallery_btn = findViewById(R.id.audiogallery_btn);
        imagegallery_btn = findViewById(R.id.imagegallery_btn);

        videogallery_btn.setOnClickListener(v -> {

            Intent myIntent = new Intent(activity, MediaCategoryListPage.class);
            // Video and image both pass MediaViewModel.video; audio marks the audio gallery.
            myIntent.putExtra("type", MediaViewModel.video);
            startActivity(myIntent);
        });

        imagegallery_btn.setOnClickListener(v -> {

            Intent myIntent = new Intent(activity, ImageGalleryAlbums.class);
            myIntent.putExtra("type", MediaViewModel.video);
            startActivity(myIntent);
        });

        audiogallery_btn.setOnClickListener(v -> {

            Intent myIntent = new Intent(activity, MediaCategoryListPage.class);
            myIntent.putExtra("type", MediaViewModel.audio);
            startActivity(myIntent);
        });
    }
}
