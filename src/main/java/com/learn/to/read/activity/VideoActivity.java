package com.learn.to.read.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.a.a.c.d_2;
import com.learn.to.read.R;
import com.learn.to.read.adapter.VideoCardAdapter;
import com.learn.to.read.ad.BaseAdActivity;
import com.learn.to.read.entity.VideoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class VideoActivity extends BaseAdActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    RecyclerView list1;
    @BindView
    FrameLayout bannerView;

    private VideoCardAdapter adapter;
    private VideoModel selectedVideo;

	private void onBackClick(View v){
        finish();
	}

	@Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        topBar.r("更多视频");
        topBar.n().setOnClickListener(this::onBackClick);
        list1.setLayoutManager(new LinearLayoutManager(activity));
        adapter =new VideoCardAdapter(null);
        // Only type 1 loads VideoModel.getVideos2(). Any other value, including a missing extra
        // read as 0, leaves the adapter as constructed with null.
        int type=getIntent().getIntExtra("type",0);
        if(type==1){
            adapter.d(VideoModel.getVideos2());
        }
        list1.setAdapter(adapter);
        // Tapping a row opens SimplePlayer with that item's title and url. selectedVideo keeps the
        // last tapped item.
        adapter.M(new d_2() {
            @Override
            public void a(com.chad.library.a.a.a<?, ?> adapter, View view, int position) {
                selectedVideo =VideoActivity.this.adapter.v(position);
                SimplePlayer.startPlayer(activity,selectedVideo.title,selectedVideo.url);
            }
        });
        showAdsWithBanner(bannerView);
    }

}
