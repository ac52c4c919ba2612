package com.learn.to.read.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.a.a.c.d_2;
import com.learn.to.read.R;
import com.learn.to.read.ad.BaseAdActivity;
import com.learn.to.read.adapter.HomeAdapter;
import com.learn.to.read.adapter.HomeCardAdapter;
import com.learn.to.read.util.StoryDao;
import com.learn.to.read.decoration.SpaceItemDecoration;
import com.learn.to.read.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import e.d.a.p.e_2;

import java.util.List;

public class MoreActivity extends BaseAdActivity {
  /**
   * Read when the object is constructed, before initView runs.
   */
  private List<DataModel> dataList = StoryDao.queryAllStories();
  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;

  @BindView(R.id.list1)
  RecyclerView list1;

  @BindView(R.id.bannerView)
  FrameLayout bannerView;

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
    topBar.r("更多故事");
    topBar.n().setOnClickListener(this::onBackClick);
    // Empty adapters keep both fields non-null when the type picks neither list.
    gridAdapter = new HomeAdapter(null);
    adapter = new HomeCardAdapter(null);
    int type = getIntent().getIntExtra("type", 0);
    // Type 1 gives a three-column grid of stories 45 to 74. Type 2 gives a card list of stories 80
    // to 109. These sublists require at least 75 and 110 stories. Any other type shows an empty
    // list, but the banner still appears.
    switch (type) {
      case 1: {
        list1.setLayoutManager(new GridLayoutManager(activity, 3));
        list1.addItemDecoration(new SpaceItemDecoration(3, e_2.a(context, 10), e_2.a(context, 10)));
        gridAdapter = new HomeAdapter(dataList.subList(45, 75));
        list1.setAdapter(gridAdapter);
        gridAdapter.M(new d_2() {

          @Override
          public void a(com.chad.library.a.a.a<?, ?> baseQuickAdapter, View view, int i) {
            // The position indexes the sublist, not the full story list.
            selectedItem = gridAdapter.v(i);
            ArticleDetailActivity.start(activity, selectedItem, 1);
          }
        });
        break;
      }
      case 2: {
        list1.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new HomeCardAdapter(dataList.subList(80, 110));
        list1.setAdapter(adapter);
        adapter.M(new d_2() {
          @Override
          public void a(com.chad.library.a.a.a<?, ?> baseQuickAdapter, View view, int i) {
            selectedItem = adapter.v(i);
            ArticleDetailActivity.start(activity, selectedItem, 1);
          }
        });
        break;
      }
      default:
        break;
    }
    showAdsWithBanner(bannerView);
  }
}
