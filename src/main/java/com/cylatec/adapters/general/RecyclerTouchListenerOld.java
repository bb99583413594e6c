/*
 * Turns RecyclerItemClickListenerHelper's OnItemClickListener callbacks into calls on the
 * two-method ClickListener declared here, passing each view and position through unchanged.
 */
package com.cylatec.adapters.general;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.helper.RecyclerItemClickListenerHelper;

/**
 * Reports taps and long presses on the rows of a RecyclerView, as RecyclerItemClickListenerHelper
 * does, to a ClickListener.
 */
public class RecyclerTouchListenerOld extends RecyclerItemClickListenerHelper {

    /**
     * A caller has to implement both methods, even when it only needs taps.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public RecyclerTouchListenerOld(Context context, RecyclerView recyclerView, final ClickListener clickListener) {
        // The anonymous listener does nothing but forward, so which gesture counts as a tap or a
        // long press is decided by the superclass.
        super(context, recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickListener.onClick(view, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                clickListener.onLongClick(view, position);
            }
        });
    }
}
