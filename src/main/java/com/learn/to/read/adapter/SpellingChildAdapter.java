/*
 * Shows spelling strings in item_spelling_child rows. The iv_item marker is visible only on the
 * row at selectedPosition.
 */
package com.learn.to.read.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.learn.to.read.R;

import java.util.List;

public class SpellingChildAdapter extends SelectableAdapter<String, BaseViewHolder> {

    public SpellingChildAdapter(List<String> data) {
        super(R.layout.item_spelling_child, data);

        // -1 matches no bound row, so no marker shows until a row is selected.
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.qfftv_item, item);
        helper.setGone(R.id.iv_item, getItemPosition(item) != selectedPosition);
    }

}
