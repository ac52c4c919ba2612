/*
 * Custom ad dislike dialog that lists the filter words of a DislikeInfo in a list view and reports
 * the chosen word to a FilterSelectListener. The constructor flattens nested filter words into one
 * list of leaves. FilterWordAdapter reads that list to build one centred text row per word, and a
 * tap dismisses the dialog and passes the picked word on. AdManager attaches this dialog to a
 * banner and clears the banner when a word is chosen.
 */
package com.learn.to.read.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.learn.to.read.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Leaves of the filter-word tree in depth-first order. Never null, because flattenFilterWords
     * always returns a list.
     */
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;
    final DislikeInfo dislikeInfo;
    private FilterSelectListener filterListener;

    /**
     * info must not be null, since its filter words and prompt are read here.
     */
    public DislikeDialog(Context context, DislikeInfo info) {
        super(context);
        this.dislikeInfo = info;
        this.filterWords = flattenFilterWords(info.getFilterWords());
        this.personalizationPrompt = info.getPersonalizationPrompt();
    }

    /**
     * Replaces every word that has second options with the flattened leaves of those options,
     * recursing to any depth; words without options are kept as they are. For [A, B{B1, B2}] the
     * result is [A, B1, B2], and a null source gives an empty list.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> source) {
        List<FilterWord> result = new ArrayList<>();
        if (source == null) return result;
        for (FilterWord fw : source) {
            if (fw.hasSecondOptions()) {
                result.addAll(flattenFilterWords(fw.getOptions()));
            } else {
                result.add(fw);
            }
        }
        return result;
    }

    public void setFilterListener(FilterSelectListener listener) {
        this.filterListener = listener;
    }

    public void setDialogCallback(DislikeDialogCallback callback) {
        // 未使用
    }

    /**
     * The layout id and the list view ids are handed to the SDK base class; onCreate looks up the
     * same list view id to attach the adapter.
     */
    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs. A failed lookup or cast is
                // swallowed, and the listener then receives null.
                DislikeDialog.this.dismiss();
                if (filterListener != null) {
                    FilterWord selectedWord = null;
                    try {
                        selectedWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable ignored) {
                    }
                    filterListener.onFilterSelected(selectedWord);
                }
            }
        });
    }

    public interface FilterSelectListener {
        void onFilterSelected(FilterWord filterWord);
    }

    public interface DislikeDialogCallback {
    }

    /**
     * Adapter over filterWords that uses each row's position as its item id.
     */
    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        /**
         * Builds a new TextView for every row, with 40 px padding and black centred text;
         * convertView is not reused.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord filterWord = (FilterWord) getItem(position);
            TextView tv = new TextView(DislikeDialog.this.getContext());
            tv.setPadding(40, 40, 40, 40);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.setText(filterWord.getName());
            return tv;
        }
    }
}
