package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for QMUI arch's QMUIFragment (com.qmuiteam:arch, not served here): the root view comes
 * from the no-argument onCreateView(), and onViewCreated(View) runs once for each new root view.
 */
public abstract class QMUIFragment extends Fragment {
    private View lastRootView;

    protected abstract View onCreateView();

    protected void onViewCreated(@NonNull View rootView) {
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        return onCreateView();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != lastRootView) {
            lastRootView = view;
            onViewCreated(view);
        }
    }
}
