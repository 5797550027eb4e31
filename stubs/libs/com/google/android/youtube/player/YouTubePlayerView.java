// Stand-in for the YouTube Android Player API's YouTubePlayerView: a small stand-in written for
// this project, not the library's code. The video service is not rebuilt: the view's text tells
// which video is loaded or cued and whether it plays, e.g. "Playing: abc123" or "Cued: abc123".
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The player's screen, inflated from a layout.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView screen;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setBackgroundColor(Color.BLACK);
        screen.setGravity(Gravity.CENTER);
        screen.setTextSize(18);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The key is not checked. The player is handed to the listener later on the main looper, as
     * the service would do.
     */
    public void initialize(String key, YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationSuccess(this, new Player(), false));
    }

    private class Player implements YouTubePlayer {
        private String videoId;

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            show("Playing: ");
        }

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            show("Cued: ");
        }

        @Override
        public void play() {
            if (videoId != null) {
                show("Playing: ");
            }
        }

        private void show(String state) {
            screen.setText(state + videoId);
        }
    }
}
