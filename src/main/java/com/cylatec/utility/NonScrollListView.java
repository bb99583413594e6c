/*
 * A ListView that measures itself tall enough to show every row at once, so an enclosing scrolling
 * view does the scrolling and the list itself does not.
 */
package com.cylatec.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class NonScrollListView extends ListView {

    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The value Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its
        // top two bits store the mode. AT_MOST with that size lets the list report its full
        // content height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Copying the measured height into the layout params keeps the parent's layout at that
        // full height.
        params.height = getMeasuredHeight();
    }
}
