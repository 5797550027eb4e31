/*
 * Shows a scrolling list of videos inside the drawer screen inherited from DrawerLayoutActivity,
 * and opens the player screen for the video that is tapped. onCreate inflates the content into the
 * inherited root_layout and builds the adapter with a tap callback. It then observes the list
 * LiveData from VideoGalleryViewModel and hands each emitted list to the adapter.
 */
package com.welvera.morgregorian.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.welvera.morgregorian.R;
import com.welvera.morgregorian.adapter.VideoListAdapter;
import com.welvera.morgregorian.models.VideoListModel;
import com.welvera.morgregorian.viewmodel.VideoGalleryViewModel;

import java.util.List;

public class VideoGalleryPage extends DrawerLayoutActivity {
    LiveData<List<VideoListModel>> listLiveData;
    VideoListAdapter videoListAdapter;
    Activity activity;
    YouTubePlayer.OnInitializedListener onInitializedListener;
    private YouTubePlayerSupportFragment youTubePlayerFragment;
    private YouTubePlayer youTubePlayer;
    RecyclerView videos_list;
    VideoGalleryViewModel videoGalleryViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so that addView can attach it; index 0 places it before any
        // children root_layout already has.
        final View contentView = inflater.inflate(R.layout.activity_video_gallery_page, null, false);
        root_layout.addView(contentView, 0);
        top_title_td.setText(getResources().getString(R.string.video_gallery));
        // Kept in a field for the adapter's tap callback, which starts YoutubePlayerActivity. That
        // screen reads link_id as the video to load, cat_id with getIntExtra (so it is put here as
        // an int) to fetch its own list, and cat_name as its title.
        activity=this;
        videos_list=contentView.findViewById(R.id.videos_list);
        // A tapped video plays on the player screen, with this list beside it.
        videoListAdapter = new VideoListAdapter(null, activity, code -> startActivity(new Intent(activity, YoutubePlayerActivity.class)
                .putExtra("link_id", code).putExtra("cat_id", 5).putExtra("cat_name", getString(R.string.video_gallery))));
        videos_list.setLayoutManager(new LinearLayoutManager(this));
        videos_list.setAdapter(videoListAdapter);
        // The ViewModel is scoped to this activity, so the same instance is returned after a
        // configuration change.
        videoGalleryViewModel=ViewModelProviders.of(this).get(VideoGalleryViewModel.class);
        listLiveData=videoGalleryViewModel.getVideoList();
        // Observed with the activity as lifecycle owner, so updates arrive only while it is
        // started, and the observer is removed when it is destroyed.
        listLiveData.observe(this, new Observer<List<VideoListModel>>() {
            @Override
            public void onChanged(List<VideoListModel> videoListModels) {
                // null: the list could not be loaded.
                if (videoListModels == null)
                    showToast("Something went wrong..Try again after sometime");
                // Runs for null as well, so the adapter always receives whatever the LiveData
                // emitted.
                videoListAdapter.setVideoList(videoListModels);
            }
        });
    }

}
