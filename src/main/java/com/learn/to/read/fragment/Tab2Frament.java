/*
 * Builds a screen with a looping cover flow of stories above a tab segment linked to a pager of
 * four story fragments. Tapping a cover stores it in selectedArticle and calls showAd, and
 * onAdClosed opens that article once the ad closes. initBeforeView fills the cover flow, then
 * creates the four tabs, then attaches the pager, so the tabs exist before the segment is linked.
 * Tab positions map to pager pages by index, so tab order and fragment order must match.
 */
package com.learn.to.read.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.learn.to.read.R;
import com.learn.to.read.activity.ArticleDetailActivity;
import com.learn.to.read.ad.BaseAdFragment;
import com.learn.to.read.adapter.CoverAdapter;
import com.learn.to.read.base.BaseFragment;
import com.learn.to.read.util.StoryDao;
import com.learn.to.read.entity.DataModel;
import com.learn.to.read.view.RecyclerCoverFlow;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class Tab2Frament extends BaseAdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.vrclow)
    RecyclerCoverFlow coverFlow;
    @BindView(R.id.pager)
    QMUIViewPager pager;
    private ArrayList<BaseFragment> fragments;
    /**
     * Loaded with every story when the fragment is constructed; the cover slice below needs at
     * least 132 of them.
     */
    private List<DataModel> articles = StoryDao.queryAllStories();
    private CoverAdapter coverAdapter;
    private DataModel selectedArticle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initBeforeView() {
        topBar.setTitle("图文故事");
        // Indexes 112 to 131 give the cover flow 20 items.
        coverAdapter = new CoverAdapter(articles.subList(112, 132));
        coverFlow.setAdapter(coverAdapter);
        coverFlow.setGreyItem(true); //设置灰度渐变
        coverFlow.setLoop(); // 设置无限循环
        coverAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectedArticle = coverAdapter.getItem(position);
                showAd();
            }
        });
        // Tabs must be added before setupPager links the segment to the pager.
        setupTabs();
        setupPager();
    }

    /**
     * ShareFragment2, 3 and 4 each run their StoryDao query as they are constructed here, because
     * they query in a field initializer.
     */
    private void setupPager() {
        fragments = new ArrayList<>();
        fragments.add(new ShareFragment());
        fragments.add(new ShareFragment2());
        fragments.add(new ShareFragment3());
        fragments.add(new ShareFragment4());
        // The child fragment manager makes the pages children of this fragment, so their lifecycle
        // follows it.
        pager.setAdapter(new Tab2PagerAdapter(getChildFragmentManager(), fragments));
        // With swiping off, the page changes only through the tab segment.
        pager.setSwipeable(false);
        // Tab i shows fragments.get(i); passing false keeps the tabs built in setupTabs instead of
        // taking titles from the adapter, which defines none.
        tabSegment.setupWithViewPager(pager, false);
    }

    private void setupTabs() {
        QMUITab tab1, tab2, tab3, tab4;
        // One builder is reused: each setText then build creates a new tab that shares the
        // typeface, colors and text size set on the builder.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);

        builder.setSelectedIconScale(1.0f);
        // Black text when a tab is not selected, #FFD425 when it is.
        builder.setColor(Color.parseColor("#000000"), Color.parseColor("#FFD425"));

        // Both states use 16 sp, so the text size does not change on selection.
        builder.setTextSize(QMUIDisplayHelper.sp2px(getContext(), 16), QMUIDisplayHelper.sp2px(getContext(), 16));
        builder.setDynamicChangeIconColor(false);
        tab1 = builder.setText("全部").setDynamicChangeIconColor(false).skinChangeWithTintColor(false).build(getContext());
        tab2 = builder.setText("睡前").setDynamicChangeIconColor(false).skinChangeWithTintColor(false).build(getContext());
        tab3 = builder.setText("益智").setDynamicChangeIconColor(false).skinChangeWithTintColor(false).build(getContext());
        tab4 = builder.setText("民间").setDynamicChangeIconColor(false).skinChangeWithTintColor(false).build(getContext());
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        // Refreshes the segment so the four added tabs are shown.
        tabSegment.notifyDataChanged();
    }

    @Override
    protected void onAdClosed() {
        // Only cover flow taps set selectedArticle; each pager page handles its own ad closes.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (selectedArticle != null) {
                    ArticleDetailActivity.start(getContext(), selectedArticle, 1);
                }
                // Cleared so a later ad close does not reopen the same story.
                selectedArticle = null;
            }
        });

    }

    /**
     * Hands the pager the prebuilt fragments by index; getCount ties the page count to the list
     * size, four here.
     */
    private class Tab2PagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public Tab2PagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }
}
