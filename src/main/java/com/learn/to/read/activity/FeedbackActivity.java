/*
 * Feedback screen with a text box, a submit button and an ad banner. On submit it shows a success
 * toast, clears the text box and finishes the activity.
 */
package com.learn.to.read.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.learn.to.read.R;
import com.learn.to.read.ad.BaseAdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends BaseAdActivity {
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        topBar.setTitle("建议反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        showAdsWithBanner(bannerView);
    }

    /**
     * No ids are listed here; FeedbackActivity_ViewBinding attaches this handler to btnSubmit
     * only, so the default branch is not reached from that wiring.
     */
    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                showSuccessToast(etContent, "提交成功");
                etContent.setText("");
                finish();
                break;
            default:
                break;
        }
    }
}
