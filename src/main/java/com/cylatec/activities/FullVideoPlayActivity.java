/*
 * Plays one video full screen from a path given in the launching intent, and shows its name as a
 * title. A progress bar shows until the player is prepared. After that, a single button toggles
 * play and pause, and it goes back to the play label when the video ends. Leaving through the back
 * button or the back image stops playback and tells the troubleshooting screen's static callback
 * that the user has returned.
 */
package com.cylatec.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.cylatec.R;

public class FullVideoPlayActivity extends AppCompatActivity {

    VideoView vv_problem_shoot;


    ProgressBar pb_load;

    ImageView img_back;

    TextView txt_btn, txt_pt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_video_play);

        init();
    }

    /**
     * Stops the video only if it is playing, drops the view reference, and calls the callback with
     * true when one is registered. Both exit paths run this, so the troubleshooting screen hears
     * about the return either way.
     */
    private void clearVIdeo(){
        if (vv_problem_shoot != null && vv_problem_shoot.isPlaying()) {
            vv_problem_shoot.stopPlayback();
        }

        vv_problem_shoot = null;

        if (TroubleShootingActivity.callBack != null) {
            TroubleShootingActivity.callBack.userCallBack(true);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        clearVIdeo();

    }

    private void init() {

        pb_load = (ProgressBar) findViewById(R.id.pb_load);
        vv_problem_shoot=(VideoView) findViewById(R.id.vv_problem_shoot);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearVIdeo();

                finish();
            }
        });

        txt_pt = (TextView) findViewById(R.id.txt_pt);
        txt_btn = (TextView) findViewById(R.id.txt_btn);
        txt_btn.setVisibility(View.GONE);


        playVideo();
    }

    private void playVideo() {
        Intent in = getIntent();
        String path = "";
        // Missing extras leave the path and the title empty.
        if (in.hasExtra("path")) {
            path = in.getStringExtra("path");
        }
        String pt_name = "";
        if (in.hasExtra("pt_name")) {
            pt_name = in.getStringExtra("pt_name");
        }
        txt_pt.setText(pt_name);

        pb_load.setVisibility(View.VISIBLE);

        if (vv_problem_shoot != null) {

            vv_problem_shoot.setVisibility(View.VISIBLE);

            Uri uri = null;
            // If the path can't be parsed or set, the error is printed and no video is loaded, so
            // the progress bar stays visible.
            try {
                uri = Uri.parse(path);
                vv_problem_shoot.setVideoURI(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }

            vv_problem_shoot.requestFocus();

            vv_problem_shoot.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The button stays hidden until this point, so it can't control a player that
                    // isn't ready. Each tap swaps its label to match the new state.
                    pb_load.setVisibility(View.GONE);
                    txt_btn.setVisibility(View.VISIBLE);

                    txt_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (vv_problem_shoot.isPlaying()) {
                                vv_problem_shoot.pause();
                                txt_btn.setText(FullVideoPlayActivity.this.getResources().getString(R.string.ts_play));
                            } else {
                                vv_problem_shoot.start();
                                txt_btn.setText(FullVideoPlayActivity.this.getResources().getString(R.string.ts_pause));
                            }
                        }
                    });
                }
            });

            vv_problem_shoot.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    txt_btn.setText(FullVideoPlayActivity.this.getResources().getString(R.string.ts_play));
                }
            });
        }

    }
}
