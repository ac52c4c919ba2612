/*
 * Shows a grid of MediaModel entries and tracks which ones the user has ticked. The adapter
 * handles its own item clicks, so the selection list and the check boxes stay in step. convert
 * rebuilds each row's thumbnail, check state and duration label from selectedItems. Hitting the
 * limit is reported through OnSelectListener.
 */
package com.learn.to.read.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.learn.to.read.R;
import com.learn.to.read.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.ArrayList;
import java.util.List;

public class MediaPickerAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> implements OnItemClickListener {

    /**
     * Holds the chosen items in click order. Each row's check box is derived from membership in
     * this list on every bind.
     */
    private final ArrayList<MediaModel> selectedItems = new ArrayList<>();
    /**
     * A value of 1 means a new pick swaps out the old one. Any other value makes the adapter
     * refuse picks once this many are held.
     */
    private final int maxSelectCount;
    private OnSelectListener selectListener;

    public MediaPickerAdapter(final List<MediaModel> data, final int maxSelectCount) {
        super(R.layout.item_picker_media, data);
        // The adapter registers itself as the click listener. Replacing the listener elsewhere
        // would stop selection toggling.
        setOnItemClickListener(this);
        this.maxSelectCount = maxSelectCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        final QMUIRadiusImageView2 imageView = helper.getView(R.id.qiv2_item);
        // Flag 1 shows a fixed audio icon, centred without cropping. Every other flag loads a
        // thumbnail from getPath, cropped to fill the view.
        if (item.getFlag() == 1) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(R.drawable.icon_audio);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext())
                    .load(item.getPath())
                    .into(imageView);
        }

        final CheckBox checkBox = helper.getView(R.id.cb_item);
        checkBox.clearFocus();

        // The check state is reset on every bind, so a recycled holder never keeps the previous
        // item's tick.
        final boolean check = selectedItems.contains(item);
        checkBox.setChecked(check);

        final TextView textView = helper.getView(R.id.tv_item);
        // Only flag 0 hides the duration label. Any other flag, not just 1, shows getDuration.
        if (item.getFlag() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getDuration());
        }
    }

    /**
     * Returns the same list the adapter mutates, not a copy. Changes made through it do not notify
     * the adapter.
     */
    public ArrayList<MediaModel> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectListener(final OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onItemClick(final BaseQuickAdapter<?, ?> adapter, final View view, final int position) {
        final MediaModel item = getItem(position);
        // Clicking a ticked item unticks it. For example, with a limit of 3 and three items held,
        // clicking a fourth item calls onMaxSelected and returns with no change. With a limit of
        // 0, every new pick is refused.
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            // single selection replaces the current item, otherwise the limit blocks new selections
            if ((maxSelectCount == 1) && (selectedItems.size() == maxSelectCount)) {
                // The old item's row is refreshed after clearing, so its check box is drawn
                // unticked.
                final int index = getItemPosition(selectedItems.get(0));
                selectedItems.clear();
                notifyItemChanged(index);
            } else if (selectedItems.size() == maxSelectCount) {
                if (selectListener != null) {
                    selectListener.onMaxSelected();
                }
                return;
            }
            selectedItems.add(item);
        }
        notifyItemChanged(position);
    }

    /**
     * Receives a callback when a pick is refused because the limit is already reached.
     */
    public interface OnSelectListener {

        void onMaxSelected();
    }
}
