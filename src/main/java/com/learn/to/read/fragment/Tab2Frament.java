package com.learn.to.read.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.chad.library.a.a.c.d_2;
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

import common.ui.display.util.DimensionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A cover flow of 20 stories sits above a pager with four story fragments. Tapping a cover stores
 * the story and shows an ad, and the story opens once the ad closes.
 */
public class Tab2Frament extends BaseAdFragment {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    QMUITabSegment tabSegment;
    @BindView
    RecyclerCoverFlow coverFlow;
    @BindView
    QMUIViewPager pager;
    private ArrayList<BaseFragment> fragments;
    /**
     * All stories, queried once at construction. The subList below throws unless at least 132 come
     * back.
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
        topBar.r("图文故事");
        // The covers are stories 112 through 131, 20 in all.
        coverAdapter = new CoverAdapter(articles.subList(112, 132));
        coverFlow.setAdapter(coverAdapter);
        coverFlow.setGreyItem(true); //设置灰度渐变
        coverFlow.setLoop(); // 设置无限循环
        coverAdapter.M(new d_2() {
            @Override
            public void a(com.chad.library.a.a.a<?, ?> adapter, View view, int position) {
                selectedArticle = coverAdapter.v(position);
                showAd();
            }
        });
        // Tabs and fragments are matched by index, so adding, removing or reordering one side
        // needs the same change on the other.
        setupTabs();
        setupPager();
    }

    private void setupPager() {
        fragments = new ArrayList<>();
        fragments.add(new ShareFragment());
        fragments.add(new ShareFragment2());
        fragments.add(new ShareFragment3());
        fragments.add(new ShareFragment4());
        pager.setAdapter(new Tab2PagerAdapter(getChildFragmentManager(), fragments));
        // Pages change only through the tab segment, never by swiping.
        pager.setSwipeable(false);
        tabSegment.N(pager, false);
    }

    private void setupTabs() {
        QMUITab tab1, tab2, tab3, tab4;
        QMUITabBuilder builder = tabSegment.H();
        builder.k(null, Typeface.DEFAULT_BOLD);

        builder.h(1.0f);
        builder.b(Color.parseColor("#000000"), Color.parseColor("#FFD425"));

        builder.j(DimensionUtil.sp(getContext(), 16), DimensionUtil.sp(getContext(), 16));
        builder.c(false);
        tab1 = builder.i("全部").c(false).l(false).a(getContext());
        tab2 = builder.i("睡前").c(false).l(false).a(getContext());
        tab3 = builder.i("益智").c(false).l(false).a(getContext());
        tab4 = builder.i("民间").c(false).l(false).a(getContext());
        tabSegment.q(tab1);
        tabSegment.q(tab2);
        tabSegment.q(tab3);
        tabSegment.q(tab4);
        tabSegment.B();
    }

    @Override
    protected void onAdClosed() {
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (selectedArticle != null) {
                    ArticleDetailActivity.start(getContext(), selectedArticle, 1);
                }
                // Cleared so that an ad closing without a new tap does not reopen the last story.
                selectedArticle = null;
            }
        });

    }

    /**
     * Hands out the four instances created in setupPager. FragmentPagerAdapter asks getItem only
     * when a position has no existing fragment.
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
