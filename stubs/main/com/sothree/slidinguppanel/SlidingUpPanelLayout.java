// Stand-in for AndroidSlidingUpPanel's SlidingUpPanelLayout: the first child fills the layout, the second is a panel that shows its panel height at the bottom when collapsed and covers the layout when expanded.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends FrameLayout {
    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private PanelState state = PanelState.COLLAPSED;
    /**
     * Starts at 0 here, so a collapsed panel stays hidden until setPanelHeight is called; the
     * library defaults to 68dp.
     */
    private int panelHeight;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        listeners.remove(listener);
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        // A null or DRAGGING state is ignored here, where the library throws
        // IllegalArgumentException. The new state also takes effect at once, without the library's
        // slide animation.
        if (newState == null || newState == PanelState.DRAGGING || newState == state) {
            return;
        }
        PanelState previous = state;
        state = newState;
        requestLayout();
        View panel = getPanel();
        for (PanelSlideListener listener : new ArrayList<>(listeners)) {
            listener.onPanelSlide(panel, newState == PanelState.EXPANDED ? 1f : 0f);
            listener.onPanelStateChanged(panel, previous, newState);
        }
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View panel = getPanel();
        if (panel == null) {
            return;
        }
        int height = bottom - top;
        int panelTop;
        if (state == PanelState.EXPANDED) {
            panelTop = height - panel.getMeasuredHeight();
        } else if (state == PanelState.HIDDEN) {
            panelTop = height;
        } else {
            panelTop = height - Math.min(panelHeight, panel.getMeasuredHeight());
        }
        panel.layout(0, panelTop, right - left, panelTop + panel.getMeasuredHeight());
    }
}
