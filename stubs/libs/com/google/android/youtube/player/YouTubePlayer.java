// Stand-in for the YouTube Android Player API's YouTubePlayer: a small stand-in written for this
// project, not the library's code. YouTubePlayerView hands out the one implementation.
package com.google.android.youtube.player;

/**
 * Controls the video shown in a YouTubePlayerView.
 */
public interface YouTubePlayer {

    /**
     * Loads the video and starts playing it.
     */
    void loadVideo(String videoId);

    /**
     * Shows the video without playing it.
     */
    void cueVideo(String videoId);

    void play();

    /**
     * What hands out a player (the view).
     */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
