/*
 * Shows a two-button dialog with a message and labels supplied by the caller. It records the
 * choice in the static ServiceRequestFragment.isTroubleShootAlertYesNo flag, true for yes and
 * false for no, before dismissing.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylatec.R;
import com.cylatec.fragments.serviceRequest.ServiceRequestFragment;

public class TsAlertSrDialogue extends Dialog {

    Activity activity;
    LinearLayout lyt_yes, lyt_no;
    String message, yesText, noText;
    TextView txt_msg, txt_yes, txt_no;

    public TsAlertSrDialogue(Activity activity, String message, String yesText, String noText) {
        super(activity);
        this.activity = activity;
        this.message=message;
        this.yesText=yesText;
        this.noText=noText;
        // Not cancelable, so the user can close it only through a button, and each button writes
        // the flag.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Reuses the alert_ts layout; the button texts come from the constructor rather than from
        // string resources.
        setContentView(R.layout.alert_ts);
        init();
    }

    private void init() {

        lyt_yes = findViewById(R.id.lyt_yes);
        lyt_no = findViewById(R.id.lyt_no);



        txt_msg = findViewById(R.id.txt_msg);
        txt_msg.setText(message);


        txt_yes = findViewById(R.id.txt_yes);
        txt_yes.setText(yesText);
        txt_no = findViewById(R.id.txt_no);
        txt_no.setText(noText);

        lyt_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both buttons assign the flag, so a value left from an earlier prompt is
                // overwritten either way. Nothing here notifies the caller, so it reads the flag
                // after dismissal.
                ServiceRequestFragment.isTroubleShootAlertYesNo = true;
                dismiss();
            }
        });

        lyt_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ServiceRequestFragment.isTroubleShootAlertYesNo = false;
                dismiss();
            }
        });
    }
}
