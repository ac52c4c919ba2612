/*
 * Entry screen that decides, through PrivacyDialog.showPrivacy, whether to go straight to
 * LauncherActivity or wait for a choice. When showPrivacy returns false the launcher opens at
 * once. Otherwise the listener opens it on the positive choice and only closes on the negative
 * one. In each case this screen finishes.
 */
package com.learn.to.read.activity;

import com.learn.to.read.R;
import com.learn.to.read.base.BaseActivity;
import com.learn.to.read.view.PrivacyDialog;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {

        if(!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // The empty Pair array means no extras go into the launcher's Intent.
                AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
                finish();
            }

            @Override
            public void onNegtiveClick() {
                finish();
            }
        })){
            AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
            finish();
        }
    }

}
