/*
 * Main screen that hosts four fragment pages in a pager driven by a tab segment, plus an optional
 * ad banner. initView runs setup in a fixed order: initTabs builds and adds the four tabs, then
 * initFragments creates the pages and links the segment to the pager, then initBanner loads ads
 * unless AdConfig disables them. Tab order and fragment order must stay aligned, because the
 * segment selects pages by index.
 */
package com.learn.to.read;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.learn.to.read.ad.AdConfig;
import com.learn.to.read.ad.AdManager;
import com.learn.to.read.ad.BaseAdActivity;
import com.learn.to.read.base.BaseFragment;
import com.learn.to.read.fragment.HomeFrament;
import com.learn.to.read.fragment.SettingFragment;
import com.learn.to.read.fragment.Tab2Frament;
import com.learn.to.read.fragment.Tab3Frament;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseAdActivity {
    /**
     * Bound by MainActivity_ViewBinding; it receives the banner in initBanner.
     */
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Created by initFragments; MainPagerAdapter keeps this same list object rather than a copy.
     */
    private ArrayList<BaseFragment> fragments;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;

    @BindView(R.id.pager)
    QMUIViewPager viewPager;

    private void initBanner() {
        // When ads are off, neither the full-screen ad nor the banner is set up.
        if (AdConfig.adsDisabled) {
            return;
        }

        AdManager adManager = AdManager.getInstance();
        // The shared manager is pointed at this activity before the load call below.
        adManager.setActivity(this);

        adManager.loadFullScreenAd(false);
        showAdsWithBanner(bannerView);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new Tab2Frament());
        fragments.add(new Tab3Frament());
        fragments.add(new SettingFragment());
        // Fragment positions 0 to 3 are home, the second tab, the third tab and settings, matching
        // the tab order in initTabs.
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        // Swiping is turned off, so pages change only through the tab segment.
        viewPager.setSwipeable(false);
        // Passing false keeps the four tabs already added by initTabs instead of building tabs
        // from adapter page titles, which MainPagerAdapter does not supply.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * A single builder is reused for every tab. Settings made before the first tab (typeface, the
     * 1.0f value, the two 11 values) carry over to all four tabs. Icons and text are reset per tab
     * before each builder.build(this) call.
     */
    private void initTabs() {
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0f);
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 11), QMUIDisplayHelper.sp2px(this, 11));

        // Set once before the first tab and again inside each tab block below, so every tab keeps
        // its own drawables uncoloured.
        builder.setDynamicChangeIconColor(false);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        builder.setText("首页");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab1 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        builder.setText("图文故事");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab2 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.setText("启蒙故事");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab3 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        builder.setText("个人中心");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab4 = builder.build(this);

        // Tabs are added in the same order as the fragments list, so tab i selects page i.
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        // Called after the addTab calls so the segment rebuilds its views from the newly added
        // tabs.
        tabSegment.notifyDataChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Applies the fade-in and fade-out animations to the transition into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Tabs must exist before initFragments links the segment to the pager, so this call comes
        // first.
        initTabs();
        initFragments();

        initBanner();
    }

    /**
     * Page count and items come straight from the list passed in, so its order defines the page
     * order.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        public MainPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragmentList = fragments;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance; FragmentPagerAdapter asks for an item only when the
            // fragment for that position is not already attached.
            return fragmentList.get(position);
        }
    }
}
