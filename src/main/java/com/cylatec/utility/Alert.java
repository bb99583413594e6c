/*
 * Keeps one progress dialog, built once in the constructor, and builds a new message dialog on
 * each showAlert call.
 */
package com.cylatec.utility;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

/**
 * The loading indicator and the error message of a screen.
 */
public class Alert {
    private final ProgressDialog progressDialog;

    public Alert(FragmentActivity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading data...");
        // Not cancelable, so back presses and outside taps leave it up until dismiss is called.
        progressDialog.setCancelable(false);
    }

    public void showProgress() {
        // The isShowing checks turn a second show or dismiss call into a no-op.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismiss() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The OK button has no listener, so it only closes the dialog.
     */
    public void showAlert(FragmentActivity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
