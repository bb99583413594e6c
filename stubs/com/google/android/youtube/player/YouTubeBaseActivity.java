// Stand-in for the YouTube Android Player API's YouTubeBaseActivity: the Activity that holds a
// YouTubePlayerView. The player, a service of the YouTube app, is not rebuilt.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
