/*
 * Binds each VideoModel to an item_video row. Glide loads img into the image view, the title is
 * shown, and the time field is displayed with the suffix 次 appended.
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

public class VideoAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    public VideoAdapter(List<VideoModel> data) {
        super(R.layout.item_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        // The fields are read directly rather than through getters. The ic_empty placeholder shows
        // until the image loads.
        RequestBuilder<Drawable> req = Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty);
        req.into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
        // String concatenation lets time be any type, and the suffix is always added.
        helper.setText(R.id.time, item.time + "次");
    }

}
