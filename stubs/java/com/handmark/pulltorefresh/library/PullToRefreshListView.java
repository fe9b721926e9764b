/* Replacement for Android-PullToRefresh's list (see PullToRefreshBase): a ListView headed by the loading row. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private final ListView mListView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new ListView(context);
        // An ordinary, always-shown header here; the library shows its loading row only while
        // pulling or refreshing.
        mListView.addHeaderView(mHeader, null, false);
        addView(mListView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ListView getRefreshableView() {
        return mListView;
    }

    public void setAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mListView.getChildCount() == 0 || (mListView.getFirstVisiblePosition() <= mListView.getHeaderViewsCount() && mListView.getChildAt(0).getTop() >= 0);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        int count = mListView.getCount();
        return count == 0 || mListView.getLastVisiblePosition() >= count - 1;
    }
}
