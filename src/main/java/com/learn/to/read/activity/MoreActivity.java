/*
 * Shows a fixed slice of all stories from StoryDao, chosen by the intent's type extra, and opens
 * ArticleDetailActivity when an item is tapped. Type 1 shows stories 45 to 74 in a three-column
 * grid. Type 2 shows stories 80 to 109 as cards. Any other type leaves the list without a layout
 * manager or adapter. A banner ad is requested in every case.
 */
package com.learn.to.read.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.learn.to.read.R;
import com.learn.to.read.ad.BaseAdActivity;
import com.learn.to.read.adapter.HomeAdapter;
import com.learn.to.read.adapter.HomeCardAdapter;
import com.learn.to.read.util.StoryDao;
import com.learn.to.read.decoration.SpaceItemDecoration;
import com.learn.to.read.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class MoreActivity extends BaseAdActivity {
  /**
   * Queried once when the activity object is constructed, before initView runs. subList needs at
   * least 75 entries for type 1 and 110 for type 2; with fewer entries, it throws
   * IndexOutOfBoundsException.
   */
  private List<DataModel> dataList = StoryDao.queryAllStories();
  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;

  @BindView(R.id.list1)
  RecyclerView list1;

  @BindView(R.id.bannerView)
  FrameLayout bannerView;

  /**
   * Most recently tapped story, passed on to ArticleDetailActivity.
   */
  private DataModel selectedItem;
  private HomeAdapter gridAdapter;
  private HomeCardAdapter adapter;

  private void onBackClick(View v) {
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_more;
  }

  @Override
  protected void initView() {
    topBar.setTitle("更多故事");
    topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    // Both adapters start empty, so each field is non-null whichever type is chosen.
    gridAdapter = new HomeAdapter(null);
    adapter = new HomeCardAdapter(null);
    int type = getIntent().getIntExtra("type", 0);
    switch (type) {
      case 1: {
        list1.setLayoutManager(new GridLayoutManager(activity, 3));
        // Spacing of 10 dp for the three grid columns, converted to pixels.
        list1.addItemDecoration(new SpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 10)));
        // subList(45, 75) is a view of 30 stories, indices 45 through 74. subList(80, 110) below
        // likewise holds 30.
        gridAdapter = new HomeAdapter(dataList.subList(45, 75));
        list1.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new OnItemClickListener() {

          @Override
          public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
            selectedItem = gridAdapter.getItem(i);
            // The tap position indexes into the adapter's 30-item slice, not the full story list.
            ArticleDetailActivity.start(activity, selectedItem, 1);
          }
        });
        break;
      }
      case 2: {
        list1.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new HomeCardAdapter(dataList.subList(80, 110));
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
          @Override
          public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
            selectedItem = adapter.getItem(i);
            ArticleDetailActivity.start(activity, selectedItem, 1);
          }
        });
        break;
      }
      default:
        break;
    }
    // Runs after the switch, so the banner is requested even when no list is shown.
    showAdsWithBanner(bannerView);
  }
}
