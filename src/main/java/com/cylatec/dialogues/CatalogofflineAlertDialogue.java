/*
 * Shows the offlineData_notSynchronizeAlertMessage text in a dialog that only its buttons can
 * close; Yes calls OfflineModeBack.onOfflineMode(false) and closes, while No only closes.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylatec.R;
import com.cylatec.database.DatabaseHelper;
import com.cylatec.utility.OfflineModeBack;

public class CatalogofflineAlertDialogue extends Dialog {
    Context context;
    Activity activity;
    LinearLayout lytYes, lytNo;
    TextView txtMsg;
    DatabaseHelper databaseHelper;
    OfflineModeBack offlineModeBack;

    public CatalogofflineAlertDialogue(Context context, OfflineModeBack offlineModeBack) {
        super(context);
        this.context = context;
        // The cast requires an Activity; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
        databaseHelper = new DatabaseHelper(context);
        this.offlineModeBack = offlineModeBack;
        setCancelable(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.alert_updated);
        init();
    }

    private void init() {
        txtMsg = (TextView) findViewById(R.id.txt_msg);
        // The text comes from a string resource, not a constructor argument, so every instance
        // shows the same message.
        txtMsg.setText(context.getString(R.string.offlineData_notSynchronizeAlertMessage));
        lytYes = (LinearLayout) findViewById(R.id.lyt_yes);
        lytYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the synchronize entry in CatalogOfflinePopupDialogue, Yes still closes
                // the dialog when no callback was given, because dismiss sits outside the null
                // check.
                if (offlineModeBack != null) {
                    offlineModeBack.onOfflineMode(false);
                }
                dismiss();
            }
        });
        lytNo = (LinearLayout) findViewById(R.id.lyt_no);
        lytNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
