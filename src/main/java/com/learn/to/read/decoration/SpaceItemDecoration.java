/*
 * Splits horizontalSpacing between the two sides of each cell so the outer edges and every gap
 * between cells come out equal, adds verticalSpacing under every item, and adds it above the first
 * row only. The column is the adapter position modulo spanCount, so items must fill rows left to
 * right, one span each.
 */
package com.learn.to.read.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a grid of spanCount columns: every column gets the same width, with
 * horizontalSpacing between and beside the columns and verticalSpacing under each row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public SpaceItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // For spanCount 3 and spacing 30, column 0 gets left 30 and right 10, column 1 gets 20 and
        // 20, and column 2 gets 10 and 30. Every gap is then 30, and every cell gives up 40.
        outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
        outRect.right = (column + 1) * horizontalSpacing / spanCount;
        outRect.bottom = verticalSpacing;
        if (position < spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
