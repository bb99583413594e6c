/*
 * Inflates alert_yes_no when the dialog is created and wires its two buttons. Only the message
 * comes from the constructor. The YES and NO labels keep whatever text the layout defines, since
 * txt_yes and txt_no are looked up but never set.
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
import com.cylatec.utility.OnClickCallback;

/**
 * Non-cancelable two-button dialog. YES dismisses it and tells the caller through its callback; NO
 * only dismisses it.
 */
public class AlertDialogYesNo extends Dialog {
    Activity activity;
    LinearLayout lyt_yes, lyt_no;
    TextView txt_msg, txt_yes, txt_no;
    String text, message;
    OnClickCallback onClickCallback;

    public AlertDialogYesNo(Activity activity, String message, OnClickCallback onClickCallback) {
        super(activity);
        this.activity = activity;
        this.message = message;
        this.onClickCallback = onClickCallback;
        // Disabling cancel means back presses and outside touches do nothing, so a decision can
        // end the dialog only through one of the two buttons.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background makes the layout's own shape the visible frame, and it
        // must be set before the content view is inflated.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.alert_yes_no);
        init();
    }

    private void init() {
        txt_msg = findViewById(R.id.txt_msg);
        txt_msg.setText(message);
        txt_yes = findViewById(R.id.txt_yes);
        lyt_yes = findViewById(R.id.lyt_yes);
        lyt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss runs first, so the dialog is already closed when the callback fires.
                // Inside this anonymous class, this refers to the click listener, not the dialog,
                // and that listener is what onClickDialogue receives.
                dismiss();
                onClickCallback.onClickDialogue(this);
            }
        });
        txt_no = findViewById(R.id.txt_no);
        lyt_no = findViewById(R.id.lyt_no);
        lyt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NO only closes the dialog, so the caller learns of a refusal only by never
                // receiving onClickDialogue.
                dismiss();
            }
        });
    }
}
