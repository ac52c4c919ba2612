/*
 * Lists each string from SpellingSource.getSpellingList in an item_spelling row with the text in
 * tv_item. The data is fetched in the constructor, so callers supply none.
 */
package com.learn.to.read.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.learn.to.read.R;
import com.learn.to.read.util.SpellingSource;

public class SpellingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SpellingAdapter() {
        super(R.layout.item_spelling, SpellingSource.getSpellingList());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item, item);
    }

}
