/*
 * Shows a yes/no confirmation dialog with the given message and labels taken from string
 * resources. A yes answer is reported by setting the static ServiceRequestFragment.isYes flag
 * before the dialog is dismissed.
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

public class SrAlertDialogue extends Dialog {

    Activity activity;
    LinearLayout lyt_yes, lyt_no;
    String message;
    TextView txt_msg, txt_yes, txt_no;

    public SrAlertDialogue(Activity activity, String message) {
        super(activity);
        this.activity = activity;
        this.message=message;
        // Not cancelable, so the user can close it only through the two buttons.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the layout's own drawn background shows
        // around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.alert_updated);
        init();
    }

    private void init() {

        lyt_yes = findViewById(R.id.lyt_yes);
        lyt_no = findViewById(R.id.lyt_no);



        txt_msg = findViewById(R.id.txt_msg);
        txt_msg.setText(message);

        txt_yes = findViewById(R.id.txt_yes);
        txt_yes.setText(activity.getResources().getString(R.string.alt_yes));
        txt_no = findViewById(R.id.txt_no);
        txt_no.setText(activity.getResources().getString(R.string.alt_no));

        lyt_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The answer travels through a static field rather than a callback, so the caller
                // must read isYes after dismissal. This dialog only ever sets it to true.
                ServiceRequestFragment.isYes = true;
                dismiss();
            }
        });

        lyt_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The no path leaves isYes untouched, so it keeps whatever value it had before the
                // dialog opened.
                dismiss();
            }
        });
    }
}
