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
import com.qmuiteam.qmui.widget.tab.a;
import com.qmuiteam.qmui.widget.tab.c_2;

import e.d.a.p.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Main screen with four tabbed pages and an optional banner.
 */
public class MainActivity extends BaseAdActivity {
    @BindView
    FrameLayout bannerView;
    private ArrayList<BaseFragment> fragments;
    @BindView
    QMUITabSegment tabSegment;

    @BindView
    QMUIViewPager viewPager;

    public MainActivity() {
        new HashMap<>();
    }

    private void initBanner() {
        // When ads are disabled, neither the full-screen ad nor the banner is requested.
        if (AdConfig.adsDisabled) {
            return;
        }

        AdManager adManager = AdManager.getInstance();
        // The activity is set before loading so the ad manager has a host for the ad.
        adManager.setActivity(this);

        adManager.loadFullScreenAd(false);
        showAdsWithBanner(bannerView);
    }

    /**
     * Fragment order must match the order tabs are added in initTabs: home, two story tabs, then
     * personal center.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new Tab2Frament());
        fragments.add(new Tab3Frament());
        fragments.add(new SettingFragment());
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        // Pages change only through the tab segment, not by swiping.
        viewPager.setSwipeable(false);
        tabSegment.N(viewPager, false);
    }

    /**
     * A single builder is reused for every tab. Settings made before the first tab (typeface, the
     * 1.0f value, the two 11 values) carry over to all four tabs. Icons and text are reset per tab
     * before each builder.a(this) call.
     */
    private void initTabs() {
        c_2 builder = tabSegment.H();
        builder.k(null, Typeface.DEFAULT_BOLD);
        builder.h(1.0f);
        builder.j(e_2.l(this, 11), e_2.l(this, 11));

        builder.c(false);
        builder.f(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        builder.g(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        builder.i("首页");
        builder.c(false);
        builder.l(false);
        a tab1 = builder.a(this);

        builder.f(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        builder.g(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        builder.i("图文故事");
        builder.c(false);
        builder.l(false);
        a tab2 = builder.a(this);

        builder.f(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        builder.g(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.i("启蒙故事");
        builder.c(false);
        builder.l(false);
        a tab3 = builder.a(this);

        builder.f(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        builder.g(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        builder.i("个人中心");
        builder.c(false);
        builder.l(false);
        a tab4 = builder.a(this);

        // Tabs are added in the same order as the fragments list, so tab index equals page index.
        tabSegment.q(tab1);
        tabSegment.q(tab2);
        tabSegment.q(tab3);
        tabSegment.q(tab4);
        tabSegment.B();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Tabs are created before the fragments and pager adapter, and the banner comes last.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initFragments();

        initBanner();
    }

    /**
     * Keeps the caller's list, not a copy, and returns the same fragment instance for a position
     * each time.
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
            return fragmentList.get(position);
        }
    }
}
