/*
 * Shows a notice, closable only by its buttons, that a service provider must be phoned before the
 * service request is completed. The phone number, company name, a fixed notice and the caller's
 * msg fill four text views. OK just closes the dialog; Call closes it and opens the system dialer
 * with the displayed number filled in, leaving the user to place the call.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylatec.R;

public class CallpopupDialogue extends Dialog {
    Activity activity;
    /**
     * Fixed notice shown in txt_service_msg for every instance; the msg constructor argument goes
     * to txt_msg instead.
     */
    String service_msg = "Prior to completing the Service Request this Service Provider requires notification by phone. " +
            "After contacting the Service Provider, please complete the service request";
    String phone, company, msg;
    TextView txt_msg, txt_ok, txt_phone, txt_call, txt_company, txt_service_msg;

    public CallpopupDialogue(Activity activity, String phone, String company, String msg) {
        super(activity);
        setCancelable(false);
        this.activity = activity;
        this.phone = phone;
        this.company = company;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ar_alert);
        txt_ok = (TextView) findViewById(R.id.txt_ok);
        LinearLayout lyt_ok = (LinearLayout) findViewById(R.id.lyt_ok);
        lyt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        txt_phone = (TextView) findViewById(R.id.txt_phone);
        txt_phone.setText(phone);
        txt_call = (TextView) findViewById(R.id.txt_call);
        LinearLayout lyt_call = (LinearLayout) findViewById(R.id.lyt_call);
        lyt_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The number is read back from the view and trimmed, so leading or trailing spaces
                // in phone never reach the tel: URI.
                String phoneNumber = txt_phone.getText().toString().trim();
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; an empty phone gives a bare tel: URI.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                activity.startActivity(callIntent);
            }
        });
        txt_company = (TextView) findViewById(R.id.txt_company);
        txt_company.setText(company);
        txt_service_msg = (TextView) findViewById(R.id.txt_service_msg);
        txt_service_msg.setText(service_msg);
        txt_msg = (TextView) findViewById(R.id.txt_msg);
        txt_msg.setText(msg);


    }
}
