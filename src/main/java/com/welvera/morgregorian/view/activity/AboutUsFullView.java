/*
 * Displays one about us entry inside the drawer screen, filled only from the launching intent's
 * extras; the image load is its one network request.
 */
package com.welvera.morgregorian.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvera.morgregorian.R;

/**
 * One about us entry from AboutUsAdapter's "title", "desc" and "image" extras. The image is a path
 * relative to the content server root that AboutUsAdapter uses.
 */
public class AboutUsFullView extends DrawerLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_about_us_full_view, null, false);
        root_layout.addView(contentView, 0);
        top_title_td.setText(getResources().getString(R.string.about_us));

        TextView title_td = contentView.findViewById(R.id.title_td);
        TextView desc_td = contentView.findViewById(R.id.desc_td);
        ImageView about_imgvw = contentView.findViewById(R.id.about_imgvw);
        // A missing extra gives null, and TextView shows null text as empty.
        title_td.setText(getIntent().getStringExtra("title"));
        desc_td.setText(getIntent().getStringExtra("desc"));
        // The same drawable is shown while loading and when loading fails, so a bad path looks
        // like an entry without an image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.image)
                .error(R.drawable.image);
        // A missing image extra is joined onto the base as the text null, and the resulting failed
        // load shows the error drawable.
        Glide.with(this).load("http://content-server.example/" + getIntent().getStringExtra("image"))
                .apply(options).into(about_imgvw);
    }
}
