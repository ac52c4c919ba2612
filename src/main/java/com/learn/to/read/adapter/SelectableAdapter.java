/*
 * Adds single-choice selection to a BaseQuickAdapter. Subclasses read selectedPosition in convert
 * to style the chosen row. selectPosition updates it and rebinds only the old and new rows.
 */
package com.learn.to.read.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class SelectableAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    protected int selectedPosition;

    public SelectableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns false when the position is already selected or lies past the last row. For example,
     * with 6 rows and row 2 selected, selecting 5 refreshes rows 2 and 5 and returns true, while
     * selecting 6 returns false.
     */
    public boolean selectPosition(int position) {
        if (selectedPosition == position) return false;
        if (position > getItemCount() - 1) return false;
        int preSelectedPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(preSelectedPosition);
        notifyItemChanged(selectedPosition);
        return true;
    }
}
