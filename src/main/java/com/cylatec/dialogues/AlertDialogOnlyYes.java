/*
 * Shows a non-cancelable message dialog from the alert_only_yes layout. Its single button shows
 * caller-supplied text and simply closes the dialog. Nothing is reported back to the caller, so
 * the dialog works as an acknowledgement only.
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

public class AlertDialogOnlyYes extends Dialog {
    Activity activity;
    LinearLayout lyt_yes;
    TextView txt_msg, txt_yes;
    String message, yesText;

    public AlertDialogOnlyYes(Activity activity, String message, String yesText) {
        super(activity);
        this.activity = activity;
        this.message = message;
        this.yesText = yesText;
        // With cancelling disabled, the back key and outside touches are ignored, so the button is
        // the only way to close the dialog.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.alert_only_yes);
        init();
    }

    private void init() {
        lyt_yes = (LinearLayout) findViewById(R.id.lyt_yes);
        txt_msg = (TextView) findViewById(R.id.txt_msg);
        txt_msg.setText(message);
        txt_yes = (TextView) findViewById(R.id.txt_yes);
        txt_yes.setText(yesText);
        lyt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only dismisses the dialog and has no callback, so the caller cannot tell
                // when the user pressed it.
                dismiss();
            }
        });
    }
}
