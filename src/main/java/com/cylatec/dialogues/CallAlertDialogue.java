/*
 * Shows a phone number in a dialog that only its buttons can close: Cancel just closes it, while
 * Call hands the number to PhoneCallBack.userCallBack with true and then closes it.
 */
package com.cylatec.dialogues;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cylatec.R;
import com.cylatec.utility.PhoneCallBack;

public class CallAlertDialogue extends Dialog {
	Context context;
	PhoneCallBack phoneCallBack;
	TextView txtNo, txtCancel, txtCall;
	String number;

	public CallAlertDialogue(Context context, PhoneCallBack phoneCallBack, String number) {
		super(context);
		this.context = context;
		this.phoneCallBack = phoneCallBack;
		this.number = number;
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android only accepts window feature requests
		// before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.call_alert);
		init();
	}

	private void init() {
		txtNo = findViewById(R.id.txtNo);
		txtNo.setText(number);
		txtCancel = findViewById(R.id.txtCancel);
		txtCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		txtCall = findViewById(R.id.txtCall);
		txtCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a null callback, Call does nothing and the dialog stays open, because
				// dismiss sits inside the check.
				if (phoneCallBack != null) {
					phoneCallBack.userCallBack(true, number);
					dismiss();
				}
			}
		});
	}
}
