/*
 * Lists stories of a single type in two places: a horizontal strip of the first 20 and a
 * two-column grid of the 30 at indices 22 to 51. Tapping either only stores the story and calls
 * showAd(); onAdClosed posts a task that opens that story in ArticleDetailActivity and then clears
 * it.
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
import com.learn.to.read.decoration.SpaceItemDecoration;
import com.learn.to.read.entity.DataModel;
import com.learn.to.read.util.StoryDao;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class ShareFragment extends BaseAdFragment {
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    private ShareAdapter horizontalAdapter;
    private ShareCardAdapter gridAdapter;
    private DataModel dataModel;

    /**
     * Loaded synchronously when the fragment object is built; the two subList calls need at least
     * 52 matching stories.
     */
    private List<DataModel> arrayList = StoryDao.queryStoriesByType("寓言故事");

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    protected void initBeforeView() {
        list1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Indices 0 to 19; indices 20 and 21 appear in neither list.
        horizontalAdapter = new ShareAdapter(arrayList.subList(0, 20));
        list1.setAdapter(horizontalAdapter);
        horizontalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                dataModel = horizontalAdapter.getItem(position);
                showAd();
            }
        });
        list2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Span count 2 matches the two-column GridLayoutManager.
        list2.addItemDecoration(new SpaceItemDecoration(2, QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 10)));
        gridAdapter = new ShareCardAdapter(arrayList.subList(22, 52));
        list2.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                dataModel = gridAdapter.getItem(position);
                showAd();
            }
        });
    }

    @Override
    protected void onAdClosed() {
        // Posted to list1 so the activity starts from the UI thread's queue after the ad callback
        // returns.
        list1.post(new Runnable() {
            @Override
            public void run() {
                if (dataModel != null) {
                    ArticleDetailActivity.start(getContext(), dataModel, 1);
                }
                // Cleared even when null so a later close with no new tap opens nothing.
                dataModel = null;
            }
        });
    }
}
