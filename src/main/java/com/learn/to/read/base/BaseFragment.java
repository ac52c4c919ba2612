/*
 * Provides the shared lifecycle for fragments. onCreateView inflates getLayoutId, binds it with
 * ButterKnife and then calls initBeforeView. onViewCreated runs lazyLoad once per fragment
 * instance. Returning from the permission settings screen calls onPermissionBack. onDestroy
 * unregisters from EventBus and cancels any dialogs still held.
 */
package com.learn.to.read.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    protected Context context;
    protected FragmentActivity activity;
    private QMUITipDialog toastDialog;
    private QMUITipDialog loadingDialog;

    /**
     * This is instance state, so it survives view recreation. A fragment whose view is rebuilt
     * does not repeat lazyLoad.
     */
    private boolean firstShow = true;

    @Override
    protected View onCreateView() {
        activity = getActivity();
        context = getContext();

        // Inflating with a null parent means the root layout's own layout parameters are not
        // applied against a container.
        final View view = LayoutInflater.from(activity)
                .inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);

        // Runs after binding, so bound views are already available here.
        initBeforeView();

        return view;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);

        // firstShow makes lazyLoad run only on the first call, after super.onViewCreated. Later calls skip it.
        if (firstShow) {
            lazyLoad();
            firstShow = false;
        }
    }

    protected abstract int getLayoutId();

    protected void initBeforeView() {
    }

    /**
     * Empty by default. Subclasses put first-display loading here.
     */
    protected void lazyLoad() {

    }

    /**
     * 这里根据具体实现进行重写
     */
    protected void onPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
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
    public void onDestroy() {
        // Only instances that were registered get unregistered, so non-subscribing fragments pass
        // through unchanged.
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
