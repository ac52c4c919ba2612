/*
 * Binds each DataModel to an item_cover row. The image from getImg is loaded into the img view
 * through Glide, and the title text is set on the same holder each time a row is bound.
 */
package com.learn.to.read.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.learn.to.read.R;
import com.learn.to.read.entity.DataModel;

import java.util.List;

public class CoverAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public CoverAdapter(List<DataModel> data) {
        super(R.layout.item_cover, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // The ic_empty placeholder covers the image slot while the load runs, so a recycled row
        // does not keep showing the previous item's picture.
        RequestBuilder<Drawable> req = Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.ic_empty);
        req.into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.getTitle());
    }

}
