// Stand-in for the YouTube Android Player API's YouTubeBaseActivity: a small stand-in written for
// this project, not the library's code. The player needs nothing from its activity here.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * The activity that hosts a YouTubePlayerView.
 */
public class YouTubeBaseActivity extends Activity {
}
