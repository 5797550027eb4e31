// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment: a small stand-in
// written for this project, not the library's code. The app uses it as a field type only.
package com.google.android.youtube.player;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment {
}
