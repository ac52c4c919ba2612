/*
 * Shows two video lists, a horizontal strip and a vertical list, plus a clickable view with id
 * more1. Each entry point waits behind an ad: a tap stores the chosen video in selectedVideo, or
 * onClick stores the clicked view id in pendingAction, and then showAd is called. When the ad
 * closes, onAdClosed reads that state, either plays the video or opens VideoActivity, and resets
 * both fields.
 */
package com.learn.to.read.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.learn.to.read.R;
import com.learn.to.read.activity.SimplePlayer;
import com.learn.to.read.activity.VideoActivity;
import com.learn.to.read.ad.BaseAdFragment;
import com.learn.to.read.adapter.VideoAdapter;
import com.learn.to.read.adapter.VideoCardAdapter;
import com.learn.to.read.entity.VideoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab3Frament extends BaseAdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;

    private VideoAdapter horizontalAdapter;
    private VideoCardAdapter listAdapter;
    private Intent playIntent;
    private VideoModel selectedVideo;
    /**
     * -1 means no pending click; otherwise it holds the id of the view passed to onClick.
     */
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initBeforeView() {
        topBar.setTitle("启蒙故事");

        list1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        horizontalAdapter = new VideoAdapter(VideoModel.getVideos());
        list1.setAdapter(horizontalAdapter);

        horizontalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectedVideo = horizontalAdapter.getItem(position);
                showAd();
            }
        });

        list2.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new VideoCardAdapter(VideoModel.getVideos1());
        list2.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectedVideo = listAdapter.getItem(position);
                showAd();
            }
        });
    }

    @Override
    protected void onAdClosed() {
        list1.post(new Runnable() {
            @Override
            public void run() {
                // A selected video is played first and wins over a pending click when both are
                // set.
                if (selectedVideo != null) {
                    SimplePlayer.startPlayer(getContext(), selectedVideo.title, selectedVideo.url);
                } else if (pendingAction != 1) {
                    // Only the more1 id opens anything; VideoActivity receives the int extra type
                    // with value 1.
                    if(pendingAction == R.id.more1){
                        playIntent = new Intent(getContext(), VideoActivity.class);
                        playIntent.putExtra("type", 1);
                        startActivity(playIntent);
                    }
                }
                // Both fields reset on every close, so the next ad close acts only on new taps.
                pendingAction = -1;
                selectedVideo = null;
            }
        });

    }

    /**
     * No ids are listed here; the binding class attaches this method to the more1 view only.
     */
    @OnClick
    public void onClick(View view) {
        pendingAction = view.getId();
        showAd();
    }
}
