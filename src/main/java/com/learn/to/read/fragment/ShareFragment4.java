/*
 * Presents one story category from StoryDao in two lists built from a single query: a horizontal
 * strip of the first 20 results and a two-column grid of 30 more. Item taps in either list set
 * selectedArticle and call showAd. The base class's onAdClosed callback then opens the detail
 * screen for that article and clears the field.
 */
package com.learn.to.read.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.learn.to.read.R;
import com.learn.to.read.activity.ArticleDetailActivity;
import com.learn.to.read.ad.BaseAdFragment;
import com.learn.to.read.adapter.ShareAdapter;
import com.learn.to.read.adapter.ShareCardAdapter;
import com.learn.to.read.util.StoryDao;
import com.learn.to.read.decoration.SpaceItemDecoration;
import com.learn.to.read.entity.DataModel;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class ShareFragment4 extends BaseAdFragment {

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    /**
     * Evaluated when the fragment is constructed; fewer than 52 results makes the subList calls
     * below throw IndexOutOfBoundsException.
     */
    private List<DataModel> articles = StoryDao.queryStoriesByType("民间故事");
    private ShareAdapter horizontalAdapter;
    private ShareCardAdapter gridAdapter;
    private DataModel selectedArticle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    protected void initBeforeView() {
        list1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Indexes 0 to 19 make up the strip; the sublist reads through to articles.
        horizontalAdapter = new ShareAdapter(articles.subList(0, 20));
        list1.setAdapter(horizontalAdapter);

        horizontalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Overwritten on each tap, so only the last tap before the ad closes takes effect.
                selectedArticle = horizontalAdapter.getItem(position);
                showAd();
            }
        });

        list2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list2.addItemDecoration(new SpaceItemDecoration(2, QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 10)));
        // Indexes 22 to 51 give 30 cards, two per row; indexes 20 and 21 belong to neither list.
        gridAdapter = new ShareCardAdapter(articles.subList(22, 52));
        list2.setAdapter(gridAdapter);

        gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectedArticle = gridAdapter.getItem(position);
                showAd();
            }
        });
    }

    @Override
    protected void onAdClosed() {
        // Run via list1's message queue, after the ad-close callback has returned.
        list1.post(new Runnable() {
            @Override
            public void run() {
                // Skipped when the ad closed with no article recorded.
                if (selectedArticle != null) {
                    ArticleDetailActivity.start(getContext(), selectedArticle, 1);
                }
                // Cleared so the next ad close starts with no selection.
                selectedArticle = null;
            }
        });

    }
}
