/*
 * Settings screen that shows a top bar with a back button and an ad banner, and sends taps on
 * three rows to other screens. initView relies on topBar and bannerView already being set by
 * SettingActivity_ViewBinding, which also wires the rows' clicks to viewClick.
 */
package com.learn.to.read.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.learn.to.read.R;
import com.learn.to.read.ad.BaseAdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingActivity extends BaseAdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private void onBackClick(View v){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("个人中心");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        showAdsWithBanner(bannerView);
    }

    @OnClick
    public void viewClick(View view){
        // Dispatches on the view id. The privacy and policy rows open the same PrivacyActivity and
        // differ only by the number passed, 0 or 1. Any other id does nothing.
        switch (view.getId()){
            case R.id.feedback:
                startActivity(new Intent(activity, FeedbackActivity.class));
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(activity, 0);
                break;
            case R.id.policy:
                PrivacyActivity.start(activity, 1);
                break;
        }
    }
}
