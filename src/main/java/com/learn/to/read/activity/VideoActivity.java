/*
 * Lists videos in a RecyclerView and opens SimplePlayer for the tapped one. The list content
 * depends on the integer type extra. Only 1 loads VideoModel.getVideos2, while any other value
 * leaves the list empty, including a missing extra that defaults to 0. Taps read the item by
 * position from the adapter and pass its title and url on.
 */
package com.learn.to.read.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.learn.to.read.R;
import com.learn.to.read.adapter.VideoCardAdapter;
import com.learn.to.read.ad.BaseAdActivity;
import com.learn.to.read.entity.VideoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class VideoActivity extends BaseAdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Constructed with null data, so it starts empty until addData is called.
     */
    private VideoCardAdapter adapter;
    /**
     * Holds the last tapped item.
     */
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
        topBar.setTitle("更多视频");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        list1.setLayoutManager(new LinearLayoutManager(activity));
        adapter =new VideoCardAdapter(null);
        int type=getIntent().getIntExtra("type",0);
        if(type==1){
            adapter.addData(VideoModel.getVideos2());
        }
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads from the activity's adapter field, the same adapter set on list1, rather
                // than from the callback parameter.
                selectedVideo =VideoActivity.this.adapter.getItem(position);
                SimplePlayer.startPlayer(activity,selectedVideo.title,selectedVideo.url);
            }
        });
        showAdsWithBanner(bannerView);
    }

}
