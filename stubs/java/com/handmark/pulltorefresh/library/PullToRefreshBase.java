/*
 * Replacement for Android-PullToRefresh (com.handmark.pulltorefresh), which no registry serves:
 * only the members this project calls. A drag down from the top of the list, or up from its end,
 * past a threshold calls the refresh listener; a loading row heads the list, so rows start at
 * position 1 as with the original.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH}

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float PULL_THRESHOLD_DP = 60;
    protected final TextView mHeader;
    private final Labels mStartLabels = new Labels();
    private final Labels mEndLabels = new Labels();
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private float mDownY;
    private boolean mRefreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeader = new TextView(context);
    }

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // With both flags true only the start labels come back; the library's proxy would set
        // start and end rows together.
        return includeStart ? mStartLabels : mEndLabels;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setText(mStartLabels.pull);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && !mRefreshing) {
            float dy = ev.getY() - mDownY;
            float threshold = PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density;
            // The refresh fires only when the finger lifts; unlike the library, nothing is dragged
            // into view during the pull.
            if (dy > threshold && mMode != Mode.PULL_FROM_END && mMode != Mode.DISABLED && isReadyForPullStart()) {
                refresh(true);
            } else if (-dy > threshold && (mMode == Mode.BOTH || mMode == Mode.PULL_FROM_END) && isReadyForPullEnd()) {
                refresh(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void refresh(boolean fromStart) {
        mRefreshing = true;
        mHeader.setText((fromStart ? mStartLabels : mEndLabels).refreshing);
        if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        } else if (mOnRefreshListener != null && fromStart) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private class Labels implements ILoadingLayout {
        CharSequence pull = "", refreshing = "";

        @Override
        public void setPullLabel(CharSequence label) {
            pull = label;
            if (this == mStartLabels && !mRefreshing) mHeader.setText(label);
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            refreshing = label;
        }

        /**
         * Ignored here; the library shows this label once a pull passes the threshold.
         */
        @Override
        public void setReleaseLabel(CharSequence label) {
        }
    }
}
