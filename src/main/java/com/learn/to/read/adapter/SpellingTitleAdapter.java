/*
 * Shows title strings in item_spelling_child_title rows. The row at selectedPosition gets the
 * bg_table_pin_item background, and every other row is reset to transparent.
 */
package com.learn.to.read.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.learn.to.read.R;

import java.util.List;

public class SpellingTitleAdapter extends SelectableAdapter<String, BaseViewHolder> {

    public SpellingTitleAdapter(List<String> data) {
        super(R.layout.item_spelling_child_title, data);

        // Unlike the other selectable adapters, the first row starts highlighted.
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final TextView textView = helper.getView(R.id.tv_item);
        textView.setText(item);
        // Both branches set a background, so a recycled view cannot carry the highlight onto a row
        // that is not selected.
        if (getItemPosition(item) == selectedPosition) {
            textView.setBackgroundResource(R.drawable.bg_table_pin_item);
        } else {
            textView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

}
