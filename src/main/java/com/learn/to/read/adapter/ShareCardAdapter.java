/*
 * Binds each DataModel to an item_share2 card, with the image loaded through Glide into img and
 * the title text from getTitle.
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

public class ShareCardAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ShareCardAdapter(List<DataModel> data) {
        super(R.layout.item_share2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // The placeholder occupies the view during loading, so recycled cards do not flash their
        // previous image.
        RequestBuilder<Drawable> req = Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.ic_empty);
        req.into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.getTitle());
    }

}
