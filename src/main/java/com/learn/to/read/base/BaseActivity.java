/*
 * Provides the shared lifecycle for activities. onCreate sets the status bar mode and the enter
 * animation, then calls initBeforeView, inflates getLayoutId, binds views with ButterKnife and
 * calls initView, in that order. Helpers show one loading dialog and one short-lived tip at a
 * time. Returning from the permission settings screen triggers onPermissionBack. onDestroy
 * unregisters the instance from EventBus and cancels both dialogs.
 */
package com.learn.to.read.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.learn.to.read.R;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {

    /**
     * Both fields point at this instance once onCreate runs. They are null before that.
     */
    protected Context context;
    protected BaseActivity activity;
    private QMUITipDialog toastDialog;
    private QMUITipDialog loadingDialog;

    /**
     * Returning true selects the light status bar mode, and returning false selects the dark mode.
     * Subclasses override it to switch.
     */
    protected boolean isImmersiveEnabled() {
        return true;
    }

    protected abstract int getLayoutId();

    protected void initBeforeView() {
    }

    protected abstract void initView();

    /**
     * Any earlier loading dialog is dismissed first, so only one is shown at a time.
     */
    protected void showLoading(String msg) {
        dismissLoading();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    protected void showUnCancelableLoading(String msg) {
        dismissLoading();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        // create(false) builds a dialog that is not cancelable, so only dismissLoading or
        // destruction removes it.
        loadingDialog = builder.create(false);
        loadingDialog.show();
    }

    /**
     * The reference is kept after dismissal, and onDestroy later cancels and clears it.
     */
    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void dismissToast() {
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
    }

    /**
     * The tip is removed after 1000 ms through the given view's message queue. A newer tip
     * replaces an older one, and the delayed dismiss then closes whichever tip is current.
     */
    protected void showSuccessToast(View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(msg);
        dismissToast();
        toastDialog = builder.create();
        toastDialog.show();
        view.postDelayed(this::dismissToast, 1000);
    }

    /**
     * Same flow as showSuccessToast with the info icon. The tip closes after 1000 ms.
     */
    protected void showInfoToast(View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(msg);
        dismissToast();
        toastDialog = builder.create();
        toastDialog.show();
        view.postDelayed(this::dismissToast, 1000);
    }

    /**
     * 这里根据具体实现进行重写
     */
    protected void onPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // The back animations replace the default exit transition and run on every finish call.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // returning from the system permission settings
        if (requestCode == XXPermissions.REQUEST_CODE) {
            onPermissionBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isImmersiveEnabled()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        context = this;
        activity = this;

        // Sets the push-left enter animation as the activity opens.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        // Runs before setContentView, so subclasses can prepare state or window settings before
        // the layout exists.
        initBeforeView();

        setContentView(getLayoutId());
        // Binding has to follow setContentView so that the annotated views can be found, and
        // initView then works with bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when the instance is registered, so subclasses that never subscribe are
        // unaffected.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();

        if (toastDialog != null) {
            toastDialog.cancel();
            toastDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

}
