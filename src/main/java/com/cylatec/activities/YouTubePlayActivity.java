/*
 * Plays one YouTube video, cueing the "path" extra as the video id, under a caption built from the
 * "pt_name" extra. Leaving, by the close icon or the back key, reports true to
 * TroubleShootingActivity through its static callBack.
 */
package com.cylatec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylatec.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YouTubePlayActivity extends YouTubeBaseActivity {
    ImageView img_ts_blue_close;
    TextView txt_pt;
    String pt_name = "";

    public static final String YT_API_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * Stays empty when the intent has no "path" extra.
     */
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube_play);

        Intent intent = getIntent();
        if (intent.hasExtra("path")) {
            url = intent.getStringExtra("path");
        }

        img_ts_blue_close = (ImageView)findViewById(R.id.img_back);
        img_ts_blue_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearVIdeo();
                finish();
            }
        });

        txt_pt = (TextView)findViewById(R.id.txt_pt);
        if (intent.hasExtra("pt_name")) {
            pt_name = intent.getStringExtra("pt_name");
        }
        // Caption is the resource label followed by pt_name, which is empty when that extra is
        // missing.
        txt_pt.setText(String.format("%s %s",getResources().getString(R.string.ts_exp_pn), pt_name));

        YouTubePlayerView player = findViewById(R.id.player);
        player.initialize(YT_API_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                // cueVideo prepares the video without starting it; playback waits for the user.
                youTubePlayer.cueVideo(url);
            }
            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                // Failure only shows a toast; the screen stays open.
                Toast.makeText(YouTubePlayActivity.this, "Youtube Failed!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first and the callback runs after; the close icon does the
        // same two steps in the other order.
        super.onBackPressed();
        clearVIdeo();
    }

    private void clearVIdeo() {
        // Requires TroubleShootingActivity's static callBack to be set, otherwise this call throws
        // NullPointerException.
        TroubleShootingActivity.callBack.userCallBack(true);
    }
}
