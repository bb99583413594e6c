// Stand-in for the YouTube Android Player API's YouTubePlayer: the player a YouTubePlayerView
// hands to its OnInitializedListener.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Readies the video to play when the user starts it. */
    void cueVideo(String videoId);

    /** What initializes a player: the YouTubePlayerView. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
