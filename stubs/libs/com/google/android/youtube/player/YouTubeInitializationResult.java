// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: a small stand-in
// written for this project, not the library's code. The stand-in player never fails to start, so
// no result is ever handed out; the type is what onInitializationFailure takes.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
