/*
 * Confirmation dialog for offline data. Action 0 deletes all stored records through
 * DatabaseHelper, reports whether any records are left, dismisses, and then notifies the callback
 * with 1. Any other action is passed straight to the callback before dismissing. Only the positive
 * button acts; the negative button just closes the dialog.
 */
package com.cylatec.dialogues;

import android.app.Activity;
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
import com.cylatec.manager.AppManager;
import com.cylatec.utility.EditCallBack;

public class AlertOfflineDialogue extends Dialog {


    Context context;
    TextView txt_msg;
    String message;
    ImageView img_icon;
    /**
     * action picks the positive branch; position is stored by the second constructor but not read
     * in the code shown.
     */
    int action, position;
    LinearLayout lyt_yes, lyt_no;
    DatabaseHelper databaseHelper;
    EditCallBack editCallBack = null;

    public AlertOfflineDialogue(Context context, String message, int action, EditCallBack editCallBack) {
        super(context);
        this.context = context;
        this.message = message;
        this.action = action;
        this.editCallBack = editCallBack;
        // The database helper is built in the constructor, so it exists before any button can be
        // pressed.
        databaseHelper = new DatabaseHelper(context);
        this.setCancelable(false);
    }

    public AlertOfflineDialogue(Context context, String message, int action, int position, EditCallBack editCallBack) {
        super(context);
        this.context = context;
        this.message = message;
        this.action = action;
        this.databaseHelper = new DatabaseHelper(context);
        this.position = position;
        this.editCallBack = editCallBack;
        this.setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The icon is made visible in init but no image resource is set on it.
        setContentView(R.layout.alert_updated);
        init();
    }

    private void init() {
        lyt_yes = findViewById(R.id.lyt_yes);
        lyt_no = findViewById(R.id.lyt_no);
        txt_msg = findViewById(R.id.txt_msg);
        txt_msg.setText(message);
        img_icon = findViewById(R.id.img_icon);
        img_icon.setVisibility(View.VISIBLE);
        lyt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setActionAccordingly();
            }
        });
        lyt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        lyt_yes.setBackgroundColor(context.getResources().getColor(R.color.dial_green));

    }

    private void setActionAccordingly() {
        switch (action) {
            case 0:
                removeAllRecord();
                break;
            // Any non-zero action is forwarded unchanged with a null payload, so the callback must
            // be non-null for these actions.
            default:

                editCallBack.userCallBack(action, null);
                dismiss();
                break;
        }
    }

    private void removeAllRecord() {
        // After the delete, a true result from fetchAllRecord selects the not-removed message and
        // false selects the removed one; context must be an Activity because of the casts.
        databaseHelper.deleteAllRecord();
        if (databaseHelper.fetchAllRecord())
            AppManager.showToast((Activity) context, context.getString(R.string.offlineData_not_remove_all_synchronize_record));
        else
            AppManager.showToast((Activity) context, context.getString(R.string.offlineData_remove_all_synchronize_record));
        dismiss();
        // The callback gets 1 only after dismissal, so the caller can refresh once the dialog is
        // gone.
        if (editCallBack!=null)
            editCallBack.userCallBack(1,null);
    }


}
