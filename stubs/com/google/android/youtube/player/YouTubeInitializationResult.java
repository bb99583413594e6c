// Stand-in for the YouTube Android Player API's YouTubeInitializationResult, the reason a player
// could not be initialized. This stand-in's YouTubePlayerView always initializes, so none is made.
package com.google.android.youtube.player;

public final class YouTubeInitializationResult {

    private YouTubeInitializationResult() {
    }
}
