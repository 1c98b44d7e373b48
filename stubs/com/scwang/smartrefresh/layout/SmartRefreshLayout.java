// Stands in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout): a pull-to-refresh container, under the short names the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout {
    /**
     * A small ProgressBar is the only header, and it shows only while refreshing; the library's
     * header follows the finger during a pull.
     */
    private final ProgressBar header;
    private final int touchSlop;
    /** How far (px) a pull must go down before its release starts a refresh. */
    private final float threshold;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean enableRefresh = true;
    private boolean u = true;
    private boolean g = true;
    private boolean p = true;
    private boolean s = true;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        header.setVisibility(GONE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 64 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated content, so it draws above it.
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    /** Sets the refresh listener. */
    public void j0(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows the refreshing state without calling the listener. */
    public void h0() {
        refreshing = true;
        header.setVisibility(VISIBLE);
    }

    /** Whether it is refreshing. */
    public boolean Z() {
        return refreshing;
    }

    /** Finishes the refresh. */
    public void y() {
        // Here refreshing ends at once; the library's finish runs after a short delay and animates
        // its header closed.
        refreshing = false;
        header.setVisibility(GONE);
    }

    /** Enables or disables refresh by pulling. */
    public void i0(boolean enabled) {
        enableRefresh = enabled;
    }

    public void U(boolean enabled) {
        u = enabled;
    }

    public void G(boolean enabled) {
        g = enabled;
    }

    public void p(boolean enabled) {
        p = enabled;
    }

    public void s(boolean enabled) {
        s = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return enableRefresh && !refreshing;
    }

    private void track(MotionEvent ev) {
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) {
                    dragging = enableRefresh && !refreshing && dy > touchSlop
                            && (content == null || !content.canScrollVertically(-1));
                }
                if (dragging && content != null) {
                    content.setTranslationY(Math.max(0, Math.min(dy / 2, threshold)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (content != null) {
                        content.setTranslationY(0);
                    }
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY >= threshold) {
                        h0();
                        if (listener != null) {
                            listener.onRefresh(this);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
