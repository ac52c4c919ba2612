/*
 * After every layout and scroll, works out how far each child's centre lies from the view's centre
 * and sets the child's scale from that, and also its saturation when greyItem is on. Looping works
 * only through touch: the edge state is sampled when a finger goes down, and on lift a swipe
 * beyond the touch slop past an end already reached jumps to the other end.
 */
package com.learn.to.read.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal cover flow: the cover nearest the centre is shown largest and the others shrink
 * with their distance from it. setGreyItem also greys them with that distance; setLoop lets a
 * swipe past either end go on from the other end.
 */
public class RecyclerCoverFlow extends RecyclerView {
    private boolean greyItem;
    private boolean loop;
    private float downX;
    private boolean atStartOnDown;
    private boolean atEndOnDown;

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        // The snap helper settles each drag or fling with the nearest child centred, so one cover
        // always comes to rest at offset 0.
        new LinearSnapHelper().attachToRecyclerView(this);
    }

    public void setGreyItem(boolean greyItem) {
        this.greyItem = greyItem;
        // The transform is reapplied at once, so toggling takes effect without waiting for a
        // scroll.
        transformChildren();
    }

    public void setLoop() {
        loop = true;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        transformChildren();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformChildren();
    }

    /**
     * Scales (and greys) each cover by its distance from the centre, 0 at the centre and 1 at an
     * edge.
     */
    private void transformChildren() {
        float centre = getWidth() / 2f;
        // Before the first layout the width is 0; returning here avoids dividing by zero below.
        if (centre == 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Worked example: a width of 1000 gives a centre of 500. A child centred at 750 gets
            // 250/500 = 0.5, so scale 0.85 and half saturation. A child centred at 1200 gets 1.4,
            // capped to 1, so scale 0.7 and full grey.
            float offset = Math.min(1f, Math.abs((child.getLeft() + child.getRight()) / 2f - centre) / centre);
            child.setScaleX(1f - 0.3f * offset);
            child.setScaleY(1f - 0.3f * offset);
            Paint paint = null;
            if (greyItem) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(1f - offset);
                paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            }
            // Without grey, LAYER_TYPE_NONE also clears any filter left from an earlier greyed
            // pass. With grey, the hardware layer draws the child through the paint's colour
            // filter.
            child.setLayerType(paint == null ? LAYER_TYPE_NONE : LAYER_TYPE_HARDWARE, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (loop && getAdapter() != null && getAdapter().getItemCount() > 0) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                atStartOnDown = !canScrollHorizontally(-1);
                atEndOnDown = !canScrollHorizontally(1);
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                float swipe = downX - e.getX();
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // The edges were sampled at ACTION_DOWN, so only a gesture that began at an end
                // wraps. At the last cover, a leftward drag past the slop jumps to position 0; at
                // the first cover, a rightward drag jumps to the last one.
                if (swipe > slop && atEndOnDown) {
                    scrollToPosition(0);
                } else if (swipe < -slop && atStartOnDown) {
                    scrollToPosition(getAdapter().getItemCount() - 1);
                }
            }
        }
        // Every event still reaches RecyclerView, so normal drags and flings run alongside the
        // jump.
        return super.onTouchEvent(e);
    }
}
