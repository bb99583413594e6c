/*
 * Shows a non-cancelable confirmation dialog, built from the alert_updated layout, with the
 * caller's message and a visible icon. The caller supplies a callback id, a parameter map and a
 * view. YES hands all three back unchanged through ManagementCallBack.userCallBack and then closes
 * the dialog. NO closes it without calling back. The views are looked up in onCreate, so they
 * exist only once the dialog is first shown.
 */
package com.cylatec.dialogues;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylatec.R;
import com.cylatec.database.DatabaseHelper;
import com.cylatec.utility.ManagementCallBack;

import java.util.HashMap;

public class AlertCategoryDialogue extends Dialog {

    Context context;
    LinearLayout lyt_yes, lyt_no;
    TextView txt_msg;
    String message;
    DatabaseHelper databaseHelper;
    ImageView img_icon;
    ManagementCallBack managementCallBack;
    HashMap<String, String> param;
    View view;
    int callbackId;

    /**
     * Stores the arguments unchanged so the YES handler can pass them back later. Because
     * cancelling is disabled, the back key and outside touches do nothing, and only the two
     * buttons can close the dialog.
     */
    public AlertCategoryDialogue(Context context, String message, int callbackId,
                                 ManagementCallBack managementCallBack,
                                 View view,  HashMap<String, String> param) {
        super(context);
        this.context = context;
        this.message = message;
        this.callbackId = callbackId;
        databaseHelper = new DatabaseHelper(context);
        this.managementCallBack = managementCallBack;
        this.view = view;
        this.param = param;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which Android enforces by
        // throwing an exception if content is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.alert_updated);
        init();
    }

    private void init() {

        lyt_yes = (LinearLayout) findViewById(R.id.lyt_yes);
        lyt_no = (LinearLayout) findViewById(R.id.lyt_no);
        txt_msg = (TextView) findViewById(R.id.txt_msg);
        txt_msg.setText(message);
        img_icon = findViewById(R.id.img_icon);
        img_icon.setVisibility(View.VISIBLE);

        // Handle YES button click
        lyt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setActionAccordingly();
            }
        });

        // Handle NO button click
        lyt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Customize YES button background color
        lyt_yes.setBackgroundColor(context.getResources().getColor(R.color.dial_green));
    }


    private void setActionAccordingly() {
        // The callback runs before dismiss, so the dialog is still on screen while the caller's
        // handler executes. The map and view are passed through as given, including null.
        managementCallBack.userCallBack(callbackId, param, view);
        this.dismiss();
    }
}
