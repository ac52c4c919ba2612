/*
 * Shows pinyin icons in item_pinyin rows. The row whose position matches the selection also shows
 * the iv_item2 indicator.
 */
package com.learn.to.read.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.learn.to.read.R;
import com.learn.to.read.entity.PinyinModel;

import java.util.List;

public class PinyinAdapter extends SelectableAdapter<PinyinModel, BaseViewHolder> {

    public PinyinAdapter(List<PinyinModel> data) {
        super(R.layout.item_pinyin, data);

        // Starting at -1 means no bound row's index matches, so every indicator stays hidden until
        // selectPosition is called.
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, PinyinModel item) {
        helper.setImageResource(R.id.iv_item1, item.getIcon());
        helper.setGone(R.id.iv_item2, getItemPosition(item) != selectedPosition);
    }

}
