/*
 * Binds each DataModel to an item_home row. Glide loads the getImg source into img, and the title
 * view receives getTitle, each time the list binds or rebinds a row.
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

public class HomeAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public HomeAdapter(List<DataModel> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // The placeholder fills the image view until Glide delivers the new picture, which hides
        // stale content on holders reused while scrolling.
        RequestBuilder<Drawable> req = Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.ic_empty);
        req.into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.getTitle());
    }

}
