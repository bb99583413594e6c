/*
 * Draws a divider drawable after each visible child of a RecyclerView, below it in vertical mode
 * or to its right in horizontal mode. getItemOffsets reserves a gap the size of the drawable on
 * the bottom or right edge of each item. onDrawOver then paints the drawable into that gap after
 * the children are drawn. The orientation set through the constructor or setOrientation picks both
 * the inset edge and the drawing pass.
 */
package com.cylatec.adapters.general;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;

public class DividerItemDecorationOld extends RecyclerView.ItemDecoration{

	private static final int[] ATTRS = new int[]{
		android.R.attr.listDivider
    };

    /**
     * HORIZONTAL_LIST and VERTICAL_LIST are the only values setOrientation accepts.
     */
    public static final int HORIZONTAL_LIST = 0;

    public static final int VERTICAL_LIST = 1;

    private Drawable mDivider;

    private int mOrientation;

    public DividerItemDecorationOld(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // The divider always comes from the app's divider_line drawable.
        mDivider = context.getResources().getDrawable(R.drawable.divider_line);
        // A TypedArray from obtainStyledAttributes must be recycled to release it.
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Any other value throws IllegalArgumentException, so mOrientation only ever holds 0 or 1.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Any value other than VERTICAL_LIST draws horizontally, which after setOrientation can
        // only be HORIZONTAL_LIST.
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // The line spans the parent's width inside its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts below the child's bottom margin; for example, bottom 200, margin 8
            // and drawable height 2 give a band from 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The vertical band spans the padded height and starts right of the child's right
            // margin, one drawable width wide.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            // Only the trailing edge gets an inset, one drawable size per item, which matches
            // where the drawing passes paint.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
