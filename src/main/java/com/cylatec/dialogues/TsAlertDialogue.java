/*
 * Shows a two-button dialog with a message and labels supplied by the caller. Yes starts the
 * caller's Intent from the hosting activity; no dismisses the dialog and reports through the
 * static ServiceRequestFragment.callBack.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylatec.R;
import com.cylatec.fragments.serviceRequest.ServiceRequestFragment;

public class TsAlertDialogue extends Dialog {

    Activity activity;
    LinearLayout lyt_yes, lyt_no;
    String message, yesText, noText;
    TextView txt_msg, txt_yes, txt_no;
    Intent intent;

    public TsAlertDialogue(Activity activity, String message, Intent intent, String yesText, String noText) {
        super(activity);
        this.activity = activity;
        this.message=message;
        this.yesText=yesText;
        this.noText=noText;
        this.intent=intent;
        // Not cancelable, so the user can close it only by pressing one of the two buttons.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Uses the same alert_ts layout as TsAlertSrDialogue; only the button actions differ.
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
                // The intent is launched first and the dialog then closes. The callback is not
                // invoked on this path.
                activity.startActivity(intent);
                dismiss();
            }
        });

        lyt_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // Calls userCallBack(true) after dismissing. ServiceRequestFragment.callBack must
                // already be non-null when no is pressed, or this throws a NullPointerException.
                ServiceRequestFragment.callBack.userCallBack(true);
            }
        });
    }
}
