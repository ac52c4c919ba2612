/*
 * Binds each DataModel to an item_share row. A Glide request loads the image into img, and the
 * title is set from getTitle.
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

public class ShareAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ShareAdapter(List<DataModel> data) {
        super(R.layout.item_share, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // ic_empty is shown until the image arrives, replacing whatever picture the reused holder
        // carried before.
        RequestBuilder<Drawable> req = Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.ic_empty);
        req.into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.getTitle());
    }

}
