/*
 * Plays one YouTube video inside the drawer layout, taking the video id from the intent's
 * "youtube_code" extra. When the player view has initialized, it loads and starts that video. If
 * initialization fails, a generic toast is shown and the player stays empty.
 */
package com.welvera.morgregorian.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.welvera.morgregorian.R;

/**
 * Plays the video named by the "youtube_code" extra (the daily thought, or a testimonial).
 */
public class DailyThoughtPage extends DrawerLayoutYoutubeActivity {

    String youtube_code;
    YouTubePlayerView youTubePlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_daily_thought_page, null, false);
        root_layout.addView(contentView, 0);
        top_title_td.setText(getResources().getString(R.string.daily_thought));

        // This is read before initialize so that the success callback, which runs later, can use
        // it.
        youtube_code = getIntent().getStringExtra("youtube_code");
        youTubePlayerView = contentView.findViewById(R.id.youtube_player);
        // Initialization does not finish here. One of the two callbacks below reports the outcome
        // later.
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                youTubePlayer.loadVideo(youtube_code);
                youTubePlayer.play();
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                showToast("Something went wrong..Try again after sometime");
            }
        });
    }
}
