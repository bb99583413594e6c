/*
 * Asks the user to confirm leaving the app. Yes finishes the given activity and then ends the
 * whole process with System.exit(0); no simply closes the dialog. Because the dialog is not
 * cancelable, the back key does not dismiss it.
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

public class CloseAppDialogue extends Dialog {


    TextView txt_msg;
    LinearLayout lyt_yes, lyt_no;
    Activity activity;

    public CloseAppDialogue(Activity activity) {
        super(activity);
        this.activity = activity;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        getWindow().setBackgroundDrawable((new ColorDrawable(Color.TRANSPARENT)));
        setContentView(R.layout.alert_updated);
        init();
    }

    private void init() {


        txt_msg = (TextView) findViewById(R.id.txt_msg);
        txt_msg.setText("Are you sure you want to exit?");

        lyt_yes = findViewById(R.id.lyt_yes);
        lyt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                // This runs after finish and stops the entire process, not just the current
                // activity.
                System.exit(0);
            }
        });

        lyt_no = findViewById(R.id.lyt_no);
        lyt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });



    }
}
