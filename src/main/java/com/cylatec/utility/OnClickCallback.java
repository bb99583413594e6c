/*
 * Callback interface that hands a View click listener to its implementer.
 */
package com.cylatec.utility;

import android.view.View;

public interface OnClickCallback {

    void onClickDialogue(View.OnClickListener onClickListener);
}
