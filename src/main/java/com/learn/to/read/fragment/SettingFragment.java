/*
 * Sets the top bar title and routes taps on three rows, by view id, either to FeedbackActivity or
 * to PrivacyActivity.
 */
package com.learn.to.read.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.learn.to.read.R;
import com.learn.to.read.activity.FeedbackActivity;
import com.learn.to.read.activity.PrivacyActivity;
import com.learn.to.read.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initBeforeView() {
        topBar.setTitle("个人中心");
    }

    /**
     * The policy and layoutPrivacy rows open the same PrivacyActivity and differ only in the
     * integer passed, 1 or 0; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;
        }
    }
}
