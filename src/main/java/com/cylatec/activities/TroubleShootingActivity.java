package com.cylatec.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cylatec.R;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.dialogues.AlertDialogOnlyYes;
import com.cylatec.dialogues.SrAlertDialogue;
import com.cylatec.fragments.serviceRequest.ServiceRequestFragment;
import com.cylatec.manager.AppManager;
import com.cylatec.models.TroubleShoot;
import com.cylatec.utility.CallBack;
import com.cylatec.utility.Constants;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The troubleshooting steps ServiceRequestFragment hands over in the "troubleShoots" extra. A
 * step's video opens in YouTubePlayActivity or FullVideoPlayActivity, its file in
 * FullVideoPlayActivity (video types) or PdfViewerActivity; back from it, the user is asked
 * whether the problem is solved. Solved: the step is logged and the service request form is
 * cleared. Not solved: leaving the screen lets the service request go on.
 */
public class TroubleShootingActivity extends AppCompatActivity implements CallBack, ApiResponse {

    /** This screen while it is open; the video players call it when they close. */
    public static CallBack callBack;

    /** The step opened last, the one a Yes logs. */
    TroubleShoot current;
    /** Set by a No: leaving then counts as troubleshooting done. */
    boolean isAttempted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trouble_shooting);
        callBack = this;

        ArrayList<TroubleShoot> troubleShoots = getIntent().getParcelableArrayListExtra("troubleShoots");
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());
        TextView txt_pt = findViewById(R.id.txt_pt);
        // Every step carries the problem type it was read for.
        txt_pt.setText(String.format("%s %s", getString(R.string.ts_exp_pn), troubleShoots.get(0).problem_type));

        LinearLayout lyt_steps = findViewById(R.id.lyt_steps);
        for (TroubleShoot step : troubleShoots) {
            View item = getLayoutInflater().inflate(R.layout.trouble_shoot_item, lyt_steps, false);
            ((TextView) item.findViewById(R.id.txt_type)).setText(step.troubleShootType);
            ((TextView) item.findViewById(R.id.txt_desc)).setText(step.doc_description);
            ((TextView) item.findViewById(R.id.txt_file)).setText(String.format("%s %s", Constants.ts_file_name, step.file_name));
            // video_type and doc_type are -1 when the step has no video or no file.
            View lyt_video = item.findViewById(R.id.lyt_video);
            lyt_video.setVisibility(step.video_type == -1 ? View.GONE : View.VISIBLE);
            lyt_video.setOnClickListener(v -> openVideo(step));
            View lyt_file = item.findViewById(R.id.lyt_file);
            lyt_file.setVisibility(step.doc_type == -1 ? View.GONE : View.VISIBLE);
            lyt_file.setOnClickListener(v -> openFile(step));
            lyt_steps.addView(item);
        }
    }

    /**
     * video_type 1 is a www.youtube.com link, whose player cues a video by its id (the v parameter
     * of a watch link, else the last path segment); 0 is any other video link.
     */
    private void openVideo(TroubleShoot step) {
        if (step.video_type == 1) {
            Uri uri = Uri.parse(step.video_url);
            String videoId = uri.getQueryParameter("v");
            startActivity(open(YouTubePlayActivity.class, videoId != null ? videoId : uri.getLastPathSegment(), step));
        } else {
            startActivity(open(FullVideoPlayActivity.class, step.video_url, step));
        }
    }

    /** doc_type 1 is a video file (mp4, webm); images and documents go to PdfViewerActivity. */
    private void openFile(TroubleShoot step) {
        if (step.doc_type == 1) {
            startActivity(open(FullVideoPlayActivity.class, step.s3_file_name, step));
        } else {
            startActivity(open(PdfViewerActivity.class, step.s3_file_name, step)
                    .putExtra("file_name", step.file_name)
                    .putExtra("file_type", step.file_type));
            // The viewer reports nothing back, so the question waits here for the user's return.
            userCallBack(true);
        }
    }

    private Intent open(Class<?> screen, String path, TroubleShoot step) {
        current = step;
        return new Intent(this, screen).putExtra("path", path).putExtra("pt_name", step.problem_type);
    }

    /**
     * A step has been looked at: asks whether the problem is solved. SrAlertDialogue's Yes is the
     * only thing that sets ServiceRequestFragment.isYes, so it is cleared first.
     */
    @Override
    public void userCallBack(boolean value) {
        ServiceRequestFragment.isYes = false;
        SrAlertDialogue dialogue = new SrAlertDialogue(this, getString(R.string.ts_solved));
        dialogue.setOnDismissListener(dialog -> {
            if (ServiceRequestFragment.isYes) {
                rankUpdate();
            } else {
                isAttempted = true;
            }
        });
        dialogue.show();
    }

    /** Logs the step that solved the problem. */
    private void rankUpdate() {
        if (AppManager.isConnectingToInternet(this)) {
            HashMap<String, String> param = new HashMap<>();
            param.put("troubleshoot_id", current.ts_id);
            param.put("troubleshoottype_id", current.troubleshoottype_id);
            String url = AppManager.getCompleteUrl("https://api.example/", "WebServices/", Constants.url_troubleshoot_type_rank_update);
            new ApiCall(this, param, this, 0).execute(url, "post");
        } else {
            AppManager.showToast(this, getString(R.string.msg_no_internet));
        }
    }

    @Override
    public void serverResponse(String response, int identifier) {
        try {
            JSONObject jsonObject = new JSONObject(response == null ? "{}" : response);
            if (jsonObject.optString("status").equalsIgnoreCase("Success")) {
                // No service request is needed: the form is cleared.
                close(Constants.ts_yes_msg, false);
            } else {
                AppManager.showToast(this, jsonObject.optString("msg", getString(R.string.msg_server_error)));
            }
        } catch (JSONException e) {
            AppManager.showToast(this, getString(R.string.msg_server_error));
        }
    }

    @Override
    public void onBackPressed() {
        if (isAttempted) {
            ServiceRequestFragment.isTroubleShootComplete = true;
            close(Constants.ts_msg_for_all, true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows message, then hands value to the service request screen (true: go on with the
     * request, false: clear the form) and closes.
     */
    private void close(String message, boolean value) {
        AlertDialogOnlyYes dialogue = new AlertDialogOnlyYes(this, message, getString(R.string.ts_ok));
        dialogue.setOnDismissListener(dialog -> {
            ServiceRequestFragment.callBack.userCallBack(value);
            finish();
        });
        dialogue.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // FullVideoPlayActivity also plays attachments of other screens; it calls back only while
        // this screen is open.
        callBack = null;
    }
}
