/*
 * Fills an item_home_2 card for each DataModel. Glide loads the image into img, title shows
 * getTitle, and title2 shows getMiaoshu, so this card has one more text line than the home row.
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

public class HomeCardAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public HomeCardAdapter(List<DataModel> data) {
        super(R.layout.item_home_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // While the request runs, ic_empty stays in the image view, so a reused holder never
        // briefly shows the previous card's image.
        RequestBuilder<Drawable> req = Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.ic_empty);
        req.into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.title2, item.getMiaoshu());
    }

}
