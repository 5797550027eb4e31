package com.welvera.morgregorian.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.welvera.morgregorian.R;
import com.welvera.morgregorian.adapter.VideoListAdapter;
import com.welvera.morgregorian.models.VideoListModel;
import com.welvera.morgregorian.presenter.VideoListPresenter;
import com.welvera.morgregorian.view.iView.VideoChangeInteface;
import com.welvera.morgregorian.view.iView.VideoListIView;

import java.util.List;

/**
 * Plays one YouTube video and lists others from the same category; a tap in the list reaches
 * changeVideoCode through VideoChangeInteface.
 */
public class YoutubePlayerActivity extends DrawerLayoutYoutubeActivity implements VideoListIView, VideoChangeInteface {
    /**
     * These defaults are overwritten in onCreate from the intent extras.
     */
    String youtube_code = "o8AykSqGGsc";
    String cat_id = "0";
    String cat_name = "Videos";
    Button button;
    Activity activity;
    RecyclerView videos_list;
    VideoListAdapter videoListAdapter;
    VideoListPresenter videoListPresenter = new VideoListPresenter(this);
    YouTubePlayerView youTubePlayerView;
    YouTubePlayer.OnInitializedListener onInitializedListener;
    private YouTubePlayer mYouTubePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = inflater.inflate(R.layout.activity_youtube_player, null, false);
        root_layout.addView(contentView, 0);

        activity = this;
        youtube_code = getIntent().getStringExtra("link_id");
        // The category id arrives as an int extra but the presenter takes a string; a missing
        // extra becomes "0".
        cat_id = String.valueOf(getIntent().getIntExtra("cat_id", 0));
        cat_name = getIntent().getStringExtra("cat_name");
        top_title_td.setText(cat_name);
        // initiate Youtube Player View
        youTubePlayerView = contentView.findViewById(R.id.youtube_player);

        // here we initialize youtube player view and setup with the API Key and listener
        onInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                mYouTubePlayer = youTubePlayer;
                youTubePlayer.loadVideo(youtube_code);
                youTubePlayer.play();

            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        };
        // Initialization is asynchronous; mYouTubePlayer is assigned only in the success callback.
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", onInitializedListener);
        videos_list = contentView.findViewById(R.id.videos_list);
        // The list comes back through setRecyclerView.
        videoListPresenter.getVideoList(cat_id);
        // The adapter starts with no list. Passing this activity as the listener routes item taps
        // to changeVideoCode.
        videoListAdapter = new VideoListAdapter(null, activity, this);
        videos_list.setLayoutManager(new LinearLayoutManager(this));
        videos_list.setAdapter(videoListAdapter);
    }

    /**
     * youtube_code is updated first so it always names the current video; cueVideo shows it
     * without starting playback. Before the player is ready, it loads youtube_code once it is.
     */
    private void changeVideo(String id) {
        this.youtube_code = id;
        if (mYouTubePlayer != null)
            mYouTubePlayer.cueVideo(youtube_code);
    }

    @Override
    public void setRecyclerView(List<VideoListModel> videoList) {
        videoListAdapter.setVideoList(videoList);
    }

    @Override
    public void changeVideoCode(String code) {
        changeVideo(code);
    }
}
