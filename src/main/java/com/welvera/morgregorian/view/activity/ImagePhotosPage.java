/*
 * Displays the images passed in the "imagelist" extra as a horizontal, snapping RecyclerView with
 * a page indicator bound to it.
 */
package com.welvera.morgregorian.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chahinem.pageindicator.PageIndicator;
import com.welvera.morgregorian.R;
import com.welvera.morgregorian.adapter.ImagesAdapter;
import com.takusemba.multisnaprecyclerview.MultiSnapHelper;
import com.takusemba.multisnaprecyclerview.SnapGravity;

import java.util.List;

public class ImagePhotosPage extends AppCompatActivity {

    PageIndicator pageIndicator;

    RecyclerView images_lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_photos_page);
        pageIndicator = findViewById(R.id.pageIndicator);
        images_lv = findViewById(R.id.images_lv);

        // The extra is read as a raw Serializable List. When it is absent, the page stays empty,
        // with no adapter, indicator or snapping attached.
        List arrayList = (List) getIntent().getExtras().getSerializable("imagelist");

        if (arrayList != null) {
            images_lv.setAdapter(new ImagesAdapter(arrayList, this));

            images_lv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            // The indicator is attached only after the adapter and layout manager are set on the
            // RecyclerView.
            pageIndicator.attachTo(images_lv);

            // Snapping aligns items to the start edge, so each swipe settles on an image boundary.
            MultiSnapHelper multiSnapHelper = new MultiSnapHelper(SnapGravity.START, 1, 25f);
            multiSnapHelper.attachToRecyclerView(images_lv);
        }
    }
}
