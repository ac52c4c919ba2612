/*
 * Builds the home screen from three lists: a four-column grid of four image tabs, a three-column
 * grid holding the first three stories, and a vertical list of thirty further stories. Every tap,
 * whether on a list item or on one of the three clickable views, only records its target in
 * pendingAction or dataModel and then calls showAd(). When onAdClosed runs, it posts a task that
 * opens the recorded story or screen and then clears both fields, so each ad close leads to at
 * most one navigation.
 */
package com.learn.to.read.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.learn.to.read.R;
import com.learn.to.read.activity.ArticleDetailActivity;
import com.learn.to.read.activity.MoreActivity;
import com.learn.to.read.activity.PinyinActivity;
import com.learn.to.read.activity.SimplePlayer;
import com.learn.to.read.activity.SpellingActivity;
import com.learn.to.read.ad.BaseAdFragment;
import com.learn.to.read.adapter.HomeAdapter;
import com.learn.to.read.adapter.HomeCardAdapter;
import com.learn.to.read.adapter.TabAdapter;
import com.learn.to.read.decoration.SpaceItemDecoration;
import com.learn.to.read.entity.DataModel;
import com.learn.to.read.util.StoryDao;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Arrays;
import java.util.List;

public class HomeFrament extends BaseAdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tab)
    RecyclerView tab;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    private TabAdapter mAdapter;
    private HomeAdapter topAdapter;
    private HomeCardAdapter listAdapter;
    /**
     * Queried synchronously when the fragment object is created, before any view exists; list1
     * uses indices 0 to 2 and list2 indices 12 to 41, so the table must hold at least 42 rows.
     */
    private List<DataModel> tabData = StoryDao.queryAllStories();
    /**
     * The array order fixes the tab positions 0 to 3 that onAdClosed switches on, so reordering
     * the images changes which screen each tab opens.
     */
    private Integer[] imgid = {
            R.mipmap.img1,
            R.mipmap.img2,
            R.mipmap.img3,
            R.mipmap.img4};
    /**
     * -1 means nothing is pending; otherwise it holds either a tab position 0 to 3 or a view id
     * from onClick, and the switch in onAdClosed tells them apart only by value.
     */
    private int pendingAction = -1;
    /**
     * Story picked from list1 or list2; null when the last tap was not on a story.
     */
    private DataModel dataModel;
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initBeforeView() {
        topBar.setTitle("首页");
        tab.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The span count 4 must match the GridLayoutManager above; both spacings are given in dp
        // and converted to pixels.
        tab.addItemDecoration(new SpaceItemDecoration(4, QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 5)));
        mAdapter = new TabAdapter(Arrays.asList(imgid));
        tab.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                pendingAction = position;
                showAd();
            }
        });

        list1.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list1.addItemDecoration(new SpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 10)));
        // subList(0, 3) is a view of the first three stories in tabData, not a copy.
        topAdapter = new HomeAdapter(tabData.subList(0, 3));
        list1.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                dataModel = topAdapter.getItem(position);
                showAd();
            }
        });

        list2.setLayoutManager(new LinearLayoutManager(getContext()));
        // subList(12, 42) yields 30 stories, indices 12 through 41; it throws
        // IndexOutOfBoundsException if tabData has fewer than 42 entries.
        listAdapter = new HomeCardAdapter(tabData.subList(12, 42));
        list2.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                dataModel = listAdapter.getItem(position);
                showAd();
            }
        });
    }

    @OnClick({R.id.more1, R.id.more2, R.id.iv_npc})
    public void onClick(View view) {
        // Stores a resource id rather than a position; onAdClosed matches it against more1, more2
        // and iv_npc.
        pendingAction = view.getId();
        showAd();
    }

    @Override
    protected void onAdClosed() {
        // Posting to list1 defers the navigation to the UI thread's queue, so it runs after the
        // ad-closing callback has returned.
        list1.post(new Runnable() {
            @Override
            public void run() {
                // A pending story takes priority over pendingAction.
                if (dataModel != null) {
                    ArticleDetailActivity.start(getContext(), dataModel, 1);
                } else {
                    if (pendingAction != -1) {
                        switch (pendingAction) {
                            case 0:
                                PinyinActivity.Companion.start(activity, "声　母");
                                break;
                            case 1:
                                PinyinActivity.Companion.start(activity, "韵　母");
                                break;
                            case 2:
                                startActivity(new Intent(activity, SpellingActivity.class));
                                break;
                            case 3:
                                PinyinActivity.Companion.start(activity, "汉字认读");
                                break;
                            // Both more views open MoreActivity and differ only by the type extra,
                            // 1 or 2.
                            case R.id.more1:
                                intent = new Intent(getContext(), MoreActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                break;
                            case R.id.more2:
                                intent = new Intent(getContext(), MoreActivity.class);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                                break;
                            case R.id.iv_npc:
                                SimplePlayer.startPlayer(context, "经典儿歌和经典古诗词", "https://vd4.bdstatic.com/mda-jd0mw02syp3jtiqu/sc/mda-jd0mw02syp3jtiqu.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1647241616-0-0-6e266af752ab49437821fc04738fe0df&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=2216091364&vid=10372324949735760165&abtest=100815_1-17451_2&klogid=2216091364");
                                break;
                        }

                    }
                }

                // Both fields are cleared after every close; if dataModel stayed set, a later tab
                // tap would reopen the old story instead of the tab's screen.
                pendingAction = -1;
                dataModel = null;
            }
        });
    }
}
