/*
 * Binds each VideoModel to an item_video2 card. Glide loads img, and the title and time fields are
 * shown as they are, without the suffix VideoAdapter adds.
 */
package com.learn.to.read.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.learn.to.read.R;
import com.learn.to.read.entity.VideoModel;

import java.util.List;

public class VideoCardAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    public VideoCardAdapter(List<VideoModel> data) {
        super(R.layout.item_video2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        // ic_empty fills the image view until loading completes, hiding the previous card's
        // picture on reused holders.
        RequestBuilder<Drawable> req = Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty);
        req.into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.time, item.time);
    }

}
