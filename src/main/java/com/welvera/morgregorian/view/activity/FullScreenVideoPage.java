/*
 * Shows the activity_full_screen_video_page layout, with no further setup or behaviour.
 */
package com.welvera.morgregorian.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welvera.morgregorian.R;

public class FullScreenVideoPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_video_page);
    }
}
