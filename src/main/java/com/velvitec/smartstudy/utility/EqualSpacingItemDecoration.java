/*
 * Gives each list item the spacing on every side except the trailing edge, which only the last
 * item gets, so each gap between neighbours equals the spacing once rather than twice.
 */
package com.velvitec.smartstudy.utility;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same spacing (in pixels) around and between the items of a list laid out in the given
 * orientation (RecyclerView.HORIZONTAL or RecyclerView.VERTICAL).
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int displayMode;

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        this.spacing = spacing;
        this.displayMode = displayMode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        if (displayMode == RecyclerView.HORIZONTAL) {
            outRect.left = spacing;
            // Example: spacing 8 with 3 items gives positions 0 and 1 a right offset of 0 and
            // position 2 a right offset of 8, while each item's left 8 fills the gap before it.
            outRect.right = position == itemCount - 1 ? spacing : 0;
            outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.top = spacing;
            outRect.bottom = position == itemCount - 1 ? spacing : 0;
        }
    }
}
